/*
 * Connects the annotated fields of ModifyPhoneAactivity to views found in a source view, and
 * routes clicks on the get-code button to onViewClicked. The constructor fills five fields and
 * keeps the button in btnGetcodeView. unbind nulls every field, then detaches that listener, and
 * can run only once.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.view.CountDownTextView;

public class ModifyPhoneAactivity_ViewBinding implements Unbinder {
    private ModifyPhoneAactivity target;

    /**
     * Kept apart from target's field because unbind still needs this view after it has set
     * target.btnGetcode to null.
     */
    private View btnGetcodeView;

    @UiThread
    public ModifyPhoneAactivity_ViewBinding(final ModifyPhoneAactivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.tvHotelModify = Utils.findRequiredViewAsType(source, R.id.tv_hotel_modify, "field 'tvHotelModify'", TextView.class);
        target.edtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code, "field 'edtMsgCode'", EditText.class);
        // Found first as a plain View so the same instance can be cast into the field and also
        // given the click listener. A missing id throws, with the description naming both the
        // field and the method.
        view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
        target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", CountDownTextView.class);
        btnGetcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPhoneAactivity target = this.target;
        // target is cleared before the fields, so a second call fails here instead of running the
        // cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.edtUsername = null;
        target.tvHotelModify = null;
        target.edtMsgCode = null;
        target.btnGetcode = null;

        btnGetcodeView.setOnClickListener(null);
        btnGetcodeView = null;
    }
}
