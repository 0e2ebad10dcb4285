/*
 * Lists the hotel coupons a user can pick for a booking, loaded page by page from the hotel
 * endpoint. The price, hotel id and previously selected position come from the launching intent,
 * and the first two are sent with each page request together with the user id. The first page
 * loads on every resume and on swipe-to-refresh. Further pages load when scrolling stops at the
 * last item, provided the server says more exist and no request is in flight. Tapping a coupon
 * returns its id, name and position to the caller with result code 200 and closes the screen.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelCouponAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelCoupon;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class HotelCouponActivity extends WActivity {
    @BindView(R.id.rl_momey_coupon)
    RecyclerView rlMomeyCoupon;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    @BindView(R.id.title)
    TextView title;
    private ProgressDialog pd;
    /**
     * Fifteen coupons per page; pageIndex is 1-based and holds the page the current or last
     * request asked for.
     */
    private int pageSize = 15;
    private int pageIndex = 1;
    private double price;
    private LinearLayoutManager linearLayoutManager;
    private HotelCouponAdapter myOrderAdapter;
    private List<ModelHotelCoupon> datas = new ArrayList<>();
    private String hotelId;
    /**
     * The server's flag for further pages; it starts true so the scroll check is not blocked
     * before any reply arrives.
     */
    private boolean hasNext = true;
    /**
     * True from the start of getData until onFinish, so the scroll listener does not fire a second
     * page request while one is pending.
     */
    private boolean isLoading;
    @Override
    public int getLayoutId() {
        return R.layout.activity_momey_coupon;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle bundle) {
        title.setText("选择优惠劵");
        linearLayoutManager = new LinearLayoutManager(getContext());
        rlMomeyCoupon.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new HotelCouponAdapter(getContext());
        rlMomeyCoupon.setAdapter(myOrderAdapter);

        // Without extras, price stays 0.0 and hotelId stays null, and both are still sent in
        // requests.
        if (getIntent().getExtras() != null) {
            Bundle bundle1 = getIntent().getExtras();
            price = bundle1.getDouble("price");
            hotelId = bundle1.getString("hotelId");
            // getInt returns 0 when the key is missing, so the first item is marked selected by
            // default.
            int position = bundle1.getInt("position");
            myOrderAdapter.setSelectIndex(position);
            myOrderAdapter.notifyDataSetChanged();

        }


        swOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, whose reply replaces the list rather than
                // appending to it.
                pageIndex = 1;
                getData();
            }
        });


        myOrderAdapter.setOnItem(new HotelCouponAdapter.OnItem() {
            @Override
            public void onItem(int couponsId, int position, String name) {
                Intent intent = new Intent();
                // The id is passed as a string, made by concatenating the int with an empty
                // string.
                intent.putExtra("CouponsID", couponsId + "");
                intent.putExtra("R_Name", name);
                intent.putExtra("position", position);
                // The caller must check for result code 200, not RESULT_OK.
                setResult(200, intent);
                finish();
            }
        });

        rlMomeyCoupon.addOnScrollListener(mOnScrollListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes a return to this screen reload the list from the top; this
        // call also performs the first load.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        // A new progress dialog is created for each request, and the field points at the latest
        // one, which onFinish dismisses.
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        List<ZYKeyValue> keyValues = new ArrayList<>();
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("price", price));
        keyValues.add(new ZYKeyValue("hotelCode", hotelId));
        keyValues.add(new ZYKeyValue("pageIndex", pageIndex));
        keyValues.add(new ZYKeyValue("pageSize", pageSize));
        NetSendToolRPC tool_user = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Clears the loading flag and the refresh spinner once the request ends.
                pd.dismiss();
                isLoading = false;
                swOrder.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelHotelCoupon> model = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelCoupon>>() {
                });
                // A missing wrapper or result leaves the current list and hasNext untouched.
                if (model == null || model.getResult() == null) {

                } else {
                    // Page 1 replaces the list and later pages append to it; for example, page 2
                    // of size 15 grows a 15-item list to 30.
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(model.getResult().getList());
                        myOrderAdapter.setDatas(datas);
                    } else if (pageIndex > 1) {
                        datas.addAll(model.getResult().getList());
                        myOrderAdapter.setDatas(datas);
                    }
                    // The next-page flag gates further scroll loads and is also passed to the
                    // adapter to set its view type.
                    hasNext = model.getResult().getProperty().isNext();
                    myOrderAdapter.setViewType(hasNext);
                }

            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error);
                // A failed later page rolls pageIndex back, so a failed page 3 resets it to 2 and
                // the next qualifying scroll asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }

            }
        });
        tool_user.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.GetCouponList");
    }
    /**
     * Drives pagination: onScrolled records the last visible position, and the idle-state check
     * compares it with the adapter size.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads the next page only when scrolling has stopped with the final adapter item
            // visible; with 15 items, a last visible position of 14 gives 14 + 1 == 15.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == myOrderAdapter
                    .getItemCount() && hasNext && !isLoading) {
                pageIndex++;
                getData();
            }
        }


    };
}
