/*
 * Connects QRcodeActivity's five view fields to the views with matching ids under a source view,
 * and later releases them. The constructor looks each view up as a required view of the declared
 * type, and unbind clears those fields again.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.qrcodeImageCode = Utils.findRequiredViewAsType(source, R.id.qrcode_imageCode, "field 'qrcodeImageCode'", ImageView.class);
    target.qrcodeId = Utils.findRequiredViewAsType(source, R.id.qrcode_id, "field 'qrcodeId'", TextView.class);
    target.QRcodeText = Utils.findRequiredViewAsType(source, R.id.QRcode_text, "field 'QRcodeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they can be collected.
    target.title = null;
    target.imgCode = null;
    target.qrcodeImageCode = null;
    target.qrcodeId = null;
    target.QRcodeText = null;
  }
}
