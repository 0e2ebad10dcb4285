package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import ixterex.zhanyun.com.ixterex.App;

/**
 * 上传图片用：按路径读图（缩到长边不超过 BitmapUtil.MAX_SIDE），再转成 Base64 文本。
 * Base64 不换行（NO_WRAP），可以直接拼进 JSON 字符串。
 */
public class ImageHelper {
    /** 上传用 JPEG 质量 */
    private static final int JPEG_QUALITY = 80;

    /**
     * 读取图片。path 可以是文件路径，也可以是 content:// 或 file:// 形式的 Uri 字符串。
     *
     * @throws IOException 读不到或不是图片时
     */
    public static Bitmap decodeBitmap(String path) throws IOException {
        if (path == null || path.length() == 0) {
            throw new IOException("empty image path");
        }
        if (path.startsWith("content://") || path.startsWith("file://")) {
            // Uri strings are opened through the application context; without one the read cannot
            // go on.
            Context context = App.getContext();
            if (context == null) {
                throw new IOException("no context to open " + path);
            }
            return BitmapUtil.decodeSampledBitmap(context, Uri.parse(path));
        }
        File file = new File(path);
        // isFile is false both for a missing path and for a directory.
        if (!file.isFile()) {
            throw new IOException("file not found: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, with no pixel memory, and
        // calculateInSampleSize turns those sizes into a reduction factor for MAX_SIDE.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options.outWidth, options.outHeight, BitmapUtil.MAX_SIDE);
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the reduced size; a null result means the file is
        // not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    /**
     * 按本地路径读取图片，同 {@link #decodeBitmap(String)}。
     */
    public static Bitmap loadBitmap(String path) throws IOException {
        return decodeBitmap(path);
    }

    /**
     * 图片压成 JPEG 后转 Base64（不换行）。
     */
    public static String bitmapToBase64(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The bitmap is scaled again here, so one that did not come through decodeBitmap also
            // respects MAX_SIDE before encoding.
            Bitmap scaled = BitmapUtil.scaleToMaxSide(bitmap, BitmapUtil.MAX_SIDE);
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("cannot compress bitmap");
            }
            out.flush();
            // NO_WRAP keeps the output on one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            out.close();
        }
    }

    /**
     * 同 {@link #bitmapToBase64(Bitmap)}。
     */
    public static String encodeBase64(Bitmap bitmap) throws IOException {
        return bitmapToBase64(bitmap);
    }

    /**
     * 同 {@link #bitmapToBase64(Bitmap)}。
     */
    public static String toBase64(Bitmap bitmap) throws IOException {
        return bitmapToBase64(bitmap);
    }
}
