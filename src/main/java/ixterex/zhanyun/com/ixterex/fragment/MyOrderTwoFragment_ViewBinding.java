/*
 * Fills MyOrderTwoFragment's RecyclerView and SwipeRefreshLayout fields from the inflated view and
 * clears them again on unbind.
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

public class MyOrderTwoFragment_ViewBinding implements Unbinder {
  private MyOrderTwoFragment target;

  @UiThread
  public MyOrderTwoFragment_ViewBinding(MyOrderTwoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is missing from the view or has another type.
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderTwoFragment target = this.target;
    // Unbinding works once; target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.swOrder = null;
  }
}
