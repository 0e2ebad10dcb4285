/*
 * Binds the title TextView and the web view of the WebView activity from a source view, and sends
 * clicks on both to its onViewClicked through debouncing listeners. unbind clears both fields and
 * detaches both listeners. A second call throws IllegalStateException.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class WebView_ViewBinding implements Unbinder {
  private WebView target;

  /**
   * The views are kept apart from the activity fields so that unbind can remove their listeners
   * after those fields are nulled.
   */
  private View viewTitle;

  private View viewWeb;

  @UiThread
  public WebView_ViewBinding(final WebView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "field 'web' and method 'onViewClicked'");
    // Cast to the platform class by its full name, since the simple name WebView refers to the
    // activity here.
    target.web = Utils.castView(view, R.id.web, "field 'web'", android.webkit.WebView.class);
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local before the member is cleared; a null target means unbind already ran, so
    // the call throws.
    WebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.web = null;

    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
  }
}
