/*
 * Fills Customer's title field with the TextView found by id under the source view, and empties it
 * in unbind. A second unbind throws because target has already been nulled.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class Customer_ViewBinding implements Unbinder {
  private Customer target;

  @UiThread
  public Customer_ViewBinding(Customer target, View source) {
    this.target = target;

    // If the id is absent or is not a TextView, the lookup fails with a message that names the
    // title field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Customer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
