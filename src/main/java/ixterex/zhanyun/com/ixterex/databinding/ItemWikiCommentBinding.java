/*
 * Binds one WikiListCommentModel to a comment row, writing the creator's nickname, the created
 * date and the description into three TextViews. setModel stores the model, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags; when 0x1 or the invalidate bit
 * 0x2 is among them, it reads the three getters and writes them to the views.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import ixterex.zhanyun.com.ixterex.model.WikiListCommentModel;

public class ItemWikiCommentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvNickName;
    private final android.widget.TextView tvDate;
    private final android.widget.TextView tvDescription;
    // variables
    private WikiListCommentModel mModel;

    public ItemWikiCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[1];
        this.tvNickName.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[3];
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in the 0x3 mask, so the first pass after construction writes the texts
                // even before a model is set, passing null to each.
                mDirtyFlags = 0x2L;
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
        // Only id 31 is handled; any other id returns false and changes nothing.
        switch (variableId) {
            case 31 :
                setModel((WikiListCommentModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(WikiListCommentModel Model) {
        this.mModel = Model;
        // The bit is ORed under the lock so a concurrent swap in executeBindings cannot lose it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step lets a setModel call made during this pass leave
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCreatedNickName = null;
        java.lang.String modelCreatedDate = null;
        ixterex.zhanyun.com.ixterex.model.WikiListCommentModel model = mModel;
        java.lang.String modelDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model all three strings stay null, and null is passed to each TextView
            // below.
            if (model != null) {
                // read model.createdNickName
                modelCreatedNickName = model.getCreatedNickName();
                // read model.createdDate
                modelCreatedDate = model.getCreatedDate();
                // read model.description
                modelDescription = model.getDescription();
            }
        }
        // This uses the same 0x3 mask as the read above, so the views are written exactly when
        // their values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, modelCreatedNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, modelCreatedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, modelDescription);
        }
    }

    public static ItemWikiCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, or none, throws a RuntimeException
        // naming the tag found.
        if (!"layout/item_wiki_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWikiCommentBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/
}
