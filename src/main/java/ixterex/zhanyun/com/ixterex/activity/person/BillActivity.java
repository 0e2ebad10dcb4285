/*
 * Shows the user's payment-balance records from Hotel.PayBalanceDetails on the hotel service in a
 * paged, pull-to-refresh list. Each reply holds groups whose contents are flattened into datass,
 * which the adapter displays. An item decoration groups the rows by characters 5 and 6 of each
 * trade date. Page 1 loads on every resume and on every pull-to-refresh and replaces the list.
 * Scrolling to the last row while the server reports more pages fetches the next page and appends
 * it, with hasNext and loading deciding whether that request may start.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.BillAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelBillData;
import ixterex.zhanyun.com.ixterex.until.ItemDecoration;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class BillActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.Bill_Re)
    RecyclerView BillRe;
    @BindView(R.id.bill_refresh)
    SwipeRefreshLayout billRefresh;
    private int pageSize = 10;
    /**
     * 1-based page number sent to the server. It is raised before a next-page request and lowered
     * again if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Copied from the reply's isNext flag; while it is false, reaching the bottom requests
     * nothing.
     */
    private boolean hasNext = true;
    /**
     * True from the moment a request is sent until onFinish, which blocks a second next-page
     * request while one is in flight. Refresh and resume do not check it.
     */
    private boolean loading = false;
    /**
     * Shared with the adapter and the decoration callbacks: the flattened contents of every loaded
     * page, in page order.
     */
    private List<ModelBillData.ContentBean> datass = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    BillAdapter billAdapter = new BillAdapter(getContext(), datass);
    /**
     * Records the last fully visible position while scrolling. Once scrolling stops, it requests
     * the next page if that position is the adapter's last item. For example, with getItemCount()
     * returning 10 and position 9 fully visible, 9 + 1 equals 10, so pageIndex becomes 2 and that
     * page is fetched.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastViewbleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastViewbleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastViews = lastViewbleItem + 1;
                if (lastViews == billAdapter.getItemCount() && hasNext && !loading) {
                    pageIndex++;
                    getData();
                }
            }
        }
    };

    @Override
    public void bindView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("账单");
        BillRe.setLayoutManager(layoutManager);
        BillRe.setAdapter(billAdapter);
        billRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        billRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Resets to page 1, whose reply clears datass and fills it again.
        billRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                billAdapter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
            }
        });
        BillRe.addOnScrollListener(mOnScrollListener);

        // Both callbacks return characters 5 and 6 of the row's trade date, so neighbouring rows
        // that share those characters form one group, and the header shows the same text. A trade
        // date shorter than seven characters makes substring throw.
        BillRe.addItemDecoration(new ItemDecoration(this, new ItemDecoration.DecorationCallback() {
            @Override
            public String getGroupId(int position) {
                String groupName = datass.get(position).getTradeDate().substring(5, 7);
                return groupName;
            }

            @Override
            public String getGroupFirstLine(int position) {
                String groupName = datass.get(position).getTradeDate().substring(5, 7);
                return groupName;
            }
        }));
        billRefresh.setProgressViewOffset(false, 0, 100);
        // Shows the spinner right away; the first load from onResume turns it off in onFinish.
        billRefresh.setRefreshing(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads page 1, which replaces the list.
        pageIndex = 1;
        getData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends the current pageIndex and the fixed pageSize of 10. loading stays set until onFinish.
     */
    private void getData() {
        List<ZYKeyValue> params = new LinkedList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("pageIndex", pageIndex));
        params.add(new ZYKeyValue("pageSize", pageSize));
        loading = true;
        NetSendToolRPC tool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                loading = false;
                if (billRefresh != null)
                    billRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelBillData> result = JSONUtil.fromJson(message, new TypeToken<RPCBaseResultModelT<ModelBillData>>() {
                });
                // A reply missing its result or its list leaves datass and hasNext unchanged.
                if (result != null && result.getResult() != null && result.getResult().getList() != null) {
                    // Page 1 replaces the loaded rows and later pages append to them. Each list
                    // entry carries its own content list, and all of them are flattened in order.
                    if (pageIndex == 1) {
                        datass.clear();
                        for (int i = 0; i < result.getResult().getList().size(); i++) {

                            datass.addAll(result.getResult().getList().get(i).getContent());
                        }
                        billAdapter.setDatas(datass);

                    } else if (pageIndex > 1) {
                        for (int i = 0; i < result.getResult().getList().size(); i++) {
                            datass.addAll(result.getResult().getList().get(i).getContent());
                        }
                        billAdapter.setDatas(datass);

                    }
                    // The server's isNext sets both the adapter's view type and whether scrolling
                    // may fetch more. getProperty() is dereferenced without a check.
                    billAdapter.setViewType(result.getResult().getProperty().isNext());
                    hasNext = result.getResult().getProperty().isNext();
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {

                // Unlike the other screens, this toast shows on every failure, whatever isMessage
                // is.
                getUiDelegate().showToast(message);
                // Undoes the increment made before a next-page request, so the failed page is
                // asked for again next time. A failed page 1 stays at 1.
                if (pageIndex > 1)
                    pageIndex--;
            }
        });

        tool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Hotel.PayBalanceDetails");
    }

}
