/*
 * Connects CircleTwoFragment to its layout: the constructor looks up the RecyclerView and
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

public class CircleTwoFragment_ViewBinding implements Unbinder {
  private CircleTwoFragment target;

  @UiThread
  public CircleTwoFragment_ViewBinding(CircleTwoFragment target, View source) {
    this.target = target;

    target.circleRecycler = Utils.findRequiredViewAsType(source, R.id.circle_recycler, "field 'circleRecycler'", RecyclerView.class);
    target.circleSwipe = Utils.findRequiredViewAsType(source, R.id.circle_swipe, "field 'circleSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleRecycler = null;
    target.circleSwipe = null;
  }
}
