/*
 * Connects CouponsUTimeOutFragment to its layout: the constructor looks up the RecyclerView and
 * SwipeRefreshLayout by id, casts them to their types and stores them in the fragment's fields,
 * and unbind sets those fields back to null. unbind works once; a second call finds target null
 * and throws IllegalStateException.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class CouponsUTimeOutFragment_ViewBinding implements Unbinder {
  private CouponsUTimeOutFragment target;

  @UiThread
  public CouponsUTimeOutFragment_ViewBinding(CouponsUTimeOutFragment target, View source) {
    this.target = target;

    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RecyclerView.class);
    target.swCoupons = Utils.findRequiredViewAsType(source, R.id.sw_coupons, "field 'swCoupons'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsUTimeOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCoupons = null;
    target.swCoupons = null;
  }
}
