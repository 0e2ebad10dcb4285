/*
 * Shows a details screen with two vertical lists, one for reviews and one for travels, each with
 * its own adapter over the same list of strings. The base class gets the layout id from
 * getLayoutId, bindView sets the title text, and initData attaches layout managers and adapters.
 * initData relies on review_rc and travels_rc having been bound from that layout beforehand.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.UbarReviewDetailsAdatper;
import ixterex.zhanyun.com.ixterex.adapter.UbarTravelsDetailsAdatper;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class UbarReviewDetailsActivity extends WActivity {
    @BindView(R.id.review_rc)
    RecyclerView review_rc;
    @BindView(R.id.travels_rc)
    RecyclerView travels_rc;
    /**
     * Both adapters receive this same list instance, so any change to it affects both lists once
     * their adapters are notified.
     */
    private List<String> mlist=new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ubar_review_details;
    }

    @Override
    public void bindView() {
        getUiDelegate().setTextToView("自游鸟飞翔的详情",(TextView) findViewById(R.id.title));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each RecyclerView needs its own LayoutManager, because RecyclerView rejects a manager
        // that is already attached to another one.
        LinearLayoutManager reveiwLayoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager travelsLayoutManager = new LinearLayoutManager(getContext());
        UbarReviewDetailsAdatper reviewDetailsAdatper=new UbarReviewDetailsAdatper(getContext(),mlist);
        UbarTravelsDetailsAdatper travelsDetailsAdatper=new UbarTravelsDetailsAdatper(getContext(),mlist);
        review_rc.setLayoutManager(reveiwLayoutManager);
        review_rc.setAdapter(reviewDetailsAdatper);
        travels_rc.setLayoutManager(travelsLayoutManager);
        travels_rc.setAdapter(travelsDetailsAdatper);
    }
}
