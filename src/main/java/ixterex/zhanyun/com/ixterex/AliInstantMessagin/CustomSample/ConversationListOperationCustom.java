/*
 * Customizes the conversation list's names, default avatars, taps and long presses. Custom
 * conversations whose identity is "sysfrdreq" get a resource-string name and a fixed head icon.
 * Tapping a custom conversation whose identity starts with "sysfrdreq" opens
 * ContactSystemMessageActivity. Tapping a P2P conversation while logged out opens LoginActivity
 * instead. Long presses on custom conversations are reported as handled.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity.ContactSystemMessageActivity;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ConversationListOperationCustom extends IMConversationListOperation{

    public ConversationListOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 好友请求类的Custom会话返回自定义名称，其他会话返回null
     */
    @Override
    public String getConversationName(Fragment fragment, YWConversation conversation) {
        String name=null;
        // Any other body, or a custom body with a different identity, leaves name null.
        if(conversation.getConversationBody() instanceof YWCustomConversationBody) {
            YWCustomConversationBody customConversationBody=(YWCustomConversationBody)conversation.getConversationBody();
            if (customConversationBody.getIdentity().equals("sysfrdreq")) {
                name= fragment.getContext().getString(R.string.aliWx_title_SYSTEM_FRIEND_REQ_CONVERSATION);
            }
        }
        return name;
    }

    /**
     * 获取会话的默认头像。
     * 此处只为好友请求类的Custom会话返回头像，其他会话返回0
     */
    @Override
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        int res = 0;
        if (conversation.getConversationType() == YWConversationType.Custom) {
            // The cast has no instanceof check, so Custom-typed conversations must carry a
            // YWCustomConversationBody.
            YWCustomConversationBody customConversationBody=(YWCustomConversationBody)conversation.getConversationBody();
            if (customConversationBody.getIdentity().equals("sysfrdreq")) {
                res = R.mipmap.em_new_friends_icon;
            }
        }
        return res;
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        // Stays false, leaving the click to the kit, unless this method starts an activity.
        boolean consumed = false;
        if (conversation.getConversationType() == YWConversationType.P2P) {
            // When the user is logged in, consumed stays false and the kit handles the tap.
            if(UserHelper.getInstanceSynchronized().isLoggedIn()==false){
                Intent intent=new Intent(fragment.getContext(), LoginActivity.class);
                fragment.getContext().startActivity(intent);
                consumed=true;
            }
        } else if (conversation.getConversationType() == YWConversationType.Custom) {
            String identity = ((YWCustomConversationBody) conversation.getConversationBody()).getIdentity();
            // This uses startsWith, unlike the equals checks in the name and head methods, so
            // identities that merely begin with "sysfrdreq" also open this activity.
            if (identity.startsWith("sysfrdreq")) {
                Intent intentContactSystemMessageActivity=new Intent(fragment.getContext(), ContactSystemMessageActivity.class);
                fragment.getActivity().startActivity(intentContactSystemMessageActivity);
                consumed=true;
            }
        }
            return consumed;
    }

    @Override
    public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) {
        // Returning true reports long presses on Custom conversations as handled; all other types
        // return false.
        if(conversation.getConversationType() == YWConversationType.Custom){
            return true;
        }
        return false;
    }
}
