package ixterex.zhanyun.com.ixterex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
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
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import backend.SmsGateway;

/**
 * The app's host under Robolectric, standing for the phone: starts the backend stand-in and points
 * the app at it through the JVM's proxy settings, launches the launcher activity as Android does,
 * follows the activities the app starts and finishes (handing results back), grants the
 * permissions it asks for as a person who allows them, answers what the device's own apps answer
 * ({@link Device}, {@link WeChatApp}), and takes a person's actions.
 */
public class AppHost {

    private static BackendServer backend;

    /** One shown activity, with who started it and how, to hand its result back. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Set<Object> answeredPermissions = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Device device = new Device(this);
    private final WeChatApp weChat = new WeChatApp();
    /** The latest intent that left the app for the device (dialer, browser, ...), shown by screen(). */
    private Intent outside;
    /** Toasts shown by the time of the last screen(); only newer ones are printed. */
    private int toastsSeen;
    /** Each web view's loaded page: its address and the lines a person reads there. */
    private final Map<android.webkit.WebView, Map.Entry<String, List<String>>> pages = new java.util.WeakHashMap<>();

    /**
     * Starts the backend stand-in once, routes the app's HTTP and HTTPS through it and trusts its
     * certificate, as a test device would. Test classes of another Robolectric configuration run in
     * another sandbox with its own host and stand-in, so the routing (JVM-wide) is set on each call:
     * it names the stand-in of the tests running now.
     */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
        System.setProperty("javax.net.ssl.trustStore",
                Paths.get(System.getProperty("backend.dir", "stubs/backend"), "tls/standin.p12").toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return backend;
    }

    /** The stand-in's data, as the app's calls have left it. */
    public static backend.Store store() throws IOException {
        return backend().store();
    }

