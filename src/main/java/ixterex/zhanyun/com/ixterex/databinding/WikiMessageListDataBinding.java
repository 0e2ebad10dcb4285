/*
 * Wraps the list screen's root RelativeLayout and exposes its child wikipedialistFragment, found
 * by resource id. It declares no variables and observes no fields, so executeBindings only clears
 * the invalidate bit. bind rejects any root not tagged layout/activity_wikipedia_list_0.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.view.View;

import ixterex.zhanyun.com.ixterex.R;

public class WikiMessageListDataBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout wikipedialistFragment;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is located by id, so its tag is left alone; only the root in slot 0 has its tag
        // cleared after mapping.
        sViewsWithIds.put(R.id.wikipedialist_fragment, 1);
    }

    public WikiMessageListDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wikipedialistFragment = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Consuming the bits makes hasPendingBindings false again, with no view changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static WikiMessageListDataBinding bind(View root, android.databinding.DataBindingComponent component) {
        if (!"layout/activity_wikipedia_list_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new WikiMessageListDataBinding(component, root);
    }
}
