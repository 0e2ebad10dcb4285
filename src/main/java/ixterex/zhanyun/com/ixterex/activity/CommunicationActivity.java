/*
 * Shows the instant-messaging contacts list by placing the IM kit's contacts fragment into the
 * rl_communication container. The kit comes from the AliInitHelper singleton.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.ui.contact.ContactsFragment;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class CommunicationActivity extends WActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_communication;
    }

    @Override
    public void bindView() {
        YWIMKit imKit = AliInitHelper.getInstance().getIMKit();
        // With no kit available, nothing is added and the container stays empty.
        if (imKit!= null) {
            ContactsFragment contactsFragment = imKit.getContactsFragment();
            // replace removes any fragment already in the container. commit schedules the change,
            // so it is applied later rather than at once.
            getSupportFragmentManager().beginTransaction().replace(R.id.rl_communication, contactsFragment).commit();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
