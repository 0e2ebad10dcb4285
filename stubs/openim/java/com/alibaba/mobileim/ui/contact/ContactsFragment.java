// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMContactsOperation;
import com.alibaba.mobileim.aop.custom.IMContactsUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.ui.UiUtil;
import com.alibaba.mobileim.ui.chat.ChattingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend list of one user (YWIMKit.getContactsFragment), built in code. Title from
 * IMContactsUI.getCustomTitle; taps and long-presses go to IMContactsOperation first.
 */
public class ContactsFragment extends Fragment {
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_APP_KEY = "appKey";

    private YWIMKit mKit;
    private IMContactsUI mUI;
    private IMContactsOperation mOperation;
    private final List<IYWContact> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private final Runnable mOnChange = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public static ContactsFragment newInstance(String userId, String appKey) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_APP_KEY, appKey);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKit = YWAPI.getIMKitInstance(getArguments().getString(ARG_USER_ID), getArguments().getString(ARG_APP_KEY));
        mUI = AdviceBinder.getAdvice(PointCutEnum.CONTACTS_UI_POINTCUT, IMContactsUI.class);
        mOperation = AdviceBinder.getAdvice(PointCutEnum.CONTACTS_OP_POINTCUT, IMContactsOperation.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = mUI.getCustomTitle(this, context, inflater);
        root.addView(title != null ? title : UiUtil.titleText(context, "联系人"));

        ListView list = new ListView(context);
        View empty = UiUtil.centeredText(context, "暂无联系人");
        FrameLayout box = new FrameLayout(context);
        box.addView(list);
        box.addView(empty);
        list.setEmptyView(empty);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IYWContact contact = mRows.get(position);
                if (!mOperation.onListItemClick(ContactsFragment.this, contact)) {
                    startActivity(ChattingActivity.createIntent(getActivity(), mKit, YWConversationType.P2P,
                            contact.getUserId(), contact.getAppKey()));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return mOperation.onListItemLongClick(ContactsFragment.this, mRows.get(position));
            }
        });
        root.addView(box, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mKit.getContactService().addChangeListener(mOnChange);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKit.getContactService().removeChangeListener(mOnChange);
    }

    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        IYWContactService contacts = mKit.getContactService();
        mRows.clear();
        mRows.addAll(contacts.getContactsFromCache());
        List<String> names = new ArrayList<>();
        for (IYWContact contact : mRows) {
            String name = contacts.getShowName(contact.getUserId(), contact.getAppKey());
            names.add(contacts.isBlackContact(contact.getUserId(), contact.getAppKey()) ? name + " (黑名单)" : name);
        }
        mAdapter.clear();
        mAdapter.addAll(names);
    }
}
