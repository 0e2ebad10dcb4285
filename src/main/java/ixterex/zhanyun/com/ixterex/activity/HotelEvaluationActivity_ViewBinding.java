/*
 * Fills the title, list and refresh-layout fields of HotelEvaluationActivity by looking up their
 * ids under the given root view, then nulls them again on unbind.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelEvaluationActivity_ViewBinding implements Unbinder {
    private HotelEvaluationActivity activity;
    @UiThread
    public HotelEvaluationActivity_ViewBinding(HotelEvaluationActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType needs the id to be present with the stated type, and the
        // description string names the field in its error message.
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.rvHotelEvaluation = Utils.findRequiredViewAsType(view, R.id.rv_hotel_evaluation, "field 'rvHotelEvaluation'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelEvaluationActivity activity = this.activity;
        // Unbinding works once; a second call finds activity already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.title = null;
        activity.rvHotelEvaluation = null;
        activity.refresh = null;
    }
}
