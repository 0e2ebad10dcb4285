/*
 * Customizes the IM kit's chat screen with rounded chat images (radius 5), a default avatar,
 * reply-bar alignment, a one-entry message menu and a custom title bar. The title bar picks its
 * text from the conversation type. It also wires a back button that finishes the host activity and
 * an info button that opens AddFriendsActivity for the P2P peer. onStart records from the
 * launching intent whether this is an "extraMyComputer" conversation, and isMyComputerConv reads
 * that flag back afterwards.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;

public class ChattingUICustom extends IMChattingPageUI{
    public static final String TRIBE_ID = "tribe_id";
    /**
     * Written only in onStart from the "extraMyComputer" extra; it stays false before onStart runs
     * or when the extra is absent.
     */
    private boolean mIsMyComputerConv;

    public ChattingUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needRoundChattingImage() {
        return true;
    }

    @Override
    public float getRoundRadiusDps() {
        return 5;
    }

    @Override
    public View getCustomTitleView(final Fragment fragment, final Context context, LayoutInflater inflater, final YWConversation conversation) {
        RelativeLayout rl = new RelativeLayout(context);
        // Passing rl as the parent with attachToRoot false gives the inflated root RelativeLayout
        // layout params without adding it to rl.
        View view = inflater.inflate(R.layout.activity_chat, rl, false);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        String textStr = null;
        if(conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();
            if (!TextUtils.isEmpty(body.getContact().getShowName())) {
                textStr = body.getContact().getShowName();
            } else {
                // This fallback runs only when the body's contact has no show name. A null profile
                // or an empty profile name leaves textStr null, so the user id is used below.
                IYWContact aContact = AliInitHelper.getInstance().getIMKit().getContactService().getContactProfileInfo(body.getContact().getUserId(), body.getContact().getAppKey());
                if (aContact != null && !TextUtils.isEmpty(aContact.getShowName())) {
                    textStr = aContact.getShowName();
                }
            }
            if(TextUtils.isEmpty(textStr)) {
                textStr = body.getContact().getUserId();
            }
        } else if(conversation.getConversationBody() instanceof YWTribeConversationBody) {
            YWTribeConversationBody tribeConversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            textStr = tribeConversationBody.getTribe().getTribeName();
            if(TextUtils.isEmpty(textStr)) {
                textStr = "自定义的群标题";
            }
        } else if(conversation.getConversationType() == YWConversationType.SHOP) {
            textStr = AccountUtils.getShortUserID(conversation.getConversationId());
        }
        titleView.setText(textStr);
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        // setTextSize(float) is in scaled pixels, so 18 follows the user's font scale.
        titleView.setTextSize(18);
        // 返回按钮
        ImageView ivBack = (ImageView)view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the activity hosting the chat fragment rather than only removing
                // the fragment.
                fragment.getActivity().finish();
            }
        });
        // 信息按钮
        ImageView ivUserInfo = (ImageView)view.findViewById(R.id.iv_user_info);
        ivUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a P2P body is handled. The user id must parse as a decimal integer,
                // because AddFriendsActivity receives it as the int extra "userId".
                YWConversationBody body = conversation.getConversationBody();
                if (!(body instanceof YWP2PConversationBody)) {
                    return;
                }
                String userId=((YWP2PConversationBody) body).getContact().getUserId();
                Intent intentAddFriend=new Intent(fragment.getActivity(),AddFriendsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("userId",Integer.parseInt(userId));
                intentAddFriend.putExtras(bundle);
                context.startActivity(intentAddFriend);
            }
        });
        return view;
    }

    @Override
    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.mipmap.ic_default_icon;
    }

    /**
     * 是否使回复参考条显示在聊天界面的正中央位置
     */
    @Override
    public boolean needAlignReplyBar() {
        return true;
    }

    @Override
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter presenter) {
        // Runs the kit's own start handling first, then reads the flag; a missing extra yields
        // false.
        super.onStart(fragment, intent, presenter);

        mIsMyComputerConv = intent.getBooleanExtra("extraMyComputer", false);
    }

    public boolean isMyComputerConv() {
        return mIsMyComputerConv;
    }

    @Override
    public List<String> getMenuList(IYWContact contact, YWMessage ywMessage) {
        // A new single-entry list is built on each call whatever contact or message is passed, so
        // every message offers the same one item.
        List<String> items = new ArrayList<String>();
        items.add("保存到淘云盘");
        return items;
    }
}
