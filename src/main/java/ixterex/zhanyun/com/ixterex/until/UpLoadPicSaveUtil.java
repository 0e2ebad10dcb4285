/*
 * Saves a Bitmap as a new JPEG file at quality 90 and returns the file's absolute path. It writes
 * to the app's external Pictures directory, or to a "pictures" folder under the cache directory
 * when there is no external files directory. It returns null when the context or bitmap is
 * missing, the folder cannot be created, or encoding or writing fails.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把拍照/选择得到的图片存成 JPEG 文件，后面的流程只用文件路径。
 * 存在应用自己的图片目录（外部存储不可用时用缓存目录），不需要存储权限。
 */
public class UpLoadPicSaveUtil {
    private static final String TAG = "UpLoadPicSaveUtil";
    private static final int JPEG_QUALITY = 90;

    /**
     * @return 保存后的绝对路径；图片为空或写文件失败时返回 null
     */
    public static String savePicture(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is not available, which is what
        // selects the cache-directory fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        // The name carries the time down to the millisecond, so saves made at least a millisecond
        // apart get distinct files in the same folder.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be encoded; the method then returns
            // null, and the finally block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            return null;
        } finally {
            // The stream is closed on every exit path: success, a false compress, and an
            // IOException.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
