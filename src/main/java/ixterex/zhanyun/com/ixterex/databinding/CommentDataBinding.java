/*
 * Binds a comment list screen: a RecyclerView with its adapter and layout manager, a
 * SwipeRefreshLayout's refreshing state, and an EditText whose editor action and text changes are
 * forwarded to WikiListCommentActivity. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits and applies only the groups they touch. The activity
 * is reached through two small nested listener classes that are created once, reused, and forward
 * each callback to the activity they hold.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity;
import ixterex.zhanyun.com.ixterex.adapter.WikiListCommentAdapter;

public class CommentDataBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v4.widget.SwipeRefreshLayout srlRefresh;
    public final android.widget.EditText etComment;
    public final android.view.View vSpacer;
    public final android.widget.LinearLayout llInput;
    private final android.widget.RelativeLayout rlRoot;
    public final android.support.v7.widget.RecyclerView rvComments;
    // variables
    private WikiListCommentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private WikiListCommentActivity mActivity;
    private Boolean mRefreshing;
    // listeners
    private OnEditorActionListenerImpl mEditorActionListener;
    private OnTextChangedImpl mTextChanged;

    public CommentDataBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each view is cast from its slot in the mapped array and then has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.srlRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.srlRefresh.setTag(null);
        this.etComment = (android.widget.EditText) bindings[4];
        this.etComment.setTag(null);
        this.vSpacer = (android.view.View) bindings[0];
        this.vSpacer.setTag(null);
        this.llInput = (android.widget.LinearLayout) bindings[3];
        this.llInput.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rvComments = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvComments.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in the 0x11, 0x12, 0x14 and 0x18 masks, so the next pass reapplies
                // the adapter, the listeners, the refreshing state and the layout manager.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false and change nothing. Each cast needs the matching type; the
        // refreshing value is a boxed Boolean and may be null.
        switch (variableId) {
            case 1 :
                setAdapter((WikiListCommentAdapter) variable);
                break;
            case 9 :
                setLayoutManager((LinearLayoutManager) variable);
                break;
            case 18 :
                setActivity((WikiListCommentActivity) variable);
                break;
            case 7 :
                setRefreshing((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(WikiListCommentAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLayoutManager(LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setActivity(WikiListCommentActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setRefreshing(Boolean Refreshing) {
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together under the lock, so a setter that runs during this
        // pass leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ixterex.zhanyun.com.ixterex.adapter.WikiListCommentAdapter adpater = mAdapter;
        ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity activity = mActivity;
        android.support.v7.widget.LinearLayoutManager layoutManager = mLayoutManager;
        ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding.OnTextChangedImpl activityOnTextChangedComment = null;
        java.lang.Boolean refreshing = mRefreshing;
        ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding.OnEditorActionListenerImpl activityOnEditorActionComment = null;
        ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding.OnTextChangedImpl activityOnTextChange = null;
        ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding.OnEditorActionListenerImpl activityOnEditorAction = null;

        // Listeners are prepared only when the activity bit or the invalidate bit is set and the
        // activity is non-null. Otherwise both locals stay null, and the 0x12 branch below leaves
        // the EditText with no editor listener and no text-changed callback.
        if (((dirtyFlags & 0x12L) != 0) && (activity != null)) {
            // The listener is created lazily and kept, so later passes point the same instance at
            // the new activity instead of allocating another.
            if (mEditorActionListener == null) {
            mEditorActionListener = new OnEditorActionListenerImpl();
            }
            // For a non-null activity setValue returns the listener itself, which is what gets
            // installed on the EditText.
            activityOnEditorActionComment = mEditorActionListener.setValue(activity);
            activityOnEditorAction = activityOnEditorActionComment;
            if (mTextChanged == null) {
            mTextChanged = new OnTextChangedImpl();
            }
            activityOnTextChangedComment = mTextChanged.setActivity(activity);
            activityOnTextChange = activityOnTextChangedComment;
        }
        // 0x11 is the adapter bit plus the invalidate bit. After setRefreshing alone the flags are
        // 0x4, so only the 0x14 branch runs and the RecyclerView is not touched.
        if ((dirtyFlags & 0x11L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setAdapter(this.rvComments, adpater);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setRefreshing(this.srlRefresh, refreshing);
        }
        // The editor listener and the text watcher are replaced together. Only the onTextChanged
        // slot is filled; the before, after and inverse slots are passed as null.
        if ((dirtyFlags & 0x12L) != 0) {

            this.etComment.setOnEditorActionListener(activityOnEditorAction);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etComment, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, activityOnTextChange, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
                            (android.databinding.InverseBindingListener)null);
        }
        // This branch and the 0x11 branch both act on rvComments; when both bits are set, the
        // adapter is applied first and the layout manager second.
        if ((dirtyFlags & 0x18L) != 0) {

            ixterex.zhanyun.com.ixterex.until.DataBindingUntil.setLayoutManager(this.rvComments, layoutManager);
        }
    }

    public static CommentDataBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or none, throws a RuntimeException
        // naming the tag found.
        if (!"layout/activity_wikilist_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentDataBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity value;
        /**
         * Stores the activity and returns this listener only for a non-null activity, otherwise
         * null.
         */
        public OnEditorActionListenerImpl setValue(ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // Returns the activity's own answer about whether the action was consumed. value must
            // already be set, since a null value throws NullPointerException here.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity activity;
        /**
         * Like setValue above, this returns the instance only when the activity is non-null.
         */
        public OnTextChangedImpl setActivity(ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the changed text, start, before and count arguments unchanged; activity
            // must be set first.
            this.activity.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adpater
        flag 1 (0x2L): activity
        flag 2 (0x4L): refreshing
        flag 3 (0x8L): layoutManager
        flag 4 (0x10L): null
    flag mapping end*/
}
