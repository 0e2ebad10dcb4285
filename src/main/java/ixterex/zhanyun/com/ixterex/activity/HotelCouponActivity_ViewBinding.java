/*
 * Looks up the coupon RecyclerView, its SwipeRefreshLayout and the title text in an inflated
 * layout, stores them in the activity's fields, and clears those fields again in unbind. The
 * constructor must run after the layout exists, and unbind may run only once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelCouponActivity_ViewBinding implements Unbinder {
  private HotelCouponActivity target;

  @UiThread
  public HotelCouponActivity_ViewBinding(HotelCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.rlMomeyCoupon = Utils.findRequiredViewAsType(source, R.id.rl_momey_coupon, "field 'rlMomeyCoupon'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMomeyCoupon = null;
    target.swOrder = null;
    target.title = null;
  }
}
