/*
 * Lets the user pick a membership card at the hotel given by the "hotelId" extra and returns it to
 * the caller. On every resume and on pull-to-refresh, getData requests page 1 of
 * Hotel.GetMembershipCardList for the current user and hotel. Each successful load replaces datas,
 * copies it through the mCards array into a new list, and gives that list to the adapter. Tapping
 * an item reads the same list by position and returns the card's H_Name and C_CardCode with result
 * code 100.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelMembershipCardAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelMembershipCard;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 功   能：选择会员卡
 */
public class HotelVipActivity extends WActivity {
   @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rl_momey_coupon)
    RecyclerView mRlMomeyCoupon;
    @BindView(R.id.sw_order)
    SwipeRefreshLayout mSwOrder;
    private LinearLayoutManager linearLayoutManager;
    private HotelMembershipCardAdapter myCardAdapter;
   private ModelHotelMembershipCard [] mCards;
    private ProgressDialog pd;
    private String hotelId;
    private List<ModelHotelMembershipCard> datas = new ArrayList<>();
    /**
     * The list last handed to the adapter; the click handler indexes it, so positions match the
     * shown rows.
     */
    private List<ModelHotelMembershipCard> list;
    /**
     * Sent with every request; nothing here changes it, so the first page of up to 10 cards is
     * loaded each time.
     */
    private int pageIndex=1;
    private int pageSize=10;


    @Override
    public int getLayoutId() {
        return R.layout.activity_momey_coupon;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitle.setText("选择会员卡");
        Bundle bundle = getIntent().getExtras();
        // The bundle is used only when extras exist; otherwise hotelId stays null and is sent as
        // such.
        if (getIntent().getExtras() != null) {
            hotelId = bundle.getString("hotelId");
        }
        myCardAdapter = new HotelMembershipCardAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRlMomeyCoupon.setLayoutManager(linearLayoutManager);
        mRlMomeyCoupon.setAdapter(myCardAdapter);
        myCardAdapter.setmOnItemClickView(new HotelMembershipCardAdapter.OnItemClickView() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("H_Name",list.get(position).getH_Name());
                intent.putExtra("C_CardCode",list.get(position).getC_CardCode());
                // Result code 100 identifies this membership card result to the calling screen.
                setResult(100,intent);
                finish();
            }
        });
        mSwOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The spinner is drawn from offset 0 to 100 pixels and shown at once; onFinish hides it
        // after the load that onResume starts.
        mSwOrder.setProgressViewOffset(false, 0, 100);
        mSwOrder.setRefreshing(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * 功   能：获取酒店会员卡列表
     */
    private void getData() {
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();

        // This local list of request parameters shadows the list field, which is why the callback
        // refers to HotelVipActivity.this.list.
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("hotelCode", hotelId));
        list.add(new ZYKeyValue("pageIndex", pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
                // Guards the refresh view in case the bound field is null when the reply arrives.
                if ( mSwOrder !=null){
                    mSwOrder.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String data, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelMembershipCard> models = JSONUtil.fromJson(data, new TypeToken<RPCBaseResultModelT<ModelHotelMembershipCard>>() {
                });
                if (null != models && null != models.getResult() && null != models.getResult().getList()) {
                      // Each reply replaces the whole list rather than appending, since every
                      // request asks for the same page.
                      datas.clear();
                        datas.addAll(models.getResult().getList());
                        mCards = datas.toArray(new ModelHotelMembershipCard[datas.size()]);
                        HotelVipActivity.this.list = new ArrayList<>();
                        for (int i =0;i<datas.size();i++){
                            HotelVipActivity.this.list.add(mCards[i]);
                        }
                    myCardAdapter.setDatas(HotelVipActivity.this.list);

               }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                getUiDelegate().toast(error);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.GetMembershipCardList");

    }

}
