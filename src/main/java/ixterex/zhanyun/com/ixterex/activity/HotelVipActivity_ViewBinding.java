/*
 * Connects four views from a HotelVipActivity layout to that activity's fields, and later clears
 * them. The constructor finds each view by id under the given root view and casts it to the
 * field's type. unbind sets those same fields to null. Each binding can be cleared only once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelVipActivity_ViewBinding implements Unbinder {
  private HotelVipActivity target;

  @UiThread
  public HotelVipActivity_ViewBinding(HotelVipActivity target, View view) {
    this.target = target;

    // If the id is missing or the view has another type, this throws, and the quoted field name
    // appears in the error message.
    target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    target.mRlMomeyCoupon = Utils.findRequiredViewAsType(view, R.id.rl_momey_coupon, "field 'mRlMomeyCoupon'", RecyclerView.class);
    target.mSwOrder = Utils.findRequiredViewAsType(view, R.id.sw_order, "field 'mSwOrder'", SwipeRefreshLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelVipActivity target = this.target;
    // target is nulled on the first unbind, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRlMomeyCoupon = null;
    target.mSwOrder = null;
    target.mIvBack = null;
  }
}
