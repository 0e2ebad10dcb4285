/*
 * Binds CircleOneFragment's recycler and swipe-layout fields to views found by id, and clears them
 * again on unbind.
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

public class CircleOneFragment_ViewBinding implements Unbinder {
  private CircleOneFragment target;

  @UiThread
  public CircleOneFragment_ViewBinding(CircleOneFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view has another type, and names the field in the
    // message.
    target.circleRecycler = Utils.findRequiredViewAsType(source, R.id.circle_recycler, "field \'circleRecycler\'", RecyclerView.class);
    target.circleSwipe = Utils.findRequiredViewAsType(source, R.id.circle_swipe, "field \'circleSwipe\'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOneFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the check above.
    this.target = null;

    target.circleRecycler = null;
    target.circleSwipe = null;
  }
}
