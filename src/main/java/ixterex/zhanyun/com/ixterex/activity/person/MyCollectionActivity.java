/*
 * Shows the user's collections on three tabs, hotels, encyclopedia and goods, in a ViewPager. Each
 * tab holds a MyCollectionFragment built with its own number. The inner adapter returns the stored
 * fragments and the titles that label the tabs.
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
import ixterex.zhanyun.com.ixterex.fragment.MyCollectionFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class MyCollectionActivity extends WActivity{
    @BindView(R.id.my_tab)
    TabLayout myTab;
    @BindView(R.id.vp_my)
    ViewPager vpMy;
    private String[] mTitle = new String[]{"酒店", "百科", "商品"};
    /**
     * Sized from mTitle so each tab has a fragment slot.
     */
    private Fragment[] mFragments = new Fragment[mTitle.length];


    @Override
    public void bindView() {
        //设置标题
        getUiDelegate().setTextToView("我的收藏", (TextView) findViewById(R.id.title));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tab at position 0 gets 3, position 1 gets 2 and position 2 gets 1, so the numbers
        // run opposite to the tab order.
        mFragments[0]=new MyCollectionFragment(3);
        mFragments[1]=new MyCollectionFragment(2);
        mFragments[2]=new MyCollectionFragment(1);

        MyCollectionViewPagerAdapter adapter=new MyCollectionViewPagerAdapter(getSupportFragmentManager());
        vpMy.setAdapter(adapter);
        // Ties tab selection and page swipes together, using the adapter's page titles as tab
        // labels.
        myTab.setupWithViewPager(vpMy);
        myTab.setTabMode(TabLayout.MODE_FIXED);
        vpMy.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    class MyCollectionViewPagerAdapter extends FragmentPagerAdapter {

        private MyCollectionViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created in initData for this position.
            return mFragments[position];
        }

        @Override
        public int getCount() {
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
