/*
 * Binds a search screen to a fragment's click handler and model. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and re-applies only the view properties whose inputs changed: the text-change and
 * editor-action listeners built from the handler, the search text taken from the model's
 * condition, and the icon's click listener, which is attached after a full invalidation. Clicks on
 * the icon return through _internalCallbackOnClick, which forwards them to whichever handler is
 * current at that moment.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.fragment.WikipedialistFragmentV;

public class fragment_wikipedialistV extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 0 to 2 have no id entry here; the constructor reads those views and clears their tags.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.Title_Bar, 3);
        viewIdIndex.put(R.id.cancle, 4);
        viewIdIndex.put(R.id.search_clear, 5);
        viewIdIndex.put(R.id.Tab_layout, 6);
        viewIdIndex.put(R.id.View_Pager, 7);
        viewIdIndex.put(R.id.fragment_fragment, 8);
    }
    // views
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.widget.RelativeLayout titleBar;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.widget.LinearLayout cancelLayout;
    public final android.widget.RelativeLayout fragmentContainer;
    public final android.widget.ImageView searchIcon;
    public final android.widget.LinearLayout searchLayout;
    public final android.widget.EditText searchEdit;
    public final android.widget.ImageButton searchClearButton;
    // variables
    private WikipedialistFragmentV.OnItemClick mOnItemClick;
    private WikipedialistFragmentV.Model mModel;
    // listeners
    private OnTextChangedImpl onTextChangedImpl;
    private OnEditorActionListenerImpl onEditorActionListenerImpl;
    /**
     * A single click listener, created once; the id 1 it is built with comes back as sourceId in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener backClickListener;

    public fragment_wikipedialistV(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots, one more than the highest index 8 in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndex);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
        this.titleBar = (android.widget.RelativeLayout) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[7];
        this.cancelLayout = (android.widget.LinearLayout) bindings[4];
        this.fragmentContainer = (android.widget.RelativeLayout) bindings[8];
        this.searchIcon = (android.widget.ImageView) bindings[1];
        this.searchIcon.setTag(null);
        this.searchLayout = (android.widget.LinearLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.searchEdit = (android.widget.EditText) bindings[2];
        this.searchEdit.setTag(null);
        this.searchClearButton = (android.widget.ImageButton) bindings[5];
        setRootTag(root);
        // listeners
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but both masks 0x5 and 0x6 in executeBindings include it,
                // so a full invalidation re-applies the listeners, the search text and the icon's
                // click listener together.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3 and 11 are the binding ids for model and onItemClick, the same ids the setters
        // pass to notifyPropertyChanged; any other id returns false.
        switch (variableId) {
            case 3 :
                setModel((WikipedialistFragmentV.Model) variable);
                break;
            case 11 :
                setOnItemClick((WikipedialistFragmentV.OnItemClick) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClick(WikipedialistFragmentV.OnItemClick OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // Bit 0x1 is part of mask 0x5, so a new handler rebuilds both search-field listeners
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setModel(WikipedialistFragmentV.Model Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 is part of mask 0x6 only, so a new model refreshes the search text and
            // leaves the listeners alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WikipedialistFragmentV.OnItemClick onItemClick = mOnItemClick;
        WikipedialistFragmentV.Model model = mModel;
        OnTextChangedImpl textChangedListener;
        OnEditorActionListenerImpl editorActionListener;
        // Example: after setOnItemClick alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // adapters are refreshed; when the handler is null, both listeners become null and are
        // removed from the field.
        if ((dirtyFlags & 0x5L) != 0 && onItemClick != null) {
            // The adapter objects are cached and only their target is swapped, so rebinding does
            // not allocate new listeners each time.
            if (onTextChangedImpl == null) {
                onTextChangedImpl = new OnTextChangedImpl();
            }
            textChangedListener = onTextChangedImpl.setListener(onItemClick);
            if (onEditorActionListenerImpl == null) {
                onEditorActionListenerImpl = new OnEditorActionListenerImpl();
            }
            editorActionListener = onEditorActionListenerImpl.setValue(onItemClick);
        } else {
            textChangedListener = null;
            editorActionListener = null;
        }
        // The condition is read only when the model or invalidation bit is set; a null model
        // yields null, which then clears the search text.
        String modelCondition = (dirtyFlags & 0x6L) != 0 && model != null ? model.getCondition() : null;
        // Only a full invalidation sets 0x4, so the icon's listener is attached after construction
        // and after each invalidateAll, not on every variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.searchEdit.setOnEditorActionListener(editorActionListener);
            // Only the on-text-changed slot is used; the before, after and inverse-binding slots
            // are passed as null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, textChangedListener, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setModel alone the flags are 0x2; 0x2 & 0x6 is nonzero but 0x2 & 0x5
            // is zero, so only this text update runs.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, modelCondition);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The handler is read when the click arrives, so a later setOnItemClick takes effect with
        // no rebind; when it is null the click is dropped, and sourceId is not checked because
        // only one listener exists.
        WikipedialistFragmentV.OnItemClick onItemClick = mOnItemClick;
        // onItemClick != null
        boolean hasOnItemClick = false;

        hasOnItemClick = (onItemClick) != (null);
        if (hasOnItemClick) {
            onItemClick.onBackClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClick
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    public static fragment_wikipedialistV bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout string, including a null tag, fails the check and
        // the method throws.
        if (!"layout/fragment_wikipediamessagev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new fragment_wikipedialistV(bindingComponent, view);
    }
    /**
     * Forwards editor actions to the handler's onKey and returns its result as the consumed flag;
     * setValue returns null for a null handler, so the caller then installs no listener at all.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private WikipedialistFragmentV.OnItemClick value;
        public OnEditorActionListenerImpl setValue(WikipedialistFragmentV.OnItemClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView view, int actionId, android.view.KeyEvent event){
return this.value.onKey(view, actionId, event);
        }
    }
    /**
     * Forwards text changes to the handler's onTextChanged; as with the editor adapter,
     * setListener returns null for a null handler so that no watcher is installed.
     */
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private WikipedialistFragmentV.OnItemClick listener;
        public OnTextChangedImpl setListener(WikipedialistFragmentV.OnItemClick listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count){
        this.listener.onTextChanged(text, start, before, count);
    }
}
}
