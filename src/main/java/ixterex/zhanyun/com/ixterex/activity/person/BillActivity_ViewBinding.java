/*
 * Looks up the title text, bill list and pull-to-refresh views by id in the given root view and
 * assigns them to the matching BillActivity fields, and clears those fields again on unbind.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

//账单
public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity activity;

  @UiThread
  public BillActivity_ViewBinding(BillActivity activity, View view) {
    this.activity = activity;
    // Each lookup throws, naming the field, if the id is absent from the view tree or the view
    // found has another type.
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    activity.BillRe = Utils.findRequiredViewAsType(view, R.id.Bill_Re, "field 'BillRe'", RecyclerView.class);
    activity.billRefresh = Utils.findRequiredViewAsType(view, R.id.bill_refresh, "field 'billRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity activity = this.activity;
    // The first unbind sets activity to null, so a second call finds it null and throws; each
    // binding can be released only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.title = null;
    activity.BillRe = null;
    activity.billRefresh = null;
  }
}
