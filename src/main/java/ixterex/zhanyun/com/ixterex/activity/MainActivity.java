/*
 * Hosts six tab fragments in one container. Each fragment is created the first time its tab is
 * chosen and is hidden or shown after that, so it keeps its state while the user switches tabs.
 * fragments is indexed like TAB_IDS, and current holds the visible index. initData shows tab 0 and
 * then requests update info once, storing the result on the UserHelper singleton. HomeFragment's
 * item callbacks switch tabs through the same showTab.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.fragment.CircleFragment;
import ixterex.zhanyun.com.ixterex.fragment.FriendFragment;
import ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP.HomeFragment;
import ixterex.zhanyun.com.ixterex.fragment.PersonFragment;
import ixterex.zhanyun.com.ixterex.fragment.ShoppingMallFragment.ShoppingMallFragment;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaFragmentMVP.WikipediaFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;
import ixterex.zhanyun.com.ixterex.until.UpdataApp.HttpCallbackListener;
import ixterex.zhanyun.com.ixterex.until.UpdataApp.OkHttpManager;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 首页：底部标签切换首页、百科、圈子、好友、商城、我的；启动时获取 APP 更新信息
 */
public class MainActivity extends WActivity implements HomeFragment.HomeFragmentOnItem {

    /**
     * The array order defines the tab index used by showTab and createTab: 0 home, 1 wiki, 2
     * circle, 3 friend, 4 mall, 5 person.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_wiki, R.id.tab_circle,
            R.id.tab_friend, R.id.tab_mall, R.id.tab_person};
    /**
     * Each slot stays null until its tab is first shown.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means nothing is shown yet, so the first showTab call hides nothing.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView() {
        setSwipeBackEnable(false);
        // 首页的搜索入口
        findViewById(R.id.main_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(HotelMainSearchActivity.class);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of the loop index, so each listener captures its own tab number.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showTab(0);
        // 启动时取一次更新信息，“我的”和“关于”据此显示小红点、检查更新
        OkHttpManager.getAsync(ConnectUrl.FINAL_APP_UPDATE_URL, new HttpCallbackListener() {
            @Override
            public void onSuccess(AppUpDataModel jsondata) {
                UserHelper.getInstance().setAppUpdateModel(jsondata);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 切换到第 index 个标签，页面第一次显示时创建
     */
    public void showTab(int index) {
        // Tapping the tab that is already showing does nothing, which avoids an empty transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        // The first visit creates the fragment and adds it; later visits only show it, so each tab
        // has one instance.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Marks exactly the chosen tab as selected and clears the others.
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // The search entry is visible only on the home tab.
        findViewById(R.id.main_search).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        // This is updated last, because the hide step above needs the previous index.
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                HomeFragment home = new HomeFragment();
                // Makes this activity the home page's item listener, so its entries reach
                // llUbarOnItem and llCircleOnItem.
                home.setHomeFragmentOnItem(this);
                return home;
            case 1:
                return new WikipediaFragment();
            case 2:
                return new CircleFragment();
            case 3:
                return new FriendFragment();
            case 4:
                return new ShoppingMallFragment();
            default:
                // Index 5 and any other value outside 0 to 4 fall through to this branch.
                return new PersonFragment();
        }
    }

    @Override
    public void llUbarOnItem() {
        showTab(1);
    }

    @Override
    public void llCircleOnItem() {
        showTab(2);
    }
}
