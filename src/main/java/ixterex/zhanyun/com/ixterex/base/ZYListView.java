package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that is as tall as all its rows, so it can sit inside a ScrollView and let that scroll
 * instead of scrolling itself.
 */
public class ZYListView extends ListView {

    public ZYListView(Context context) {
        super(context);
    }

    public ZYListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a measure spec can carry, so every row is measured and counted.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
