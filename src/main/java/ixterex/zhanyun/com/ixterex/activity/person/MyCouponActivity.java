/*
 * Shows the user's coupons on three fixed tabs: unused, usage record and expired. Each tab is a
 * fragment held in the fragments array, served to a ViewPager by MyOrderAdapter, and the TabLayout
 * takes its tabs from the pager's page titles. initData has to fill the array before the adapter
 * is set, because getItem returns entries straight from it.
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
import ixterex.zhanyun.com.ixterex.fragment.CouponsRecordingFragment;
import ixterex.zhanyun.com.ixterex.fragment.CouponsUTimeOutFragment;
import ixterex.zhanyun.com.ixterex.fragment.CouponsUnusedFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

/**
 * 标题：我的优惠券
 */
public class MyCouponActivity extends WActivity {
    @BindView(R.id.my_coupons_tab)
    TabLayout myCouponsTab;
    @BindView(R.id.vp_my_coupons)
    ViewPager vpMyCoupons;
    /**
     * The index of each title matches its fragment's index, and the array's length sets both the
     * fragment count and the page count.
     */
    private String[] mTitle = {"未使用", "使用记录", "已过期"};
    private Fragment[] fragments = new Fragment[mTitle.length];
    private MyOrderAdapter adapter;


    @Override
    public void bindView() {
        getUiDelegate().setTitle("我的优惠券", (TextView) findViewById(R.id.title));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments[0] = new CouponsUnusedFragment();
        fragments[1] = new CouponsRecordingFragment();
        fragments[2] = new CouponsUTimeOutFragment();

        adapter = new MyOrderAdapter(getSupportFragmentManager());
        vpMyCoupons.setAdapter(adapter);
        myCouponsTab.setupWithViewPager(vpMyCoupons);
        // Fixed mode gives the three tabs equal width with no scrolling.
        myCouponsTab.setTabMode(TabLayout.MODE_FIXED);
        vpMyCoupons.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns the same prebuilt fragment for each position; FragmentPagerAdapter calls getItem
     * only when its fragment manager holds no fragment for that page.
     */
    class MyOrderAdapter extends FragmentPagerAdapter {

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Three pages, one per title.
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }
    }
}
