package ixterex.zhanyun.com.ixterex.until;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. The selected entry is drawn large in the middle, its neighbours smaller
 * and fainter above and below. Dragging scrolls by whole rows, a tap on a row picks it, and after
 * the wheel settles on a new entry the listener gets that entry.
 */
public class AiPickView extends View {

    /**
     * Rows visible at once, the middle one being the selection.
     */
    private static final int VISIBLE_ROWS = 5;
    private static final int DEFAULT_ROW_DP = 36;

    private List<Pickers> mData = new ArrayList<>();
    private int mSelected;
    /**
     * How far the rows are dragged away from the resting position, in px; always within half a
     * row once the selection has been moved along.
     */
    private float mOffset;
    private float mRowHeight;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mLastY;
    private float mDownY;
    private int mDownSelected;
    private int mTouchSlop;
    private Paint mPaint;
    private ValueAnimator mAnimator;
    private onSelectListener mSelectListener;

    public AiPickView(Context context) {
        this(context, null);
    }

    public AiPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows a copy of these entries and selects the first one; the listener is not called.
     */
    public void setData(List<Pickers> data) {
        mData = data == null ? new ArrayList<Pickers>() : new ArrayList<>(data);
        mSelected = 0;
        mOffset = 0;
        invalidate();
    }

    /**
     * Moves the selection to this index, clamped to the entries; the listener is not called.
     */
    public void setSelected(int selected) {
        cancelAnimation();
        mSelected = Math.max(0, Math.min(selected, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int defaultHeight = (int) (VISIBLE_ROWS * DEFAULT_ROW_DP * getResources().getDisplayMetrics().density);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = defaultHeight;
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, defaultHeight);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRowHeight = (float) h / VISIBLE_ROWS;
        mMaxTextSize = mRowHeight * 0.5f;
        mMinTextSize = mMaxTextSize * 0.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty() || mRowHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float rowY = centerY + i * mRowHeight + mOffset;
            // Size and opacity fall off with the distance from the middle row.
            float scale = 1f - Math.min(1f, Math.abs(rowY - centerY) / (centerY));
            mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = rowY - (fm.ascent + fm.descent) / 2f;
            String text = mData.get(index).getShowConetnt();
            canvas.drawText(text == null ? "" : text, centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty() || mRowHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                mDownY = mLastY = event.getY();
                mDownSelected = mSelected;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings earlier entries into the middle, dragging up later ones.
                while (mOffset > mRowHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= mRowHeight;
                }
                while (mOffset < -mRowHeight / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += mRowHeight;
                }
                // At either end the wheel stops half a row past the last entry.
                mOffset = Math.max(-mRowHeight / 2, Math.min(mRowHeight / 2, mOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / mRowHeight);
                    int target = Math.max(0, Math.min(mSelected + rows, mData.size() - 1));
                    mOffset += (mSelected - target) * mRowHeight;
                    mSelected = target;
                }
                settle(true);
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(false);
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Animates the rows back to rest on the current selection and then reports it if it changed
     * since the touch began.
     */
    private void settle(final boolean notify) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mOffset, 0f);
        mAnimator.setDuration(150);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        if (notify && mSelected != mDownSelected && mSelectListener != null) {
            mSelectListener.onSelect(mData.get(mSelected));
        }
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
