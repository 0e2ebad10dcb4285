/*
 * Assigns RecentBrowseActivity's RecyclerView and title fields from views found by id in a source
 * view, and nulls them again on unbind.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class RecentBrowseActivity_ViewBinding implements Unbinder {
  private RecentBrowseActivity target;

  @UiThread
  public RecentBrowseActivity_ViewBinding(RecentBrowseActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error thrown when the id is missing or the view has
    // another type.
    target.rlRecentBrowse = Utils.findRequiredViewAsType(source, R.id.rl_recent_browse, "field 'rlRecentBrowse'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentBrowseActivity target = this.target;
    // Unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecentBrowse = null;
    target.title = null;
  }
}
