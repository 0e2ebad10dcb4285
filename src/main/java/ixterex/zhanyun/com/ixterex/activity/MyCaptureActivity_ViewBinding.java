/*
 * Connects MyCaptureActivity to its layout. It looks up the title view by id and sends taps on the
 * album entry to onViewClicked through a debouncing listener. unbind clears both and may run only
 * once.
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

public class MyCaptureActivity_ViewBinding implements Unbinder {
  private MyCaptureActivity target;

  /**
   * The album entry has no field on the activity, so this reference is the only one unbind can use
   * to detach its listener.
   */
  private View albumView;

  @UiThread
  public MyCaptureActivity_ViewBinding(final MyCaptureActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    albumView = view;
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
    MyCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    albumView.setOnClickListener(null);
    albumView = null;
  }
}
