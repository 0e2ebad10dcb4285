/*
 * Generated ButterKnife binding for OrderDetailActivity. The constructor finds each view by id in
 * the given root, checks its type and stores it in the activity's field. It hooks the phone, map,
 * cancel and delete rows to onViewClicked through debouncing listeners. Those four views are also
 * kept here, so unbind can remove their listeners after nulling every field; unbind may run only
 * once.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * These four fields exist so unbind can detach the listeners set in the constructor.
   */
  private View phoneView;
  private View mapView;
  private View cancelOrderView;
  private View delectOrderView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    // castView then checks that the found view is a LinearLayout, throwing with the field name if
    // not.
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    phoneView = view;
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each of the four listeners forwards the clicked view unchanged, and onViewClicked
        // branches on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'llMap' and method 'onViewClicked'");
    target.llMap = Utils.castView(view, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvRoommun = Utils.findRequiredViewAsType(source, R.id.tv_roommun, "field 'tvRoommun'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel_order, "field 'llCancelOrder' and method 'onViewClicked'");
    target.llCancelOrder = Utils.castView(view, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delect_order, "field 'llDelectOrder' and method 'onViewClicked'");
    target.llDelectOrder = Utils.castView(view, R.id.ll_delect_order, "field 'llDelectOrder'", LinearLayout.class);
    delectOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling need only the type-checked lookup.
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvDelectRoom = Utils.findRequiredViewAsType(source, R.id.tv_delect_room, "field 'tvDelectRoom'", TextView.class);
    target.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    target.tvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
    target.tvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tvTimeThree'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCasePrice = Utils.findRequiredViewAsType(source, R.id.tv_case_price, "field 'tvCasePrice'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvAllCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_coupon_price, "field 'tvAllCouponPrice'", TextView.class);
    target.ivHotelThumb = Utils.findRequiredViewAsType(source, R.id.iv_hotel_thumb, "field 'ivHotelThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.title = null;
    target.tvRoomName = null;
    target.tvAddress = null;
    target.llPhone = null;
    target.llMap = null;
    target.tvOrderId = null;
    target.tvOrdertime = null;
    target.tvRoommun = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.llCancelOrder = null;
    target.llDelectOrder = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.llFour = null;
    target.llFive = null;
    target.tvOrderStatus = null;
    target.tvDelectRoom = null;
    target.tvTimeOne = null;
    target.tvTimeTwo = null;
    target.tvTimeThree = null;
    target.tvCouponPrice = null;
    target.tvCasePrice = null;
    target.tvCardPrice = null;
    target.tvAllCouponPrice = null;
    target.ivHotelThumb = null;

    // Listeners are removed and the views dropped, so neither the views nor the activity captured
    // by the listeners stay referenced from here.
    phoneView.setOnClickListener(null);
    phoneView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    delectOrderView.setOnClickListener(null);
    delectOrderView = null;
  }
}
