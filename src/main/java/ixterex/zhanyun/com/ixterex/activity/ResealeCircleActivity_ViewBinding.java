/*
 * Connects the four view fields of ResealeCircleActivity to their layout views and releases them
 * again. The constructor looks each one up by id in the given root view and casts it to the
 * field's type. unbind drops its target reference first, so a second call throws, and then nulls
 * every field.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class ResealeCircleActivity_ViewBinding implements Unbinder {
  private ResealeCircleActivity target;

  @UiThread
  public ResealeCircleActivity_ViewBinding(ResealeCircleActivity target, View source) {
    this.target = target;

    // Each lookup is a required binding, so a layout missing one of these ids fails here instead
    // of leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvHotelBookDialogSure = Utils.findRequiredViewAsType(source, R.id.tv_hotel_book_dialog_sure, "field 'tvHotelBookDialogSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResealeCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etOpinion = null;
    target.rvPhotos = null;
    target.tvHotelBookDialogSure = null;
  }
}
