/*
 * Small helper bound to one Context that shows short toasts and sets TextView text; the base
 * activities and fragments each create one lazily.
 */
package ixterex.zhanyun.com.ixterex.library.base;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class UiMethod {
    public Context context;

    /**
     * The constructor is private, so instances come only from create().
     */
    private UiMethod(Context context) {
        this.context = context;
    }

    public static UiMethod create(Context context) {
        return new UiMethod(context);
    }

    public void showToast(String msg) {
        // Every toast alias ends here, always with LENGTH_SHORT.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void setTextToView(String str, TextView textView) {
        textView.setText(str);
    }

    // Names the callers use, joined to the two methods above.
    public void toast(String msg) {
        showToast(msg);
    }

    public void toastShort(String msg) {
        showToast(msg);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void setTitle(String str, TextView textView) {
        setTextToView(str, textView);
    }

    public void setText(String str, TextView textView) {
        setTextToView(str, textView);
    }
}
