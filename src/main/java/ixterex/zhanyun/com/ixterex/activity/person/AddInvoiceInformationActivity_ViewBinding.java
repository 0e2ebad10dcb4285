/*
 * Connects the annotated view fields of AddInvoiceInformationActivity to the views in its layout
 * and sends taps on the save view to onViewClicked. The constructor looks up each view by id and
 * fails when one is missing or has the wrong type. It keeps the save view so that unbind can
 * detach the listener later. unbind clears every field and may run only once.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class AddInvoiceInformationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; that null is how a second unbind is detected.
     */
    private AddInvoiceInformationActivity target;

    /**
     * The same view as target.tvOk, kept here so unbind can still remove its click listener after
     * clearing the target's field.
     */
    private View tvOkView;

    @UiThread
    public AddInvoiceInformationActivity_ViewBinding(final AddInvoiceInformationActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rbGeneralTicket = Utils.findRequiredViewAsType(source, R.id.rb_general_ticket, "field 'rbGeneralTicket'", RadioButton.class);
        target.rbSpecialTicket = Utils.findRequiredViewAsType(source, R.id.rb_special_ticket, "field 'rbSpecialTicket'", RadioButton.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_identification_number, "field 'etIdentificationNumber'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
        target.etOpeningBank = Utils.findRequiredViewAsType(source, R.id.et_opening_bank, "field 'etOpeningBank'", EditText.class);
        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
        target.rgMyCheck = Utils.findRequiredViewAsType(source, R.id.rg_my_check, "field 'rgMyCheck'", RadioGroup.class);
        // Looked up as a plain View first, so the one lookup serves both the field cast and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, which limits duplicate saves from quick repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInvoiceInformationActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rbGeneralTicket = null;
        target.rbSpecialTicket = null;
        target.etNickname = null;
        target.etName = null;
        target.etIdentificationNumber = null;
        target.etAddress = null;
        target.etTelephone = null;
        target.etOpeningBank = null;
        target.etAccountNumber = null;
        target.rgMyCheck = null;
        target.tvOk = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
