/*
 * Binds the views of the Ubar details screen from a source view into the fields of a
 * UbarDetailsActivity, and sends clicks on the head image and the share icon to its onViewClicked.
 * The constructor does every lookup and attaches both listeners in one pass on the UI thread.
 * unbind reverses this, clearing the activity fields and detaching the two listeners. It works
 * only once: a second call throws IllegalStateException.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class UbarDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity, cleared by unbind; its null state is what marks the binding
   * as already released.
   */
  private UbarDetailsActivity target;

  /**
   * Kept apart from target.ivHead so that unbind can still detach the listener after the activity
   * field has been nulled.
   */
  private View viewIvHead;

  private View viewCircleDetailShare;

  @UiThread
  public UbarDetailsActivity_ViewBinding(final UbarDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rImg = Utils.findRequiredViewAsType(source, R.id.rc_ubar_detail_img, "field 'rImg'", RecyclerView.class);
    target.rRev = Utils.findRequiredViewAsType(source, R.id.rc_ubar_details_review, "field 'rRev'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so an error for a missing id points to each of them.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // The debouncing listener drops rapid repeat clicks; both handlers call the same
    // onViewClicked, which has to tell the views apart by the id of clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", TextView.class);
    target.circleDetailTx = Utils.findRequiredViewAsType(source, R.id.circle_detail_tx, "field 'circleDetailTx'", EditText.class);
    target.circleDetailExpression = Utils.findRequiredViewAsType(source, R.id.circle_detail_expression, "field 'circleDetailExpression'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.circle_detail_share, "field 'circleDetailShare' and method 'onViewClicked'");
    target.circleDetailShare = Utils.castView(view, R.id.circle_detail_share, "field 'circleDetailShare'", ImageView.class);
    viewCircleDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the member is nulled, so the fields can still be cleared; the null
    // check makes a repeated unbind fail loudly instead of running twice.
    UbarDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rImg = null;
    target.rRev = null;
    target.title = null;
    target.ivHead = null;
    target.ivName = null;
    target.ivTime = null;
    target.ivContent = null;
    target.ivNumber = null;
    target.circleDetailTx = null;
    target.circleDetailExpression = null;
    target.circleDetailShare = null;

    // The listeners are removed through the saved view references because the matching activity
    // fields are already null at this point.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewCircleDetailShare.setOnClickListener(null);
    viewCircleDetailShare = null;
  }
}