    /** How often the stand-in has answered a method (the count runs on over tests). */
    public static int calls(String method) {
        try {
            return backend().dispatcher().calls(method);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh phone with the app installed: the backend back to its seed, no app process state
     * left from an earlier test, then the launcher activity.
     */
    public AppHost launch() throws IOException {
        backend().reset();
        Process.clear(true);
        return open();
    }

    /** Closes the app as a phone does when it is killed and launches it again; stored data stays. */
    public AppHost restart() throws IOException {
        while (!stack.isEmpty()) {
            Screen s = stack.pop();
            if (!s.activity().isFinishing()) {
                s.activity().finish();
            }
            s.controller.pause().stop().destroy();
        }
        Process.clear(false);
        RuntimeEnvironment.getApplication().onCreate();
        return open();
    }

    private AppHost open() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        weChat.install(app);
        device.install(app);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        return this;
    }

    /** Skips the splash: MainActivity on its home tab. */
    public AppHost openMain() throws InterruptedException {
        tap("tv_start");
        return this;
    }

    /** From MainActivity: the Me tab's login, with phone and password, back on MainActivity. */
    public AppHost logIn(String phone, String password) throws InterruptedException {
        loaded();
        tap("tab_person");
        tap("tv_username");
        type("edt_username", phone);
        type("edt_pwd", password);
        tap("btn_login");
        if (!waitFor(10, () -> !(top() instanceof ixterex.zhanyun.com.ixterex.activity.LoginActivity))) {
            throw new IllegalStateException("login refused: " + ShadowToast.getTextOfLatestToast());
        }
        return loaded();
    }

    /**
     * The text a person reads in a shown view, found by id name, on the screen or in an open
     * dialog; null when no such view is shown.
     */
    public String text(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", top().getPackageName());
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = id == 0 ? null : shownById(shown.get(i), id);
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().activity();
    }

    public Device device() {
        return device;
    }

    /** The code the SMS gateway last sent to a phone, as the person reads it (waits up to 10 s for it). */
    public String smsCode(String phone) throws InterruptedException, IOException {
        BackendServer server = backend();
        waitFor(10, () -> SmsGateway.lastCode(server.store(), phone) != null);
        return SmsGateway.lastCode(server.store(), phone);
    }

    /** The address of the web page last shared through the WeChat app, or null. */
    public String weChatShared() {
        return weChat.shared;
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.windowFocusChanged(false).pause().stop();
        }
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true),
                caller, intent, requestCode));
    }

    /** True when the intent names one of the app's own activities. */
    private static boolean isAppActivity(Intent intent) {
        if (intent.getComponent() == null) {
            return false;
        }
        try {
            return Activity.class.isAssignableFrom(Class.forName(intent.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Hands an activity result to the activity that asked for it. */
    void deliver(Activity caller, Intent request, int resultCode, Intent data) {
        if (caller != null && !caller.isDestroyed()) {
            shadowOf(caller).receiveResult(request, resultCode, data);
        }
    }

    /**
     * Runs what is due on the main looper, then follows started and finished activities, answers
     * permission requests and hands outside intents to the device.
     */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            if (top() != null) {
                endAnimations();
            }
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = answerPermissions() | loadPages();
            Activity top = top();
            ShadowActivity.IntentForResult next = top != null
                    ? shadowOf(top).getNextStartedActivityForResult()
                    : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    continue;   // the permission prompt: answered by answerPermissions()
                }
                if (isAppActivity(next.intent)) {
                    if (weChat.opens(next.intent)) {
                        start(next.intent, top, next.requestCode);
                    }
                } else if (!weChat.answer(next.intent, RuntimeEnvironment.getApplication())
                        && !device.answer(next.intent, top, next.requestCode)) {
                    outside = next.intent;
                    System.out.println("[device] " + describe(next.intent));
                }
            }
            Screen shown = stack.peek();
            for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
                Screen s = it.next();
                if (s.activity().isFinishing()) {
                    it.remove();
                    if (s == shown) {
                        s.controller.windowFocusChanged(false).pause().stop();
                    }
                    if (s.requestCode >= 0) {
                        deliver(s.caller, s.intent, shadowOf(s.activity()).getResultCode(),
                                shadowOf(s.activity()).getResultIntent());
                    }
                    s.controller.destroy();
                    changed = true;
                }
            }
            if (shown != null && shown != stack.peek() && !stack.isEmpty()) {
                stack.peek().controller.restart().resume().visible().windowFocusChanged(true);
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Grants what the top activity asked for, as a person who allows it. */
    private boolean answerPermissions() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || !answeredPermissions.add(request)) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        System.out.println("[device] allowed " + Arrays.toString(request.requestedPermissions));
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return true;
    }

    /**
     * The web views of the top activity load their pages as the phone's WebView does, except that
     * no script runs: a new http address is fetched (through the backend stand-in, like the app's
     * other traffic), then the view's clients hear that the page finished and its title.
     */
    private boolean loadPages() {
        Activity top = top();
        if (top == null) {
            return false;
        }
        boolean loaded = false;
        for (View v : views(top.getWindow().getDecorView())) {
            if (!(v instanceof android.webkit.WebView)) {
                continue;
            }
            android.webkit.WebView web = (android.webkit.WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            Map.Entry<String, List<String>> page = pages.get(web);
            if (url == null || !url.startsWith("http") || page != null && page.getKey().equals(url)) {
                continue;
            }
            String html = fetch(url);
            pages.put(web, Map.entry(url, pageLines(html)));
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (client != null) {
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
            }
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
            if (chrome != null) {
                chrome.onProgressChanged(web, 100);
                if (title.find()) {
                    chrome.onReceivedTitle(web, unescape(title.group(1)).trim());
                }
            }
            loaded = true;
        }
        return loaded;
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            try (InputStream body = in) {
                return body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "<p>网页无法打开 (" + e + ")</p>";
        }
    }

    /** What a person reads on a page: its text by blocks; a clickable element shows its onclick script after an arrow. */
    static List<String> pageLines(String html) {
        String s = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", "");
        Matcher m = Pattern.compile("(?is)<([a-z]+)\\b[^>]*?\\bonclick=\"([^\"]*)\"[^>]*>(.*?)</\\1>").matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(b, Matcher.quoteReplacement("\n" + m.group(3) + " → " + m.group(2) + "\n"));
        }
        m.appendTail(b);
        s = b.toString().replaceAll("(?i)<br\\s*/?>|</?(p|div|li|ul|ol|h[1-6]|tr|table)\\b[^>]*>", "\n").replaceAll("<[^>]*>", "");
        List<String> lines = new ArrayList<>();
        for (String line : unescape(s).split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    /**
     * Does a page script's part, as the host's web views run no script: calls the bridge object the
     * app gave the foreground web view (addJavascriptInterface "Ponto") with a module, a method and
     * its JSON, as the page would (request(module, method, json, callbackId), no callback); returns
     * what the bridge answers the page.
     */
    public String js(String module, String method, String json) {
        android.webkit.WebView web = null;
        for (View v : views(window())) {
            if (v instanceof android.webkit.WebView && v.isShown()) {
                web = (android.webkit.WebView) v;
                break;
            }
        }
        if (web == null) {
            throw new IllegalStateException("no web view shown");
        }
        Object bridge = shadowOf(web).getJavascriptInterface("Ponto");
        if (bridge == null) {
            throw new IllegalStateException("the page has no Ponto object");
        }
        Object result;
        try {
            Method request = bridge.getClass().getMethod("request", String.class, String.class, String.class, String.class);
            if (!request.isAnnotationPresent(JavascriptInterface.class)) {
                throw new IllegalStateException("Ponto.request is not open to pages");
            }
            result = request.invoke(bridge, module, method, json, "");
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return (String) result;
    }

    /** Lets N seconds pass: the clock and the looper advance while the app's threads run. */
    public void waitSeconds(double seconds) throws InterruptedException {
        long steps = Math.round(seconds * 10);
        for (long i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            settle();
        }
    }

    /**
     * What drawing a frame does besides layout (nothing is drawn here): views that move on by
     * themselves as they draw, a pager turning to a page, take their next step.
     */
    private void frame() {
        if (top() != null) {
            for (View v : views(top().getWindow().getDecorView())) {
                v.computeScroll();
            }
        }
    }

    /**
     * Waits up to 10 seconds until no progress dialog is shown: a person waits for a loading screen
     * before acting, so every action does this first.
     */
    public AppHost loaded() throws InterruptedException {
        waitFor(10, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return !(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        });
        return this;
    }

    /** Waits up to N seconds until the condition holds. */
    public boolean waitFor(double seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long i = Math.round(seconds * 10); i > 0 && !condition.getAsBoolean(); i--) {
            waitSeconds(0.1);
        }
        return condition.getAsBoolean();
    }

    /**
     * The windows a person sees now, bottom to top: the foreground activity's, then the dialogs and
     * popups opened over it (their root views in the window manager, in the order they were added).
     */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        shown.add(decor);
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object o : new ArrayList<>((List<?>) views.get(global))) {
                View root = (View) o;
                if (root != decor && root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE
                        && activityOf(root.getContext()) == top()) {
                    shown.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The topmost window: it takes the taps. */
    private View window() {
        List<View> shown = windows();
        return shown.get(shown.size() - 1);
    }

    /**
     * Finds a shown view by its id name or, failing that, by its text (what a label or button
     * shows, or an empty field's hint); "NAME#N" takes the N-th of several shown (the rows of a list).
     */
    public View find(String idOrText) {
        String name = idOrText;
        int n = 1;
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        if (nth.matches()) {
            name = nth.group(1);
            n = Integer.parseInt(nth.group(2));
        }
        View root = window();
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        List<View> found = new ArrayList<>();
        for (View v : views(root)) {
            if (id != 0 && v.getId() == id && v.isShown()) {
                found.add(v);
            }
        }
        if (found.isEmpty()) {
            for (View v : views(root)) {
                if (v instanceof TextView && v.isShown() && (v instanceof EditText
                        ? ((EditText) v).length() == 0 && ((EditText) v).getHint() != null
                                && name.equals(((EditText) v).getHint().toString().trim())
                        : name.equals(((TextView) v).getText().toString().trim()))) {
                    found.add(v);
                }
            }
        }
        if (n >= 1 && found.size() >= n) {
            return found.get(n - 1);
        }
        List<String> shown = new ArrayList<>();
        for (View w : windows()) {
            shown.add(w.getClass().getSimpleName());
        }
        throw new IllegalArgumentException("no view shown: " + idOrText + " (" + top().getClass().getSimpleName()
                + ", windows " + shown + ")");
    }

    /** Whether a view with this id name or text is shown now. */
    public boolean shows(String idOrText) {
        try {
            find(idOrText);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void tap(String idOrText) throws InterruptedException {
        loaded();
        waitFor(5, () -> shows(idOrText));    // a person taps what a late reply shows once it shows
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
        } else if (clickable != null && clickable.isClickable()) {
            clickable.performClick();
        } else {
            hitAt(v).performClick();
        }
        settle();
    }

    /**
     * A person's long press on a shown view: the nearest long-clickable view holding it, or, on a
     * list's row, the list's item long-click.
     */
    public void longTap(String idOrText) throws InterruptedException {
        loaded();
        View v = find(idOrText);
        while (!v.isLongClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isLongClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, v, pos, list.getItemIdAtPosition(pos));
            }
        } else {
            v.performLongClick();
        }
        settle();
    }

    /** The clickable view shown under the centre of v (what a finger there touches), else v. */
    private static View hitAt(View v) {
        android.graphics.Rect area = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(area)) {
            return v;
        }
        View hit = v;
        for (View d : views(v)) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (d != v && d.isClickable() && d.isShown() && d.getGlobalVisibleRect(r)
                    && r.contains(area.centerX(), area.centerY())) {
                hit = d;
            }
        }
        return hit;
    }

    /**
     * What each row of a list (RecyclerView or AdapterView) shows in its view textId, for every
     * row the list holds, as scrolling through it would show them; rows without that view are left
     * out.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> rows(String listId, String textId) {
        // read through an open dialog too (a spinner over the list), as text() does
        View v = null;
        int listViewId = top().getResources().getIdentifier(listId, "id", top().getPackageName());
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0 && v == null && listViewId != 0; i--) {
            v = shownById(shown.get(i), listViewId);
        }
        if (v == null) {
            v = find(listId);
        }
        int id = top().getResources().getIdentifier(textId, "id", top().getPackageName());
        List<String> texts = new ArrayList<>();
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) v;
            android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                View text = holder.itemView.findViewById(id);
                if (text instanceof TextView) {
                    texts.add(((TextView) text).getText().toString());
                }
            }
        } else {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                View text = row.getId() == id ? row : row.findViewById(id);
                if (text instanceof TextView) {
                    texts.add(((TextView) text).getText().toString());
                }
            }
        }
        return texts;
    }

    /** A person's swipe up to the end of a list (RecyclerView or AbsListView), which lists answer by loading more. */
    public void scroll(String idOrText) throws InterruptedException {
        scrollTo(idOrText, true);
    }

    /** A person's swipes down to the top of a list. */
    public void scrollToTop(String idOrText) throws InterruptedException {
        scrollTo(idOrText, false);
    }

    private void scrollTo(String idOrText, boolean end) throws InterruptedException {
        loaded();
        View v = find(idOrText);
        if (!(v instanceof android.support.v7.widget.RecyclerView) && !(v instanceof android.widget.AbsListView)) {
            throw new IllegalArgumentException("not a list: " + idOrText);
        }
        for (int i = 0; i < 50 && v.canScrollVertically(end ? 1 : -1); i++) {
            drag(v, end);
        }
        settle();
    }

    /**
     * A finger's slow drag over most of a view, up (the content moves up) or down, held still
     * before it lifts so nothing flings on.
     */
    private void drag(View v, boolean up) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * (up ? 0.85f : 0.15f);
        float to = at[1] + v.getHeight() * (up ? 0.15f : 0.85f);
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : step == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float y = from + (to - from) * Math.min(step, 10) / 10f;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + step * 50L, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** A person's pull down on a pull-to-refresh view (a drag from its top edge). */
    public void pull(String idOrText) throws InterruptedException {
        loaded();
        View v = find(idOrText);
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 2, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, 2 + i * 30, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 400, android.view.MotionEvent.ACTION_UP, x, 602, 0));
        settle();
    }

    /**
     * Runs the view animations on screen to their end and tells each view, as the drawing of a
     * shown screen does when their time is up (the host draws nothing by itself, and Robolectric's
     * own runner ends them without telling the view).
     */
    private void endAnimations() {
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        for (View root : windows()) {
            for (View v : views(root)) {
                android.view.animation.Animation a = v.getAnimation();
                if (a != null && !a.hasEnded()) {
                    long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
                    a.getTransformation(now, t);
                    a.getTransformation(now + a.getStartOffset() + a.computeDurationHint() + 1, t);
                    // what the parent's drawing does when a view's animation is over
                    if (!a.getFillAfter()) {
                        v.clearAnimation();
                    }
                    try {
                        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                        end.setAccessible(true);
                        end.invoke(v);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** The keyboard's action key (search, send, done) on a text field, as its imeOptions name it. */
    public void submit(String idOrText) throws InterruptedException {
        loaded();
        TextView field = (TextView) find(idOrText);
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED
                ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        settle();
    }

    /** A person taps the field (it takes the focus) and types the text. */
    public void type(String idOrText, String text) throws InterruptedException {
        loaded();
        EditText field = (EditText) find(idOrText);
        field.requestFocus();
        shadowOf(top()).setCurrentFocus(field);   // Robolectric keeps the activity's focus apart
        field.setText(text);
        settle();
    }

    /** The back key: it closes the topmost dialog or popup, else goes to the activity. */
    public void back() throws InterruptedException {
        loaded();
        View over = window();
        if (over != top().getWindow().getDecorView()) {
            over.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            over.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /**
     * The foreground activity, its shown texts with their id names, an open dialog, the latest
     * toast and the latest intent that left the app.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("activity: ").append(top().getClass().getName()).append('\n');
        List<View> shown = windows();
        texts(shown.get(0), out, "  ");
        for (View over : shown.subList(1, shown.size())) {
            out.append(over.getClass().getSimpleName().contains("Popup") ? "popup:\n" : "dialog:\n");
            texts(over, out, "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.shownToastCount() > toastsSeen) {
            out.append("toast: ").append(toast).append('\n');
        }
        toastsSeen = ShadowToast.shownToastCount();
        if (outside != null) {
            out.append("outside: ").append(describe(outside)).append('\n');
        }
        return out.toString();
    }

    /** The latest intent that left the app for the device, or null. */
    public Intent outside() {
        return outside;
    }

    private static String describe(Intent intent) {
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (intent.getComponent() != null ? " " + intent.getComponent().flattenToShortString() : "");
    }

    private void texts(View root, StringBuilder out, String indent) {
        for (View v : views(root)) {
            if (v instanceof android.webkit.WebView && v.isShown()) {
                String url = shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
                out.append(indent).append(idName(v)).append(": [web] ").append(url).append('\n');
                Map.Entry<String, List<String>> page = pages.get(v);
                if (page != null && page.getKey().equals(url)) {
                    for (String line : page.getValue()) {
                        out.append(indent).append("  | ").append(line).append('\n');
                    }
                } else if (url == null && shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL() != null) {
                    // a page the app gave as text (loadDataWithBaseURL without an address)
                    for (String line : pageLines(shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL().data)) {
                        out.append(indent).append("  | ").append(line).append('\n');
                    }
                }
            }
            if (!(v instanceof TextView) && v.getId() != View.NO_ID && v.isSelected() && v.isShown()) {
                out.append(indent).append(idName(v)).append(": [selected]\n");
            }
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

    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        Deque<View> todo = new ArrayDeque<>();
        todo.push(root);
        while (!todo.isEmpty()) {
            View v = todo.pop();
            all.add(v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = g.getChildCount() - 1; i >= 0; i--) {
                    if (!offPage(g, g.getChildAt(i))) {
                        todo.push(g.getChildAt(i));
                    }
                }
            }
        }
        return all;
    }

    /** The first shown view with that id, in the order a person reads the screen; null when none. */
    private static View shownById(View root, int id) {
        for (View v : views(root)) {
            if (v.getId() == id && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** A page of a pager other than the one shown: a person sees (and taps) only the current page. */
    private static boolean offPage(ViewGroup pager, View page) {
        return pager instanceof android.support.v4.view.ViewPager && pager.getWidth() > 0
                && (page.getRight() <= pager.getScrollX() || page.getLeft() >= pager.getScrollX() + pager.getWidth());
    }

    /** Presses the keyboard's Enter key in a field (down, then up), as a person ends a line. */
    public void enter(String idOrText) throws InterruptedException {
        loaded();
        View field = find(idOrText);
        field.requestFocus();
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** Taps the item shown at position n (0 = the first shown) of a list or grid. */
    public void tapItem(String idOrText, int n) throws InterruptedException {
        loaded();
        ViewGroup list = (ViewGroup) find(idOrText);
        View item = list.getChildAt(n);
        if (item == null) {
            throw new IllegalArgumentException("no item " + n + " shown in " + idOrText);
        }
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            int pos = adapterView.getPositionForView(item);
            adapterView.performItemClick(item, pos, adapterView.getItemIdAtPosition(pos));
        } else {
            item.performClick();
        }
        settle();
    }

    /** A finger's tap on the N-th star of a rating bar: the bar takes its rating from where it is touched. */
    public void rate(String idOrText, int stars) throws InterruptedException {
        loaded();
        android.widget.RatingBar bar = (android.widget.RatingBar) find(idOrText);
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (stars - 0.25f) / bar.getNumStars();
        float y = bar.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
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

    /**
     * The app's process state, as a phone loses it when the process ends: the singletons and
     * static fields that hold the session, the IM kit and screen state. A new test is also a new
     * phone, so it clears the IM service's users too.
     */
    static final class Process {
        private static final Object[][] FIELDS = {
                {"ixterex.zhanyun.com.ixterex.until.UserHelper", "instance", null},
                {"ixterex.zhanyun.com.ixterex.until.UserHelper", "loggedIn", false},
                {"ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper", "instance", null},
                {"ixterex.zhanyun.com.ixterex.until.ActivityManageHelper", "instance", null},
                {"ixterex.zhanyun.com.ixterex.until.DownLoadUtil", "instance", null},
                {"ixterex.zhanyun.com.ixterex.App", "deviceid", ""},
                {"ixterex.zhanyun.com.ixterex.App", "code", ""},
                {"ixterex.zhanyun.com.ixterex.until.js.Messaging", "orderid", ""},
                {"ixterex.zhanyun.com.ixterex.wxapi.WXPayEntryActivity", "code", -1},
                {"ixterex.zhanyun.com.ixterex.wxapi.WXPayEntryActivity", "wxpaystatu", false},
                {"ixterex.zhanyun.com.ixterex.activity.HotelDetailMapActivity", "isAli", false},
                {"ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.UserProfileHelper", "nickName", null},
                {"ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.UserProfileHelper", "avatarUrl", null},
                {"ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ChattingOperationCustom", "sLocation", null},
                {"ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomConversationHelper", "updateModel", null},
                {"ixterex.zhanyun.com.ixterex.base.NoDoubleClickUtils", "lastClickTime", 0L},
                // ButterKnife's click guard, re-enabled by a runnable that a test ending mid-click never runs
                {"butterknife.internal.DebouncingOnClickListener", "enabled", true},
                {"ixterex.zhanyun.com.ixterex.activity.person.MyDistributionActivity", "BUNDLE_LEVEL_VALUE", "levelNo"},
        };

        private Process() {
        }

        static void clear(boolean newPhone) {
            PhoneSurfaceView.closeAll();   // the process's drawing threads end with it
            for (Object[] f : FIELDS) {
                set((String) f[0], (String) f[1], f[2]);
            }
            // the IM profiles the app has fetched, cached for its process
            empty("ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.UserProfileHelper", "contactCache");
            if (newPhone) {
                empty("com.alibaba.mobileim.YWAPI", "sKits");
            }
        }

        private static void set(String className, String field, Object value) {
            try {
                field(className, field).set(null, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(className + "." + field, e);
            }
        }

        /** Empties a static map. */
        private static void empty(String className, String field) {
            try {
                ((Map<?, ?>) field(className, field).get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(className + "." + field, e);
            }
        }

        private static Field field(String className, String name) throws ReflectiveOperationException {
            Field f = Class.forName(className).getDeclaredField(name);
            f.setAccessible(true);
            return f;
        }
    }
}
