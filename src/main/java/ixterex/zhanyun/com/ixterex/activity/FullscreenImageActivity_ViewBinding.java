/*
 * Copies the four views of the fullscreen image screen into the activity's fields and clears them
 * again on unbind, following the ButterKnife binding pattern.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class FullscreenImageActivity_ViewBinding implements Unbinder {
  private FullscreenImageActivity target;

  @UiThread
  public FullscreenImageActivity_ViewBinding(FullscreenImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name appears in the exception message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fullscreenImage = Utils.findRequiredViewAsType(source, R.id.fullscreen_image, "field 'fullscreenImage'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImageActivity target = this.target;
    // A second unbind is an error rather than a silent no-op, because the target reference is
    // dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.title = null;
    target.fullscreenImage = null;
    target.rlTop = null;
    target.ivBottom = null;
  }
}
