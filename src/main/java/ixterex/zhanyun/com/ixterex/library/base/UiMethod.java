package ixterex.zhanyun.com.ixterex.library.base;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class UiMethod {
    public Context context;

    private UiMethod(Context context) {
        this.context = context;
    }

    public static UiMethod create(Context context) {
        return new UiMethod(context);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void setTextToView(String str, TextView textView) {
        textView.setText(str);
    }
}
