// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chatting screen (must be declared in the app's manifest). Hosts {@link ChattingFragment}
 * in android.R.id.content; the intent comes from YWIMKit.getChattingActivityIntent.
 */
public class ChattingActivity extends FragmentActivity {
    static final String EXTRA_USER_ID = "ywUserId";
    static final String EXTRA_APP_KEY = "ywAppKey";
    static final String EXTRA_TYPE = "ywConversationType";
    static final String EXTRA_TARGET_ID = "ywTargetId";
    static final String EXTRA_TARGET_APP_KEY = "ywTargetAppKey";

    /** Stand-in helper: intent opening kit's conversation of the given type with targetId. */
    public static Intent createIntent(Context context, YWIMKit kit, YWConversationType type, String targetId,
                                      String targetAppKey) {
        return new Intent(context, ChattingActivity.class)
                .putExtra(EXTRA_USER_ID, kit.getIMCore().getLoginUserId())
                .putExtra(EXTRA_APP_KEY, kit.getIMCore().getAppKey())
                .putExtra(EXTRA_TYPE, type.name())
                .putExtra(EXTRA_TARGET_ID, targetId)
                .putExtra(EXTRA_TARGET_APP_KEY, targetAppKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ChattingFragment fragment = new ChattingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /**
     * One conversation: title (IMChattingPageUI.getCustomTitleView or the name), the messages
     * (head taps go to the contact service's IYWContactHeadClickListener) and a text input with
     * the extra entries of IMChattingPageOperateion.getCustomReplyBarItemList.
     */
    public static class ChattingFragment extends Fragment {
        private YWIMKit mKit;
        private YWConversation mConversation;
        private IMChattingPageUI mUI;
        private IMChattingPageOperateion mOperation;
        private final ChattingDetailPresenter mPresenter = new ChattingDetailPresenter();
        private final List<YWMessage> mMessages = new ArrayList<>();
        private BaseAdapter mAdapter;
        private final Runnable mOnChange = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        private LinearLayout mRoot;
        /** A contact's profile changed: the title is made again, with the name now known. */
        private final Runnable mOnProfile = new Runnable() {
            @Override
            public void run() {
                if (mRoot != null && getActivity() != null) {
                    mRoot.removeViewAt(0);
                    mRoot.addView(title(getActivity(), getLayoutInflater()), 0);
                }
            }
        };

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            mKit = YWAPI.getIMKitInstance(args.getString(EXTRA_USER_ID), args.getString(EXTRA_APP_KEY));
            mConversation = mKit.getConversationService().obtainConversation(
                    YWConversationType.valueOf(args.getString(EXTRA_TYPE)),
                    args.getString(EXTRA_TARGET_ID), args.getString(EXTRA_TARGET_APP_KEY));
            mUI = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
            mOperation = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
                    IMChattingPageOperateion.class);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            mRoot = root;
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(title(context, inflater));

            ListView list = new ListView(context);
            list.setDivider(null);
            list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            mAdapter = new MessageAdapter();
            list.setAdapter(mAdapter);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            LinearLayout bar = new LinearLayout(context);
            final EditText input = new EditText(context);
            input.setHint("输入消息");
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button send = new Button(context);
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString();
                    if (TextUtils.isEmpty(text.trim())) {
                        return;
                    }
                    mConversation.getMessageSender().sendMessage(YWMessageChannel.createTextMessage(text), 120,
                            new IWxCallback() {
                                @Override
                                public void onSuccess(Object... result) {
                                    input.setText("");
                                }

                                @Override
                                public void onError(int code, String info) {
                                    Toast.makeText(context, "发送失败: " + info, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onProgress(int progress) {
                                }
                            });
                }
            });
            bar.addView(send);
            List<String> items = mOperation.getCustomReplyBarItemList(this, mConversation);
            if (items != null) {
                for (final String item : items) {
                    Button button = new Button(context);
                    button.setText(item);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOperation.onCustomReplyBarItemClick(ChattingFragment.this, mConversation, item);
                        }
                    });
                    bar.addView(button);
                }
            }
            root.addView(bar);
            return root;
        }

        private View title(Context context, LayoutInflater inflater) {
            View title = mUI.getCustomTitleView(this, context, inflater, mConversation);
            if (title == null) {
                String target = getArguments().getString(EXTRA_TARGET_ID);
                title = UiUtil.titleText(context,
                        mKit.getContactService().getShowName(target, getArguments().getString(EXTRA_TARGET_APP_KEY)));
            }
            return title;
        }

        @Override
        public void onStart() {
            super.onStart();
            mUI.onStart(this, getActivity().getIntent(), mPresenter);
        }

        @Override
        public void onResume() {
            super.onResume();
            mKit.getConversationService().addChangeListener(mOnChange);
            mKit.getContactService().addChangeListener(mOnProfile);
            refresh();
        }

        @Override
        public void onPause() {
            super.onPause();
            mKit.getConversationService().removeChangeListener(mOnChange);
            mKit.getContactService().removeChangeListener(mOnProfile);
        }

        private void refresh() {
            mMessages.clear();
            mMessages.addAll(mConversation.getMessages());
            mKit.getConversationService().markReaded(mConversation);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        private class MessageAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return mMessages.size();
            }

            @Override
            public Object getItem(int position) {
                return mMessages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /** [head][text] for others, [text][head] on the right for own messages. */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final YWMessage message = mMessages.get(position);
                final boolean left = !mKit.getIMCore().getLoginUserId().equals(message.getAuthorUserId());
                Context context = parent.getContext();
                LinearLayout row = new LinearLayout(context);
                row.setGravity((left ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
                int pad = UiUtil.dp(context, 8);
                row.setPadding(pad, pad, pad, pad);
                ImageView head = new ImageView(context);
                int res = mUI.getDefaultHeadImageResId();
                head.setImageResource(res != 0 ? res : android.R.drawable.sym_def_app_icon);
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IYWContactHeadClickListener listener = mKit.getContactService().getContactHeadClickListener();
                        if (listener != null) {
                            listener.onUserHeadClick(ChattingFragment.this, mConversation,
                                    message.getAuthorUserId(), message.getAuthorAppKey(), left);
                        }
                    }
                });
                TextView text = new TextView(context);
                text.setText(message.getContent());
                text.setPadding(pad, 0, pad, 0);
                LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(UiUtil.dp(context, 36), UiUtil.dp(context, 36));
                if (left) {
                    row.addView(head, headParams);
                    row.addView(text);
                } else {
                    row.addView(text);
                    row.addView(head, headParams);
                }
                return row;
            }
        }
    }
}
