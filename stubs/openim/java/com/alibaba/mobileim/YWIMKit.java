// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.ui.chat.ChattingActivity;
import com.alibaba.mobileim.ui.contact.ContactsFragment;
import com.alibaba.mobileim.ui.conversation.ConversationListFragment;

/** Everything of one IM user: login, contacts, conversations and the screens showing them. */
public class YWIMKit {
    private final YWIMCore mCore;
    private final IYWLoginService mLoginService;
    private final IYWContactService mContactService;
    private final IYWConversationService mConversationService;

    YWIMKit(String userId, String appKey) {
        mCore = new YWIMCore(userId, appKey);
        mLoginService = new IYWLoginService(mCore);
        mContactService = new IYWContactService(this);
        mConversationService = new IYWConversationService(this);
    }

    public YWIMCore getIMCore() {
        return mCore;
    }

    public IYWLoginService getLoginService() {
        return mLoginService;
    }

    public IYWContactService getContactService() {
        return mContactService;
    }

    public IYWConversationService getConversationService() {
        return mConversationService;
    }

    /** A new conversation list fragment (support Fragment) of this user. */
    public Fragment getConversationFragment() {
        return ConversationListFragment.newInstance(mCore.getLoginUserId(), mCore.getAppKey());
    }

    /** A new contact (friend) list fragment of this user. */
    public ContactsFragment getContactsFragment() {
        return ContactsFragment.newInstance(mCore.getLoginUserId(), mCore.getAppKey());
    }

    /** Opens the chatting screen with userId (P2P). */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return ChattingActivity.createIntent(context(), this, YWConversationType.P2P, userId, appKey);
    }

    /** Opens the chatting screen with a customer-service account (SHOP). */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        return ChattingActivity.createIntent(context(), this, YWConversationType.SHOP,
                contact.getUserId(), AccountUtils.SHOP_PREFIX);
    }

    private static Application context() {
        Application app = YWAPI.getApplication();
        if (app == null) {
            throw new IllegalStateException("YWAPI.init (or SysUtil.setApplication) was not called");
        }
        return app;
    }
}
