/*
 * Wiki home screen in an MVP setup: initData builds a presenter around this view and a model, then
 * asks it for data. The contract methods below receive the results: they show or hide a loading
 * dialog, show toasts, and fill in the carousel, three hot entries and the latest list. Data
 * reaches the screen through ViewDataBinding variables. The layout and the list adapter send taps
 * to an OnItemClick instance, which opens the list, publish, detail or web screens through
 * goActivity. The carousel and the style-list handlers share the bundle field, so keys put by one
 * click stay for later ones.
 */
package ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.PublishMessageActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.activity.WikipediaMessageList;
import ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.contract.WikipediaFragmentContract;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.event.WikipediaEvent;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.model.WikipediaFragmentModel;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.presenter.WikipediaFragmentPresenter;
import ixterex.zhanyun.com.ixterex.library.base.DFragment;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;

public class WikipediaFragment extends DFragment implements WikipediaFragmentContract.View {

    private ViewDataBinding viewDataBinding;
    // 触发器
    private WikipediaEvent event;
    // 初始化Presenter
    private WikipediaFragmentPresenter presenter;
    // 初始化提示
    private ProgressDialog progressDialog;
    // 初始化热门文章--1
    private ModelWikidepia.HotWikiBean HotWikiBeanOne;
    // 初始化热门文章--2
    private ModelWikidepia.HotWikiBean HotWikiBeanTwo;
    // 初始化热门文章--3
    private ModelWikidepia.HotWikiBean HotWikiBeanThree;
    // 搜索条件
    private String condition = null;

    /**
     * Reused across clicks and never cleared. For example, after a carousel item of jump type 6
     * puts hotelId, a later showStyleTwoList tap sends style 2, a null condition and that hotelId
     * as well.
     */
    private Bundle bundle = new Bundle();

