/*
 * Finds the RecyclerView and SwipeRefreshLayout by id in the inflated view, assigns them to the
 * fragment's fields, and nulls those fields on unbind.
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

public class CashCouponsUseFragment_ViewBinding implements Unbinder {
  private CashCouponsUseFragment target;

  @UiThread
  public CashCouponsUseFragment_ViewBinding(CashCouponsUseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted name appears in that
    // error.
    target.rlCash = Utils.findRequiredViewAsType(source, R.id.rl_cash, "field 'rlCash'", RecyclerView.class);
    target.swResh = Utils.findRequiredViewAsType(source, R.id.sw_resh, "field 'swResh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashCouponsUseFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCash = null;
    target.swResh = null;
  }
}
