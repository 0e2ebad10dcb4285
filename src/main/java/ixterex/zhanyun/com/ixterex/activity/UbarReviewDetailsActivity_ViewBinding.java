/*
 * Looks up the two RecyclerViews of a UbarReviewDetailsActivity from a source view and stores them
 * in its fields, while unbind nulls them again. Because no click listeners are attached, unbind
 * only clears the fields and the target reference. A second call to unbind throws
 * IllegalStateException.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class UbarReviewDetailsActivity_ViewBinding implements Unbinder {
  private UbarReviewDetailsActivity target;

  @UiThread
  public UbarReviewDetailsActivity_ViewBinding(UbarReviewDetailsActivity target, View source) {
    this.target = target;

    target.review_rc = Utils.findRequiredViewAsType(source, R.id.review_rc, "field 'review_rc'", RecyclerView.class);
    target.travels_rc = Utils.findRequiredViewAsType(source, R.id.travels_rc, "field 'travels_rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UbarReviewDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.review_rc = null;
    target.travels_rc = null;
  }
}
