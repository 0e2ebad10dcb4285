/*
 * Connects HotelDetailsActivity to its inflated layout. The constructor looks up each view by id
 * and stores it in the matching activity field. For eight clickable views it installs a debouncing
 * click listener that forwards to target.onViewClicked. Those clickable views are also kept in
 * this object, so unbind can detach their listeners after clearing the activity's fields. The
 * constructor must run on the UI thread after the layout exists, and unbind may be called only
 * once.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import ixterex.zhanyun.com.ixterex.R;

public class HotelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private HotelDetailsActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. rlMapView and
   * rlHotelEvaluationView have no activity field at all, so these fields are the only references
   * to them here.
   */
  private View imgBackView;

  private View llTimeOneView;

  private View llTimeTwoView;

  private View imgCollectView;

  private View llPhoneView;

  private View imgShareView;

  private View rlMapView;

  private View rlHotelEvaluationView;

  @UiThread
  public HotelDetailsActivity_ViewBinding(final HotelDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message uses this description if the id is
    // missing, and castView does the same when the view is not an ImageView. A layout mismatch
    // therefore fails at bind time rather than later as a null or cast error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The listener passes the clicked view itself, so the single onViewClicked method can tell the
    // eight clickable views apart. The debouncing base class drops a repeat click that arrives
    // before the previous one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound without listeners; a missing id or a wrong type fails the same
    // way as above.
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelDetailScore = Utils.findRequiredViewAsType(source, R.id.tv_hotel_detail_score, "field 'tvHotelDetailScore'", TextView.class);
    target.tvHotelEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_hotel_evaluation, "field 'tvHotelEvaluation'", TextView.class);
    target.imgHotelDetailArrow = Utils.findRequiredViewAsType(source, R.id.img_hotel_detail_arrow, "field 'imgHotelDetailArrow'", ImageView.class);
    target.tvHotelCommend = Utils.findRequiredViewAsType(source, R.id.tv_hotel_commend, "field 'tvHotelCommend'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.imgHotelDetailAddressArrow = Utils.findRequiredViewAsType(source, R.id.img_hotel_detail_address_arrow, "field 'imgHotelDetailAddressArrow'", ImageView.class);
    target.tvHotelIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_hotel_introduction, "field 'tvHotelIntroduction'", TextView.class);
    target.rlHotelDetail = Utils.findRequiredViewAsType(source, R.id.rl_hotel_detail, "field 'rlHotelDetail'", RecyclerView.class);
    target.mainCarousel = Utils.findRequiredViewAsType(source, R.id.main_carousel, "field 'mainCarousel'", ConvenientBanner.class);
    target.tvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tvDayOne'", TextView.class);
    target.tvDayWeekOne = Utils.findRequiredViewAsType(source, R.id.tv_day_week_one, "field 'tvDayWeekOne'", TextView.class);
    // The two date rows are clickable containers, while their day and weekday texts are bound
    // separately as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_hotel_detail_time_one, "field 'llHotelDetailTimeOne' and method 'onViewClicked'");
    target.llHotelDetailTimeOne = Utils.castView(view, R.id.ll_hotel_detail_time_one, "field 'llHotelDetailTimeOne'", LinearLayout.class);
    llTimeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tvDayTwo'", TextView.class);
    target.tvDayWeekTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_week_two, "field 'tvDayWeekTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel_detail_time_two, "field 'llHotelDetailTimeTwo' and method 'onViewClicked'");
    target.llHotelDetailTimeTwo = Utils.castView(view, R.id.ll_hotel_detail_time_two, "field 'llHotelDetailTimeTwo'", LinearLayout.class);
    llTimeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHotelDetailHotellist = Utils.findRequiredViewAsType(source, R.id.rl_hotel_detail_hotellist, "field 'rlHotelDetailHotellist'", RecyclerView.class);
    target.tvMunNight = Utils.findRequiredViewAsType(source, R.id.tv_mun_night, "field 'tvMunNight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The map row and the evaluation row are bound for clicks only, since the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.rl_map, "method 'onViewClicked'");
    rlMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hotel_evaluation, "method 'onViewClicked'");
    rlHotelEvaluationView = view;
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
    HotelDetailsActivity target = this.target;
    // A second unbind fails this check, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.imgBack = null;
    target.tvHotelName = null;
    target.tvHotelDetailScore = null;
    target.tvHotelEvaluation = null;
    target.imgHotelDetailArrow = null;
    target.tvHotelCommend = null;
    target.tvHotelAddress = null;
    target.imgHotelDetailAddressArrow = null;
    target.tvHotelIntroduction = null;
    target.rlHotelDetail = null;
    target.mainCarousel = null;
    target.tvDayOne = null;
    target.tvDayWeekOne = null;
    target.llHotelDetailTimeOne = null;
    target.tvDayTwo = null;
    target.tvDayWeekTwo = null;
    target.llHotelDetailTimeTwo = null;
    target.imgCollect = null;
    target.rlHotelDetailHotellist = null;
    target.tvMunNight = null;
    target.llPhone = null;
    target.imgShare = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // listener's captured target; the stored view is then dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llTimeOneView.setOnClickListener(null);
    llTimeOneView = null;
    llTimeTwoView.setOnClickListener(null);
    llTimeTwoView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    rlMapView.setOnClickListener(null);
    rlMapView = null;
    rlHotelEvaluationView.setOnClickListener(null);
    rlHotelEvaluationView = null;
  }
}
