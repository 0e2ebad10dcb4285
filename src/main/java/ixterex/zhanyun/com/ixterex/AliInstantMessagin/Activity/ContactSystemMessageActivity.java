package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.conversation.YWMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

/**
 * 好友请求（系统消息）：列出 "sysfrdreq" 开头的自定义会话中的消息（没有消息时为其最新内容），
 * 打开时标为已读。界面为 activity_contact_system_message。
 */
public class ContactSystemMessageActivity extends WActivity {

    private static final String IDENTITY_PREFIX = "sysfrdreq";

    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_system_message;
    }

    @Override
    public void bindView() {
        tvEmpty = (TextView) findViewById(R.id.tv_system_message_empty);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.lv_system_message)).setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    /**
     * 读取好友请求会话中的消息，并标为已读
     */
    private void loadMessages() {
        messages.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        IYWConversationService conversationService = AliInitHelper.getInstance().getIMKit().getConversationService();
        for (YWConversation conversation : conversationService.getConversationList()) {
            if (conversation.getConversationType() != YWConversationType.Custom
                    || !((YWCustomConversationBody) conversation.getConversationBody()).getIdentity().startsWith(IDENTITY_PREFIX)) {
                continue;
            }
            List<YWMessage> list = conversation.getMessages();
            if (list.isEmpty()) {
                messages.add(conversation.getLatestContent() + "\n" + format.format(new Date(conversation.getLatestTimeInMillisecond())));
            } else {
                for (YWMessage message : list) {
                    messages.add(message.getContent() + "\n" + format.format(new Date(message.getTimeInMillisecond())));
                }
            }
            conversationService.markReaded(conversation);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
