/*
 * Connects the fragment's two view fields to views in the given root by id, failing if either is
 * missing or of the wrong type, and sets both back to null on unbind.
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

public class MyOrderThreeFragment_ViewBinding implements Unbinder {
  private MyOrderThreeFragment target;

  @UiThread
  public MyOrderThreeFragment_ViewBinding(final MyOrderThreeFragment target, View source) {
    this.target = target;

    target.vpMyOrder = Utils.findRequiredViewAsType(source,R.id.vp_my_order, "field 'vpMyOrder'", RecyclerView.class);
    target.swOrder = Utils.findRequiredViewAsType(source,R.id.sw_order, "field 'swOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final MyOrderThreeFragment target = this.target;
    // Unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMyOrder = null;
    target.swOrder = null;
  }
}
