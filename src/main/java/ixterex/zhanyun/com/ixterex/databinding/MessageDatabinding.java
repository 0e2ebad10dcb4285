/*
 * Binds the message screen: a WikipediaAdapter and a LinearLayoutManager go to the RecyclerView
 * through DataBindingUntil, and a MessageActivity.OnItemClick listener handles editor actions on
 * the EditText. Each setter ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits and reapplies only the parts whose own bit, or the full-invalidate bit
 * 0x8, is set. back and cancle are public and are not touched by any binding.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import ixterex.zhanyun.com.ixterex.R;

public class MessageDatabinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    public final android.widget.ImageView back;
    public final android.widget.LinearLayout cancle;
    public final android.widget.EditText editText;
    private final android.widget.LinearLayout rootLayout;
    private final android.support.v7.widget.RecyclerView recyclerView;

    private LinearLayoutManager mLayoutManager;
    private ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter mAdapter;
    private ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick activityListener;
    private OnEditorActionListenerImpl editorActionListener;
    /**
     * Bits: 0x1 adapter, 0x2 activityListener, 0x4 layoutManager, 0x8 full invalidate.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // back and cancle are found by resource id into slots 3 and 4 rather than by binding tag,
        // so the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.cancle, 4);
    }

    public MessageDatabinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed model fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (android.widget.ImageView) bindings[3];
        this.cancle = (android.widget.LinearLayout) bindings[4];
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 suffices because 0x8 is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 10 :
                setLayoutManager((LinearLayoutManager) variable);
                return true;
            case 1 :
                setAdapter((ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter) variable);
                return true;
            case 2 :
                setActivityListener((ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLayoutManager(LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setAdapter(ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivityListener(ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick ActivityListener) {
        this.activityListener = ActivityListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter adapter = mAdapter;
        LinearLayoutManager layoutManager = mLayoutManager;
        ixterex.zhanyun.com.ixterex.databinding.MessageDatabinding.OnEditorActionListenerImpl androidWidgetTextViewOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick activityListener = this.activityListener;

        // 0xA means the listener changed or everything was invalidated. With a null listener the
        // local stays null, and the EditText's listener is cleared below.
        if ((dirtyFlags & 0xAL) != 0 && activityListener != null) {
                // the listener wrapper is created once and reused
                if (editorActionListener == null) {
                    editorActionListener = new OnEditorActionListenerImpl();
                }
                androidWidgetTextViewOnEditorActionAndroidWidgetTextViewOnEditorActionListener = editorActionListener.setValue(activityListener);
        }
        // 0x9 means the adapter changed or a full invalidate; a null adapter is still passed on.
        if ((dirtyFlags & 0x9L) != 0) {
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            this.editText.setOnEditorActionListener(androidWidgetTextViewOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        // 0xC means the layout manager changed or a full invalidate.
        if ((dirtyFlags & 0xCL) != 0) {
            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutManager(this.recyclerView, layoutManager);
        }
    }

    /**
     * Forwards editor actions to the current listener. setValue returns null for a null listener,
     * so executeBindings never installs a wrapper without a target.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick value;
        public OnEditorActionListenerImpl setValue(ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.MessageActivity.OnItemClick value) {
            this.value = value;
            return ((value) == null) ? null : this;}
        @Override
        public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event) {
            // The listener's return value tells the EditText whether the action was consumed.
            return this.value.onEditorAction(view, actionId, event);
        }
    }

    public static MessageDatabinding bind(View root, android.databinding.DataBindingComponent component) {
        // Any other tag, null included, throws before a binding is built.
        if (!"layout/activity_wikipedia_message_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new MessageDatabinding(component, root);
    }
}
