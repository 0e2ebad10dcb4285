/*
 * Binds the three @BindView fields of the coupon activity to views found by id in source;
 * ButterKnife's findRequiredViewAsType fails if a view is absent or of another type. unbind nulls
 * those fields and its own target, so a second unbind throws IllegalStateException.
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

public class HotelMomeyCouponActivity_ViewBinding implements Unbinder {
    private HotelMomeyCouponActivity target;

    @UiThread
    public HotelMomeyCouponActivity_ViewBinding(HotelMomeyCouponActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlMomeyCoupon = Utils.findRequiredViewAsType(source, R.id.rl_momey_coupon, "field 'rlMomeyCoupon'", RecyclerView.class);
        target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotelMomeyCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.rlMomeyCoupon = null;
        target.swOrder = null;
    }
}
