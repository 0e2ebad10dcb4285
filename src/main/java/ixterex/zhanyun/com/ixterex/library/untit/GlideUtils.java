/*
 * Loads images into ImageViews with Glide, either as they are, with rounded corners, or cropped to
 * a circle. loadUrl, loadCircleUrl and loadUrlWithPlaceholder put ConnectUrl.FINAL_IMAGE_URL in
 * front of the path. The other methods pass the path to Glide unchanged. Every method does nothing
 * when the context is null.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;

public class GlideUtils {

    /**
     * 加载图片
     * @param context
     * @param iv
     * @param path url地址
     */
    public static void loadUrl(Context context, final ImageView iv, String path) {
        if (context != null) {
            // The two strings are joined with no separator, so the path must supply any slash the
            // base lacks.
            Glide.with(context).load(ConnectUrl.FINAL_IMAGE_URL+path).into(iv);
        }
    }

    public static void loadPath(Context context, ImageView iv, String path) {
        if (context != null) {
            // The path goes to Glide as it is, with no base prefix and no placeholder.
            Glide.with(context).load((path)).into(iv);
        }
    }

    /**
     * 加载圆形图片
     * @param context
     * @param iv
     * @param url
     */
    public static void loadCircleUrl(final Context context, final ImageView iv, String url) {
        if (context != null) {
            // asBitmap makes the target receive a Bitmap it can wrap. centerCrop fills the view's
            // bounds before setResource turns the bitmap into a circular drawable, in place of the
            // default behaviour of setting the bitmap directly.
            Glide.with(context).load(ConnectUrl.FINAL_IMAGE_URL + url).asBitmap().centerCrop().placeholder(R.mipmap.ic_default_icon)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // The drawable is built with the given context's resources, so it
                            // takes that context's display density.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * 加载图片，使用R.mipmap.ic_start
     * @param context
     * @param iv
     * @param url
     */
    public static void loadUrlWithPlaceholder(Context context, ImageView iv, String url) {
        if (context != null) {
            Glide.with(context).load(ConnectUrl.FINAL_IMAGE_URL+url).placeholder(R.mipmap.ic_start).into(iv);
        }
    }

    /**
     * 用GlideUtils加载圆角图片
     *
     * @param context
     * @param iv
     * @param path    url
     */
    public static void loadRounded(Context context, ImageView iv, String path, int cornerRadius) {
        if (context != null) {
            // cornerRadius is in dp, and GlideRoundTransform converts it to pixels. No placeholder
            // is shown while loading.
            Glide.with(context).load(path)
                    .transform(new GlideRoundTransform(context, cornerRadius)).into(iv);
        }
    }

    /**
     * 用GlideUtils加载圆角图片，使用R.mipmap.ic_default_icon
     *
     * @param context
     * @param iv
     * @param path    url
     */
    public static void loadRoundedWithPlaceholder(Context context, ImageView iv, String path, int cornerRadius) {
        if (context != null) {
            Glide.with(context).load(path).placeholder(R.mipmap.ic_default_icon)
                    .transform(new GlideRoundTransform(context, cornerRadius)).into(iv);
        }
    }

    /**
     * 用GlideUtils加载圆形图片
     *
     * @param context
     * @param iv
     * @param path
     */
    public static void loadCircle(final Context context, final ImageView iv, String path) {
        if (context != null) {
            // Uses the same circle crop as loadCircleUrl, but the path is used as given, so it can
            // be a full URL or a local file path.
            Glide.with(context).load(path).asBitmap().centerCrop()
                    .placeholder(R.mipmap.ic_default_icon).into(new BitmapImageViewTarget(iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    iv.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

}
