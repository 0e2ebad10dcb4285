/*
 * Shows a paged list of evaluations for the hotel whose code arrives in the "HotelCode" intent
 * extra. initData loads page 1, pull-to-refresh reloads from page 1, and stopping the scroll on
 * the last item requests the next page. getData posts hotelCode, pageIndex and pageSize, and its
 * callbacks ignore any response whose page no longer matches pageIndex. Page 1 replaces the list
 * and later pages append to it, while the server's isNext flag decides whether more pages may be
 * requested. Tapping one of a row's nine image slots opens that image full screen, and tapping the
 * head opens AddFriendsActivity with the row's user id.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelEvaluationAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelEvaluation;

public class HotelEvaluationActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_hotel_evaluation)
    RecyclerView rvHotelEvaluation;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private String hotelCode;//酒店code
    /**
     * pageSize is sent unchanged with every request; pageIndex is 1-based and is the page
     * currently wanted.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * loading blocks scroll-triggered fetches while a request is outstanding; hasMore mirrors the
     * server's isNext flag from the last accepted response.
     */
    private boolean loading;
    private boolean hasMore = true;
    /**
     * Backing list handed to the adapter through setData; the row positions reported by adapter
     * clicks index into it.
     */
    private List<ModelHotelEvaluation> hotelEvaluationList = new ArrayList<>();
    /**
     * Overwritten by onClickData with the clicked row's image list.
     */
    private List<ModelHotelEvaluation.ImageBean> imageList = new ArrayList<>();
    HotelEvaluationAdapter hotelEvaluationAdapter;
    /**
     * Also read by the scroll listener to find the last completely visible position.
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_evaluation;
    }

    @Override
    public void bindView() {
        title.setText("酒店评价");
        hotelEvaluationAdapter = new HotelEvaluationAdapter(getContext());
        rvHotelEvaluation.setLayoutManager(layoutManager);
        rvHotelEvaluation.setAdapter(hotelEvaluationAdapter);
        hotelEvaluationAdapter.setItemOnClick(new HotelEvaluationAdapter.ItemClick() {
            // One Bundle is reused for every head click, so the "userId" key is simply overwritten
            // each time.
            Bundle bundle = new Bundle();

            @Override
            public void oneClick(View view, int i) {
                // Each numbered click maps to a zero-based image index, from oneClick giving 0
                // through nineClick giving 8.
                onClickData(0, i);
            }

            @Override
            public void twoClick(View view, int i) {
                onClickData(1, i);
            }

            @Override
            public void threeClick(View view, int i) {
                onClickData(2, i);
            }

            @Override
            public void fourClick(View view, int i) {
                onClickData(3, i);
            }

            @Override
            public void fiveClick(View view, int i) {
                onClickData(4, i);
            }

            @Override
            public void sixClick(View view, int i) {
                onClickData(5, i);
            }

            @Override
            public void sevenClick(View view, int i) {
                onClickData(6, i);
            }

            @Override
            public void eightClick(View view, int i) {
                onClickData(7, i);
            }

            @Override
            public void nineClick(View view, int i) {
                onClickData(8, i);
            }

            @Override
            public void headClick(View view, int i) {
                bundle.putInt("userId",hotelEvaluationList.get(i).getUserID());
                goActivity(AddFriendsActivity.class,bundle);
            }
        });
    }

    /**
     * i is the image index within the row and j is the row position; for example, threeClick on
     * row 4 calls onClickData(2, 4), which opens the third image URL of the fifth evaluation under
     * the key "imageId".
     */
    public void onClickData(int i, int j) {
        Bundle bundle = new Bundle();
        imageList = hotelEvaluationList.get(j).getImage();
        bundle.putString("imageId", imageList.get(i).getImgUrl());
        goActivity(FullscreenImageActivity.class, bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        // The launching intent must carry extras containing "HotelCode"; the same code is reused
        // for every page request.
        hotelCode = getIntent().getExtras().getString("HotelCode");
        getData(hotelCode);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear and replace the list
                // instead of appending to it.
                pageIndex = 1;
                getData(hotelCode);
            }
        });
        rvHotelEvaluation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastViewCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so the idle-state check compares against the latest
                // position.
                lastViewCount = layoutManager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling stops, no request is outstanding,
                // the server reported more data, and the last completely visible position is the
                // adapter's final item; with 10 items, position 9 + 1 == 10 triggers page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && hasMore && lastViewCount + 1 == hotelEvaluationAdapter.getItemCount()) {
                    pageIndex++;
                    getData(hotelCode);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void getData(String hotelCode) {
        List<ZYKeyValue> sendDatas = new LinkedList<>();
        sendDatas.add(new ZYKeyValue("hotelCode", hotelCode));
        sendDatas.add(new ZYKeyValue("pageIndex", pageIndex));
        sendDatas.add(new ZYKeyValue("pageSize", pageSize));
        // Snapshot of the page this request is for; if the user refreshes while page 2 is in
        // flight, pageIndex becomes 1 and the late page 2 response (requestPage 2) is dropped.
        final int requestPage = pageIndex;
        loading = true;
        NetSendToolRPC netSendTool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                if (null != refresh) refresh.setRefreshing(false);
                // Only the request for the current page clears loading, so an older request
                // finishing cannot unblock scrolling while a newer one is pending.
                if (requestPage == pageIndex) loading = false;
            }

            @Override
            public void onSuccess(long netTag, String data, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelEvaluation> obmodel = JSONUtil.fromJson(data, new TypeToken<RPCBaseResultModelT<ModelHotelEvaluation>>() {
                });
                if (requestPage != pageIndex) return;
                if (obmodel != null && obmodel.getResult() != null && obmodel.getResult().getList() != null) {
                    if (pageIndex == 1) {
                        hotelEvaluationList.clear();
                        hotelEvaluationList.addAll(obmodel.getResult().getList());
                        hotelEvaluationAdapter.notifyDataSetChanged();
                        hotelEvaluationAdapter.setData(hotelEvaluationList);
                    } else if (pageIndex > 1) {
                        hotelEvaluationList.addAll(obmodel.getResult().getList());
                        hotelEvaluationAdapter.notifyDataSetChanged();
                        hotelEvaluationAdapter.setData(hotelEvaluationList);
                    }
                    // The isNext flag drives both the adapter's view type and hasMore; once it is
                    // false, scrolling stops loading pages.
                    hotelEvaluationAdapter.setViewType(obmodel.getResult().getProperty().isNext());
                    hasMore = obmodel.getResult().getProperty().isNext();
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                // A failed later page rolls pageIndex back so the next trigger asks for the same
                // page again; for example, if page 3 fails, pageIndex returns to 2 and the next
                // scroll increments it back to 3, while a failed page 1 leaves it at 1.
                if (requestPage == pageIndex && pageIndex > 1) pageIndex--;
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        });
        // The three key-value parameters are posted to ConnectUrl.FINAL_HOTEL_URL together with
        // the "Hotel.HotelCommentList" string.
        netSendTool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, sendDatas, "Hotel.HotelCommentList");

    }
}
