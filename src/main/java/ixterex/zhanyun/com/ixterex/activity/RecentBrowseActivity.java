/*
 * Shows a paged list of hotels the logged-in user has browsed, loaded from the hotel RPC method
 * "Hotel.Hootprint". Every onResume resets pageIndex to 1 and fetches. Stopping a scroll on the
 * last row increments pageIndex and fetches again. Page 1 replaces the shared data list and later
 * pages append to it. The adapter gets that same list plus the server's isNext flag. Latitude and
 * longitude start as "0", are replaced when the location helper reports a fix, and go with every
 * request as strings.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.RecentBrowseAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.library.untit.MapPositionHelper;
import ixterex.zhanyun.com.ixterex.model.ModelRecentBrowse;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class RecentBrowseActivity extends WActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; the layout must contain R.id.rl_recent_browse as a
     * RecyclerView or binding throws.
     */
    @BindView(R.id.rl_recent_browse)
    RecyclerView rlRecentBrowse;

    @BindView(R.id.title)
    TextView title;
    /**
     * Kept as a field because the scroll listener reads findLastVisibleItemPosition from it.
     */
    private LinearLayoutManager layout;
    private RecentBrowseAdapter recentBrowseAdapter;

    //适配器数据
    private List<ModelRecentBrowse> data;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_browse;
    }

    @Override
    public void bindView() {

        recentBrowseAdapter = new RecentBrowseAdapter(getContext());
        layout = new LinearLayoutManager(this);
        rlRecentBrowse.setLayoutManager(layout);
        rlRecentBrowse.setAdapter(recentBrowseAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("最近浏览");

        // The list given to the adapter in onSuccess, also indexed by the item click handler, so
        // it must exist before either runs.
        data = new ArrayList<>();
        laditude = "0";
        longitude = "0";

        recentBrowseAdapter.setItemOnclick(new RecentBrowseAdapter.ItemOnclick() {
            @Override
            public void ItemOnClick(View itemview, int position) {
                Bundle bundle = new Bundle();
                // The adapter position indexes straight into data, which works because the adapter
                // is handed this same list.
                bundle.putString("hotelId", data.get(position).getHotelCode());
                goActivity(HotelDetailsActivity.class, bundle);
            }
        });

        rlRecentBrowse.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll step and read once scrolling stops, so it holds the last
            // visible position at rest.
            private int lastItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded and position 9 last visible, 9 + 1 == 10 once idle,
                // so page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 1 == recentBrowseAdapter.getItemCount()) {
                    // Incremented before getData so the request carries the next page number, and
                    // onSuccess sees it is above 1 and appends.
                    pageIndex++;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见View的位置
                lastItem = layout.findLastVisibleItemPosition();
            }
        });

        // A fix overwrites the coordinates used by later requests; a failure toasts the message
        // and resets both to "0".
        mapPositionHelper = new MapPositionHelper(getContext(), new MapPositionHelper.OnLocationChanged() {
            @Override
            public void onSuccess(AMapLocation location, String city, String detailedAddress) {

                laditude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.a(getContext(), message);
                laditude = "0";
                longitude = "0";
            }
        });
    }

    private int pageSize = 10;
    /**
     * One-based; the value 1 tells onSuccess to replace the list instead of appending.
     */
    private int pageIndex = 1;
    private ProgressDialog pd;
    private String laditude;
    private String longitude;
    private MapPositionHelper mapPositionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds title and rlRecentBrowse after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so returning to the screen reloads from the first page and replaces the list
        // rather than appending duplicates.
        pageIndex = 1;
        getData();
    }


    /**
     * 获取数据
     */

    protected void getData() {
        // A new dialog is made per fetch and stored in pd so onFinish can dismiss it.
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();

        List<ZYKeyValue> parameters = new ArrayList<>();
        parameters.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));//登陆用户Id
        // Sends whatever coordinates are held now, "0" if no fix has arrived yet.
        parameters.add(new ZYKeyValue("longitude", longitude));//经度
        parameters.add(new ZYKeyValue("laditude", laditude));//纬度
        parameters.add(new ZYKeyValue("pageIndex", pageIndex));//第几页
        parameters.add(new ZYKeyValue("pageSize", pageSize));//数量
        NetSendToolRPC request = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelRecentBrowse> returnResult = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelRecentBrowse>>() {
                });

                // A failed parse, a missing result or a missing list leaves data and the adapter
                // unchanged.
                if (returnResult != null && returnResult.getResult() != null && returnResult.getResult().getList() != null) {

                    // Example: page 1 clears and holds 10 rows; page 2 with 10 more rows brings
                    // data to 20.
                    if (pageIndex == 1) {
                        data.clear();
                        data.addAll(returnResult.getResult().getList());
                    } else if (pageIndex > 1) {
                        data.addAll(returnResult.getResult().getList());
                    }
                    recentBrowseAdapter.setData(data);
                    LogUtils.log("数据：" + data.toString());
                    // Passes the server's isNext flag to the adapter's view type.
                    recentBrowseAdapter.setViewType(returnResult.getResult().getProperty().isNext());
                }


            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                getUiDelegate().toast(msg);
            }

            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }
        });
        request.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, parameters, "Hotel.Hootprint");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location helper created in initData.
        mapPositionHelper.stopLocating();
    }

}
