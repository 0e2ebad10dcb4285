// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.ui.IYWConversationFragment;

/** Look of the conversation list (PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT); defaults below. */
public class IMConversationListUI {
    public IMConversationListUI(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    /** Title bar view; null = default title. */
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }

    /** Shows a search box above the list. */
    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }

    public boolean getPullToRefreshEnabled() {
        return false;
    }

    public void onResume(Fragment fragment) {
    }

    /** Called once the list view is created. */
    public void onInitFinished(IYWConversationFragment conversationFragment) {
    }

    /** Shown while the list is empty; null = default text. */
    public View getCustomEmptyViewInConversationUI(Context context) {
        return null;
    }

    /** Background of the page; 0 = none. */
    public int getCustomBackgroundResId() {
        return 0;
    }

    /** Number of custom row types (types 0 .. count-1). */
    public int getCustomItemViewTypeCount() {
        return 0;
    }

    /** Custom row type of conversation, or -1 for the default row. */
    public int getCustomItemViewType(YWConversation conversation) {
        return -1;
    }

    /** Row view for a custom type; null = default row. */
    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType,
                                  YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
        return null;
    }
}
