package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
 * 打开时标为已读。界面在代码中创建。
 */
public class ContactSystemMessageActivity extends WActivity {

    private static final String IDENTITY_PREFIX = "sysfrdreq";

    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        // no layout: the views are built in bindView
        return 0;
    }

    @Override
    public void bindView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 标题栏
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView tvBack = new TextView(this);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setTextSize(15);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setPadding(dp(12), 0, dp(12), 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(tvBack, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = new TextView(this);
        tvTitle.setText(getString(R.string.aliWx_title_SYSTEM_FRIEND_REQ_CONVERSATION));
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // keeps the title centred
        titleBar.addView(new View(this), new LinearLayout.LayoutParams(dp(60), 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        tvEmpty = new TextView(this);
        tvEmpty.setText("暂无好友请求");
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setPadding(dp(16), dp(24), dp(16), dp(24));
        root.addView(tvEmpty);

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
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

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
