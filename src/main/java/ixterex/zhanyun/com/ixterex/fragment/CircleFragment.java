/*
 * Hosts a fixed tab bar linked to a ViewPager with three child fragments, one per entry in Title.
 * When location permission is granted, it creates a MapPositionHelper whose callbacks set the
 * public cityCode field. Otherwise cityCode keeps its default. The release button opens the
 * release screen for a logged-in user and the login screen otherwise.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.ResealeCircleActivity;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.MapPositionHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 圈子主页
 */

public class CircleFragment extends WFragment {


    @BindView(R.id.circle_tab)
    TabLayout circleTab;
    @BindView(R.id.circle_Pager)
    ViewPager circlePager;
    Unbinder unbinder;

    /**
     * The length of this array sizes fragments and sets the page count; entry i is the title for
     * fragments[i].
     */
    private String[] Title = new String[]{"热门", "同城", "同店"};
    private mianAdapter mainadapters;
    private Fragment[] fragments = new Fragment[Title.length];
    /**
     * Starts at this default value; a location success replaces it with the location's ad code
     * parsed as an int, and a failure restores the default.
     */
    public int cityCode= 440100;
    private MapPositionHelper mapPositionHelper;

    @Override
    public void bindView() {
        // Without location permission, no helper is created and cityCode is never updated.
        if(PermissionUtil.hasLocationPermission(getContext())){
            mapPositionHelper = new MapPositionHelper(getContext(), new MapPositionHelper.OnLocationChanged() {
                @Override
                public void onSuccess(AMapLocation location, String address, String code) {
                    cityCode= Integer.valueOf(location.getAdCode());
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    cityCode= 440100;
                }
            });
        }
        // New child fragment instances are built each time bindView runs.
        fragments[0] = new CircleOneFragment();
        fragments[1] = new CircleTwoFragment();
        fragments[2] = new CircleTreeFragment();

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mainadapters = new mianAdapter(getChildFragmentManager());
        circlePager.setAdapter(mainadapters);
        // The tabs take their labels from the adapter's getPageTitle.
        circleTab.setupWithViewPager(circlePager);
        circleTab.setTabMode(TabLayout.MODE_FIXED);
        circlePager.setCurrentItem(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    /**
     * Serves the prebuilt fragments by position, so positions 0 to 2 must match the array entries.
     */
    class mianAdapter extends FragmentPagerAdapter {

        public mianAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return Title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Title[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view is torn down; circlePager is still bound at this
        // point.
        circlePager.setAdapter(null);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.img_release)
    public void onViewClicked() {
        // A login check decides which activity opens.
        if(UserHelper.getInstance().isLoggedIn()){
            goActivity(ResealeCircleActivity.class);
        }else{
            goActivity(LoginActivity.class);
        }
    }
}
