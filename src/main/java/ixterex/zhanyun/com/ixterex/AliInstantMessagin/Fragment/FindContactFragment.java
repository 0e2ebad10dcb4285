/*
 * Searches for users by keyword and opens a result. onCreateView wires up back, scan, the keyboard
 * search action and the search button, and gives the adapter the contacts list. search posts the
 * current user's id and the trimmed keyword. The response clears and refills contacts in place,
 * and showResult notifies the adapter and toggles the empty label. Tapping a row calls openContact
 * with the row's user id and friend flag. Friends go straight to the IM chat; other users go to
 * AddFriendsActivity.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
 * "扫一扫" 交给宿主（IParent.onCapture）。界面为 fragment_find_contact。
 */
public class FindContactFragment extends Fragment {

    private EditText edtKeyword;
    private TextView tvEmpty;
    private AddContactAdapter addContactAdapter;
    /**
     * Handed to the adapter in onCreateView. search clears and refills this same object instead of
     * assigning a new list.
     */
    private List<ModeAddContact> contacts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_contact, container, false);
        root.findViewById(R.id.tv_find_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        root.findViewById(R.id.tv_find_contact_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts that do not implement IParent ignore the scan tap.
                if (getActivity() instanceof IParent) {
                    ((IParent) getActivity()).onCapture();
                }
            }
        });
        edtKeyword = (EditText) root.findViewById(R.id.edt_find_contact_keyword);
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; every other editor action goes
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        root.findViewById(R.id.btn_find_contact_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvEmpty = (TextView) root.findViewById(R.id.tv_find_contact_empty);

        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rv_find_contact);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        addContactAdapter = new AddContactAdapter(inflater.getContext());
        addContactAdapter.setData(contacts);
        addContactAdapter.setItemClick(new AddContactAdapter.ItemClick() {
            @Override
            public void Add_Contact_ID(View view, int userid, boolean isFriend) {
                openContact(userid, isFriend);
            }
        });
        recyclerView.setAdapter(addContactAdapter);
        return root;
    }

    /**
     * 查找用户
     */
    private void search() {
        // Whitespace-only input trims to "" and counts as empty, so no request is sent and the
        // field only regains focus.
        String keyword = edtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            edtKeyword.requestFocus();
            return;
        }
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("正在查找...");
        pd.show();
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        // Sends the current user's id as myId along with the keyword.
        map.add(new ZYKeyValue("myId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("keyword", keyword));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The TypeToken keeps the ModeAddContact element type, so the list holds typed
                // items rather than generic maps.
                RPCBaseResultModelT<ModeAddContact> returnData = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModeAddContact>>() {
                });
                contacts.clear();
                // A null reply, a null result or a null list are all treated as zero results.
                if (returnData != null && returnData.getResult() != null && returnData.getResult().getList() != null) {
                    contacts.addAll(returnData.getResult().getList());
                }
                showResult();
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // On failure the old results are cleared, so the empty label shows instead of
                // results from an earlier search.
                contacts.clear();
                showResult();
                // A toast appears only when the failure is flagged as a message; other failures
                // show just the empty label.
                if (isMessage) {
                    IMNotificationUtils.getInstance().showToast(getContext(), errorMessage);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, map, "Chat.SearchTravelUser");
    }

    private void showResult() {
        // The adapter is null until onCreateView has run; in that case there is nothing to
        // refresh.
        if (addContactAdapter == null) {
            return;
        }
        addContactAdapter.notifyDataSetChanged();
        // 没有结果时显示 "没有找到该用户"
        tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 已是好友打开聊天，否则打开用户详情
     */
    private void openContact(int userId, boolean isFriend) {
        // For a friend, the int id is turned into the IM user id, so 42 opens the chat with "42"
        // under APP_KEY.
        if (isFriend) {
            YWIMKit imKit = AliInitHelper.getInstance().getIMKit();
            startActivity(imKit.getChattingActivityIntent(String.valueOf(userId), AliInitHelper.APP_KEY));
        } else {
            // For a non-friend, the int id is passed to AddFriendsActivity under its
            // USER_ID_PARAMETER key.
            Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(AddFriendsActivity.USER_ID_PARAMETER, userId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
