/*
 * Stand-in for SwipeBackLayout (me.imid.swipebacklayout; not served by any registry),
 * written from the app's calls in library/base/WActivity and DActivity.
 */
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame put between the window's decor view and its content. A horizontal drag that starts at
 * the left edge moves the content right; let go past {@link #FINISH_FRACTION} of the width and
 * the activity finishes, otherwise the content slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Part of the width the content has to be dragged before letting go finishes the activity. */
    private static final float FINISH_FRACTION = 0.3f;
    private static final int EDGE_DP = 20;
    private static final long ANIM_MS = 250;

    private Activity activity;
    private View content;
    private boolean enable = true;
    private final int edgeSize;
    private final int touchSlop;
    private float downX;
    private float downY;
    /** The current gesture started on the left edge. */
    private boolean tracking;
    private boolean dragging;
    private boolean finishing;
    private ValueAnimator animator;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Turns the edge-swipe gesture on or off. */
    public void setEnableGesture(boolean enable) {
        this.enable = enable;
        if (!enable && dragging) {
            dragging = false;
            slideTo(0, false);
        }
        tracking = false;
    }

    /**
     * Moves the decor view's content root into this layout and this layout into the decor view.
     * The window background moves onto the content root, so the window itself can become
     * translucent while a swipe shows what lies behind it.
     */
    public void attachToActivity(Activity activity) {
        if (this.activity != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View root = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.findViewById(android.R.id.content) != null) {
                root = child;
                break;
            }
        }
        if (root == null) {
            return;
        }
        this.activity = activity;
        if (root.getBackground() == null) {
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            Drawable background = a.getDrawable(0);
            a.recycle();
            if (background != null) {
                root.setBackground(background);
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        int index = decor.indexOfChild(root);
        decor.removeView(root);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = root;
        decor.addView(this, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        if (activity == null || finishing) {
            return;
        }
        finishing = true;
        if (content == null || getWidth() == 0) {
            finishActivity();
        } else {
            slideTo(getWidth(), true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the touch.
                onDown(ev);
                return tracking;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return tracking || dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationX() > getWidth() * FINISH_FRACTION;
                    finishing = finish;
                    slideTo(finish ? getWidth() : 0, finish);
                }
                tracking = false;
                dragging = false;
                return true;
            default:
                return tracking || dragging;
        }
    }

    private boolean canSwipe() {
        return enable && content != null && !finishing;
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        tracking = downX <= edgeSize;
        dragging = false;
    }

    private void checkDragStart(MotionEvent ev) {
        if (!tracking || dragging) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (dx > touchSlop && dx > Math.abs(dy)) {
            dragging = true;
            downX = ev.getX() - content.getTranslationX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Lets the previous activity show through while the content moves.
            Utils.convertActivityToTranslucent(activity);
        } else if (Math.abs(dy) > touchSlop) {
            tracking = false;
        }
    }

    private void slideTo(float target, final boolean finishAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(content.getTranslationX(), target);
        animator.setDuration(ANIM_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                content.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishAtEnd && !cancelled) {
                    finishActivity();
                }
            }
        });
        animator.start();
    }

    private void finishActivity() {
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
