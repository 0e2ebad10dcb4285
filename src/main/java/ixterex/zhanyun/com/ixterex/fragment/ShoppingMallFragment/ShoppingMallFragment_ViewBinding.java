/*
 * Fills ShoppingMallFragment's wvMall and mRefresh from the inflated view, and unbind sets both
 * back to null; each binder instance can be unbound only once.
 */
package ixterex.zhanyun.com.ixterex.fragment.ShoppingMallFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  @UiThread
  public ShoppingMallFragment_ViewBinding(ShoppingMallFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found there is not of the requested
    // type.
    target.wvMall = Utils.findRequiredViewAsType(source, R.id.wv_mall, "field 'wvMall'", ZYWebView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first sends any second unbind to the exception above.
    this.target = null;

    target.wvMall = null;
    target.mRefresh = null;
  }
}
