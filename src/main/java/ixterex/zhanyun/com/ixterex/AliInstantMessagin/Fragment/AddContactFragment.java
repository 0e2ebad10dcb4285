package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 添加好友：参数 "userId"（String）为要添加的用户。
 * 发送后先在服务器记录好友关系（Chat.FriendRelationAdd），成功后再添加为阿里IM好友，完成后回到上一页。
 * 界面在代码中创建，盖住宿主的整个布局（AddFriendsActivity 的 rl_user_info_layout）。
 */
public class AddContactFragment extends Fragment {

    private static final String USER_ID_PARAMETER = "userId";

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
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Taps must not fall through to the profile under this fragment.
        root.setClickable(true);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 标题栏
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        TextView tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setTextSize(15);
        tvBack.setGravity(Gravity.CENTER);
        tvBack.setPadding(dp(12), 0, dp(12), 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleBar.addView(tvBack, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = new TextView(context);
        tvTitle.setText("添加好友");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // keeps the title centred
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(dp(60), 1));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(16), dp(16), dp(16));
        TextView tvHint = new TextView(context);
        tvHint.setTextColor(Color.parseColor("#333333"));
        tvHint.setTextSize(15);
        tvHint.setText("你需要发送验证申请，等对方通过");
        content.addView(tvHint);

        edtMessage = new EditText(context);
        edtMessage.setHint("验证信息");
        String nickName = UserHelper.getInstance().getUser().getNickName();
        edtMessage.setText(nickName == null ? "" : "我是" + nickName);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = dp(8);
        content.addView(edtMessage, editParams);

        Button btnSend = new Button(context);
        btnSend.setText("发送");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriendRelation();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        content.addView(btnSend, buttonParams);
        root.addView(content);
        return root;
    }

    /**
     * 服务器记录好友关系，成功后添加阿里IM好友
     */
    private void addFriendRelation() {
        if (userId == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("正在发送中...");
        pd.show();
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("friendUserId", userId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long requestCode) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long requestCode, String result, boolean is_succ) {
                sendAddContact(activity);
            }

            @Override
            public void onFailure(long requestCode, String errorMessage, int code, boolean reqSuccess) {
                IMNotificationUtils.getInstance().showToast(activity, reqSuccess && errorMessage != null ? errorMessage : "添加好友失败");
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, "Chat.FriendRelationAdd");
    }

    /**
     * 阿里IM，添加好友
     */
    private void sendAddContact(final FragmentActivity activity) {
        IYWContactService contactService = AliInitHelper.getInstance().getIMKit().getContactService();
        contactService.addContact(userId, AliInitHelper.APP_KEY, null, edtMessage.getText().toString(), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                IMNotificationUtils.getInstance().showToast(activity, "添加好友成功");
                // The profile under this fragment now shows the friend buttons.
                setHostButtonsVisibility(activity, R.id.add_friend, View.GONE);
                setHostButtonsVisibility(activity, R.id.send_friend, View.VISIBLE);
                setHostButtonsVisibility(activity, R.id.delete_friend, View.VISIBLE);
                back();
            }

            @Override
            public void onError(int code, String info) {
                IMNotificationUtils.getInstance().showToast(activity, "添加好友失败");
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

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
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
