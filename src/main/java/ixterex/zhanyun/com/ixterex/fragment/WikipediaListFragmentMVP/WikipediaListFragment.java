/*
 * Shows a pageable, refreshable list of encyclopedia entries and opens an entry's notes screen
 * when the adapter reports a click. initData reads style, type and condition from the arguments,
 * builds the presenter and model, and binds the adapter and layout manager. It also registers a
 * handler with the host object so new filters can be pushed in, then loads page one.
 * Pull-to-refresh and filter messages reload page one, and scrolling to the last item loads the
 * next page. getWikiList either replaces or extends the shared data list depending on pageIndex.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter;
import ixterex.zhanyun.com.ixterex.databinding.WikipediaListFragmentDataBinding;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.contract.WikipediaListContract;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.model.WikipediaListModel;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.presenter.WikipediaListPresenter;
import ixterex.zhanyun.com.ixterex.fragment.WikipedialistFragmentV;
import ixterex.zhanyun.com.ixterex.library.base.DFragment;
import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

@SuppressLint("ValidFragment")
public class WikipediaListFragment extends DFragment implements WikipediaListContract.View{
    private WikipediaListFragmentDataBinding binding;
    //进度对话框
    private ProgressDialog progressDialog;
    private Boolean isfirst = true;
    /**
     * Set only from the arguments in initData; unlike type and condition, handler messages never
     * change it.
     */
    private int style = 0;
    private int type = 0;
    //数据页码
    private int pageIndex = 1;
    //已成功加载的页码
    private int loadedPage = 1;
    //一页的数据量
    private int pageSize = 7;
    //条件
    private String condition = null;
    //presenter
    private WikipediaListPresenter presenter;
    //适配器
    private WikipediaAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * The same list instance is handed to the adapter, mutated in getWikiList, then passed again
     * through setDates.
     */
    private  List<ModelWikiMessage> data;
    private WikipedialistFragmentV fragmentV;
    /**
     * The host object is kept so initData can give it this fragment's handler.
     */
    @SuppressLint("ValidFragment")
    public WikipediaListFragment(WikipedialistFragmentV fragmentV){
        this.fragmentV = fragmentV;
    }


    /**
     * Receives filter changes from the host: each message replaces condition and type, and unless
     * the new type is 2 it restarts from page 1 with the current style. With type 2 the fields are
     * still overwritten, so a later refresh or scroll uses them.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            condition = bundle.getString("condition");
            type = bundle.getInt("type");
            //获取数据
            if (presenter!=null&&type!=2){
                pageIndex= 1;
                presenter.getDate(condition,style,type,pageIndex,pageSize);
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.fragment_wikipedialist;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        binding = (WikipediaListFragmentDataBinding) dataBinding;
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        data = new ArrayList<>();
        //获取传递过来的参数
        Bundle bundle = getArguments();
        style = bundle.getInt("style");
        type = bundle.getInt("type");
        condition = bundle.getString("condition");
        //presenter
        presenter = new WikipediaListPresenter(this,new WikipediaListModel(this));
        //布局管理器
        manager = new LinearLayoutManager(getContext());
        //适配器
        adapter = new WikipediaAdapter(getContext(),data,new OnItemClick());
        //绑定到视图
        binding.setAdapter(adapter);
        binding.setLayoutManager(manager);
        fragmentV.setHandler(handler);
        // The spinner is shown for the first load; the scroll listener also treats a showing
        // spinner as busy and skips paging.
        binding.setRefreshing(true);
        presenter.getDate(condition,style,type,pageIndex,pageSize);

        //刷新数据
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes getWikiList clear the old
                // entries.
                pageIndex= 1;
                if (presenter!=null){
                    presenter.getDate(condition,style,type,pageIndex,pageSize);
                }
            }
        });

        //监听列表滚动
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll and read when scrolling stops; it is 0 before any scroll.
            int lastViewCount ;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个完全显示的ItemPosition
                lastViewCount = manager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging triggers only when scrolling stops, the last completely visible position
                // is the adapter's last item, and no refresh is showing; with 7 items, position 6
                // gives 6 + 1 == 7 and requests page loadedPage + 1.
                super.onScrollStateChanged(recyclerView, newState);
                //判断当前滚动状态
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    //判断最后完全显示的条目是不是最后一个数据
                    if(lastViewCount+1== adapter.getItemCount()&&!binding.swipeRefresh.isRefreshing()){
                        //加载更多数据
                        pageIndex = loadedPage + 1;
                        presenter.getDate(condition,style,type,pageIndex,pageSize);
                    }
                }
            }
        });

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrompt(String msg) {
        //显示等待
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hidePrompt() {
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void setIsStates(boolean isStates) {
        binding.setRefreshing(isStates);
    }

    @Override
    public void getWikiList(List<ModelWikiMessage> wikiListBeans) {
        if (pageIndex == 1){//可能是刷新页面，也可能是第一次加载
            if (data.size()!=0){//已有数据
                data.clear();//先清空原有数据
                data.addAll(wikiListBeans);//再加入新数据
            }else {//第一次加载数据
                data.addAll(wikiListBeans);//data是空数据则直接add
            }
        }else {//直接将数据填充到原本的数据结合中，data有原来的数据，也可能是空数据
            data.addAll(wikiListBeans);
        }
        // loadedPage advances only when a page arrives, so if page 3 fails after page 2 loaded,
        // the next scroll asks for page 3 again.
        loadedPage = pageIndex;
        adapter.setDates(data);
    }

    /**
     * Passed to the adapter; openTravelNotes starts TravelNotesActivity with the clicked id under
     * the key contentId.
     */
    public class OnItemClick{
        public void openTravelNotes(View view,String tripId){
            Bundle bundle = new Bundle();
            bundle.putString("contentId",tripId);
            goActivity(TravelNotesActivity.class,bundle);
        }
    }
}
