/*
 * Binds the add-friends screen's views into AddFriendsActivity's fields and routes clicks on four
 * of them back to the activity. The constructor looks up each view by id in the given root view,
 * casts it to the field's type and attaches debouncing click listeners. The four clickable views
 * are also kept in this binding's own fields. unbind may run only once after construction: it
 * clears the activity's fields, then detaches the listeners through those kept views.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings were already
   * released.
   */
  private AddFriendsActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is nulled
   * before that step.
   */
  private View addFriendView;
  private View sendFriendView;
  private View deleteFriendView;
  private View tvRemarkView;

  @UiThread
  public AddFriendsActivity_ViewBinding(AddFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.personalSignature = Utils.findRequiredViewAsType(source, R.id.personal_signature, "field 'personalSignature'", TextView.class);
    target.hisEvaluationRecycler = Utils.findRequiredViewAsType(source, R.id.his_evaluation_recycler, "field 'hisEvaluationRecycler'", RecyclerView.class);
    target.hisCircleRecycler = Utils.findRequiredViewAsType(source, R.id.his_circle_recycler, "field 'hisCircleRecycler'", RecyclerView.class);
    // findRequiredView fails with the quoted description if the id is not in the layout, so every
    // bound id must exist there.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClicked'");
    target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", Button.class);
    addFriendView = view;
    // The add button's listener calls the no-argument onViewClicked, while the send, delete and
    // remark views below pass the clicked view to onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.genderIcon = Utils.findRequiredViewAsType(source, R.id.gender_icon, "field 'genderIcon'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_friend, "field 'sendFriend' and method 'onViewClicked'");
    target.sendFriend = Utils.castView(view, R.id.send_friend, "field 'sendFriend'", Button.class);
    sendFriendView = view;
    // DebouncingOnClickListener lets only the first of a burst of quick taps reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_friend, "field 'deleteFriend' and method 'onViewClicked'");
    target.deleteFriend = Utils.castView(view, R.id.delete_friend, "field 'deleteFriend'", Button.class);
    deleteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hisEvaluation = Utils.findRequiredViewAsType(source, R.id.his_evaluation, "field 'hisEvaluation'", TextView.class);
    target.hisCircle = Utils.findRequiredViewAsType(source, R.id.his_circle, "field 'hisCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollViewAbove = Utils.findRequiredViewAsType(source, R.id.scrollView_above, "field 'scrollViewAbove'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendsActivity target = this.target;
    // A second unbind call stops here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headPortrait = null;
    target.name = null;
    target.personalSignature = null;
    target.hisEvaluationRecycler = null;
    target.hisCircleRecycler = null;
    target.addFriend = null;
    target.genderIcon = null;
    target.ivBottom = null;
    target.sendFriend = null;
    target.deleteFriend = null;
    target.hisEvaluation = null;
    target.hisCircle = null;
    target.tvRemark = null;
    target.scrollViewAbove = null;

    // Listeners are removed through this binding's saved views, since the activity fields are null
    // by now. Dropping them also releases each anonymous listener's hold on the captured activity.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    sendFriendView.setOnClickListener(null);
    sendFriendView = null;
    deleteFriendView.setOnClickListener(null);
    deleteFriendView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
