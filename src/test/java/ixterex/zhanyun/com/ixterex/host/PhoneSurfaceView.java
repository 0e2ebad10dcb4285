package ixterex.zhanyun.com.ixterex.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The phone's compositor for a SurfaceView drawn with a canvas (Robolectric's own shadow gives none:
 * its holder's lockCanvas answers null and no callback hears of a surface). Once the view is in a
 * window and laid out, its holder's callbacks hear surfaceCreated and surfaceChanged; lockCanvas gives
 * a canvas over a bitmap of the view's size, and each posted frame waits for the display's refresh
 * (about 16 ms), as a phone's buffer queue paces a drawing thread, and for the main thread to have
 * run what was posted to it by then (a phone's main thread runs what a drawing thread posts long
 * before its next frame; here the main looper runs only as the host lets time pass); surfaceDestroyed when the view leaves
 * the window or the phone is started afresh ({@link #closeAll}). A GLSurfaceView gets no surface
 * (it needs a GPU). Registered in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowSurfaceView {

    private static final long REFRESH_MS = 16;
    private static final long MAIN_THREAD_WAIT_MS = 1000;
    private static final Set<Holder> LIVE = new CopyOnWriteArraySet<>();

    @RealObject
    private SurfaceView real;
    private final Holder holder = new Holder();
    private boolean watching;

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        if (!watching && !(real instanceof GLSurfaceView)) {
            watching = true;
            real.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (v.isAttachedToWindow() && v.getWidth() > 0 && v.getHeight() > 0 && holder.bitmap == null) {
                    holder.create(v.getWidth(), v.getHeight());
                }
            });
            real.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    holder.destroy();
                }
            });
        }
        return holder;
    }

    /** Ends every surface still shown (their drawing threads stop), as a new start of the phone does. */
    static void closeAll() {
        for (Holder h : LIVE) {
            h.destroy();
        }
    }

    private final class Holder implements SurfaceHolder {
        private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
        private volatile Bitmap bitmap;

        void create(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            LIVE.add(this);
            for (Callback c : callbacks) {
                c.surfaceCreated(this);
            }
            for (Callback c : callbacks) {
                c.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
            }
        }

        void destroy() {
            LIVE.remove(this);
            if (bitmap != null) {
                for (Callback c : callbacks) {
                    c.surfaceDestroyed(this);
                }
                bitmap = null;
            }
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            Bitmap b = bitmap;
            return b == null ? null : new Canvas(b);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                return;
            }
            try {
                Thread.sleep(REFRESH_MS);
                CountDownLatch ran = new CountDownLatch(1);
                new Handler(Looper.getMainLooper()).post(ran::countDown);
                ran.await(MAIN_THREAD_WAIT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public Rect getSurfaceFrame() {
            Bitmap b = bitmap;
            return b == null ? new Rect() : new Rect(0, 0, b.getWidth(), b.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
