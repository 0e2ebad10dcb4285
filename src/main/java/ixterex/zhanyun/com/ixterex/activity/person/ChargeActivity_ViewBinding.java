/*
 * Connects ChargeActivity to its layout. Four view fields are looked up by id in the source view
 * and assigned, and clicks on the charge button are forwarded to onViewClicked. The button is kept
 * in chargeView so unbind can remove its listener. unbind also clears the fields and throws if it
 * is called a second time.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

//充值
public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity activity;

  /**
   * Held only so that unbind can detach the click listener from the charge button.
   */
  private View chargeView;

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    activity.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RecyclerView.class);
    activity.webCharge = Utils.findRequiredViewAsType(source, R.id.web_charge, "field 'webCharge'", WebView.class);
    activity.txText = Utils.findRequiredViewAsType(source, R.id.tx_text, "field 'txText'", TextView.class);
    // Throws if tv_charge is missing from the layout. Only the view itself is needed, not a typed
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    chargeView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has already handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity activity = this.activity;
    // A second call finds activity already null and throws, so the bindings can be cleared only
    // once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.title = null;
    activity.rlCharge = null;
    activity.webCharge = null;
    activity.txText = null;

    // Removing the listener drops the button's reference to the activity before the stored view is
    // released.
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
