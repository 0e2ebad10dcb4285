/*
 * Data binding for the about-screen layout. It maps the layout's views to fields, shows text built
 * from the model's name and version, and sends six click targets to the OnAboutClick handler.
 * Setters store a variable, set a dirty bit and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views they affect. Bit 1 marks the model,
 * bit 2 the handler and bit 4 the first full bind. Changes to the model's fields reach
 * onFieldChange through the registration made in setModelEvent.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.person.AboutActivity;
import ixterex.zhanyun.com.ixterex.model.ModelEventAbout;

public class AboutBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by resource id to their slot in the
     * bindings array; filled in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read when a click arrives rather than in executeBindings, so a new handler takes effect
     * without rebinding any listener.
     */
    private AboutActivity.OnAboutClick mOnAboutClick;
    private ModelEventAbout mModelEvent;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView7;
    public final ImageView imageIcon;
    public final ImageView imagefocus;
    public final ImageView imagephone;
    public final ImageView imageweb;
    public final ImageView ivMessageUpdate;
    public final LinearLayout layoutFeedback;
    public final LinearLayout layoutPermission;
    public final LinearLayout layoutPhone;
    public final LinearLayout layoutService;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutUpdate;
    public final TextView textVersion;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    /**
     * Pending update bits; every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observable fields, which is just the model, watched at local id 0.
        super(bindingComponent, root, 1);
        // -1 marks all bits dirty until invalidateAll below narrows the flags to 4.
        this.mDirtyFlags = -1;
        // Creates 18 view slots. Slots 0 to 9 carry binding tags in the layout, which the
        // setTag(null) calls clear once the views are found. Slots 10 to 17 come from
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.layoutFeedback = ((LinearLayout) bindings[9]);
        this.layoutFeedback.setTag(null);
        this.layoutPermission = ((LinearLayout) bindings[13]);
        this.layoutPhone = ((LinearLayout) bindings[14]);
        this.layoutService = ((LinearLayout) bindings[8]);
        this.layoutService.setTag(null);
        this.layoutShare = ((LinearLayout) bindings[6]);
        this.layoutShare.setTag(null);
        this.layoutUpdate = ((LinearLayout) bindings[11]);
        this.textVersion = ((TextView) bindings[4]);
        this.textVersion.setTag(null);
        this.imageIcon = ((ImageView) bindings[10]);
        this.imagefocus = ((ImageView) bindings[16]);
        this.imagephone = ((ImageView) bindings[15]);
        this.imageweb = ((ImageView) bindings[17]);
        this.ivMessageUpdate = ((ImageView) bindings[12]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((LinearLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView5 = ((LinearLayout) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView7 = ((LinearLayout) bindings[7]);
        this.mboundView7.setTag(null);
        this.setRootTag(root);
        // Each listener carries the source id that _internalCallbackOnClick switches on.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 forces the listener pass. Because 4 & 5 is nonzero, it also forces the
            // text pass, so the first bind fills everything.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 and 15 are the generated ids for onAboutClick and modelEvent. Any other id returns
        // false, telling the caller the variable is not part of this layout.
        switch (variableId) {
            case 2:
                this.setOnAboutClick((AboutActivity.OnAboutClick) variable);
                break;
            case 15:
                this.setModelEvent((ModelEventAbout) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModelEvent(ModelEventAbout ModelEvent) {
        // Starts observing the new model at local id 0 and stops observing the old one, so the
        // model's property changes arrive in onFieldChange.
        this.updateRegistration(0, ModelEvent);
        this.mModelEvent = ModelEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setOnAboutClick(AboutActivity.OnAboutClick OnAboutClick) {
        this.mOnAboutClick = OnAboutClick;
        synchronized (this) {
            // Bit 2 only requests a rebind. executeBindings has no step for bit 2 alone because
            // the handler is read at click time.
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelEvent((ModelEventAbout) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelEvent(ModelEventAbout ModelEvent, int fieldId) {
        switch (fieldId) {
            // Field id 0 is taken as a change to the whole model. It sets bit 1 so that both texts
            // refresh on the next bind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;

                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ModelEventAbout modelEvent = this.mModelEvent;
        String javaLangStringModelEventNameModelEventVersion = null;
        AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
        String modelEventVersion = null;
        String modelEventName = null;
        // 5 is bits 1 and 4, so this runs after a model change or on the first bind, but not after
        // a handler change alone.
        if ((dirtyFlags & 5) != 0) {
            if (modelEvent != null) {
                modelEventVersion = modelEvent.getVersion();
                modelEventName = modelEvent.getName();
            }
            // String concatenation writes a null part as "null". With no model, both parts are
            // null and the text becomes "nullnull".
            javaLangStringModelEventNameModelEventVersion = modelEventName + modelEventVersion;
        }

        // Listeners are attached only on the full bind. They stay in place afterwards because each
        // one dispatches through mOnAboutClick at click time.
        if ((dirtyFlags & 4) != 0) {
            this.layoutFeedback.setOnClickListener(this.mCallback6);
            this.layoutShare.setOnClickListener(this.mCallback3);
            this.layoutService.setOnClickListener(this.mCallback5);
            // Slot 3 goes to onUpdateClick, slot 5 to openWebView and slot 7 to callPhone. Share
            // goes to openQrCodeScan, service to openQrCodeGenerate and feedback to openWebsite.
            this.mboundView3.setOnClickListener(this.mCallback1);
            this.mboundView5.setOnClickListener(this.mCallback2);
            this.mboundView7.setOnClickListener(this.mCallback4);
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textVersion, modelEventVersion);
            TextViewBindingAdapter.setText(this.mboundView2, javaLangStringModelEventNameModelEventVersion);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        boolean onAboutClickJavaLangObjectNull = false;
        boolean onAboutClickObjectNull = false;
        boolean onAboutClickJavaLangObjectNull1 = false;
        boolean onAboutClickJavaLangObjectNull2 = false;
        boolean onAboutClickJavaLangObjectNull3 = false;
        boolean onAboutClickNull = false;
        switch (sourceId) {
            case 1: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickJavaLangObjectNull = onAboutClick != null;
                if (onAboutClickJavaLangObjectNull) {
                    onAboutClick.onUpdateClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickObjectNull = onAboutClick != null;
                if (onAboutClickObjectNull) {
                    onAboutClick.openWebView(callbackArg_0);
                }
                break;
            }
            case 3: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickJavaLangObjectNull1 = onAboutClick != null;
                if (onAboutClickJavaLangObjectNull1) {
                    onAboutClick.openQrCodeScan(callbackArg_0);
                }
                break;
            }
            case 4: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickJavaLangObjectNull2 = onAboutClick != null;
                if (onAboutClickJavaLangObjectNull2) {
                    onAboutClick.callPhone(callbackArg_0);
                }
                break;
            }
            case 5: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickJavaLangObjectNull3 = onAboutClick != null;
                if (onAboutClickJavaLangObjectNull3) {
                    onAboutClick.openQrCodeGenerate(callbackArg_0);
                }
                break;
            }
            case 6: {
                AboutActivity.OnAboutClick onAboutClick = this.mOnAboutClick;
                onAboutClickNull = onAboutClick != null;
                if (onAboutClickNull) {
                    onAboutClick.openWebsite(callbackArg_0);
                }
                break;
            }
        }
    }

    public static AboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_about_0" and throws for any other tag,
        // including a missing one.
        if ("layout/activity_about_0".equals(view.getTag())) {
            return new AboutBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    static {
        // Slots 10 to 17 match the casts in the constructor, so changing a slot here means
        // changing the field it fills there as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageIcon, 10);
        sViewsWithIds.put(R.id.about_update, 11);
        sViewsWithIds.put(R.id.iv_message_update, 12);
        sViewsWithIds.put(R.id.about_permission, 13);
        sViewsWithIds.put(R.id.about_phone, 14);
        sViewsWithIds.put(R.id.imagephone, 15);
        sViewsWithIds.put(R.id.imagefocus, 16);
        sViewsWithIds.put(R.id.imageweb, 17);
    }
}
