/*
 * Connects a MyDistributionActivity to its inflated view tree and undoes that connection. The
 * constructor looks up eight views by id and stores them in the activity's fields. It then
 * attaches a debouncing click listener to each of the three level rows, and each listener forwards
 * the click to onViewClicked. unbind reverses all of this and may run only once.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class MyDistributionActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It is null after unbind, which is how a second
   * call is detected.
   */
  private MyDistributionActivity target;

  /**
   * The three level row views are kept so unbind can remove their click listeners.
   */
  private View viewOneLevel;

  private View viewSecondLevel;

  private View viewThreeLevel;

  @UiThread
  public MyDistributionActivity_ViewBinding(final MyDistributionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.rvDistributionInfo = Utils.findRequiredViewAsType(source, R.id.rv_distribution_info, "field 'rvDistributionInfo'", RecyclerView.class);
    target.tvRecommendedUsers = Utils.findRequiredViewAsType(source, R.id.tv_recommended_users, "field 'tvRecommendedUsers'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QR_code, "field 'ivQRCode'", ImageView.class);
    target.tvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'tvFirstValue'", TextView.class);
    target.tvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'tvSecondValue'", TextView.class);
    target.tvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'tvThirdValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_level, "method 'onViewClicked'");
    viewOneLevel = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // quick double tap on a row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_level, "method 'onViewClicked'");
    viewSecondLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_level, "method 'onViewClicked'");
    viewThreeLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDistributionActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity drop its references to the views.
    target.ivHead = null;
    target.tvLevel = null;
    target.rvDistributionInfo = null;
    target.tvRecommendedUsers = null;
    target.ivQRCode = null;
    target.tvFirstValue = null;
    target.tvSecondValue = null;
    target.tvThirdValue = null;

    // Removing the listeners cuts the link from each row view back to the activity that the
    // listener holds.
    viewOneLevel.setOnClickListener(null);
    viewOneLevel = null;
    viewSecondLevel.setOnClickListener(null);
    viewSecondLevel = null;
    viewThreeLevel.setOnClickListener(null);
    viewThreeLevel = null;
  }
}
