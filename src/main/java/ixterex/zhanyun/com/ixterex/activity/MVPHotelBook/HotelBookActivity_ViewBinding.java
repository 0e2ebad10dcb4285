/*
 * Connects the views of the hotel-booking screen to fields on a HotelBookActivity and wires its
 * clickable views to the activity's click handler. The constructor looks up each view by id under
 * the given root, casts it to the field's type and assigns it to the target. For each of the
 * eleven clickable views it also attaches a listener and remembers the view in one of the view*
 * fields. unbind later reverses all of this: it nulls the target's fields, then detaches those
 * listeners. After unbind, the binding cannot be used again.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import ixterex.zhanyun.com.ixterex.R;

public class HotelBookActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats a null value as proof that the
   * bindings were already cleared.
   */
  private HotelBookActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener later; the
   * eleven fields here match the eleven listeners set in the constructor.
   */
  private View viewTvHotel;

  private View viewTvApartment;

  private View viewTvHouse;

  private View viewLlMyAddress;

  private View viewLlTimeSelectOne;

  private View viewTvCity;

  private View viewLlTimeSelectTwo;

  private View viewRlPriceLevel;

  private View viewTvHotelSelect;

  private View viewLlRecentScan;

  private View viewTvMyOrder;

  /**
   * Must run on the main thread; source is the root that every id is searched under. If any
   * required id is missing or has the wrong type, the lookup fails and the constructor stops
   * there.
   */
  @UiThread
  public HotelBookActivity_ViewBinding(final HotelBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView checks the
    // type separately, so the message names both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.tv_hotel, "field 'tvHotel' and method 'onViewClicked'");
    target.tvHotel = Utils.castView(view, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
    viewTvHotel = view;
    // Every clickable view forwards to the same target.onViewClicked, so that handler must tell
    // the views apart from v. The debouncing base class drops rapid repeat clicks. The anonymous
    // listener captures target, so the view holds a reference to the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vHoteLine is bound as a plain View, with no cast and no listener.
    target.vHoteLine = Utils.findRequiredView(source, R.id.v_hote_line, "field 'vHoteLine'");
    view = Utils.findRequiredView(source, R.id.tv_apartment, "field 'tvApartment' and method 'onViewClicked'");
    target.tvApartment = Utils.castView(view, R.id.tv_apartment, "field 'tvApartment'", TextView.class);
    viewTvApartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vApartment = Utils.findRequiredView(source, R.id.v_apartment, "field 'vApartment'");
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    viewTvHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vHouse = Utils.findRequiredView(source, R.id.v_house, "field 'vHouse'");
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
    target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
    viewLlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call; it is used for the views that get
    // no click handler.
    target.tvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tvDayOne'", TextView.class);
    target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tvDayTwo'", TextView.class);
    target.tvWeekDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_week_one, "field 'tvWeekDayOne'", TextView.class);
    target.tvWeekDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_week_two, "field 'tvWeekDayTwo'", TextView.class);
    target.llTimeBook = Utils.findRequiredViewAsType(source, R.id.ll_time_book, "field 'llTimeBook'", LinearLayout.class);
    target.rlHotelAddress = Utils.findRequiredViewAsType(source, R.id.rl_hotel_address, "field 'rlHotelAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_price_level, "field 'rlPriceLevel' and method 'onViewClicked'");
    target.rlPriceLevel = Utils.castView(view, R.id.rl_price_level, "field 'rlPriceLevel'", RelativeLayout.class);
    viewRlPriceLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hotel_select, "field 'tvHotelSelect' and method 'onViewClicked'");
    target.tvHotelSelect = Utils.castView(view, R.id.tv_hotel_select, "field 'tvHotelSelect'", TextView.class);
    viewTvHotelSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent_scan, "field 'llRecentScan' and method 'onViewClicked'");
    target.llRecentScan = Utils.castView(view, R.id.ll_recent_scan, "field 'llRecentScan'", LinearLayout.class);
    viewLlRecentScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOrder' and method 'onViewClicked'");
    // The element with id tv_my_order must be a LinearLayout or a subclass of it; castView fails
    // otherwise, whatever the field name suggests.
    target.tvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyOrder'", LinearLayout.class);
    viewTvMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMunNight = Utils.findRequiredViewAsType(source, R.id.tv_mun_night, "field 'tvMunNight'", TextView.class);
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    // The carousel is a ConvenientBanner from a third-party library, so the layout must declare
    // that class at this id.
    target.mainCarousel = Utils.findRequiredViewAsType(source, R.id.main_carousel, "field 'mainCarousel'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.ll_time_select_one, "field 'llTimeSelectOne' and method 'onViewClicked'");
    target.llTimeSelectOne = Utils.castView(view, R.id.ll_time_select_one, "field 'llTimeSelectOne'", LinearLayout.class);
    viewLlTimeSelectOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_select_two, "field 'llTimeSelectTwo' and method 'onViewClicked'");
    target.llTimeSelectTwo = Utils.castView(view, R.id.ll_time_select_two, "field 'llTimeSelectTwo'", LinearLayout.class);
    viewLlTimeSelectTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHotelSearch = Utils.findRequiredViewAsType(source, R.id.rl_hotel_search, "field 'rlHotelSearch'", RelativeLayout.class);
    target.tvPriceLevel = Utils.findRequiredViewAsType(source, R.id.tv_price_level, "field 'tvPriceLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first marks the binding as used, so a later call to unbind hits the
    // guard above.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // layout.
    target.tvHotel = null;
    target.vHoteLine = null;
    target.tvApartment = null;
    target.vApartment = null;
    target.tvHouse = null;
    target.vHouse = null;
    target.llMyAddress = null;
    target.tvDayOne = null;
    target.tvDayTwo = null;
    target.tvWeekDayOne = null;
    target.tvWeekDayTwo = null;
    target.llTimeBook = null;
    target.rlHotelAddress = null;
    target.rlPriceLevel = null;
    target.tvHotelSelect = null;
    target.llRecentScan = null;
    target.tvMyOrder = null;
    target.title = null;
    target.tvMunNight = null;
    target.edKeyword = null;
    target.mainCarousel = null;
    target.llTimeSelectOne = null;
    target.llTimeSelectTwo = null;
    target.rlHotelSearch = null;
    target.tvPriceLevel = null;
    target.tvCity = null;

    // Removing each listener drops the view's reference to the target captured by the anonymous
    // class. The view* field is then nulled as well.
    viewTvHotel.setOnClickListener(null);
    viewTvHotel = null;
    viewTvApartment.setOnClickListener(null);
    viewTvApartment = null;
    viewTvHouse.setOnClickListener(null);
    viewTvHouse = null;
    viewLlMyAddress.setOnClickListener(null);
    viewLlMyAddress = null;
    viewRlPriceLevel.setOnClickListener(null);
    viewRlPriceLevel = null;
    viewTvHotelSelect.setOnClickListener(null);
    viewTvHotelSelect = null;
    viewLlRecentScan.setOnClickListener(null);
    viewLlRecentScan = null;
    viewTvMyOrder.setOnClickListener(null);
    viewTvMyOrder = null;
    viewLlTimeSelectOne.setOnClickListener(null);
    viewLlTimeSelectOne = null;
    viewLlTimeSelectTwo.setOnClickListener(null);
    viewLlTimeSelectTwo = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
