/*
 * Connects MyServiceActivity to its layout. The constructor looks up 21 views by id and casts each
 * one to its field's type. Sixteen of them also get a debouncing click listener that calls the
 * same onViewClicked(View), passing the tapped view so the activity can tell them apart. The
 * title, the two AiPickView fields and the two RelativeLayout fields are bound without listeners.
 * unbind clears all 21 fields, then detaches and drops the 16 listeners, and it throws if called a
 * second time.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.until.AiPickView;

public class MyServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  private MyServiceActivity target;

  /**
   * Each of the 16 private View fields keeps one clickable view, so unbind can remove its listener
   * even after the activity's fields are nulled.
   */
  private View myService1View;

  private View myService2View;

  private View myService3View;

  private View myService4View;

  private View myService5View;

  private View myService6View;

  private View myService7View;

  private View myService8View;

  private View myService9View;

  private View myService10View;

  private View tvTop1View;

  private View tvTop2View;

  private View tvConfirmView;

  private View tvConfirm2View;

  private View llTop1View;

  private View llTop2View;

  /**
   * Must run on the UI thread; source is the view tree in which every id below is looked up.
   */
  @UiThread
  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    // The title gets no click handler. findRequiredViewAsType throws if the id is missing from the
    // layout or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // For each clickable view, the lookup and the cast are separate steps so the raw view can be
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.my_service_1, "field 'mMyService1' and method 'onViewClicked'");
    target.mMyService1 = Utils.castView(view, R.id.my_service_1, "field 'mMyService1'", LinearLayout.class);
    myService1View = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous tap's handling has
    // finished on the main thread. All ten service rows go through this same kind of listener to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_2, "field 'mMyService2' and method 'onViewClicked'");
    target.mMyService2 = Utils.castView(view, R.id.my_service_2, "field 'mMyService2'", LinearLayout.class);
    myService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The argument v is the only thing that tells the handler which of the service rows was
        // tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_3, "field 'mMyService3' and method 'onViewClicked'");
    target.mMyService3 = Utils.castView(view, R.id.my_service_3, "field 'mMyService3'", LinearLayout.class);
    myService3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_4, "field 'mMyService4' and method 'onViewClicked'");
    target.mMyService4 = Utils.castView(view, R.id.my_service_4, "field 'mMyService4'", LinearLayout.class);
    myService4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_5, "field 'mMyService5' and method 'onViewClicked'");
    target.mMyService5 = Utils.castView(view, R.id.my_service_5, "field 'mMyService5'", LinearLayout.class);
    myService5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_6, "field 'mMyService6' and method 'onViewClicked'");
    target.mMyService6 = Utils.castView(view, R.id.my_service_6, "field 'mMyService6'", LinearLayout.class);
    myService6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_7, "field 'mMyService7' and method 'onViewClicked'");
    target.mMyService7 = Utils.castView(view, R.id.my_service_7, "field 'mMyService7'", LinearLayout.class);
    myService7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_8, "field 'mMyService8' and method 'onViewClicked'");
    target.mMyService8 = Utils.castView(view, R.id.my_service_8, "field 'mMyService8'", LinearLayout.class);
    myService8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_9, "field 'mMyService9' and method 'onViewClicked'");
    target.mMyService9 = Utils.castView(view, R.id.my_service_9, "field 'mMyService9'", LinearLayout.class);
    myService9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // my_service_10 is the last of the ten rows that share the handler.
    view = Utils.findRequiredView(source, R.id.my_service_10, "field 'mMyService10' and method 'onViewClicked'");
    target.mMyService10 = Utils.castView(view, R.id.my_service_10, "field 'mMyService10'", LinearLayout.class);
    myService10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_top1 and tv_top2 route to the same onViewClicked as the service rows.
    view = Utils.findRequiredView(source, R.id.tv_top1, "field 'mTvTop1' and method 'onViewClicked'");
    target.mTvTop1 = Utils.castView(view, R.id.tv_top1, "field 'mTvTop1'", TextView.class);
    tvTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top2, "field 'mTvTop2' and method 'onViewClicked'");
    target.mTvTop2 = Utils.castView(view, R.id.tv_top2, "field 'mTvTop2'", TextView.class);
    tvTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_confirm is bound before the first picker pair and tv_confirm2 before the second; both
    // confirms also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pickers and their RelativeLayout containers are only looked up here; this class gives
    // them no listener.
    target.mApvAi = Utils.findRequiredViewAsType(source, R.id.apv_ai, "field 'mApvAi'", AiPickView.class);
    target.mRlPick = Utils.findRequiredViewAsType(source, R.id.rl_pick, "field 'mRlPick'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm2, "field 'mTvConfirm2' and method 'onViewClicked'");
    target.mTvConfirm2 = Utils.castView(view, R.id.tv_confirm2, "field 'mTvConfirm2'", TextView.class);
    tvConfirm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mApvAi2 = Utils.findRequiredViewAsType(source, R.id.apv_ai2, "field 'mApvAi2'", AiPickView.class);
    target.mRlPick2 = Utils.findRequiredViewAsType(source, R.id.rl_pick2, "field 'mRlPick2'", RelativeLayout.class);
    // ll_top1 and ll_top2 are the last clickable views bound; they also call onViewClicked with
    // themselves as the argument.
    view = Utils.findRequiredView(source, R.id.ll_top1, "field 'mLlTop1' and method 'onViewClicked'");
    target.mLlTop1 = Utils.castView(view, R.id.ll_top1, "field 'mLlTop1'", LinearLayout.class);
    llTop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top2, "field 'mLlTop2' and method 'onViewClicked'");
    target.mLlTop2 = Utils.castView(view, R.id.ll_top2, "field 'mLlTop2'", LinearLayout.class);
    llTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServiceActivity target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fail on every later call.
    this.target = null;

    // All 21 activity fields are nulled, so the activity keeps no references to views after
    // unbind.
    target.mTitle = null;
    target.mMyService1 = null;
    target.mMyService2 = null;
    target.mMyService3 = null;
    target.mMyService4 = null;
    target.mMyService5 = null;
    target.mMyService6 = null;
    target.mMyService7 = null;
    target.mMyService8 = null;
    target.mMyService9 = null;
    target.mMyService10 = null;
    target.mTvTop1 = null;
    target.mTvTop2 = null;
    target.mTvConfirm = null;
    target.mApvAi = null;
    target.mRlPick = null;
    target.mTvConfirm2 = null;
    target.mApvAi2 = null;
    target.mRlPick2 = null;
    target.mLlTop1 = null;
    target.mLlTop2 = null;

    // Each listener is set to null before its stored reference is dropped, so these views stop
    // calling back into the released activity. The order here is the order of the field
    // declarations, not the order in which the constructor bound them.
    myService1View.setOnClickListener(null);
    myService1View = null;
    myService2View.setOnClickListener(null);
    myService2View = null;
    myService3View.setOnClickListener(null);
    myService3View = null;
    myService4View.setOnClickListener(null);
    myService4View = null;
    myService5View.setOnClickListener(null);
    myService5View = null;
    myService6View.setOnClickListener(null);
    myService6View = null;
    myService7View.setOnClickListener(null);
    myService7View = null;
    myService8View.setOnClickListener(null);
    myService8View = null;
    myService9View.setOnClickListener(null);
    myService9View = null;
    myService10View.setOnClickListener(null);
    myService10View = null;
    tvTop1View.setOnClickListener(null);
    tvTop1View = null;
    tvTop2View.setOnClickListener(null);
    tvTop2View = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvConfirm2View.setOnClickListener(null);
    tvConfirm2View = null;
    llTop1View.setOnClickListener(null);
    llTop1View = null;
    llTop2View.setOnClickListener(null);
    llTop2View = null;
  }
}
