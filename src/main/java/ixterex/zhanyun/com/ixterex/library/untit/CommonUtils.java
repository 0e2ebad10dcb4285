/*
 * Small UI helpers: a modal progress dialog, a short toast, and dismissing a dialog from any
 * thread.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CommonUtils {


    /**
     * The dialog cannot be cancelled with the back key, so the caller must keep the returned
     * dialog and dismiss it, for example with dismissDialogOnUiThread. A null or empty message
     * leaves the message unset.
     */
    public static ProgressDialog showProgressDialog(Context mContext, String message) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        if (!TextUtils.isEmpty(message))
            progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 显示 toast信息
     *
     * @param mContext
     * @param message
     */
    public static void showToast(Context mContext, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the dismissal to the UI thread, so it may be called from a worker thread. The
     * dismissal is skipped when the activity is finishing or the dialog is null.
     */
    public static void dismissDialogOnUiThread(final ProgressDialog progressDialog, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
