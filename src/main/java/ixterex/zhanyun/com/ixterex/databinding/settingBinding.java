/*
 * Binds the settings layout to a SettingEvent model and a SettingActivity click handler. The model
 * is observed through local slot 0, so its change notifications reach onFieldChange and set the
 * same dirty bit that setModel sets. executeBindings then shows the model's cache size. Four click
 * listeners with source ids 1 to 4 are attached after a full invalidation, and
 * _internalCallbackOnClick routes each click to the matching handler method.
 */
package ixterex.zhanyun.com.ixterex.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.SettingActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.event.SettingEvent;

public class settingBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only two views are found by id; the remaining slots are filled from the layout's tags, and
     * the constructor clears those tags after capture.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.ll_setting_soundVoice, 7);
        viewIdIndex.put(R.id.ll_setting_bt, 8);
    }
    // views
    public final android.widget.ImageButton leftButton;
    public final android.widget.ImageButton rightButton;
    public final RelativeLayout settingsRoot;
    public final android.widget.LinearLayout itemLayout;
    public final android.view.View topBar;
    public final android.widget.TextView valueText;
    public final LinearLayout soundVoiceLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout btLayout;
    public final android.widget.TextView btText;
    // variables
    private SettingEvent model;
    private SettingActivity.OnClickListener clickHandler;
    // listeners
    private final View.OnClickListener cleanCacheClickListener;
    private final View.OnClickListener soundClickListener;
    private final View.OnClickListener vibrateClickListener;
    private final View.OnClickListener exitClickListener;

    public settingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, is the number of observed local fields, matching the single slot
        // 0 used by updateRegistration in setModel.
        super(bindingComponent, root, 1);
        // 9 slots, one more than the highest index 8 in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdIndex);
        this.leftButton = (android.widget.ImageButton) bindings[4];
        this.leftButton.setTag(null);
        this.rightButton = (android.widget.ImageButton) bindings[5];
        this.rightButton.setTag(null);
        this.settingsRoot = (RelativeLayout) bindings[8];
        this.itemLayout = (android.widget.LinearLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.topBar = (android.view.View) bindings[0];
        this.topBar.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.soundVoiceLayout = (LinearLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btLayout = (android.widget.LinearLayout) bindings[1];
        this.btLayout.setTag(null);
        this.btText = (android.widget.TextView) bindings[6];
        this.btText.setTag(null);
        setRootTag(root);
        // listeners
        cleanCacheClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        vibrateClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        soundClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        exitClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside mask 0x5, so a full invalidation both attaches the four click
                // listeners and refreshes the cache-size text.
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
        // Id 28 is the model and id 2 is the click handler, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        switch (variableId) {
            case 28 :
                setModel((SettingEvent) variable);
                break;
            case 2 :
                setClickHandler((SettingActivity.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setModel(SettingEvent Model) {
        // Moves the observation in local slot 0 to the new model, so later notifications from it
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setClickHandler(SettingActivity.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, because the click callbacks read the
            // handler when a click arrives and so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel; notifications from any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onModelChange((SettingEvent) object, fieldId);
        }
        return false;
    }
    private boolean onModelChange(SettingEvent Model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty and returns true to schedule a rebind;
            // notifications for any other field id return false and change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String modelCacheSize = null;
        SettingEvent model = this.model;
        SettingActivity.OnClickListener clickHandler = this.clickHandler;

        // The cache size is read only when the model or invalidation bit is set; a null model
        // leaves it null, which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.cacheSize
                    modelCacheSize = model.getCacheSize();
                }
        }
        // Attached only after a full invalidation; the listeners never change, so they need no
        // rebinding when a variable changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.leftButton.setOnClickListener(soundClickListener);
            this.rightButton.setOnClickListener(vibrateClickListener);
            this.itemLayout.setOnClickListener(cleanCacheClickListener);
            this.btText.setOnClickListener(exitClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, modelCacheSize);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // The handler is read when the click arrives, so setClickHandler takes effect without a
        // rebind, and clicks made while it is null do nothing.
        SettingActivity.OnClickListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean hasClickHandler = false;

        // Each case matches a source id given in the constructor; case 4 calls onExitClick without
        // passing the view.
        switch(sourceId) {
            case 2: {
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                    clickHandler.onSoundClick(view);
                }
                break;
            }
            case 4: {
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                    clickHandler.onExitClick();
                }
                break;
            }
            case 1: {
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                    clickHandler.onCleanCacheClick(view);
                }
                break;
            }
            case 3: {
                hasClickHandler = (clickHandler) != (null);
                if (hasClickHandler) {
                    clickHandler.onVibrateClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
    public static settingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with a null tag, fails the check and throws before
        // any slot is cast.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new settingBinding(bindingComponent, view);
    }
}
