/*
 * Connects HomeFragment's three @BindView fields to views in the inflated layout and clears them
 * again. The constructor fails if any required id is missing or has the wrong type. unbind sets
 * each field back to null and can be called only once.
 */
package ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

/**
 * Provides unbinding for {@link HomeFragment}
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.llTabThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_three, "field 'llTabThree'", LinearLayout.class);
    target.llTabFour = Utils.findRequiredViewAsType(source, R.id.ll_tab_four, "field 'llTabFour'", LinearLayout.class);
    target.llMyService = Utils.findRequiredViewAsType(source, R.id.ll_my_service, "field 'llMyService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTabThree = null;
    target.llTabFour = null;
    target.llMyService = null;
  }
}
