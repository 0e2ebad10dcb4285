/*
 * Connects the fragment's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails if the view is
 * missing or has the wrong type. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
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

public class MyOrderFourthFragment_ViewBinding implements Unbinder {
  private MyOrderFourthFragment target;

  @UiThread
  public MyOrderFourthFragment_ViewBinding(MyOrderFourthFragment target, View source) {
    this.target = target;

    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFourthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.swOrder = null;
  }
}
