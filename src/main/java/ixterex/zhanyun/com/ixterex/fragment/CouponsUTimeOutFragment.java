/*
 * Lists the user's hotel coupons fetched with status -1 from the Hotel.PersonalCenterCoupons RPC,
 * page by page, with pull-to-refresh and load-more on scroll. initData builds the layout manager,
 * adapter, refresh listener and scroll listener, and onResume, a pull or reaching the list end
 * then calls getData. Page 1 replaces datas and later pages append to it, and the adapter's footer
 * follows the response's isNext value, while no field here records whether a request is running or
 * more pages exist.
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

/**
 * Description:酒店优惠券拉黑优惠券已过期记录
 */
public class CouponsUTimeOutFragment extends WFragment {


    //分页
    private int pageSize = 10;
    /**
     * 1-based page number sent to the server; reset by refresh and resume, raised by the scroll
     * listener, lowered on failure.
     */
    private int pageIndex = 1;

    Unbinder unbinder;
    @BindView(R.id.rl_coupons)
    RecyclerView rlCoupons;
    @BindView(R.id.sw_coupons)
    SwipeRefreshLayout swCoupons;

    /**
     * Created in initData and read by the scroll listener, so initData has to run before any
     * scroll event arrives.
     */
    private LinearLayoutManager linearLayoutManager;
    private CouponsUnusedAdapter cashCouponsUnusedAdapter;
    /**
     * Accumulates all loaded pages and is handed whole to the adapter after each successful
     * response.
     */
    private List<ModelHotelPersonalCenterCoupons> datas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons_unused;
    }

    @Override
    public void bindView() {

    }

    /**
     * Views are wired here while bindView stays empty; rlCoupons and swCoupons are dereferenced,
     * so they must already be bound by onCreateView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rlCoupons.setLayoutManager(linearLayoutManager);

        cashCouponsUnusedAdapter = new CouponsUnusedAdapter(getActivity());
        rlCoupons.setAdapter(cashCouponsUnusedAdapter);

        swCoupons.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                getData();
            }
        });
        // mOnScrollListener is set by a field initializer at construction, so it already exists
        // here even though it is declared further down.
        rlCoupons.addOnScrollListener(mOnScrollListener);
        // 设置下拉刷新按钮在刚开始显示的位置
        swCoupons.setProgressViewOffset(false, 0, 100);
        // 设置下拉刷新按钮是否在显示或隐藏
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
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume starting again from page 1, which replaces datas.
        pageIndex = 1;
        getData();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {


        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Uses the last at least partly visible position, so a partly shown final row already
            // counts as the end of the list.
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Position is the only test: each time scrolling stops with the adapter's last
                // item visible, pageIndex rises and a request is sent; e.g. 10 items with position
                // 9 visible gives 9 + 1 == 10.
                if (lastVisibleItem + 1 == cashCouponsUnusedAdapter.getItemCount()) {
                    pageIndex++;
                    getData();
                }
            }
        }
    };

    private void getData() {
        List<ZYKeyValue> params = new LinkedList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        // Status -1 is sent with the query, and the same value is passed to the adapter's setState
        // once data arrives.
        params.add(new ZYKeyValue("status", -1));

        params.add(new ZYKeyValue("pageIndex", pageIndex));
        params.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The null check covers the views having been cleared by unbind in onDestroyView
                // before the reply arrives.
                if (swCoupons != null) {
                    swCoupons.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String returnStr, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelPersonalCenterCoupons> c = JSONUtil.fromJson(returnStr, new TypeToken<RPCBaseResultModelT<ModelHotelPersonalCenterCoupons>>() {
                });
                // A null reply, result or list leaves datas and the adapter unchanged.
                if (c != null && c.getResult() != null && c.getResult().getList() != null) {
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(c.getResult().getList());
                        //刷新适配器
                        cashCouponsUnusedAdapter.setDatas(datas);

                    } else if (pageIndex > 1) {
                        datas.addAll(c.getResult().getList());
                        //刷新适配器
                        cashCouponsUnusedAdapter.setDatas(datas);
                    }
                    cashCouponsUnusedAdapter.setState(-1);
                    // 设置脚布局是否显示
                    cashCouponsUnusedAdapter.setViewType(c.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String errorType, int errorCode, boolean isMessage) {
                if (pageIndex > 1) {
                    // Undoes the scroll listener's increment so the same page is requested next
                    // time; page 1 is never lowered.
                    pageIndex--;
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Hotel.PersonalCenterCoupons");
    }
}
