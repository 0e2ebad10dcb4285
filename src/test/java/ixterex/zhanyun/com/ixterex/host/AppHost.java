package ixterex.zhanyun.com.ixterex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

/**
 * The app's host under Robolectric: starts the backend stand-in and points the app at it through
 * the JVM's HTTP proxy setting, launches the launcher activity as Android does, follows the
 * activities the app starts and finishes, and takes a person's actions.
 */
public class AppHost {

    private static BackendServer backend;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the backend stand-in once per JVM and routes the app's HTTP through it. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        }
        return backend;
    }

    /** Launches the app's launcher activity. */
    public AppHost launch() throws IOException {
        backend();
        android.content.Context app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs what is due on the main looper, then follows started and finished activities. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Activity top = top();
            if (top != null) {
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() != null) {
                    start(next.intent);
                    changed = true;
                }
            }
            ActivityController<? extends Activity> shown = stack.peek();
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c.get().isFinishing()) {
                    it.remove();
                    if (c == shown) {
                        c.pause().stop();
                    }
                    c.destroy();
                    changed = true;
                }
            }
            if (shown != null && shown != stack.peek() && !stack.isEmpty()) {
                stack.peek().restart().resume().visible();
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets N seconds pass: the clock and the looper advance while the app's threads run. */
    public void waitSeconds(double seconds) throws InterruptedException {
        long steps = Math.round(seconds * 10);
        for (long i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** Waits up to N seconds until the condition holds. */
    public boolean waitFor(double seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long i = Math.round(seconds * 10); i > 0 && !condition.getAsBoolean(); i--) {
            waitSeconds(0.1);
        }
        return condition.getAsBoolean();
    }

    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Finds a shown view by its id name or, failing that, by its text. */
    public View find(String idOrText) {
        View root = window();
        Resources res = top().getResources();
        int id = res.getIdentifier(idOrText, "id", top().getPackageName());
        if (id != 0) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && idOrText.equals(((TextView) v).getText().toString().trim())) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view shown: " + idOrText);
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        View clickable = v;
        while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View
                && !(clickable.getParent() instanceof AdapterView)) {
            clickable = (View) clickable.getParent();
        }
        if (clickable != null && clickable.getParent() instanceof AdapterView && !clickable.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) clickable.getParent();
            int pos = list.getPositionForView(clickable);
            list.performItemClick(clickable, pos, list.getItemIdAtPosition(pos));
        } else {
            (clickable != null && clickable.isClickable() ? clickable : v).performClick();
        }
        settle();
    }

    public void type(String idOrText, String text) {
        ((EditText) find(idOrText)).setText(text);
        settle();
    }

    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The foreground activity, its shown texts with their id names, an open dialog and the latest toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("activity: ").append(top().getClass().getName()).append('\n');
        texts(top().getWindow().getDecorView(), out, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out, "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private void texts(View root, StringBuilder out, String indent) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.append(indent).append(idName(v)).append(": ").append(((TextView) v).getText()).append('\n');
            }
        }
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + v.getId();
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        Deque<View> todo = new ArrayDeque<>();
        todo.push(root);
        while (!todo.isEmpty()) {
            View v = todo.pop();
            all.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = g.getChildCount() - 1; i >= 0; i--) {
                    todo.push(g.getChildAt(i));
                }
            }
        }
        return all;
    }

    /** Draws the foreground window into a PNG file. */
    public void shot(String file) throws IOException {
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
