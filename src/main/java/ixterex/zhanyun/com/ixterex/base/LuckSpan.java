/*
 * Draws a prize wheel on a SurfaceView from a background thread that repaints about every 50 ms,
 * rotating the background image and one label per slice by the current start angle. Other threads
 * steer it only through shared state: each frame adds mSpeed to the angle, and once isSpanEnd is
 * set the speed drops by one per frame until it reaches zero, when the SpanRollListener is told.
 * luckyStart picks an initial speed and schedules luckStop three seconds later, defaultStart spins
 * at a fixed speed, and activityStop halts the wheel and blocks further defaultStart calls. Frames
 * read the data list and notify the listener, so both need setting before the surface appears.
 */
package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelLuckDraw;

/**
 * 类描述：奖盘
 */
public class LuckSpan extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final float HALF_CIRCLE_ANGLE = 85.0f;
    private static final float CIRCLE_ANGLE = 360.0f;
    private boolean isRunning;                          //绘制线程是否运行
    private boolean isLuckEnd = false;                  //不重新开始
    private boolean isSpanEnd;                          //是否开始减速
    /**
     * Degrees added to the start angle per frame; written by the UI thread and by the delayed stop
     * thread, read by the drawing thread.
     */
    private double mSpeed;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Thread mThread;
    SpanRollListener mSpanRollListener;
    /**
     * 圆形布局
     */
    RectF mRectRange;
    RectF mRectCircleRange;

    /**
     * 扇子的颜色
     */

    private int[] mSpanColor = {0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff,
            0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff, 0xffF7F0DE, 0xffffffff};

    /**
     * 扇子的画笔
     */
    Paint mSpanPaint;
    /**
     * 扇子背景图片
     */
    private Bitmap mSpanBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_lottery_turntable);

    /**
     * 文本画笔
     */
    Paint mTextPaint;
    /**
     * 文本大小
     */
    private float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());


    /**
     * 圆盘的直径
     */
    private int mRadius;

    /**
     * 圆盘的内边距
     */
    private int mPadding;

    /**
     * 圆盘的中心点的位置
     */
    private int mCenter;

    /**
     * 转盘的扇形的个数
     */
    private int mSpanCount = 20;

    /**
     * 圆盘开始的角度
     */
    private volatile float mStartSpanAngle = 0;
    /**
     * 数据
     */
    private List<ModelLuckDraw.LottoCouponsListBean> mLottoCouponsList;
    /**
     * 数据
     */
    public void setData(List<ModelLuckDraw.LottoCouponsListBean> mLottoCouponsList){
        // A null list is ignored, keeping whatever list was set before.
        if(null!=mLottoCouponsList)
            this.mLottoCouponsList = mLottoCouponsList;
    }
    public LuckSpan(Context context) {
        this(context, null);
    }

    public LuckSpan(Context context, AttributeSet attrs) {
        super(context, attrs);
        //SurfaceHolder的回调
        mSurfaceHolder = getHolder();
        // Registering the callback is what starts drawing: surfaceCreated launches the thread and
        // surfaceDestroyed ends its loop.
        mSurfaceHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square from the smaller side; with width 600 and left padding 30, mRadius is
        // 540 (used as a diameter) and mCenter is 300.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        mPadding = getPaddingLeft();
        mRadius = width - mPadding * 2;
        mCenter = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        /**
         * 初始化扇子画笔
         */

        mSpanPaint = new Paint();
        mSpanPaint.setAntiAlias(true);
        mSpanPaint.setDither(true);
        /**
         * 初始化文字画笔
         */
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(0xffffffff);

        //扇形的范围
        mRectRange = new RectF(mPadding, mPadding, mPadding + mRadius,
                mPadding + mRadius);
        //背景的范围
        mRectCircleRange = new RectF(mPadding, mPadding, getMeasuredWidth() - mPadding, getMeasuredWidth() - mPadding);
        /**
         * 开始画
         */
        mThread = new Thread(this);
        // The flag is set before start so the loop's first check sees true.
        isRunning = true;
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop exits after finishing its current frame; the thread is not joined.
        isRunning = false;
    }

    @Override
    public void run() {
        /**
         * 开始画
         */
        while (isRunning) {
            // Sleeps whatever is left of a 50 ms budget, timed with the thread's own clock, giving
            // roughly 20 frames per second when drawing is fast.
            long start = SystemClock.currentThreadTimeMillis();
            draw();
            long end = SystemClock.currentThreadTimeMillis();
            if (end - start < 50) {
                SystemClock.sleep(50 - (end - start));
            }
        }
    }

    private void draw() {
        try {
            // lockCanvas returns null when the surface is not ready, so drawing and the matching
            // unlock are both skipped; any exception while drawing is swallowed and a locked
            // canvas is still posted.
            mCanvas = mSurfaceHolder.lockCanvas();
            if (mCanvas != null) {
                drawSpan();
            }
        } catch (Exception e) {
        } finally {
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private void drawSpan() {
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        float tempAngle = mStartSpanAngle;
        float sweepAngle = CIRCLE_ANGLE / mSpanCount;
        drawBg(size, tempAngle);
        for (int i = 0; i < mSpanCount; i++) {
            // drawText turns the canvas another sweepAngle on each call, so the same fixed text
            // position lands in each successive slice; with 20 slices each turn is 18 degrees, and
            // the list needs at least 20 entries.
            drawText(size, sweepAngle, mLottoCouponsList.get(i).getLotteryCoupons());
            tempAngle += sweepAngle;
        }
        // Shares the lock with the synchronized luckStop, so a reset to zero and this increment
        // never interleave.
        synchronized (this) {
            mStartSpanAngle += mSpeed;
            if (isSpanEnd) {
                mSpeed -= 1;
            }
        }
        // Reached after a deceleration and also on every frame while the wheel is idle, so the
        // listener receives speed 0 repeatedly and must already be set.
        if (mSpeed <= 0) {
            mSpeed = 0;
            isSpanEnd = false;
            mSpanRollListener.onSpanRollListener(mSpeed);
        }
    }

    /**
     * 画icon
     */
    private void drawPrizeIcon(float tempAngle, Bitmap bitmap) {
        int imgWidth = mRadius / 20;
        double angle = (CIRCLE_ANGLE / mSpanCount / 2 + tempAngle) * Math.PI / 180;
        int x = (int) (mCenter + mRadius / 4 * Math.cos(angle));
        int y = (int) (mCenter + mRadius / 4 * Math.sin(angle));
        RectF rect =
                new RectF(x - imgWidth,
                        y - imgWidth,
                        x + imgWidth,
                        y + imgWidth);
        mCanvas.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * 画将字体
     */
    private void drawText(int size, float sweepAngle, String lotteryCoupons) {
        //旋转图标
        mCanvas.rotate(sweepAngle, size / 2, size / 2);
        // The label sits at a fixed spot, a ninth of the side in from the left and 15 pixels below
        // the middle; only the canvas rotation moves it.
        int hOffset = size / 9;
        int vOffset = size / 2 + 15;
        mCanvas.drawText(lotteryCoupons, hOffset, vOffset, mTextPaint);
    }

    /**
     * 画背景
     */
    private void drawBg(int size, float tempAngle) {
        // Rotating by the start angle first makes the background and all later labels turn
        // together.
        mCanvas.rotate(tempAngle, size / 2, size / 2);
        mCanvas.drawColor(0xffFFE061);
        mCanvas.drawBitmap(mSpanBackground, null, new RectF(mPadding / 2, mPadding / 2, getMeasuredWidth() - mPadding / 2, getMeasuredHeight() - mPadding / 2),
                mSpanPaint);
    }

    public void luckyStart(int index) {
        float angle = CIRCLE_ANGLE / mSpanCount;
        //速度每帧减1，总转角为 v(v+1)/2，由此反解出初速度 v
        float endAngle = HALF_CIRCLE_ANGLE - (index + 1) * angle;
        // With 20 slices the slice angle is 18; for index 0, endAngle is 85 − 18 = 67, so begin =
        // (√(1+8·1147) − 1)/2 ≈ 47.40 and end = (√(1+8·1165) − 1)/2 ≈ 47.77. A speed drawn between
        // them turns the wheel between 1147 and about 1165 degrees after the stop: three full
        // turns plus a point inside the target slice.
        float begin = (float) ((Math.sqrt(1 + 8 * (1080 + endAngle)) - 1) / 2);
        float end = (float) ((Math.sqrt(1 + 8 * (angle + endAngle + 1080)) - 1) / 2);
        // The random pick varies the stop point within the slice.
        double v = (end - begin) * Math.random() + begin;
        mSpeed = v;
        isSpanEnd = false;
        // The wheel spins at full speed for three seconds before luckStop starts the deceleration,
        // whose distance is counted from the reset angle of zero.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(3000);
                luckStop();
            }
        }).start();
    }

    /**
     * 默认启动
     */
    public void defaultStart(int speed) {
        // Nothing here clears isLuckEnd once activityStop has set it, so later calls do nothing.
        if (isLuckEnd)
            return;
        mSpeed = speed;
        // Clearing isSpanEnd means no deceleration: the wheel keeps this speed until luckStop.
        isSpanEnd = false;
    }

    /**
     * 调用停止
     */
    public synchronized void luckStop() {
        // Resetting to zero gives the deceleration a known starting angle, which the speed chosen
        // in luckyStart relies on.
        mStartSpanAngle = 0;
        isSpanEnd = true;
    }

    /**
     * //不重新开始
     */
    public void activityStop() {
        mStartSpanAngle = 0;
        // With speed zero the wheel stays at the zero angle from the next frame on.
        mSpeed = 0;
        isLuckEnd = true;
    }

    public boolean isStop() {
        // True only at exactly zero, the value drawSpan clamps to after decelerating.
        return mSpeed == 0;
    }

    public void setOnSpanRollListener(SpanRollListener mSpanRollListener) {
        this.mSpanRollListener = mSpanRollListener;
    }

    public interface SpanRollListener {
        void onSpanRollListener(double speed);
    }
}
