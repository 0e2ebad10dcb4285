/*
 * Shows a paged list of circle posts for the city code held by the parent CircleFragment, with
 * pull-to-refresh and load-more on scroll. bindView wires the RecyclerView, adapter, swipe layout
 * and click handlers. onResume, a pull or reaching the list end all call getData, which posts
 * userId, status 2, the city code, pageIndex and pageSize to the Album.Free_CircleList RPC.
 * pageIndex, loading and hasNext are shared by the scroll listener and the network callbacks: page
 * 1 replaces modelCircle, later pages append to it, and the response's isNext value decides
 * whether another page may be requested.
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
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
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

//周边
public class CircleTwoFragment extends WFragment {

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.circle_recycler)
    RecyclerView circleRecycler;

    @BindView(R.id.circle_swipe)
    SwipeRefreshLayout circleSwipe;

    //分页
    private int pageSize = 10;
    /**
     * 1-based page number sent to the server; reset to 1 by refresh and resume, raised by the
     * scroll listener and lowered again on failure.
     */
    private int pageIndex = 1;
    /**
     * Taken from the last parsed response's isNext; while false the scroll listener requests no
     * further page.
     */
    private boolean hasNext = true;
    /**
     * True from the start of getData until a callback clears it, so reaching the list end does not
     * start a second request meanwhile.
     */
    private boolean loading;
    /**
     * Overwritten from the parent fragment at the start of every getData call, before it is sent.
     */
    private int Code = 440100;
    //定义一个适配器
    CircleOneAdapter circleOneAdapter;
    //定义一个线性管理器
    LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
    //定义一个集合
    List<ModelCircle.PhotoInfoBean> list = new ArrayList<>();
    /**
     * Holds every loaded post across pages; the click handlers index into it by adapter position,
     * so it has to stay in step with what the adapter shows.
     */
    List<ModelCircle> modelCircle = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circleone;
    }

    /**
     * Dereferences circleRecycler and circleSwipe, so it depends on ButterKnife.bind in
     * onCreateView having filled them. The layout manager is recreated here with the current
     * context, and this instance is the one the scroll listener queries.
     */
    @Override
    public void bindView() {
        //创建适配器
        circleOneAdapter = new CircleOneAdapter(getContext());
        //设置线性管理器
        linearLayout = new LinearLayoutManager(getContext());
        circleRecycler.setLayoutManager(linearLayout);
        //recyclerView绑定适配器
        circleRecycler.setAdapter(circleOneAdapter);

        // 设置下拉刷新进度条背景色
        circleSwipe.setProgressBackgroundColorSchemeResource(android.R.color.white);

        // 设置下拉刷新进度条颜色
        circleSwipe.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        // A pull resets to page 1 so that the response clears modelCircle instead of appending to
        // it.
        circleSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                pageIndex = 1;
                getData();
            }
        });

        //滑动事件
        circleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check below sees the last completely visible
            // position.
            int lastViewCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个完全可见的item的索引
                lastViewCount = linearLayout.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only when scrolling has stopped, no request is running,
                    // more pages exist and the last fully visible index is the adapter's final
                    // one; e.g. with 11 adapter items, position 10 gives 10 + 1 == 11, so
                    // pageIndex goes from 1 to 2 and page 2 is fetched.
                    if (!loading && hasNext && lastViewCount + 1 == circleOneAdapter.getItemCount()) {
                        pageIndex++;
                        getData();
                    }
                }
            }
        });
        circleOneAdapter.setItemOnClick(new CircleOneAdapter.ItemClick() {
            @Override
            public void ItemClick(View view, int postion) {
                Bundle b = new Bundle();
                // The numeric content id is turned into a String by concatenation before it goes
                // into the extras.
                b.putString("contentId", modelCircle.get(postion).getContentId() + "");
                goActivity(UbarDetailsActivity.class, b);
            }

            @Override
            public void titleOnClick(View view, int postion) {
                Bundle b = new Bundle();
                b.putInt("userId", modelCircle.get(postion).getUserId());
                // A current user id of 0 sends the tap to LoginActivity, and the bundle built
                // above is then not passed on.
                if (UserHelper.getInstance().getUser().getUserId() == 0) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(AddFriendsActivity.class, b);
                }
            }
        });
        // 设置下拉刷新按钮在刚开始显示的位置
        circleSwipe.setProgressViewOffset(false, 0, 100);
        // 设置下拉刷新按钮是否在显示或隐藏
        circleSwipe.setRefreshing(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated view; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callbacks check
        // circleSwipe before using it.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and reloads from page 1, which replaces modelCircle.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        loading = true;
        // Requires this fragment to be hosted as a child of a CircleFragment; any other parent
        // makes the cast throw ClassCastException, and no parent causes a NullPointerException.
        Code = ((CircleFragment) getParentFragment()).cityCode;
        List<ZYKeyValue> params = new LinkedList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("status", 2));
        params.add(new ZYKeyValue("cityCode", Code));
        params.add(new ZYKeyValue("pageIndex", pageIndex));
        params.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Clears the in-flight flag and stops the refresh spinner, guarding against the
                // views having been unbound while the request ran.
                loading = false;
                if (circleSwipe != null) {
                    circleSwipe.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String returnStr, boolean isMessage) {
                // The TypeToken carries the generic type to Gson so that getResult().getList()
                // yields ModelCircle items.
                RPCBaseResultModelT<ModelCircle> c = JSONUtil.fromJson(returnStr, new TypeToken<RPCBaseResultModelT<ModelCircle>>() {
                });
                if (c != null && c.getResult() != null && c.getResult().getList() != null) {
                    // pageIndex never drops below 1, so one of these two
                    // branches always runs.
                    if (pageIndex == 1) {
                        modelCircle.clear();
                        modelCircle.addAll(c.getResult().getList());
                        //刷新适配器
                        circleOneAdapter.notifyDataSetChanged();
                        circleOneAdapter.setData(modelCircle);

                    } else if (pageIndex > 1) {
                        modelCircle.addAll(c.getResult().getList());
                        //刷新适配器
                        circleOneAdapter.notifyDataSetChanged();
                        circleOneAdapter.setData(modelCircle);
                    }
                    // 设置脚布局是否显示
                    hasNext = c.getResult().getProperty().isNext();
                    circleOneAdapter.setViewType(hasNext);
                } else {
                    // Shown when the reply cannot be parsed or has no result list; pageIndex stays
                    // at the value that was sent.
                    Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(long netTag, String errorType, int errorCode, boolean isMessage) {
                loading = false;
                if (pageIndex > 1) {
                    // Steps back so the next scroll to the end asks for the same page again; e.g.
                    // a failed page 3 leaves pageIndex at 2, and the next trigger raises it to 3
                    // once more.
                    pageIndex--;
                }
                if (getContext() != null) {
                    // Skipped when the fragment is no longer attached and has no context.
                    Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, params, "Album.Free_CircleList");
    }
}
