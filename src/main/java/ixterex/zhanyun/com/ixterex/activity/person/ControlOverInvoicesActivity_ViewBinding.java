/*
 * Connects a ControlOverInvoicesActivity to views found under a source view. The constructor looks
 * up the title, the invoice list and the refresh layout by id and stores them in the activity's
 * fields. It also routes clicks on the add-invoice text view to the activity's onViewClicked.
 * unbind undoes all of this once: it clears those fields and the listener, and because it nulls
 * target first, a second call throws.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import ixterex.zhanyun.com.ixterex.R;

public class ControlOverInvoicesActivity_ViewBinding implements Unbinder {
  private ControlOverInvoicesActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the add-invoice view, which is not
   * stored in the activity.
   */
  private View viewAddInvoiceInformation;

  @UiThread
  public ControlOverInvoicesActivity_ViewBinding(final ControlOverInvoicesActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvInvoices = Utils.findRequiredViewAsType(source, R.id.rv_invoices, "field 'rvInvoices'", SwipeMenuRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // The add-invoice view is looked up untyped because only its click listener is needed; the
    // error text names the method it serves.
    view = Utils.findRequiredView(source, R.id.tv_add_invoice_information, "method 'onViewClicked'");
    viewAddInvoiceInformation = view;
    // Butter Knife's debouncing listener ignores clicks that arrive while one is already being
    // handled, so a rapid double tap reaches onViewClicked only once.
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
    // Target is copied to a local so the field can be nulled before the views are released; that
    // null is what makes a repeat unbind fail.
    ControlOverInvoicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvInvoices = null;
    target.refresh = null;

    viewAddInvoiceInformation.setOnClickListener(null);
    viewAddInvoiceInformation = null;
  }
}