    @Override
    public void bindView(ViewDataBinding binding) {
        // 点击事件 ！ 无则不写
        binding.setVariable(2,new OnItemClick());
        // 获取View
        viewDataBinding = binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wikipedia;
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {

        // 初始化P层
        presenter = new WikipediaFragmentPresenter(this,new WikipediaFragmentModel(this));

        // 初始化Event
        event = new WikipediaEvent();

        // 初始化Bean类
        HotWikiBeanOne = new ModelWikidepia.HotWikiBean();
        // Placeholders so the openHotWiki handlers have a bean to read until getHotWikiBean
        // replaces all three.
        HotWikiBeanTwo = new ModelWikidepia.HotWikiBean();
        HotWikiBeanThree = new ModelWikidepia.HotWikiBean();

        // 开始请求
        presenter.getData();

    }

    @Override
    public void showPrompt(String msg) {
        // 初始化提示信息
        progressDialog = new ProgressDialog(getContext());
        // 加载信息
        progressDialog.setMessage(msg);
        // 显示提示
        progressDialog.show();

    }

    @Override
    public void hidePrompt() {
        if (progressDialog.isShowing()) {
            // 关闭
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // 提示
        if (getContext() != null) {
            // getContext is null once the fragment is detached, so a late message is dropped
            // instead of failing.
            Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置轮播图
     * @param carouselBeans
     */
    @Override
    public void getCarouselBean(final List<ModelWikidepia.CarouselBean> carouselBeans) {

        // 轮播出数据
        ConvenientBanner convenientBanner = (ConvenientBanner) viewDataBinding.getRoot().findViewById(R.id.main_carousel);

        // Pages turn every 5*1000 = 5000 ms. The holder creator builds one NetWorkImageHolderView
        // per page, and the two mipmaps are the indicator's normal and selected dots.
        convenientBanner.startTurning(5*1000);
        // 初始化数据
        convenientBanner.setPages(new CBViewHolderCreator<NetWorkImageHolderView>() {

            @Override
            public NetWorkImageHolderView createHolder() {
                return new NetWorkImageHolderView();
            }
        }, carouselBeans)

                .setPageIndicator(new int[]{R.mipmap.ic_gray_pointer_normal, R.mipmap.ic_gray_pointer_selected});
        // 设置点击事件
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // The jump type picks the target. Type 5 opens the web screen with redirectUrl as
                // url, 6 opens hotel details with navigateUrl as hotelId, 7 opens travel notes
                // with navigateUrl as contentId, and any other value only shows a toast. For type
                // 7 with a null navigateUrl, nothing opens and no toast shows, because the outer
                // check skips getIntent. For type 6 with a null navigateUrl, a toast shows
                // instead.
                switch (carouselBeans.get(position).getJumpType()) {

                    case 5:

                        bundle.putString("url",carouselBeans.get(position).getRedirectUrl());
                        goActivity(WebView.class,bundle);
                        break;

                    case 6:
                        bundle.putString("hotelId",carouselBeans.get(position).getNavigateUrl());
                        getIntent(carouselBeans.get(position).getNavigateUrl(),HotelDetailsActivity.class,bundle);
                        break;

                    case 7:
                        bundle.putString("contentId",carouselBeans.get(position).getNavigateUrl());
                        if (carouselBeans.get(position).getNavigateUrl() != null) {
                            getIntent(carouselBeans.get(position).getNavigateUrl(),TravelNotesActivity.class,bundle);
                        }
                        break;

                    default:

                        // 提示
                        ToastUtils.b(getContext(),"没有数据");

                        break;
                }


            }
        });
    }

    /**
     * 跳转到文章
     * @param contentId 文章ID
     */
    private void getIntent(String contentId,Class<?> obj,Bundle bundle) {
        // contentId is only checked for null here; the target screen gets its id through bundle,
        // which the caller has already filled.
        if (contentId != null) {
            goActivity(obj,bundle);
        } else {
            // 提示
            ToastUtils.b(getContext(),"没有此文章");
        }
    }

    /**
     * 热门百科
     * @param hotWikiBeans
     */
    @Override
    public void getHotWikiBean(ModelWikidepia.HotWikiBean[] hotWikiBeans) {
        // Needs at least three entries, or this throws ArrayIndexOutOfBoundsException; entries
        // after the third are ignored.
        HotWikiBeanOne = hotWikiBeans[0];
        HotWikiBeanTwo = hotWikiBeans[1];
        HotWikiBeanThree = hotWikiBeans[2];
        // 热门百科开启触发器
        viewDataBinding.setVariable(14,event);
        // 设置热门百科
        viewDataBinding.setVariable(4,HotWikiBeanOne);
        viewDataBinding.setVariable(6,HotWikiBeanTwo);
        viewDataBinding.setVariable(5,HotWikiBeanThree);
    }

    /**
     * 获取最新文章
     * @param latestWikiBeans
     */
    @Override
    public void getLatestWikiBean(List<ModelWikidepia.LatestWikiBean> latestWikiBeans) {
        // 初始化 Adapter
        WikipediaAdapter wikipediaAdapter = new WikipediaAdapter(getContext(),latestWikiBeans,new OnItemClick());
        // 初始化 RecyclerView 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 获取数据
        viewDataBinding.setVariable(1,wikipediaAdapter);
        // 获取布局管理器
        viewDataBinding.setVariable(10,layoutManager);
    }

    // 轮播图
    public class NetWorkImageHolderView implements Holder<ModelWikidepia.CarouselBean> {

        /**
         * Set by createView and used by loadImage, so each holder draws into the one view it
         * created and needs createView to have run first.
         */
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, ModelWikidepia.CarouselBean carouselBean) {
            loadImage(context,position,carouselBean);
        }

        @Override
        public View createView(Context context) {
            // 图片实现
            imageView = new ImageView(context);
            // 剧中显示
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 返回
            return imageView;
        }


        public void loadImage(Context context,int position,ModelWikidepia.CarouselBean carouselBean) {

            // Loads the bean's file URL into imageView; position is not used.
            GlideUtils.loadUrl(context,imageView,carouselBean.getFileUrl());
        }
    }

