// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

/** Actions of the conversation list (PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT). */
public class IMConversationListOperation {
    public IMConversationListOperation(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    /** Name of the row; null = default (contact name / id). */
    public String getConversationName(Fragment fragment, YWConversation conversation) {
        return null;
    }

    /** Head image resource of the row; 0 = default. */
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return 0;
    }

    /** true = handled; false = the list opens the chat (P2P and SHOP). */
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /** true = handled; the default does nothing. */
    public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
