/*
 * Connects CouponsUnusedFragment's rlCoupons and swCoupons fields to their views inside a given
 * root view, and sets them back to null when unbind is called.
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

public class CouponsUnusedFragment_ViewBinding implements Unbinder {
  private CouponsUnusedFragment target;

  @UiThread
  public CouponsUnusedFragment_ViewBinding(CouponsUnusedFragment target, View source) {
    this.target = target;

    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RecyclerView.class);
    target.swCoupons = Utils.findRequiredViewAsType(source, R.id.sw_coupons, "field 'swCoupons'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsUnusedFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCoupons = null;
    target.swCoupons = null;
  }
}
