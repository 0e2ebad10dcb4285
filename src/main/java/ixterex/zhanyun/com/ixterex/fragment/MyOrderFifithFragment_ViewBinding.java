/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to views found by id under the
 * given root, and clears both fields again on unbind.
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

public class MyOrderFifithFragment_ViewBinding implements Unbinder {
  private MyOrderFifithFragment target;

  @UiThread
  public MyOrderFifithFragment_ViewBinding(MyOrderFifithFragment target, View source) {
    this.target = target;

    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFifithFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws; the fragment calls unbind
    // once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.swOrder = null;
  }
}
