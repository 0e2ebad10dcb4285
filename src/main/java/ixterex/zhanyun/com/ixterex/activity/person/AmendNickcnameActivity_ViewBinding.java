/*
 * Assigns the title, name field and modify view of AmendNickcnameActivity from the source view by
 * id, and fails when a view is missing or has the wrong type. unbind nulls those fields and throws
 * if it is called again. No click listener is set here; the activity attaches its own in initData.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class AmendNickcnameActivity_ViewBinding implements Unbinder {
    private AmendNickcnameActivity target;

    @UiThread
    public AmendNickcnameActivity_ViewBinding(AmendNickcnameActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.tvHotelModify = Utils.findRequiredViewAsType(source, R.id.tv_hotel_modify, "field 'tvHotelModify'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AmendNickcnameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.edtUsername = null;
        target.tvHotelModify = null;
    }
}
