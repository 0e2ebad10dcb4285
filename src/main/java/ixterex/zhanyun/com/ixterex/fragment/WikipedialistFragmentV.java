/*
 * Hosts a list screen in one of two modes chosen by the "style" argument. A nonzero style builds a
 * two-tab pager ("推荐" and "最近") whose WikipediaListFragment children get type 1 and 2. A zero or
 * missing style shows a search bar and adds a single child with type 0. Search text and the
 * current tab's type reach a Handler registered through setHandler, sent from a background thread
 * as a message carrying "condition" and "type".
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.databinding.fragment_wikipedialistV;
import ixterex.zhanyun.com.ixterex.fragment.WikipediaListFragmentMVP.WikipediaListFragment;
import ixterex.zhanyun.com.ixterex.library.base.DFragment;

public class WikipedialistFragmentV extends DFragment{

    private fragment_wikipedialistV binding;
    private Model model;
    private int type;
    private Handler handler;
    /**
     * The length of Title sets both the fragments array size and the adapter's page count, so the
     * titles and the pages must stay the same length.
     */
    private String[] Title = new String[]{"推荐","最近"};
    private Fragment[] fragments=new Fragment[Title.length];
    private MainAdapter mainAdapter;
    /**
     * The latest search text, written by onTextChanged and sent by UpHandler; initData's local of
     * the same name does not touch this field.
     */
    private String condition = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wikipediamessagev;
    }

    @Override
    public void bindView(ViewDataBinding dataBinding) {
        binding = (fragment_wikipedialistV) dataBinding;
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        Bundle bundle = this.getArguments();
        // getArguments() is dereferenced directly, so arguments must be set. A missing "style"
        // reads as 0 and selects search mode.
        int style = bundle.getInt("style");
        String condition = bundle.getString("condition");
        if (style != 0) {
            Bundle sendBundle1 = new Bundle();
            Bundle sendBundle2 = new Bundle();

            sendBundle1.putInt("style",style);
            sendBundle1.putInt("type",1);
            sendBundle1.putString("condition",condition);
            sendBundle2.putInt("style",style);
            sendBundle2.putInt("type",2);
            sendBundle2.putString("condition",condition);
            TabLayout mainIndicator= binding.tabLayout;
            ViewPager mainViewPager= binding.viewPager;
            mainIndicator.setVisibility(View.VISIBLE);
            mainViewPager.setVisibility(View.VISIBLE);
            WikipediaListFragment p1 = null;

            WikipedialistFragmentV v = new WikipedialistFragmentV();
            p1 = new WikipediaListFragment(WikipedialistFragmentV.this);
            fragments[0]=p1;
            p1.setArguments(sendBundle1);

             p1 = new WikipediaListFragment(v);
            fragments[1]=p1;
            p1.setArguments(sendBundle2);

            mainAdapter = new MainAdapter(getChildFragmentManager());
            mainViewPager.setAdapter(mainAdapter);
            mainIndicator.setupWithViewPager(mainViewPager);
            mainIndicator.setTabMode(TabLayout.MODE_FIXED);
            mainViewPager.setCurrentItem(0);
            // type starts at 1 to match page 0. onPageSelected keeps it at position + 1, so
            // selecting "最近" (index 1) gives type 2.
            this.type = 1;

            mainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    type = i+1;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

            });

        } else {
            type = 0;
            model = new Model();
            model.setCondition(condition);
            binding.setModel(model);
            binding.searchLayout.setVisibility(View.VISIBLE);
            WikipediaListFragment pFragment = new WikipediaListFragment(WikipedialistFragmentV.this);
            // Search mode reuses this fragment's own argument bundle, adding type 0, so the child
            // also receives style and condition.
            bundle.putInt("type",0);
            pFragment.setArguments(bundle);
            // The single list is added to R.id.fragment_fragment through getFragmentManager(), not
            // the child manager the pager uses.
            getFragmentManager().beginTransaction().add(R.id.fragment_fragment,pFragment).show(pFragment).commit();
        }
        OnItemClick onItemClick = new OnItemClick();
        binding.setOnItemClick(onItemClick);
    }

    /**
     * Handlers bound to the layout through data binding.
     */
    public class OnItemClick {
        public void onBackClick(View view){
            getActivity().finish();
        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            condition = s.toString();
            // Clearing the search box sends an update at once with the empty condition; non-empty
            // text waits for the editor action in onKey.
            if(condition.length() == 0)
                UpHandler();
        }
        public boolean onKey(TextView view, int actionId, KeyEvent keyEvent) {
            // Bound as the search box's editor action. A key-down, or an editor action sent
            // without a key event, sends a search. Returning true marks the action as handled.
            if(keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                UpHandler();
            return true;
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does nothing until setHandler has been called. The message is built on a new thread and
     * reads condition and type when that thread runs; the Handler then delivers it on its own
     * looper.
     */
    public void UpHandler() {
        if(handler != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("condition",condition);
                    bundle.putInt("type",type);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Holds the starting search text so the binding can show it in search mode.
     */
    public class Model {
        private String condition;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }
    }

    public class MainAdapter extends FragmentPagerAdapter {
        public MainAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData; FragmentPagerAdapter asks for a page only
            // when it has not already been added.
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
}
