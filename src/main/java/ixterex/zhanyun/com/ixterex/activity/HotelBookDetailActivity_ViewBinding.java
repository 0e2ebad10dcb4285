/*
 * Connects the booking detail screen's layout to its activity. It looks up each required view,
 * stores it in the matching activity field, and sends clicks from eight views to the activity's
 * single onViewClicked handler, passing the clicked view. Four of those clickable views are also
 * stored as activity fields; the other four are kept only for their listener. Every clickable view
 * is remembered in this object so that unbind can detach its listener after clearing the
 * activity's fields, and unbind may run only once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelBookDetailActivity_ViewBinding implements Unbinder {
  private HotelBookDetailActivity target;

  /**
   * References to each clickable view, held only so unbind can remove its listener; they are set
   * in the constructor and nulled in unbind.
   */
  private View imgPhoneView;
  private View tradDetailView;
  private View submitOrderView;
  private View vipView;
  private View detailView;
  private View roomView;
  private View couponsView;
  private View momeyCouponsView;

  @UiThread
  public HotelBookDetailActivity_ViewBinding(final HotelBookDetailActivity target, View source) {
    this.target = target;

    // A reused holder for each clickable view, so a single lookup serves both the typed field and
    // the listener.
    View view;
    target.llBookQuantity = Utils.findRequiredViewAsType(source, R.id.ll_book_quantity, "field 'llBookQuantity'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up as a plain view first and then cast, so the same view can receive both a typed
    // field and a click listener.
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'imgPhone' and method 'onViewClicked'");
    target.imgPhone = Utils.castView(view, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    imgPhoneView = view;
    // Debouncing listeners drop a click that follows too closely on an earlier one, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same handler, which has to tell the sources apart by
        // the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llBookTime = Utils.findRequiredViewAsType(source, R.id.ll_book_time, "field 'llBookTime'", LinearLayout.class);
    target.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    target.tvTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_time_two, "field 'tvTimeTwo'", TextView.class);
    target.tvMunNight = Utils.findRequiredViewAsType(source, R.id.tv_mun_night, "field 'tvMunNight'", TextView.class);
    target.rlHotelBook = Utils.findRequiredViewAsType(source, R.id.rl_hotel_book, "field 'rlHotelBook'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRoomMun = Utils.findRequiredViewAsType(source, R.id.tv_room_mun, "field 'tvRoomMun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trad_detail, "field 'mTvTradDetail' and method 'onViewClicked'");
    target.mTvTradDetail = Utils.castView(view, R.id.tv_trad_detail, "field 'mTvTradDetail'", TextView.class);
    tradDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These choice labels and icons for card, coupon and money coupon are bound as plain fields,
    // with no listener of their own.
    target.mTvChooseCard = Utils.findRequiredViewAsType(source, R.id.tv_choose_card, "field 'mTvChooseCard'", TextView.class);
    target.mTvChooseCoupons = Utils.findRequiredViewAsType(source, R.id.tv_choose_coupons, "field 'mTvChooseCoupons'", TextView.class);
    target.mTvChooseMomeyCoupons = Utils.findRequiredViewAsType(source, R.id.tv_choose_momey_coupons, "field 'mTvChooseMomeyCoupons'", TextView.class);
    target.mIvChooseCard = Utils.findRequiredViewAsType(source, R.id.iv_choose_card, "field 'mIvChooseCard'", ImageView.class);
    target.mIvChooseCoupons = Utils.findRequiredViewAsType(source, R.id.iv_choose_coupons, "field 'mIvChooseCoupons'", ImageView.class);
    target.mIvChooseMomeyCoupons = Utils.findRequiredViewAsType(source, R.id.iv_choose_momey_coupons, "field 'mIvChooseMomeyCoupons'", ImageView.class);
    target.mIvRoomOrientation = Utils.findRequiredViewAsType(source, R.id.iv_room_orientation, "field 'mIvRoomOrientation'", ImageView.class);
    target.mRvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'mRvPerson'", RecyclerView.class);
    // The submit button is both a field and a click source, like the phone icon, the trade detail
    // text and the VIP row.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPerson = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'mEtPerson'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'mLlVip' and method 'onViewClicked'");
    target.mLlVip = Utils.castView(view, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks, so the description names just the method. The
    // activity keeps no field for them, and they are held solely in this object until unbind.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_, "method 'onViewClicked'");
    roomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onViewClicked'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_momey_coupons, "method 'onViewClicked'");
    momeyCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields first and then the listeners; a second call throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding stale views after unbinding.
    target.llBookQuantity = null;
    target.title = null;
    target.imgPhone = null;
    target.edPhone = null;
    target.tvRoomType = null;
    target.tvType = null;
    target.llBookTime = null;
    target.tvTimeOne = null;
    target.tvTimeTwo = null;
    target.tvMunNight = null;
    target.rlHotelBook = null;
    target.tvPrice = null;
    target.tvRoomMun = null;
    target.mTvTradDetail = null;
    target.mTvChooseCard = null;
    target.mTvChooseCoupons = null;
    target.mTvChooseMomeyCoupons = null;
    target.mIvChooseCard = null;
    target.mIvChooseCoupons = null;
    target.mIvChooseMomeyCoupons = null;
    target.mIvRoomOrientation = null;
    target.mRvPerson = null;
    target.mTvSubmitOrder = null;
    target.mEtPerson = null;
    target.mLlVip = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call into the activity.
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
    tradDetailView.setOnClickListener(null);
    tradDetailView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    roomView.setOnClickListener(null);
    roomView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    momeyCouponsView.setOnClickListener(null);
    momeyCouponsView = null;
  }
}
