/*
 * Fills and clears MyOrderOneFragment's two ButterKnife view fields: the constructor looks them up
 * in the inflated view and unbind nulls them.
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

public class MyOrderOneFragment_ViewBinding implements Unbinder {
  private MyOrderOneFragment target;

  /**
   * Finds each view by id and casts it to the field type, failing immediately with the field name
   * in the message if a view is missing.
   */
  @UiThread
  public MyOrderOneFragment_ViewBinding(MyOrderOneFragment target, View source) {
    this.target = target;

    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vpMyOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source, R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
  }

  /**
   * Works only once: the target reference is dropped first, so a second call throws, and both view
   * fields are then nulled so the fragment stops holding the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.swOrder = null;
  }
}
