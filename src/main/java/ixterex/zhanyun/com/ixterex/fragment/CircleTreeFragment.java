/*
 * Shows a paged, pull-to-refresh list of circle posts fetched with status 3, loaded only while
 * UserHelper reports a logged-in user. Resume, pull-down and scrolling to the bottom set pageIndex
 * and call getData, which posts the query with the parent CircleFragment's city code. The reply
 * replaces modelCircle on page 1 or appends to it on later pages. Two flags gate the bottom-scroll
 * trigger: hasNext comes from the last good reply, and loading is set before each request and
 * cleared on finish or failure. When no user is logged in, getData stops the spinner and shows a
 * toast instead of sending.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.UbarDetailsActivity;
import ixterex.zhanyun.com.ixterex.adapter.CircleOneAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelCircle;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 朋友圈列表 (status 3), 需要登录
 */
public class CircleTreeFragment extends WFragment {

    @BindView(R.id.circle_recycler)
    RecyclerView circleRecycler;
    @BindView(R.id.circle_swipe)
    SwipeRefreshLayout circleSwipe;
    Unbinder unbinder;
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Whether the server reported more pages; starts true so the first bottom scroll can load, and
     * then holds the value from the last successful reply.
     */
    private boolean hasNext = true;
    /**
     * True from just before a request is sent until onFinish or onFailure runs; while set,
     * bottom-scroll loads are skipped.
     */
    private boolean loading = false;
    LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
    CircleOneAdapter circleOneAdapter;
    List<ModelCircle.PhotoInfoBean> list = new ArrayList<>();
    List<ModelCircle> modelCircle = new ArrayList<>();
    /**
     * Default city code, replaced by the parent's value on every logged-in request.
     */
    private int Code = 440100;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circleone;
    }

    @Override
    public void bindView() {
        circleOneAdapter = new CircleOneAdapter(getContext());
        // Replaces the field's manager with one built from the current context; the scroll
        // listener reads this same field.
        linearLayout = new LinearLayoutManager(getContext());
        circleRecycler.setLayoutManager(linearLayout);
        circleRecycler.setAdapter(circleOneAdapter);

        circleSwipe.setProgressBackgroundColorSchemeResource(android.R.color.white); //圈圈的背景颜色
        circleSwipe.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary, R.color.colorPrimaryDark);//加载时候显示动画的颜色值
        circleSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1 and, unlike the scroll trigger, does not check
                // hasNext or loading.
                pageIndex = 1;
                getData();
            }
        });

        circleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastViewCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Remembered for the idle check below; it is RecyclerView.NO_POSITION (-1) when no
                // row is fully visible.
                lastViewCount = linearLayout.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows, idle at position 9, hasNext true and no request in
                // flight, page 2 is requested; after a reply with isNext false, reaching the end
                // does nothing until a later reply sets hasNext again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastViewCount + 1 ==circleOneAdapter.getItemCount() && hasNext && !loading) {
                    pageIndex += 1;
                    getData();
                }

            }
        });

        circleOneAdapter.setItemOnClick(new CircleOneAdapter.ItemClick() {
            @Override
            public void ItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("contentId", "" + modelCircle.get(position).getContentId());
                goActivity(UbarDetailsActivity.class, bundle);
            }

            @Override
            public void titleOnClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the friend screen directly, without the user-id check that
                // CircleOneFragment makes.
                bundle.putInt("userId", modelCircle.get(position).getUserId());
                goActivity(AddFriendsActivity.class, bundle);

            }
        });

        circleSwipe.setProgressViewOffset(false,0,100);
        circleSwipe.setRefreshing(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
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
        // Reloads from page 1 on every resume so the list is replaced.
        pageIndex = 1;
        getData();
    }


    private void getData() {
        // Without a logged-in user, no request is sent and only the else branch runs.
        if (UserHelper.getInstance().isLoggedIn()) {
            // The parent fragment must be a CircleFragment, or the cast fails.
            Code = ((CircleFragment) getParentFragment()).cityCode;
            List<ZYKeyValue> list = new LinkedList<ZYKeyValue>();
            list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
            list.add(new ZYKeyValue("status", 3));
            list.add(new ZYKeyValue("cityCode", Code));
            list.add(new ZYKeyValue("pageIndex", pageIndex));
            list.add(new ZYKeyValue("pageSize", pageSize));

            NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

                @Override
                public void onSuccess(long netTag, String s, boolean isMessage) {
                    // Parses the reply into a result whose getList() holds the page of rows and
                    // whose property carries the next-page flag.
                    RPCBaseResultModelT<ModelCircle> rpcBaseResultModelT = JSONUtil.fromJson(s, new TypeToken<RPCBaseResultModelT<ModelCircle>>() {
                    });

                    // A missing body, result or list only shows a toast and leaves the rows,
                    // hasNext and pageIndex unchanged.
                    if (rpcBaseResultModelT == null || rpcBaseResultModelT.getResult() == null || rpcBaseResultModelT.getResult().getList() == null) {
                        //获取失败
                        Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                    } else {
                        //获取成功

                        if (pageIndex == 1) {
                            // Page 1 replaces the rows, so a refresh or resume does not duplicate
                            // posts already shown.
                            modelCircle.clear();
                            modelCircle.addAll(rpcBaseResultModelT.getResult().getList());
                            circleOneAdapter.notifyDataSetChanged();
                            circleOneAdapter.setData(modelCircle);

                        } else if (pageIndex > 1) {
                            // Later pages append; the adapter is handed the same list object
                            // again.
                            modelCircle.addAll(rpcBaseResultModelT.getResult().getList());
                            circleOneAdapter.notifyDataSetChanged();
                            circleOneAdapter.setData(modelCircle);
                        }

                        // Stored so the scroll listener stops asking for pages once the server
                        // reports none left.
                        hasNext = rpcBaseResultModelT.getResult().getProperty().isNext();
                        circleOneAdapter.setViewType(hasNext);
                    }
                }

                @Override
                public void onFinish(long netTag) {
                    // Clearing loading reopens the bottom-scroll trigger; circleSwipe may be null
                    // once the view is unbound.
                    loading = false;
                    if(circleSwipe!=null){
                        circleSwipe.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(long netTag, String s, int errorCode, boolean isMessage) {
                    // Clears loading and steps a failed later page back so the next bottom scroll
                    // retries it: a failed page 4 leaves 3, and the retry asks for 4.
                    loading = false;
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Set just before sending, so any bottom scroll in the meantime is ignored.
            loading = true;
            netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, list, "Album.Free_CircleList");
        }else{
            // With no request there is no onFinish, so the spinner is stopped here.
            if(circleSwipe!=null){
                circleSwipe.setRefreshing(false);
            }
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }

    }
}
