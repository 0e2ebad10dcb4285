/*
 * Connects the wikipedia list fragment layout's root, SwipeRefreshLayout and RecyclerView to an
 * adapter, a layout manager and a refreshing flag. Each setter records a bit in mDirtyFlags and
 * requests a rebind. executeBindings copies and clears the bits and applies only the changed
 * values through the DataBindingUntil helpers. No objects are observed, so changes arrive only
 * through the setters.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment;

public class WikipediaListFragmentDataBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 adapter, 0x2 refreshing, 0x8 layout manager, 0x10 full rebind. The starting value
     * of -1 marks everything dirty until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private WikipediaAdapter adapter;
    private Boolean refreshing;
    private WikipediaListFragment.OnItemClick itemClick;

    private LinearLayoutManager layoutManager;

    private final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public WikipediaListFragmentDataBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Three bound views: the root in slot 0, the swipe layout in slot 1 and the list in slot
        // 2. sViewsWithIds is null because every view here has a binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 alone passes all three masks in executeBindings, so a full rebind reapplies
                // the adapter, the layout manager and the refreshing flag.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id not handled here returns false, which means this layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setRefreshing((Boolean) variable);
                break;
            case 1 :
                setAdapter((WikipediaAdapter) variable);
                break;
            case 10 :
                setLayoutManager((LinearLayoutManager) variable);
                break;
            case 2 :
                setItemClick((WikipediaListFragment.OnItemClick) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdapter(WikipediaAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * The value is a boxed Boolean and may be null; it is passed on as-is to
     * DataBindingUntil.setRefreshing.
     */
    public void setRefreshing(Boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Only stores the handler; no bit is set and no rebind is requested.
     */
    public void setItemClick(WikipediaListFragment.OnItemClick itemClick) {
        this.itemClick = itemClick;
    }
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a setter that runs mid-pass triggers
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter adapter = this.adapter;
        java.lang.Boolean refreshing = this.refreshing;
        android.support.v7.widget.LinearLayoutManager layoutManager = this.layoutManager;

        // For example, setRefreshing sets 0x2. Only 0x12 matches it, so only the swipe layout is
        // updated, while 0x11 and 0x18 leave the list untouched.
        if ((dirtyFlags & 0x11L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutManager(this.recyclerView, layoutManager);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setRefreshing(this.swipeRefresh, refreshing);
        }
    }
    public static WikipediaListFragmentDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException showing the tag when the view does not carry this layout's
        // tag.
        if (!"layout/fragment_wikipedialist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WikipediaListFragmentDataBinding(bindingComponent, view);
    }
}