    /**
     * Uses a fresh bundle holding only contentId, so the shared bundle field is left untouched.
     */
    public void getGoActivity(String contentId) {

        Bundle bundle = new Bundle();
        bundle.putString("contentId",contentId);

        // 启动页面
        goActivity(TravelNotesActivity.class,bundle);

    }

    // 点击事件
    public class OnItemClick {

        /**
         * Each handler takes a View so the layout can call it on a tap; an OnItemClick is also
         * passed to WikipediaAdapter.
         */
        public void openPublish(View view) {

            // 启动页面
            goActivity(PublishMessageActivity.class);

        }

        public void showStyleOneList(View view) {
            // The three style handlers reset only style and condition in the shared bundle; keys
            // from earlier clicks remain.
            bundle.putInt("style",1);
            bundle.putString("condition",null);
            goActivity(WikipediaMessageList.class,bundle);
        }

        public void showStyleTwoList(View view) {
            bundle.putInt("style",2);
            bundle.putString("condition",null);
            goActivity(WikipediaMessageList.class,bundle);
        }

        public void showStyleThreeList(View view) {
            bundle.putInt("style",3);
            bundle.putString("condition",null);
            goActivity(WikipediaMessageList.class,bundle);
        }

        public void openHotWikiOne(View view) {
            // Before getHotWikiBean runs, this reads the empty placeholder made in initData.
            getGoActivity(HotWikiBeanOne.getContentID());
        }

        public void openHotWikiTwo(View view) {
            getGoActivity(HotWikiBeanTwo.getContentID());
        }

        public void openHotWikiThree(View view) {
            getGoActivity(HotWikiBeanThree.getContentID());
        }

        public void showAllList(View view) {
            // A local bundle shadows the field, so style 0 opens the full list with no condition
            // and no leftover keys.
            Bundle bundle = new Bundle();
            bundle.putInt("style",0);
            bundle.putString("condition",null);
            goActivity(WikipediaMessageList.class,bundle);
        }

        public void openContent(View view,String contentId) {
            getGoActivity(contentId);
        }

        // Click handlers WikipediaBinding calls, in layout order; they pair with the methods above
        // in declaration order (tabFive wraps the block showing HotWikiBeanOne, the first and
        // second items show Two and Three, the third item sits above the latest list).
        public void onSearchBarClick(View view) { openPublish(view); }
        public void onTabOneClick(View view) { showStyleOneList(view); }
        public void onTabTwoClick(View view) { showStyleTwoList(view); }
        public void onTabThreeClick(View view) { showStyleThreeList(view); }
        public void onTabFiveClick(View view) { openHotWikiOne(view); }
        public void onFirstItemClick(View view) { openHotWikiTwo(view); }
        public void onSecondItemClick(View view) { openHotWikiThree(view); }
        public void onThirdItemClick(View view) { showAllList(view); }

        public boolean onSearchKey(TextView v, int actionId, KeyEvent event) {

            // Opens the list on key down, or on an editor action sent without a key event, so one
            // press starts one search. It returns true for every event, so the editor action is
            // always consumed.
            switch (event == null ? KeyEvent.ACTION_DOWN : event.getAction()) {

                case KeyEvent.ACTION_DOWN:

                    Bundle bundle = new Bundle();
                    bundle.putInt("style",0);
                    // condition is the text last passed to onConditionChanged, or null if nothing
                    // has been typed.
                    bundle.putString("condition",condition);
                    goActivity(WikipediaMessageList.class,bundle);
                    break;

                default:
                    break;
            }
            return true;
        }

        public void onConditionChanged(CharSequence s, int start, int before, int count) {
            // Keeps the whole current text; start, before and count are ignored.
            condition = s.toString();
        }

    }
}
