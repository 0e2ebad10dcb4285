/*
 * Binds the title text, tab strip and pager of MyOrderActivity to its fields by looking each one
 * up by id in the given root view, failing if a view is absent or of another type. unbind clears
 * those fields again.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.myTab = Utils.findRequiredViewAsType(source, R.id.my_tab, "field 'myTab'", TabLayout.class);
    target.vpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'vpMy'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.myTab = null;
    target.vpMy = null;
  }
}
