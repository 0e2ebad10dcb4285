/*
 * Lets the user pick a cash coupon for an order and returns the choice to the caller. initData
 * reads the "price" and preselected "CashPosition" extras and wires the list, refresh and tap
 * handlers. getData then pages through Hotel.GetCashCouponList for the current user and price.
 * pageIndex is shared state: resume and pull-to-refresh reset it to 1, which replaces the list,
 * while scrolling to the end increments it, which appends. Tapping a coupon returns its id, rule
 * name and position with result code 300 and closes the screen.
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
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelCaseCouponAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelCashCoupon;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class HotelMomeyCouponActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_momey_coupon)
    RecyclerView rlMomeyCoupon;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout swOrder;
    private LinearLayoutManager linearLayoutManager;
    private HotelCaseCouponAdapter myOrderAdapter;

    private ProgressDialog pd;
    private int pageSize = 10;
    /**
     * 1-based page sent to the server; page 1 replaces datas and any larger page is appended.
     */
    private int pageIndex = 1;
    private List<ModelCashCoupon> datas = new ArrayList<>();
    private double price;
    /**
     * Id of the chosen coupon; a page-1 load sets it to the first coupon and a tap overwrites it.
     */
    private String CashCouponsID = null;

    /**
     * Load-more trigger. onScrolled records the last visible position, and when scrolling stops on
     * the final item the next page is requested. For example, with 10 items and last visible
     * position 9, 9 + 1 == 10 loads page 2.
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
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == myOrderAdapter.getItemCount()) {
                pageIndex++;
                getData();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_momey_coupon;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("选择现金劵");
        linearLayoutManager = new LinearLayoutManager(getContext());
        rlMomeyCoupon.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new HotelCaseCouponAdapter(getContext());
        rlMomeyCoupon.setAdapter(myOrderAdapter);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            price = bundle.getDouble("price");
            int cashPosition = bundle.getInt("CashPosition");
            // Marks the coupon chosen on an earlier visit so the adapter can highlight it.
            myOrderAdapter.setIndexPosition(cashPosition);
            myOrderAdapter.notifyDataSetChanged();
        }
        myOrderAdapter.setOnItem(new HotelCaseCouponAdapter.OnItem() {
            @Override
            public void onItem(int couponId, int position, String ruleName) {
                CashCouponsID = "" + couponId;
                Intent intent = new Intent();
                intent.putExtra("CashCouponsID", "" + couponId);
                intent.putExtra("R_Rulename", ruleName);
                intent.putExtra("CashPosition", position);
                // Result code 300 identifies this coupon result to the calling screen.
                setResult(300, intent);
                finish();
            }
        });
        swOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }
        });
        rlMomeyCoupon.addOnScrollListener(mOnScrollListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, reloading from the first page, which replaces the list.
        pageIndex = 1;
        getData();
    }

    /**
     * 功   能：获取可用现金劵
     */
    private void getData() {
        // A new progress dialog is created for each request and closed in onFinish.
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();

        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("price", price));
        list.add(new ZYKeyValue("pageIndex", pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));

        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
                swOrder.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String data, boolean isMessage) {
                // The generic TypeToken carries the element type so Gson can build the typed list
                // inside the wrapper.
                RPCBaseResultModelT<ModelCashCoupon> models = JSONUtil.fromJson(data, new TypeToken<RPCBaseResultModelT<ModelCashCoupon>>() {
                });
                // A reply missing the result or its list leaves the shown data unchanged.
                if (null != models && null != models.getResult() && null != models.getResult().getList()) {
                    if (pageIndex == 1) {
                        datas.clear();
                        datas.addAll(models.getResult().getList());

                        myOrderAdapter.setDatas(datas);
                        if (datas.size() > 0) {
                            CashCouponsID = datas.get(0).getCouponsID() + "";
                        }
                    } else if (pageIndex > 1) {
                        datas.addAll(models.getResult().getList());
                        myOrderAdapter.setDatas(datas);
                    }
                    // Passes the server's has-next-page flag to the adapter.
                    myOrderAdapter.setViewType(models.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                getUiDelegate().toast(error);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.GetCashCouponList");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view.
        ButterKnife.bind(this);

    }
}
