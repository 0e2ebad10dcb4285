/*
 * Looks up the coupon tab bar and pager by id in the given root view, stores them in the
 * activity's fields, and nulls those fields again on unbind.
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

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    // Throws if either view is missing from the layout or has a different type.
    target.myCouponsTab = Utils.findRequiredViewAsType(source, R.id.my_coupons_tab, "field 'myCouponsTab'", TabLayout.class);
    target.vpMyCoupons = Utils.findRequiredViewAsType(source, R.id.vp_my_coupons, "field 'vpMyCoupons'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCouponsTab = null;
    target.vpMyCoupons = null;
  }
}
