/*
 * Compares the server's version string with the installed versionName and, when they differ, shows
 * an update prompt whose confirm button hands the package address to any app that handles
 * ACTION_VIEW. checkUpdate is the entry point: it reads the current version through
 * getPackageInfo, then either stops (optionally showing showNoUpdateDialog) or builds the prompt.
 * The prompt's buttons lead either to openDownload or to the optional cancel listener. Apart from
 * the lazily created singleton the class holds no state, so one instance serves every screen.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import ixterex.zhanyun.com.ixterex.common.ConnectUrl;

/**
 * 应用更新：把服务器给的版本号（AppUpDataModel.AppVer）和已安装的 versionName 比较，
 * 不同就弹框提示更新，确认后用浏览器/下载器打开安装包地址（AppUrl）。
 */
public class DownLoadUtil {

    private static DownLoadUtil instance;

    /**
     * 更新提示框的回调
     */
    public interface UpdateListener {
        /** 用户选择暂不更新（点“以后再说”或关闭对话框） */
        void onCancelClick();
    }

    public static synchronized DownLoadUtil getInstance() {
        // The method is synchronized on the class, so the null check and the creation happen
        // together and concurrent first calls share one instance.
        if (instance == null) {
            instance = new DownLoadUtil();
        }
        return instance;
    }

    /**
     * 当前应用的包信息（versionName、versionCode）
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra sections; only versionName is read here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so a failure is rethrown
            // unchecked and callers need no try/catch; checkUpdate and showNoUpdateDialog let it
            // propagate.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 检查更新。
     *
     * @param showNoUpdate 已是最新版本时是否弹出“已是最新版本”（用户手动检查时为 true）
     * @param appUrl       安装包下载地址
     * @param appVer       服务器上的版本号，与已安装的 versionName 按字符串比较
     * @param appNote      更新说明
     * @param listener     用户取消更新时回调，可为 null
     */
    public void checkUpdate(final Context context, boolean showNoUpdate, final String appUrl, String appVer,
                            String appNote, final UpdateListener listener) {
        String current = getPackageInfo(context).versionName;
        // A null or empty server version counts as current. Otherwise only exact string equality
        // counts as current, so "1.2" against an installed "1.2.0" still prompts, whichever is
        // higher.
        if (TextUtils.isEmpty(appVer) || appVer.equals(current)) {
            if (showNoUpdate) {
                showNoUpdateDialog(context);
            }
            return;
        }
        String message = TextUtils.isEmpty(appNote) ? "是否下载并安装新版本？" : appNote;
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 V" + appVer)
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This uses dismiss rather than cancel, so confirming does not run the
                        // OnCancelListener below.
                        dialog.dismiss();
                        openDownload(context, appUrl);
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel routes through the OnCancelListener, so this button and a back
                        // press or outside tap all reach listener.onCancelClick.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    }
                })
                .show();
    }

    /**
     * 提示已是最新版本
     */
    public void showNoUpdateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("检查更新")
                .setMessage("当前已是最新版本 V" + getPackageInfo(context).versionName)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void openDownload(Context context, String appUrl) {
        if (TextUtils.isEmpty(appUrl)) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = appUrl.trim();
        // A path that does not start with "http" (any case; "https" also matches) is joined to
        // ConnectUrl.FINAL_IMAGE_URL after one leading slash is dropped. For example, "/apk/a.apk"
        // becomes FINAL_IMAGE_URL + "apk/a.apk".
        if (!url.toLowerCase().startsWith("http")) {
            // 相对地址按服务器文件地址处理
            url = ConnectUrl.FINAL_IMAGE_URL + (url.startsWith("/") ? url.substring(1) : url);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets this start from a non-Activity context, which the caller may pass.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can handle the Uri.
            Toast.makeText(context, "没有可以下载更新的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
