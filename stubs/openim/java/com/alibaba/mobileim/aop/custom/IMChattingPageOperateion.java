// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.List;

/**
 * Actions of the chatting screen (PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT). The
 * stand-in shows the extra reply bar entries as buttons next to "发送" and calls
 * onCustomReplyBarItemClick when one is tapped.
 */
public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    /** Labels of extra reply bar entries; null or empty = none. */
    public List<String> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation) {
        return null;
    }

    /** Called when the entry with this label (from getCustomReplyBarItemList) is tapped. */
    public void onCustomReplyBarItemClick(Fragment fragment, YWConversation conversation, String item) {
    }
}
