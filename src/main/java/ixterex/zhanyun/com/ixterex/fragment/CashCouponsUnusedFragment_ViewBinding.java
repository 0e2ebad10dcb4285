/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout by id in the inflated view and writes
 * them into its package-visible fields; unbind sets them back to null.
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

public class CashCouponsUnusedFragment_ViewBinding implements Unbinder {
  private CashCouponsUnusedFragment target;

  @UiThread
  public CashCouponsUnusedFragment_ViewBinding(CashCouponsUnusedFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.rlCash = Utils.findRequiredViewAsType(source, R.id.rl_cash, "field 'rlCash'", RecyclerView.class);
    target.swResh = Utils.findRequiredViewAsType(source, R.id.sw_resh, "field 'swResh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashCouponsUnusedFragment target = this.target;
    // A second unbind throws. Clearing target first means the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCash = null;
    target.swResh = null;
  }
}
