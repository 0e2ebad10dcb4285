/*
 * Attaches the title, avatar, name and level views of LevelSearchActivity to its fields by looking
 * up ids under a root view. unbind detaches them by setting the fields to null. After the first
 * unbind the stored target is gone, and any later call fails.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class LevelSearchActivity_ViewBinding implements Unbinder {
  private LevelSearchActivity target;

  @UiThread
  public LevelSearchActivity_ViewBinding(LevelSearchActivity target, View view) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the quoted field name is included in the
    // message.
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelSearchActivity target = this.target;
    // Guards against clearing twice: target was already set to null by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLevel = null;
  }
}
