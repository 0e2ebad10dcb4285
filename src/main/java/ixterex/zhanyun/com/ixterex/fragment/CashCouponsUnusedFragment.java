/*
 * Loads the signed-in user's cash coupons with status 1 from the "Hotel.GetCashCouponInfo" RPC, 10
 * per page, and shows them in a RecyclerView with pull-to-refresh and scroll-to-load-more.
 * Pull-to-refresh and onResume reset pageIndex to 1, the scroll listener raises it, and each calls
 * getData. The response callback reads the same pageIndex to decide between replacing and
 * appending. A failure rolls pageIndex back one page. The finish callback always hides the
 * spinner.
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
import ixterex.zhanyun.com.ixterex.adapter.CashCouponsUnusedAdapter;
import ixterex.zhanyun.com.ixterex.base.EndLessOnScrollListener;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelGetCashCouponInfo;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class CashCouponsUnusedFragment extends WFragment {


    @BindView(R.id.rl_cash)
    RecyclerView rlCash;
    @BindView(R.id.sw_resh)
    SwipeRefreshLayout swResh;
    Unbinder unbinder;
    /**
     * Fixed page size, sent unchanged with every request.
     */
    private int pageSize = 10;
    /**
     * Page that the next or in-flight request asks for; 1 means a full reload. Example: if page 3
     * fails, it drops back to 2, so the next scroll to the end asks for page 3 again.
     */
    private int pageIndex = 1;

    /**
     * Holds every page loaded so far; the same list object is handed to the adapter after each
     * response.
     */
    private List<ModelGetCashCouponInfo> datas = new ArrayList<>();
    private CashCouponsUnusedAdapter cashCouponsUnusedAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_unused_cash_coupons;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Declared final because the anonymous scroll listener below captures it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rlCash.setLayoutManager(linearLayoutManager);
        cashCouponsUnusedAdapter = new CashCouponsUnusedAdapter(getActivity());
        rlCash.setAdapter(cashCouponsUnusedAdapter);
        swResh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                getData();
            }
        });
        rlCash.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int pageIndex) {
                // The listener's parameter shadows the field, so the field is reached through the
                // qualified name; the count the listener passes in is ignored.
                CashCouponsUnusedFragment.this.pageIndex++;
                getData();
            }
        });
        swResh.setProgressViewOffset(false, 0, 100);
        // Spinner shows until the first request's onFinish turns it off.
        swResh.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen reloads the list from page 1.
        pageIndex = 1;
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rlCash and swResh to null, so callbacks arriving after this point must
        // check for null.
        unbinder.unbind();
    }

    private void  getData(){
        List<ZYKeyValue> keyValues = new LinkedList<>();
        // Reads the current user's id directly from UserHelper, so a user must be present before
        // any load.
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("status", 1));
        keyValues.add(new ZYKeyValue("pageIndex", pageIndex));
        keyValues.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The TypeToken keeps the generic type so the result list is parsed as
                // ModelGetCashCouponInfo items.
                RPCBaseResultModelT<ModelGetCashCouponInfo> baseResultModelT = JSONUtil.fromJson(result,new TypeToken<RPCBaseResultModelT<ModelGetCashCouponInfo>>(){});
                // If any level of the response is null, nothing changes: the list stays as it was
                // and pageIndex is not rolled back.
                if (baseResultModelT!=null&&baseResultModelT.getResult()!=null&&baseResultModelT.getResult().getList()!=null){
                    // The branch depends on pageIndex when the response arrives. Example: a
                    // refresh returning 10 items replaces the list, then page 2 returning 4 items
                    // appends, giving 14.
                    if(pageIndex==1){
                        datas.clear();
                        datas.addAll(baseResultModelT.getResult().getList());
                        cashCouponsUnusedAdapter.setDatas(datas);

                    }else if (pageIndex>1){
                        datas.addAll(baseResultModelT.getResult().getList());
                        cashCouponsUnusedAdapter.setDatas(datas);
                    }
                    // The result's isNext flag is passed to the adapter as its view type.
                    cashCouponsUnusedAdapter.setViewType(baseResultModelT.getResult().getProperty().isNext());

                }
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                // Only pages after the first are rolled back, so pageIndex never goes below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish(long netTag) {
                // The view may already be destroyed and unbound when the request finishes, leaving
                // swResh null.
                if (swResh!=null){
                    swResh.setRefreshing(false);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,keyValues,"Hotel.GetCashCouponInfo");
    }
}
