package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.IParent;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.adapter.AddContactAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModeAddContact;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 查找好友：按账号/昵称搜索用户（Chat.SearchTravelUser），结果用 AddContactAdapter 显示；
 * 已是好友的打开聊天，不是好友的打开用户详情（AddFriendsActivity，可在其中添加好友）。
 * "扫一扫" 交给宿主（IParent.onCapture）。界面在代码中创建。
 */
public class FindContactFragment extends Fragment {

    private EditText edtKeyword;
    private TextView tvEmpty;
    private AddContactAdapter addContactAdapter;
    private List<ModeAddContact> contacts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 标题栏：返回、标题、扫一扫
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        TextView tvBack = titleText(context, "返回", 15);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleBar.addView(tvBack, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(titleText(context, "添加好友", 18), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView tvScan = titleText(context, "扫一扫", 15);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof IParent) {
                    ((IParent) getActivity()).onCapture();
                }
            }
        });
        titleBar.addView(tvScan, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // 搜索栏
        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setPadding(dp(8), dp(8), dp(8), dp(8));
        edtKeyword = new EditText(context);
        edtKeyword.setHint("输入账号/昵称查找");
        edtKeyword.setSingleLine(true);
        edtKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchBar.addView(edtKeyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSearch = new Button(context);
        btnSearch.setText("搜索");
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchBar.addView(btnSearch);
        root.addView(searchBar);

        tvEmpty = new TextView(context);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setPadding(dp(16), dp(24), dp(16), dp(24));
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addContactAdapter = new AddContactAdapter(context);
        addContactAdapter.setData(contacts);
        addContactAdapter.setItemClick(new AddContactAdapter.ItemClick() {
            @Override
            public void Add_Contact_ID(View view, int userid, boolean isFriend) {
                openContact(userid, isFriend);
            }
        });
        recyclerView.setAdapter(addContactAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * 查找用户
     */
    private void search() {
        String keyword = edtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            edtKeyword.requestFocus();
            return;
        }
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("正在查找...");
        pd.show();
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("myId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("keyword", keyword));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long requestCode) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long requestCode, String result, boolean is_succ) {
                RPCBaseResultModelT<ModeAddContact> returnData = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModeAddContact>>() {
                });
                contacts.clear();
                if (returnData != null && returnData.getResult() != null && returnData.getResult().getList() != null) {
                    contacts.addAll(returnData.getResult().getList());
                }
                showResult();
            }

            @Override
            public void onFailure(long requestCode, String errorMessage, int code, boolean reqSuccess) {
                contacts.clear();
                showResult();
                if (reqSuccess) {
                    IMNotificationUtils.getInstance().showToast(getContext(), errorMessage);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, map, "Chat.SearchTravelUser");
    }

    private void showResult() {
        if (addContactAdapter == null) {
            return;
        }
        addContactAdapter.notifyDataSetChanged();
        if (contacts.isEmpty()) {
            tvEmpty.setText("没有找到该用户");
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 已是好友打开聊天，否则打开用户详情
     */
    private void openContact(int userId, boolean isFriend) {
        if (isFriend) {
            YWIMKit imKit = AliInitHelper.getInstance().getIMKit();
            startActivity(imKit.getChattingActivityIntent(String.valueOf(userId), AliInitHelper.APP_KEY));
        } else {
            Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(AddFriendsActivity.USER_ID_PARAMETER, userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private TextView titleText(Context context, String text, int size) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(size);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), 0, dp(12), 0);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
