/*
 * Shows the user's orders as five swipeable tabs, with one fragment per tab. initData creates the
 * fragments in an array sized by the tab titles, and a pager adapter serves them from that array
 * by position. The titles and fragments must therefore stay in the same order and count. The
 * TabLayout is then linked to the ViewPager so tapping a tab and swiping stay in step.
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
import ixterex.zhanyun.com.ixterex.fragment.MyOrderFifithFragment;
import ixterex.zhanyun.com.ixterex.fragment.MyOrderFourthFragment;
import ixterex.zhanyun.com.ixterex.fragment.MyOrderOneFragment;
import ixterex.zhanyun.com.ixterex.fragment.MyOrderThreeFragment;
import ixterex.zhanyun.com.ixterex.fragment.MyOrderTwoFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

/**
 * description：我的订单
 */
public class MyOrderActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.my_tab)
    TabLayout myTab;
    @BindView(R.id.vp_my)
    ViewPager vpMy;

    private MyOrderAdapter adapter;

    private String[] mTitle = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Sized from mTitle so each title index has a matching slot; initData fills slots 0 to 4.
     */
    private Fragment[] fragments = new Fragment[mTitle.length];
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("我的订单");
        fragments[0] = new MyOrderOneFragment();
        fragments[1] = new MyOrderTwoFragment();
        fragments[2] = new MyOrderThreeFragment();
        fragments[3] = new MyOrderFourthFragment();
        fragments[4] = new MyOrderFifithFragment();
        adapter = new MyOrderAdapter(getSupportFragmentManager());
        vpMy.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        myTab.setupWithViewPager(vpMy);
        // Fixed mode shows all five tabs at once instead of a scrolling strip.
        myTab.setTabMode(TabLayout.MODE_FIXED);
        vpMy.setCurrentItem(0);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    class MyOrderAdapter extends FragmentPagerAdapter{

        public MyOrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initData rather than a new fragment on each call.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array, which is the same length as the
            // fragments array.
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }
    }
}
