/*
 * Looks up the list and refresh views by id in the given root view, stores them in the activity's
 * fields, and nulls those fields again on unbind.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import ixterex.zhanyun.com.ixterex.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.rlMyComment = Utils.findRequiredViewAsType(source, R.id.rl_my_comment, "field 'rlMyComment'", SwipeMenuRecyclerView.class);
    target.swFresh = Utils.findRequiredViewAsType(source, R.id.sw_fresh, "field 'swFresh'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyComment = null;
    target.swFresh = null;
  }
}
