/*
 * Adds a friend in two steps and then closes itself. onCreate reads the target user id from the
 * arguments, and onCreateView fills the verification message with the user's nickname. The send
 * button runs addFriendRelation, which posts to the server. On success it calls sendAddContact,
 * which sends the IM request with the current message text. If the target then appears in the
 * contact cache, the host's friend buttons are switched over, and the fragment pops itself off the
 * back stack. A failure at either step only shows a toast and stays on the page.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultErrorModel;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 添加好友：参数 "userId"（String）为要添加的用户。
 * 发送后先在服务器记下好友请求（Chat.FriendRelationAdd），成功后再经阿里IM发出好友请求（附验证信息），
 * 对方在"好友请求"里接受后成为好友；对方已先请求过我时直接成为好友。完成后回到上一页。
 * 界面为 fragment_add_contact，盖住宿主的整个布局（AddFriendsActivity 的 rl_user_info_layout）。
 */
public class AddContactFragment extends Fragment {

    /**
     * The host must put a String under this key; anything else leaves userId null.
     */
    private static final String USER_ID_PARAMETER = "userId";

    /**
     * Null when there are no arguments or no string under the key; addFriendRelation then does
     * nothing.
     */
    private String userId;
    private EditText edtMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(USER_ID_PARAMETER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_contact, container, false);
        root.findViewById(R.id.tv_add_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        edtMessage = (EditText) root.findViewById(R.id.edt_add_contact_message);
        String nickName = UserHelper.getInstance().getUser().getNickName();
        // A nickname X gives the text 我是X; a null nickname leaves the box empty.
        edtMessage.setText(nickName == null ? "" : "我是" + nickName);
        root.findViewById(R.id.btn_add_contact_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriendRelation();
            }
        });
        return root;
    }

    /**
     * 服务器记录好友关系，成功后添加阿里IM好友
     */
    private void addFriendRelation() {
        // Without a target the tap does nothing: no dialog, no request.
        if (userId == null) {
            return;
        }
        // Captured once, so the callbacks still have the activity to show toasts and update host
        // views after the fragment is popped.
        final FragmentActivity activity = getActivity();
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("正在发送中...");
        pd.show();
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("friendUserId", userId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // A reply that cannot be parsed passes null, and the IM step then shows the
                // default text. Otherwise the server's subMsg becomes the toast text.
                RPCBaseResultErrorModel reply = JSONUtil.fromJson(result, RPCBaseResultErrorModel.class);
                sendAddContact(activity, reply == null ? null : reply.getResult().getError().getSubMsg());
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // The server's text is used only when it is flagged as a message and is non-null.
                IMNotificationUtils.getInstance().showToast(activity, isMessage && errorMessage != null ? errorMessage : "添加好友失败");
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, "Chat.FriendRelationAdd");
    }

    /**
     * 阿里IM，发出好友请求；message 为服务器的答复（"好友请求已发送"，或已成为好友）
     */
    private void sendAddContact(final FragmentActivity activity, final String message) {
        final IYWContactService contactService = AliInitHelper.getInstance().getIMKit().getContactService();
        // The verification message is read when the server succeeds, so edits made while waiting
        // are included. The extra argument is null.
        contactService.addContact(userId, AliInitHelper.APP_KEY, null, edtMessage.getText().toString(), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                IMNotificationUtils.getInstance().showToast(activity, message != null ? message : "好友请求已发送");
                // 对方先请求过我时已成为好友：下面的用户详情显示好友的按钮
                for (IYWContact contact : contactService.getContactsFromCache()) {
                    if (userId.equals(contact.getUserId())) {
                        setHostButtonsVisibility(activity, R.id.add_friend, View.GONE);
                        setHostButtonsVisibility(activity, R.id.send_friend, View.VISIBLE);
                        setHostButtonsVisibility(activity, R.id.delete_friend, View.VISIBLE);
                    }
                }
                // The page closes after any successful IM request, whether or not the users became
                // friends.
                back();
            }

            @Override
            public void onError(int code, String info) {
                // The page stays open, so the user can press send again.
                IMNotificationUtils.getInstance().showToast(activity, "发送好友请求失败");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * The null checks let this run when the activity is gone or the host layout lacks the given
     * view.
     */
    private static void setHostButtonsVisibility(FragmentActivity activity, int id, int visibility) {
        View view = activity == null ? null : activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 回到上一页（宿主把本页加入了回退栈）
     */
    private void back() {
        // isAdded stops popBackStack after the fragment has been removed, for example when back is
        // tapped before a callback arrives.
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }
}
