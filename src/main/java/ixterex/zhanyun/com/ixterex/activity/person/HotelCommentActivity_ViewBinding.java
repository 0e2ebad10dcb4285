/*
 * Connects HotelCommentActivity's annotated fields to the views in its layout and sends
 * submit-button clicks to onViewClicked; unbind clears those references and the click listener
 * again.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelCommentActivity_ViewBinding implements Unbinder {
  private HotelCommentActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View hotelCommentBtView;

  @UiThread
  public HotelCommentActivity_ViewBinding(final HotelCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change fails when binding instead of later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hotelCommentName = Utils.findRequiredViewAsType(source, R.id.hotel_comment_name, "field 'hotelCommentName'", TextView.class);
    target.hotelCommentText = Utils.findRequiredViewAsType(source, R.id.hotel_comment_text, "field 'hotelCommentText'", EditText.class);
    target.hotelCommentSize = Utils.findRequiredViewAsType(source, R.id.hotel_comment_size, "field 'hotelCommentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_comment_bt, "field 'hotelCommentBt' and method 'onViewClicked'");
    target.hotelCommentBt = Utils.castView(view, R.id.hotel_comment_bt, "field 'hotelCommentBt'", Button.class);
    hotelCommentBtView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCommentActivity target = this.target;
    // A second call throws, because target has already been set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.hotelCommentName = null;
    target.hotelCommentText = null;
    target.hotelCommentSize = null;
    target.hotelCommentBt = null;

    hotelCommentBtView.setOnClickListener(null);
    hotelCommentBtView = null;
  }
}
