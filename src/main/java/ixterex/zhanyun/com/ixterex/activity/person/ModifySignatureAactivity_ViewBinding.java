/*
 * Finds the three required views of ModifySignatureAactivity by id, casts them and stores them in
 * its fields; unbind sets them back to null. No click listeners are set here, because the activity
 * attaches its own in initData.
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

public class ModifySignatureAactivity_ViewBinding implements Unbinder {
  private ModifySignatureAactivity target;

  @UiThread
  public ModifySignatureAactivity_ViewBinding(ModifySignatureAactivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.tvHotelModify = Utils.findRequiredViewAsType(source, R.id.tv_hotel_modify, "field 'tvHotelModify'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ModifySignatureAactivity target = this.target;
    // The first unbind clears target, so any later call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edtUsername = null;
    target.tvHotelModify = null;
  }
}
