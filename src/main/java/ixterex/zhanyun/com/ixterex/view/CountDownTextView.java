package ixterex.zhanyun.com.ixterex.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button text: start() disables it and shows the seconds left ("60s后重发", "59s后重发",
 * ...) until the count reaches zero, then enables it again with the text it had before.
 */
public class CountDownTextView extends TextView {

    private static final int DEFAULT_SECONDS = 60;
    private CountDownTimer timer;
    /**
     * Text shown before the count started; null while no count runs.
     */
    private CharSequence normalText;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts a 60-second count. A call while a count runs starts over from 60.
     */
    public void start() {
        start(DEFAULT_SECONDS);
    }

    public void start(int seconds) {
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        setText(seconds + "s后重发");
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick after start still reads the full count.
                setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    /**
     * Ends a running count at once and restores the original text.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
            normalText = null;
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer would otherwise keep a reference to this view after the screen is gone.
        stop();
        super.onDetachedFromWindow();
    }
}
