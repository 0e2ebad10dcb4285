/*
 * Connects CheckInActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns it into the activity's package-visible fields.
 * It also gives the four sign rows click listeners that forward to onViewClicked. unbind reverses
 * this by clearing the activity fields and detaching the listeners, and it works only once per
 * binding.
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

public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private CheckInActivity target;

  /**
   * Kept so unbind can remove the click listener from the first sign row; the next three fields do
   * the same for their rows.
   */
  private View signOneView;
  private View signTwoView;
  private View signThreeView;
  private View signFourView;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field text, if the id is absent from source
    // or the view has another type. A layout that drops one of these ids therefore fails at
    // binding time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.imgCheckInOne = Utils.findRequiredViewAsType(source, R.id.img_check_in_one, "field 'imgCheckInOne'", ImageView.class);
    target.tvCheckInOne = Utils.findRequiredViewAsType(source, R.id.tv_check_in_one, "field 'tvCheckInOne'", TextView.class);
    target.imgCheckInTwo = Utils.findRequiredViewAsType(source, R.id.img_check_in_two, "field 'imgCheckInTwo'", ImageView.class);
    target.tvCheckInTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_in_two, "field 'tvCheckInTwo'", TextView.class);
    target.imgCheckInThree = Utils.findRequiredViewAsType(source, R.id.img_check_in_three, "field 'imgCheckInThree'", ImageView.class);
    target.tvCheckInThree = Utils.findRequiredViewAsType(source, R.id.tv_check_in_three, "field 'tvCheckInThree'", TextView.class);
    target.imgCheckInFour = Utils.findRequiredViewAsType(source, R.id.img_check_in_four, "field 'imgCheckInFour'", ImageView.class);
    target.tvCheckInFour = Utils.findRequiredViewAsType(source, R.id.tv_check_in_four, "field 'tvCheckInFour'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    View view;
    // Each row is looked up once and then cast for the field and given the listener, so the field
    // and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.ll_sign1, "field 'mLlSign1' and method 'onViewClicked'");
    target.mLlSign1 = Utils.castView(view, R.id.ll_sign1, "field 'mLlSign1'", LinearLayout.class);
    signOneView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick double
    // tap on a row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign2, "field 'mLlSign2' and method 'onViewClicked'");
    target.mLlSign2 = Utils.castView(view, R.id.ll_sign2, "field 'mLlSign2'", LinearLayout.class);
    signTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign3, "field 'mLlSign3' and method 'onViewClicked'");
    target.mLlSign3 = Utils.castView(view, R.id.ll_sign3, "field 'mLlSign3'", LinearLayout.class);
    signThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign4, "field 'mLlSign4' and method 'onViewClicked'");
    target.mLlSign4 = Utils.castView(view, R.id.ll_sign4, "field 'mLlSign4'", LinearLayout.class);
    signFourView = view;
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
    // target is cleared before anything else, so any later unbind call reaches the exception on
    // the next line.
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvIntegral = null;
    target.imgCheck = null;
    target.imgCheckInOne = null;
    target.tvCheckInOne = null;
    target.imgCheckInTwo = null;
    target.tvCheckInTwo = null;
    target.imgCheckInThree = null;
    target.tvCheckInThree = null;
    target.imgCheckInFour = null;
    target.tvCheckInFour = null;
    target.tvCheckIn = null;
    target.tvRule = null;
    target.mLlSign1 = null;
    target.mLlSign2 = null;
    target.mLlSign3 = null;
    target.mLlSign4 = null;

    // Listeners are detached from the views, not just dropped, because each anonymous listener
    // holds the activity; a view outliving the binding would otherwise keep it reachable.
    signOneView.setOnClickListener(null);
    signOneView = null;
    signTwoView.setOnClickListener(null);
    signTwoView = null;
    signThreeView.setOnClickListener(null);
    signThreeView = null;
    signFourView.setOnClickListener(null);
    signFourView = null;
  }
}
