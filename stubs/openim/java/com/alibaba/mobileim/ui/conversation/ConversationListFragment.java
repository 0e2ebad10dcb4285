// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.ui.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.ui.IYWConversationFragment;
import com.alibaba.mobileim.ui.UiUtil;
import com.alibaba.mobileim.ui.chat.ChattingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list of one user (YWIMKit.getConversationFragment), built in code. It asks the
 * bound IMConversationListUI / IMConversationListOperation for title, search, pull-to-refresh,
 * empty view, background, custom rows, names, heads and taps.
 */
public class ConversationListFragment extends Fragment implements IYWConversationFragment {
    private static final String ARG_USER_ID = "userId";
    private static final String ARG_APP_KEY = "appKey";

    private YWIMKit mKit;
    private IMConversationListUI mUI;
    private IMConversationListOperation mOperation;
    private final List<YWConversation> mRows = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private final YWContactHeadLoadHelper mHeadLoadHelper = new YWContactHeadLoadHelper();
    private Adapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private String mFilter = "";
    private final Runnable mOnChange = new Runnable() {
        @Override
        public void run() {
            refreshAdapter();
        }
    };

    public static ConversationListFragment newInstance(String userId, String appKey) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_APP_KEY, appKey);
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKit = YWAPI.getIMKitInstance(getArguments().getString(ARG_USER_ID), getArguments().getString(ARG_APP_KEY));
        mUI = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
        mOperation = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, IMConversationListOperation.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mUI.getCustomBackgroundResId() != 0) {
            root.setBackgroundResource(mUI.getCustomBackgroundResId());
        }
        if (!mUI.needHideTitleView(this)) {
            View title = mUI.getCustomConversationListTitle(this, context, inflater);
            root.addView(title != null ? title : UiUtil.titleText(context, "消息"));
        }
        if (mUI.enableSearchConversations(this)) {
            EditText search = new EditText(context);
            search.setSingleLine();
            search.setHint("搜索");
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    mFilter = s.toString().trim();
                    refreshAdapter();
                }
            });
            root.addView(search);
        }

        final ListView list = new ListView(context);
        View empty = mUI.getCustomEmptyViewInConversationUI(context);
        if (empty == null) {
            empty = UiUtil.centeredText(context, "暂无会话");
        }
        FrameLayout box = new FrameLayout(context);
        box.addView(list);
        box.addView(empty);
        list.setEmptyView(empty);
        mAdapter = new Adapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YWConversation conversation = mRows.get(position);
                if (!mOperation.onItemClick(ConversationListFragment.this, conversation)
                        && conversation.getConversationBody() instanceof YWP2PConversationBody) {
                    IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                    Intent intent = ChattingActivity.createIntent(getActivity(), mKit,
                            conversation.getConversationType(), contact.getUserId(), contact.getAppKey());
                    startActivity(intent);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return mOperation.onConversationItemLongClick(ConversationListFragment.this, mRows.get(position));
            }
        });

        View content = box;
        if (mUI.getPullToRefreshEnabled()) {
            mRefreshLayout = new SwipeRefreshLayout(context);
            mRefreshLayout.addView(box);
            mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
                @Override
                public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                    return list.canScrollVertically(-1);
                }
            });
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshAdapter();
                    mRefreshLayout.setRefreshing(false);
                }
            });
            content = mRefreshLayout;
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUI.onInitFinished(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUI.onResume(this);
        mKit.getConversationService().addChangeListener(mOnChange);
        mKit.getContactService().addChangeListener(mOnChange);
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        mKit.getConversationService().removeChangeListener(mOnChange);
        mKit.getContactService().removeChangeListener(mOnChange);
    }

    /** Reloads the rows (and their names) from the conversation service, filtered by the search text. */
    @Override
    public void refreshAdapter() {
        if (mAdapter == null) {
            return;
        }
        mRows.clear();
        mNames.clear();
        for (YWConversation conversation : mKit.getConversationService().getConversationList()) {
            String name = nameOf(conversation);
            if (TextUtils.isEmpty(mFilter) || name.contains(mFilter)
                    || conversation.getConversationId().contains(mFilter)) {
                mRows.add(conversation);
                mNames.add(name);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private String nameOf(YWConversation conversation) {
        String name = mOperation.getConversationName(this, conversation);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (conversation.getConversationType() == YWConversationType.SHOP) {
            return AccountUtils.getShortUserID(conversation.getConversationId());
        }
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
            return mKit.getContactService().getShowName(contact.getUserId(), contact.getAppKey());
        }
        return conversation.getConversationId();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Custom types 0 .. n-1 from IMConversationListUI, then the default row type n. */
        @Override
        public int getViewTypeCount() {
            return mUI.getCustomItemViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int custom = mUI.getCustomItemViewTypeCount();
            int type = mUI.getCustomItemViewType(mRows.get(position));
            return type >= 0 && type < custom ? type : custom;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YWConversation conversation = mRows.get(position);
            int type = getItemViewType(position);
            if (type < mUI.getCustomItemViewTypeCount()) {
                View view = mUI.getCustomItemView(ConversationListFragment.this, conversation, convertView, type,
                        mHeadLoadHelper, parent);
                if (view != null) {
                    return view;
                }
                convertView = null;
            }
            return defaultRow(position, conversation, convertView, parent);
        }

        private View defaultRow(int position, YWConversation conversation, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
            if (row == null) {
                row = UiUtil.headRow(context);
            }
            int head = mOperation.getConversationDefaultHead(ConversationListFragment.this, conversation);
            if (head == 0) {
                head = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class)
                        .getDefaultHeadImageResId();
            }
            ((ImageView) row.getChildAt(0)).setImageResource(head != 0 ? head : android.R.drawable.sym_def_app_icon);
            String content = conversation.getLatestContent();
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(mNames.get(position));
            ((TextView) texts.getChildAt(1)).setText(content == null ? "" : content);
            TextView unread = (TextView) row.getChildAt(2);
            int count = conversation.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            return row;
        }
    }
}
