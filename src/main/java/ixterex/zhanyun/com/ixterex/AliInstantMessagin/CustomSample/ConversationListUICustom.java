/*
 * Customizes the conversation list screen. Its title bar has a friend icon that opens
 * LoginActivity or CommunicationActivity depending on login state. It enables search and
 * pull-to-refresh, shows a centered text view for an empty list, and refreshes the adapter once
 * the fragment finishes initializing. Custom conversations get their own row type, drawn in
 * getCustomItemView with a ViewHolder1 kept as the row's tag, and every other type defers to the
 * kit. getCustomItemViewTypeCount and getCustomItemViewType both read viewTypeArray, so its length
 * and entries define the custom row types.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.ui.IYWConversationFragment;

import java.lang.ref.WeakReference;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.CommunicationActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ConversationListUICustom extends IMConversationListUI {
    /**
     * One entry means one custom row type, numbered 0; adding entries raises the count reported to
     * the kit.
     */
    private final int[] viewTypeArray = {0};

    public ConversationListUICustom(Pointcut pointcut) {
        super(pointcut);
    }


    @Override
    public boolean needHideTitleView(Fragment fragment) {
        // false keeps the title view shown, with its content supplied by
        // getCustomConversationListTitle.
        return false;
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, final Context context, LayoutInflater inflater) {
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.ali_conversation_list_ui_custom, rl, false);
        ImageView imgView=(ImageView)view.findViewById(R.id.img_friend);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFirends=new Intent();
                // Login state is read at click time, so the same icon routes differently after a
                // login or logout.
                if(UserHelper.getInstanceSynchronized().isLoggedIn()==false){
                    intentFirends.setClass(context, LoginActivity.class);
                }else{
                    intentFirends.setClass(context, CommunicationActivity.class);
                }
                context.startActivity(intentFirends);
            }
        });
        return view;
    }

    @Override
    public boolean enableSearchConversations(Fragment fragment) {
        return true;
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return true;
    }

    @Override
    public void onResume(Fragment fragment) {
        super.onResume(fragment);
    }

    @Override
    public void onInitFinished(final IYWConversationFragment conversationFragment) {
        // Refreshes the list adapter once the kit reports the fragment ready.
        WeakReference<IYWConversationFragment> tempRef=new WeakReference<IYWConversationFragment>(conversationFragment);
        IYWConversationFragment conversationFragment1=tempRef.get();
        if(conversationFragment1!=null){
            conversationFragment1.refreshAdapter();
        }
    }

    @Override
    public View getCustomEmptyViewInConversationUI(Context context) {
        TextView emptyView=new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(16);
        emptyView.setText("还没有会话哦，快去找人聊聊吧!");
        return emptyView;
    }

    @Override
    public int getCustomBackgroundResId() {
        // 0 supplies no custom background resource.
        return 0;
    }

    @Override
    public int getCustomItemViewTypeCount() {
        return viewTypeArray.length;
    }

    @Override
    public int getCustomItemViewType(YWConversation conversation) {
        // Custom conversations map to type 0; every other type gets whatever the kit's default
        // returns.
        if (conversation.getConversationType() == YWConversationType.Custom) {
            return viewTypeArray[0];
        }
        return super.getCustomItemViewType(conversation);
    }

    @Override
    public View getCustomItemView(Fragment fragmentActivity,
                                  YWConversation conversation, View convertView, int viewType,
                                  YWContactHeadLoadHelper mHeadLoadHelper, ViewGroup parent) {
        // Rows of type 0 are built here; other types fall through to the kit's default view.
        if(viewType == viewTypeArray[0]) {
            ViewHolder1 holder = null;

            // A new row is inflated and its views are looked up once. A recycled row reuses the
            // holder from its tag, so convertView must have been built by this branch.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(fragmentActivity.getActivity());
                holder = new ViewHolder1();
                convertView = layoutInflater.inflate(R.layout.ali_custom_conversation_item_1, parent, false);
                holder.headImage = (ImageView)convertView.findViewById(R.id.head);
                holder.nameText = (TextView)convertView.findViewById(R.id.name);
                holder.unreadBadge = (TextView)convertView.findViewById(R.id.unread);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1)convertView.getTag();
            }
            // Each view is reset on every call because a recycled row still shows the previous
            // conversation's values.
            holder.headImage.setImageResource(R.mipmap.em_new_friends_icon);
            // Starts empty so that a custom conversation with another identity shows a blank name
            // rather than a stale one.
            String nameStr = "";

            if(conversation.getConversationBody() instanceof YWCustomConversationBody) {
                YWCustomConversationBody customConversationBody=(YWCustomConversationBody)conversation.getConversationBody();
                if (customConversationBody.getIdentity().equals("sysfrdreq")) {
                    nameStr= fragmentActivity.getContext().getString(R.string.aliWx_title_SYSTEM_FRIEND_REQ_CONVERSATION);
                }
            }
            holder.nameText.setText(nameStr);

            // The badge is hidden first and shown only for a positive count; for example, 7 shows
            // "7" and 150 shows "99+".
            holder.unreadBadge.setVisibility(View.GONE);
            int count = conversation.getUnreadCount();
            if (count > 0) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                if (count > 99) {
                    holder.unreadBadge.setText("99+");
                }else {
                    holder.unreadBadge.setText(""+count);
                }
            }

            return convertView;
        } else {

            return super.getCustomItemView(fragmentActivity, conversation,
                    convertView, viewType, mHeadLoadHelper, parent);
        }
    }

    /**
     * Holds the three views found when a row is inflated, so recycled rows skip findViewById.
     */
    public class ViewHolder1 {
        ImageView headImage;
        TextView nameText;
        TextView unreadBadge;
    }
}
