/*
 * Connects ModifyAddressAactivity's annotated fields to views found under a source view, and
 * routes clicks on the confirm view to onViewClicked. unbind nulls those fields and removes the
 * listener.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class ModifyAddressAactivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which marks this binding as spent.
   */
  private ModifyAddressAactivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View addressConfrimView;

  @UiThread
  public ModifyAddressAactivity_ViewBinding(final ModifyAddressAactivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the view is missing or of the wrong type; the text names the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.AddressList = Utils.findRequiredViewAsType(source, R.id.Address_list, "field 'AddressList'", RecyclerView.class);
    target.AddressSwipe = Utils.findRequiredViewAsType(source, R.id.Address_swipe, "field 'AddressSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.Address_confrim, "field 'AddressConfrim' and method 'onViewClicked'");
    target.AddressConfrim = Utils.castView(view, R.id.Address_confrim, "field 'AddressConfrim'", TextView.class);
    addressConfrimView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressAactivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.AddressList = null;
    target.AddressSwipe = null;
    target.AddressConfrim = null;

    addressConfrimView.setOnClickListener(null);
    addressConfrimView = null;
  }
}
