/*
 * Connects ModifyFriendRemarkActivity to its layout. The constructor looks up each annotated view
 * by id in source, casts it to the field's type and routes taps on the modify button to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class ModifyFriendRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private ModifyFriendRemarkActivity target;

  /**
   * Kept so that unbind can still detach the button's listener after the activity's own field has
   * been cleared.
   */
  private View tvHotelModifyView;

  @UiThread
  public ModifyFriendRemarkActivity_ViewBinding(final ModifyFriendRemarkActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    // The lookup and the cast are separate steps because the same view is both a field and a click
    // source, and the raw view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_hotel_modify, "field 'tvHotelModify' and method 'onViewClicked'");
    target.tvHotelModify = Utils.castView(view, R.id.tv_hotel_modify, "field 'tvHotelModify'", TextView.class);
    tvHotelModifyView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous tap's handling has
    // finished on the main thread, so a double tap calls onViewClicked once.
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
    ModifyFriendRemarkActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivBottom = null;
    target.rlTop = null;
    target.edtUsername = null;
    target.tvHotelModify = null;

    tvHotelModifyView.setOnClickListener(null);
    tvHotelModifyView = null;
  }
}
