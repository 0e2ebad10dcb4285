/*
 * Binds a layout that has no variables, so its job is to find its views and expose them as fields.
 * The constructor has mapBindings fill a 14-slot array using the id-to-slot table, casts each slot
 * to its field and then requests a first binding pass. The dirty-flag methods satisfy the
 * ViewDataBinding contract, but setVariable accepts no id and executeBindings only clears the
 * pending flag. Callers obtain an instance through bind, which checks the root view's tag first.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import ixterex.zhanyun.com.ixterex.R;

public class WikipediaPublishActivity extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills; slots 0 and 1 have no
     * id entry here, and the constructor clears their tags after reading them.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.la_end, 2);
        viewIdIndex.put(R.id.title, 3);
        viewIdIndex.put(R.id.la_publish, 4);
        viewIdIndex.put(R.id.iv_bottom, 5);
        viewIdIndex.put(R.id.la_content, 6);
        viewIdIndex.put(R.id.img_title, 7);
        viewIdIndex.put(R.id.re_title, 8);
        viewIdIndex.put(R.id.ed_title, 9);
        viewIdIndex.put(R.id.ed_summary, 10);
        viewIdIndex.put(R.id.ed_publish, 11);
        viewIdIndex.put(R.id.la_bottom, 12);
        viewIdIndex.put(R.id.tv_bbb, 13);
    }
    // views
    public final android.widget.EditText editPublish;
    public final android.widget.EditText editSummary;
    public final android.widget.EditText editTitle;
    public final android.widget.ImageView imgTitle;
    public final android.widget.ImageView ivBottom;
    public final android.widget.RelativeLayout laBottom;
    public final android.widget.LinearLayout laContent;
    public final android.widget.RelativeLayout laEnd;
    public final android.widget.LinearLayout laPublish;

    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout rootContainer;
    public final android.widget.RelativeLayout reTitle;
    public final android.widget.TextView titleText;
    public final android.widget.TextView bbbText;

    public WikipediaPublishActivity(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the array length, one more than the highest slot (13) in the table; each cast
        // below must match the view found at that slot, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIdIndex);
        this.editPublish = (android.widget.EditText) bindings[11];
        this.editSummary = (android.widget.EditText) bindings[10];
        this.editTitle = (android.widget.EditText) bindings[9];
        this.imgTitle = (android.widget.ImageView) bindings[7];
        this.ivBottom = (android.widget.ImageView) bindings[5];
        this.laBottom = (android.widget.RelativeLayout) bindings[12];
        this.laContent = (android.widget.LinearLayout) bindings[6];
        this.laEnd = (android.widget.RelativeLayout) bindings[2];
        this.laPublish = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared once the view has been captured, so the layout's binding tag is not
        // left on the view.
        this.rootLayout.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[1];
        this.rootContainer.setTag(null);
        this.reTitle = (android.widget.RelativeLayout) bindings[8];
        this.titleText = (android.widget.TextView) bindings[3];
        this.bbbText = (android.widget.TextView) bindings[13];
        // Ties this binding to the root view through the root's tag before the first rebind is
        // requested.
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined, so this replaces the all-ones start value with that one
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from construction or invalidateAll counts as pending, until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the same lock keeps a concurrent invalidateAll from
        // being lost; no view property depends on the flags here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static WikipediaPublishActivity bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or a view with a null tag, fails this equals
        // check and the method throws instead of casting the wrong slots.
        if (!"layout/activity_wikipediapublish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WikipediaPublishActivity(bindingComponent, view);
    }
}
