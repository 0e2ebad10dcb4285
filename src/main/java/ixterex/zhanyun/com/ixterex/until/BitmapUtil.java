/*
 * Prepares images for upload in two stages. decodeSampledBitmap reads the Uri twice, first for
 * bounds only and then at a power-of-two sample rate from calculateInSampleSize. compressBitmap
 * resizes exactly with scaleToMaxSide and then lowers JPEG quality in steps. Sampling only divides
 * by powers of two, so a decoded image can still be larger than MAX_SIDE until compressBitmap
 * resizes it.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片缩放与压缩：上传前把图片限制在 {@link #MAX_SIDE} 像素以内、JPEG 不超过 {@link #MAX_BYTES}。
 */
public class BitmapUtil {
    /** 长边上限（像素） */
    public static final int MAX_SIDE = 1280;
    /** 压缩后 JPEG 的大小上限（字节） */
    public static final int MAX_BYTES = 300 * 1024;

    /**
     * 按长边不超过 MAX_SIDE 采样解码 Uri（content:// 或 file://）指向的图片。
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("uri is null");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // If the bounds could not be read, outWidth and outHeight are -1, the loop never runs and
        // the sample size stays 1.
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, MAX_SIDE);
        // Turns on the real decode; the stream used for bounds is already closed, so a fresh one
        // is opened next.
        options.inJustDecodeBounds = false;
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    /**
     * 把图片缩到长边不超过 MAX_SIDE，再降低 JPEG 质量直到不超过 MAX_BYTES，返回压缩后的图片。
     * 传入 null 时返回 null。
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = scaleToMaxSide(bitmap, MAX_SIDE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 90, 80, and so on down to 30 and stops there even if the data is still too
        // large, so at most seven encodes run.
        while (out.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Decodes the JPEG bytes back, so the returned bitmap carries the compression loss; if
        // decoding fails, the scaled bitmap is returned instead.
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
        return result != null ? result : scaled;
    }

    /**
     * 按比例缩小到长边不超过 maxSide；本来就不大于时原样返回。
     */
    public static Bitmap scaleToMaxSide(Bitmap bitmap, int maxSide) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longest = Math.max(w, h);
        if (longest <= maxSide) {
            return bitmap;
        }
        // Example: a 4000 x 3000 image gives scale 0.32 and comes out at 1280 x 960.
        float scale = (float) maxSide / longest;
        // Math.max(1, ...) keeps a very thin image from rounding a side down to 0 pixels.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }

    /**
     * 取不小于 1 的 2 的幂作为采样率，使采样后的长边不小于 maxSide 的一半、尽量接近 maxSide。
     */
    public static int calculateInSampleSize(int width, int height, int maxSide) {
        int sampleSize = 1;
        int longest = Math.max(width, height);
        // Example with maxSide 1280: for a 4000-pixel side, 4000/2 = 2000 ≥ 1280 gives 2, then
        // 4000/4 = 1000 < 1280 stops, so the image decodes at 2000 pixels.
        while (longest / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
