package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView inside a ScrollView: the list measures to the height of
 * all its items and leaves vertical scrolling to the enclosing ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Under a ScrollView the height spec is UNSPECIFIED, so auto-measure lays out every item.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
