/*
 * Binds the tab layout, the pager and the release button's click handler from the inflated view
 * onto the fragment, and undoes all three on unbind.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewImgRelease;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.circleTab = Utils.findRequiredViewAsType(source, R.id.circle_tab, "field 'circleTab'", TabLayout.class);
    target.circlePager = Utils.findRequiredViewAsType(source, R.id.circle_Pager, "field 'circlePager'", ViewPager.class);
    // Throws if the release button is missing; the quoted text names the handler method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_release, "method 'onViewClicked'");
    viewImgRelease = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling onViewClicked.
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
    CircleFragment target = this.target;
    // A second unbind throws. Nulling target first stops the fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleTab = null;
    target.circlePager = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous class.
    viewImgRelease.setOnClickListener(null);
    viewImgRelease = null;
  }
}
