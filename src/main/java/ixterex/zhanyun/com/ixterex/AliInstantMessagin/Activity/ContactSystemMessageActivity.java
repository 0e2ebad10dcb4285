/*
 * Shows the friend requests stored in one custom IM conversation and lets the user answer the open
 * ones. onResume calls loadRequests, which rebuilds the shared requests list from that
 * conversation, marks it read, and refreshes RequestAdapter and the empty label. A tap on a row
 * button runs answer, which posts to the server. Only when the server succeeds does it call
 * ackAddContact, and only when the IM answer succeeds does loadRequests run again, so the row then
 * shows its state label. A failure at either step shows a toast and leaves the list unchanged, so
 * the buttons stay available for a retry.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWSystemMessage;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 好友请求（系统消息）："sysfrdreq" 会话中别人发来的好友请求，新的在前：请求人、验证信息，
 * 未处理的可接受或拒绝。接受：服务器记下好友关系（Chat.FriendRelationAdd），再经阿里IM接受（双方互为好友）；
 * 拒绝：服务器删去这个请求（Chat.FriendRelationDel），再经阿里IM拒绝。打开时标为已读。
 * 界面为 activity_contact_system_message，每行为 item_contact_system_message。
 */
public class ContactSystemMessageActivity extends WActivity {

    /**
     * Custom conversation id that loadRequests looks up. Every message in this conversation is
     * read as a friend request.
     */
    private static final String IDENTITY = "sysfrdreq";

    /**
     * Rebuilt by loadRequests and read by position in RequestAdapter; index 0 holds the last
     * message returned by the conversation.
     */
    private final List<YWSystemMessage> requests = new ArrayList<>();
    /**
     * adapter and tvEmpty are set in bindView and dereferenced in loadRequests, so bindView must
     * have run before the first onResume.
     */
    private RequestAdapter adapter;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_system_message;
    }

    @Override
    public void bindView() {
        tvEmpty = (TextView) findViewById(R.id.tv_system_message_empty);
        adapter = new RequestAdapter();
        ((ListView) findViewById(R.id.lv_system_message)).setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Reloading on every resume picks up requests that arrived while the page was hidden, and
     * marks them read each time it is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRequests();
    }

    /**
     * 读取好友请求，并标为已读
     */
    private void loadRequests() {
        // Clearing first means repeated reloads never duplicate rows; if the conversation does not
        // exist, the list stays empty and the empty label is shown.
        requests.clear();
        IYWConversationService conversationService = AliInitHelper.getInstance().getIMKit().getConversationService();
        YWConversation conversation = conversationService.getCustomConversationByConversationId(IDENTITY);
        if (conversation != null) {
            // Inserting each message at index 0 reverses the returned order: messages A, B, C
            // become C, B, A. The cast assumes every message here is a YWSystemMessage, or it
            // throws ClassCastException.
            for (YWMessage message : conversation.getMessages()) {
                requests.add(0, (YWSystemMessage) message);
            }
            // Marked read only when the conversation exists; otherwise there is nothing to mark.
            conversationService.markReaded(conversation);
        }
        adapter.notifyDataSetChanged();
        // For example, 0 requests shows the empty label and 3 requests hides it.
        tvEmpty.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 接受或拒绝：先告诉服务器，成功后经阿里IM答复
     */
    private void answer(final YWSystemMessage request, final boolean accept) {
        // The dialog is dismissed in onFinish, not in the success or failure callbacks.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("正在处理...");
        pd.show();
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        // Accept and deny send the same two parameters, the current user and the request author.
        // Only the RPC method name chosen below differs.
        map.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("friendUserId", request.getAuthorUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The server's result text is not examined; any success moves on to the IM answer.
                ackAddContact(request, accept);
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // The server's text is shown only when it is flagged as a message and is non-null;
                // otherwise a generic failure text is shown.
                IMNotificationUtils.getInstance().showToast(ContactSystemMessageActivity.this,
                        isMessage && errorMessage != null ? errorMessage : "处理失败");
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, accept ? "Chat.FriendRelationAdd" : "Chat.FriendRelationDel");
    }

    /**
     * 阿里IM，答复好友请求
     */
    private void ackAddContact(YWSystemMessage request, final boolean accept) {
        IYWContactService contactService = AliInitHelper.getInstance().getIMKit().getContactService();
        // Answers using the author's own app key taken from the message, with an empty reply text.
        contactService.ackAddContact(request.getAuthorUserId(), request.getAuthorAppKey(), accept, "", new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                IMNotificationUtils.getInstance().showToast(ContactSystemMessageActivity.this, accept ? "已添加为好友" : "已拒绝");
                // Reloading redraws the answered row with its state label instead of buttons. On
                // error there is no reload, so the buttons remain for a retry.
                loadRequests();
            }

            @Override
            public void onError(int code, String info) {
                IMNotificationUtils.getInstance().showToast(ContactSystemMessageActivity.this, "处理失败");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Reads requests directly; item ids are just positions, so they change whenever the list is
     * rebuilt.
     */
    private class RequestAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return requests.size();
        }

        @Override
        public Object getItem(int position) {
            return requests.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows are safe because every text, visibility and listener below is set again
            // for the current position.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_system_message, parent, false);
            final YWSystemMessage request = requests.get(position);
            IYWContact contact = AliInitHelper.getInstance().getIMKit().getContactService()
                    .getContactProfileInfo(request.getAuthorUserId(), request.getAuthorAppKey());
            // Falls back to the author's user id when the contact profile is missing or has no
            // show name.
            String name = contact != null && contact.getShowName() != null ? contact.getShowName() : request.getAuthorUserId();
            ((TextView) row.findViewById(R.id.tv_request_name)).setText(name);
            ((TextView) row.findViewById(R.id.tv_request_message)).setText(request.getContent());
            // A request counts as answered when it is accepted or ignored. Answered rows hide both
            // buttons and show the state label.
            boolean answered = request.isAccepted() || request.isIgnored();
            row.findViewById(R.id.btn_request_accept).setVisibility(answered ? View.GONE : View.VISIBLE);
            row.findViewById(R.id.btn_request_deny).setVisibility(answered ? View.GONE : View.VISIBLE);
            TextView state = (TextView) row.findViewById(R.id.tv_request_state);
            state.setVisibility(answered ? View.VISIBLE : View.GONE);
            // The text is set even while the label is hidden. When shown, accepted gives 已添加 and
            // any other answered state gives 已拒绝.
            state.setText(request.isAccepted() ? "已添加" : "已拒绝");
            // Listeners are rebound on every getView so that a reused row acts on the request now
            // at its position, not on the one it showed before.
            row.findViewById(R.id.btn_request_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(request, true);
                }
            });
            row.findViewById(R.id.btn_request_deny).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(request, false);
                }
            });
            return row;
        }
    }
}
