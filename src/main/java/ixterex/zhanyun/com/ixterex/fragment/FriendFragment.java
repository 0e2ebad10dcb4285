/*
 * Hosts the conversation fragment from a YWIMKit inside R.id.rl_chat, or sends the user to
 * LoginActivity when they are not logged in. bindView tries to embed the kit's conversation
 * fragment at once. If no kit exists yet, onResume retries on each resume until one does, and
 * isInitFragment stops it from being placed again after that. Tapping the image only goes to login
 * while UserHelper reports the user as logged out.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.mobileim.YWIMKit;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class FriendFragment extends WFragment {

    @BindView(R.id.img_friend)
    ImageView imgFriend;
    Unbinder unbinder;
    /**
     * True once the conversation fragment sits in rl_chat; bindView resets it and onResume checks
     * it, so the fragment is embedded at most once per bindView.
     */
    private boolean isInitFragment;
    private YWIMKit ywimKit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void bindView() {
        isInitFragment = false;
        if (!UserHelper.loggedIn) {
            goActivity(LoginActivity.class);
        } else {
            ywimKit = AliInitHelper.getInstance().getIMKit();
            if (ywimKit != null) {
                setConversationFragment(ywimKit);
                isInitFragment = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInitFragment) {
            if (AliInitHelper.getInstance().getIMKit() != null) {
                setConversationFragment(AliInitHelper.getInstance().getIMKit());
                isInitFragment = true;
            }
        }
    }

    private void setConversationFragment(YWIMKit ywimKit) {
        Fragment conversationFragment = ywimKit.getConversationFragment();
        // replace removes whatever child fragment is already in rl_chat before adding the
        // conversation fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.rl_chat, conversationFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the synchronized instance's isLoggedIn, whereas bindView reads the static
                // loggedIn flag.
                if (!UserHelper.getInstanceSynchronized().isLoggedIn()) {
                    goActivity(LoginActivity.class);
                }
            }
        });
    }

}
