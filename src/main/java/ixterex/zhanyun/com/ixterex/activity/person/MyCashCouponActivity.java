/*
 * Shows cash coupons on two tabs, unused and used, each backed by its own fragment in a ViewPager.
 * initData creates both fragments up front and stores them in fragments. The inner adapter serves
 * those fragments by position and takes page titles from mTitle, which the TabLayout uses for its
 * tab labels.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.fragment.CashCouponsUnusedFragment;
import ixterex.zhanyun.com.ixterex.fragment.CashCouponsUseFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class MyCashCouponActivity extends WActivity{
    @BindView(R.id.my_cash_tab)
    TabLayout myCashTab;
    @BindView(R.id.vp_my_cash)
    ViewPager vpMyCash;
    private String[] mTitle = new String[]{"未使用", "已使用"};
    /**
     * Sized from mTitle, so every title position has a fragment slot.
     */
    private Fragment[] fragments = new Fragment[mTitle.length];
    private MyOrderAdapter adapter;


    @Override
    public void bindView() {
        //设置标题
        getUiDelegate().setTextToView("我的现金劵", (TextView) findViewById(R.id.title));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Position 0 pairs with the first title, 1 with the second.
        fragments[0] = new CashCouponsUnusedFragment();
        fragments[1] = new CashCouponsUseFragment();

        adapter = new MyOrderAdapter(getSupportFragmentManager());
        //绑定视图
        vpMyCash.setAdapter(adapter);
        // Links tabs to pages, so tapping a tab switches the page and swiping moves the tab
        // highlight.
        myCashTab.setupWithViewPager(vpMyCash);
        myCashTab.setTabMode(TabLayout.MODE_FIXED);
        vpMyCash.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash_coupon;
    }

    class MyOrderAdapter extends FragmentPagerAdapter {

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initData, not a new one.
            return fragments[position];
        }


        @Override
        public int getCount() {
            // Page count comes from the title array, which has the same length as fragments.
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
