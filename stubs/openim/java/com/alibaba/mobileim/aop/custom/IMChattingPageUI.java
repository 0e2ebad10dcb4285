// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;

import java.util.List;

/**
 * Look of the chatting screen (PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT). The stand-in
 * calls getCustomTitleView, onStart and getDefaultHeadImageResId; the others only have defaults
 * (it shows text messages only, without images, reply bar or message menu).
 */
public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    /** Title bar view; null = default title. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    /** Called from the chatting fragment's onStart with the activity's intent. */
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter presenter) {
    }

    /** Head image of messages; 0 = the stand-in's default. */
    public int getDefaultHeadImageResId() {
        return 0;
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0;
    }

    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    public boolean needAlignReplyBar() {
        return false;
    }

    public List<String> getMenuList(IYWContact contact, YWMessage message) {
        return null;
    }
}
