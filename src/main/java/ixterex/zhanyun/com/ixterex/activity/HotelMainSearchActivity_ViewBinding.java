/*
 * Binds the six view fields of HotelMainSearchActivity from the given root view and routes clicks
 * on tv_cancel to the activity's onClick. It keeps its own reference to the cancel view so unbind
 * can detach that listener after clearing the fields.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.ZYListView;

public class HotelMainSearchActivity_ViewBinding implements Unbinder {
    private HotelMainSearchActivity activity;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View tvCancelView;

    @UiThread
    public HotelMainSearchActivity_ViewBinding(final HotelMainSearchActivity activity, View view) {
        this.activity = activity;

        activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", ImageView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both bindings.
        View view2 = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        activity.tvCancel = Utils.castView(view2, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view2;
        // DebouncingOnClickListener forwards the click to activity.onClick via doClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.cancle = Utils.findRequiredViewAsType(view, R.id.cancle, "field 'cancle'", RelativeLayout.class);
        activity.edtSearch = Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        activity.llSearchs = Utils.findRequiredViewAsType(view, R.id.ll_searchs, "field 'llSearchs'", LinearLayout.class);
        activity.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", ZYListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelMainSearchActivity activity = this.activity;
        // Unbinding works once; a second call finds activity already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.back = null;
        activity.tvCancel = null;
        activity.cancle = null;
        activity.edtSearch = null;
        activity.llSearchs = null;
        activity.listview = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
