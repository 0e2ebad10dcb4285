/*
 * Connects MyCardActivity's view fields to the views in the inflated layout and routes clicks on
 * the add-card image to onViewClicked; unbind undoes both.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View addCardView;

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.RcMyCard = Utils.findRequiredViewAsType(source, R.id.rl_my_card, "field 'RcMyCard'", RecyclerView.class);
    target.swFresh = Utils.findRequiredViewAsType(source, R.id.sw_fresh, "field 'swFresh'", SwipeRefreshLayout.class);
    target.mainCardId = Utils.findRequiredViewAsType(source, R.id.main_CardId, "field 'mainCardId'", TextView.class);
    target.mainCardValidity = Utils.findRequiredViewAsType(source, R.id.main_card_validity, "field 'mainCardValidity'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_add_card, "field 'rlAddCard' and method 'onViewClicked'");
    target.rlAddCard = Utils.castView(view, R.id.rl_add_card, "field 'rlAddCard'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    addCardView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the dialog once.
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
    MyCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RcMyCard = null;
    target.swFresh = null;
    target.mainCardId = null;
    target.mainCardValidity = null;
    target.rlAddCard = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
