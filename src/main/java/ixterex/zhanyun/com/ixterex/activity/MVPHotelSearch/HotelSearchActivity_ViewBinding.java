/*
 * Connects the search activity to its layout by finding nine views by id in a source view and
 * storing each one into the matching activity field. The constructor fills the fields. unbind
 * later sets every field back to null and drops its link to the activity.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HotelSearchActivity target;

  @UiThread
  public HotelSearchActivity_ViewBinding(HotelSearchActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception when the id is missing or the view has a different type.
    // The quoted field name is included in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rlSelectHotel = Utils.findRequiredViewAsType(source, R.id.rl_select_hotel, "field 'rlSelectHotel'", RecyclerView.class);
    target.swHotelSearch = Utils.findRequiredViewAsType(source, R.id.sw_hotel_search, "field 'swHotelSearch'", SwipeRefreshLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSearchActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released by nulling the activity's fields, so the activity must not touch them
    // after unbind.
    target.back = null;
    target.cancle = null;
    target.edtSearch = null;
    target.rlSelectHotel = null;
    target.swHotelSearch = null;
    target.llRecommend = null;
    target.llStar = null;
    target.llChoose = null;
    target.llAddress = null;
  }
}
