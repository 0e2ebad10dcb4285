/*
 * Shows lottery winner strings one at a time in a TextSwitcher, sliding each new line up into
 * place while the old one slides out. A Handler drives the loop: each start message shows the next
 * item and posts itself again after the chosen delay, and a stop message drops the pending ones.
 * Calls must come in order: setText(color, size) before setAnimTime, because setFactory builds the
 * child TextViews at once from those values; then setData to load items, setTextSillTime to create
 * the Handler, and finally startScroll or stopScroll.
 */
package ixterex.zhanyun.com.ixterex.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.model.ModelLuckDraw;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<ModelLuckDraw.WinInfoListBean> mTextList;
    /**
     * Index of the last shown item. It counts up without bound and is wrapped with modulo when
     * read; -1 means nothing has been shown yet.
     */
    private int currentId;
    private Context mContext;
    private Handler mHandler;
    //开始滚动
    private static final int FLAG_START_AUTO_SCROLL = 0;

    //停止滚动
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private int mTextColor;
    private int mTextSize;


    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mTextList = new ArrayList<>();

    }


    //自定义属性
    public void setText(int textColor, int textSize) {
        this.mTextColor = textColor;
        this.mTextSize = textSize;
    }

    /*
    *
    *动画效果
    * */
    public void setAnimTime(long animDuration) {
        // 设置内容填充者
        setFactory(this);
        // 设置文本进入动画
        Animation in = new TranslateAnimation(0, 0, animDuration, 0);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());
        // 设置文本退出动画
        Animation out = new TranslateAnimation(0, 0, 0, -animDuration);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    //设置数据源
    public void setData(List<ModelLuckDraw.WinInfoListBean> textList) {
        // A null or empty list keeps the current items; otherwise the items are copied, so later
        // changes to the caller's list do not affect the scroll.
        if (textList != null && textList.size() > 0) {
            if (this.mTextList.size() < textList.size()) {
                this.mTextList.clear();
                this.mTextList = new ArrayList<>(textList);
            } else {
                this.mTextList = new ArrayList<>(textList);
            }
        }
        // Reset on every call, including ignored empty input, so the next tick shows index 0.
        currentId = -1;
    }

    /*
    *
    *设置时间间隔
    * */
    public void setTextSillTime(final long sillTime) {
        //自定义Handler内部类
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (mTextList != null && mTextList.size() > 0) {
                            currentId++;
                            // With 3 items, currentId goes 0, 1, 2, 3 and shows items 0, 1, 2, 0.
                            setText(mTextList.get(currentId % mTextList.size()).getStrResWinInfo());
                        }
                        //间隔时间
                        sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, sillTime);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Clears every pending tick; each startScroll call starts its own
                        // repeating chain, and this ends all of them.
                        removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                    default:
                        break;
                }
            }
        };

    }


    public void startScroll() {
        mHandler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopScroll() {
        mHandler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }


    @Override
    public View makeView() {
        // 创建一个 TextView作为要填充内容的视图对象
        TextView textView = new TextView(mContext);
        textView.setMaxLines(2);
        // The int size goes to TextView's default unit, scaled pixels.
        textView.setTextSize(mTextSize);
        textView.setTextColor(mTextColor);
        return textView;
    }
}
