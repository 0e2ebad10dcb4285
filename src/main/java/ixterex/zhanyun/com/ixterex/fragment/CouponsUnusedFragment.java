/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-on-scroll, asking the
 * Hotel.PersonalCenterCoupons RPC for status 1 in pages of ten. initData wires the layout manager,
 * the adapter and the refresh and scroll listeners. onResume, a pull and reaching the end of the
 * list each set pageIndex and call getData. getData's reply handler either replaces datas (page 1)
 * or appends to it (later pages), then hands the whole list to the adapter. pageIndex is the
 * shared cursor: refresh and resume reset it to 1, scrolling raises it, and a failed latest page
 * lowers it again.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.CouponsUnusedAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelPersonalCenterCoupons;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class CouponsUnusedFragment extends WFragment {

    @BindView(R.id.rl_coupons)
    RecyclerView rlCoupons;
    @BindView(R.id.sw_coupons)
    SwipeRefreshLayout swCoupons;
    Unbinder unbinder;
    private static final int pageSize = 10;
    /**
     * Page to request next; it never drops below 1 because onFailure lowers it only from values
     * above 1.
     */
    private int pageIndex = 1;
    private CouponsUnusedAdapter cashCouponsUnusedAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows gathered across pages; the adapter is handed this same list object each time it
     * changes.
     */
    private List<ModelHotelPersonalCenterCoupons> datas = new ArrayList<ModelHotelPersonalCenterCoupons>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_unused;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rlCoupons.setLayoutManager(linearLayoutManager);
        cashCouponsUnusedAdapter = new CouponsUnusedAdapter(getActivity());
        rlCoupons.setAdapter(cashCouponsUnusedAdapter);
        swCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 so the reply replaces datas instead of appending to
                // it.
                pageIndex = 1;
                getData();
            }
        });
        rlCoupons.addOnScrollListener(mOnScrollListener);
        // The spinner travels from offset 0 to 100 px, and setRefreshing(true) keeps it showing
        // until a request's onFinish turns it off.
        swCoupons.setProgressViewOffset(false, 0, 100);
        swCoupons.setRefreshing(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rlCoupons and swCoupons to null, which is why onFinish checks swCoupons
        // before using it.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and reloads from page 1.
        pageIndex = 1;
        getData();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Position of the last row on screen, refreshed on every scroll step and read once
        // scrolling stops.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only after scrolling has stopped with the final adapter row in view: with
            // 10 rows and lastVisibleItem 9, 9 + 1 == 10, so page 2 is requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == cashCouponsUnusedAdapter.getItemCount()) {
                pageIndex = pageIndex + 1;
                getData();
            }
        }
    };

    /**
     * The reply handler uses the page that was sent, and drops a reply for a page beyond the
     * current pageIndex.
     */
    private void getData() {
        // Captured so the handlers can compare the page this request carried with whatever
        // pageIndex has become by the time the reply arrives.
        final int requestedPage = pageIndex;
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("status", 1));
        keyValues.add(new ZYKeyValue("pageIndex", pageIndex));
        keyValues.add(new ZYKeyValue("pageSize", pageSize));
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                if (swCoupons != null) {
                    // Runs after success and after failure, so the spinner from a pull or from
                    // initData stops either way.
                    swCoupons.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String value, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelPersonalCenterCoupons> cashCoupons = JSONUtil.fromJson(value, new TypeToken<RPCBaseResultModelT<ModelHotelPersonalCenterCoupons>>() {
                });
                // Example: pages 1 to 3 are loaded and a pull resets pageIndex to 1 while page 3
                // is still pending; the page 3 reply has 3 > 1 and is discarded, so it cannot
                // append onto the fresh list.
                if (requestedPage > pageIndex) {
                    return;
                }
                // A reply with no result or no list leaves datas and the adapter untouched.
                if (cashCoupons != null && cashCoupons.getResult() != null && cashCoupons.getResult().getList() != null) {
                    // Page 1 replaces the list; any higher page appends to it.
                    if (requestedPage == 1) {
                        datas.clear();
                        datas.addAll(cashCoupons.getResult().getList());
                        cashCouponsUnusedAdapter.setDatas(datas);
                    } else if (requestedPage > 1) {
                        datas.addAll(cashCoupons.getResult().getList());
                        cashCouponsUnusedAdapter.setDatas(datas);
                    }
                    cashCouponsUnusedAdapter.setState(1);
                    cashCouponsUnusedAdapter.setViewType(cashCoupons.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Only the newest page is rolled back, so the next scroll to the end asks for it
                // again: if page 3 fails while pageIndex is 3, pageIndex becomes 2 and the next
                // load-more requests 3. A failure on page 1, or on a page a later request has
                // already moved past, leaves pageIndex alone.
                if (requestedPage == pageIndex && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
            }
        });
        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.PersonalCenterCoupons");
    }
}
