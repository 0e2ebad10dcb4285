/*
 * Wires FeedbackActivity's six view fields to views found by id under the source view: the title,
 * the opinion and contact inputs, the photo grid and the confirm button. unbind clears them again.
 * Each lookup fails with an error naming the field when the view is missing or has the wrong type.
 * No listeners are attached here, since the activity sets its own click handlers in initData.
 * Because target is nulled first, unbind works once and throws on any later call.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvHotelBookDialogSure = Utils.findRequiredViewAsType(source, R.id.tv_hotel_book_dialog_sure, "field 'tvHotelBookDialogSure'", TextView.class);
    target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared before the fields, so a repeat unbind is
    // caught by the null check above.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etOpinion = null;
    target.rvPhotos = null;
    target.tvHotelBookDialogSure = null;
    target.edEmail = null;
    target.edPhone = null;
  }
}
