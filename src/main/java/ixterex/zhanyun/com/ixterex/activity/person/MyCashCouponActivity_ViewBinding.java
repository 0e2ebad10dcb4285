/*
 * Connects the tab strip and the pager of MyCashCouponActivity to the views in its layout; unbind
 * clears both fields.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class MyCashCouponActivity_ViewBinding implements Unbinder {
  private MyCashCouponActivity target;

  @UiThread
  public MyCashCouponActivity_ViewBinding(MyCashCouponActivity target, View source) {
    this.target = target;

    // A required lookup fails with the field name if the id is missing or has the wrong type.
    target.myCashTab = Utils.findRequiredViewAsType(source, R.id.my_cash_tab, "field 'myCashTab'", TabLayout.class);
    target.vpMyCash = Utils.findRequiredViewAsType(source, R.id.vp_my_cash, "field 'vpMyCash'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCashCouponActivity target = this.target;
    // Guards against a second unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCashTab = null;
    target.vpMyCash = null;
  }
}
