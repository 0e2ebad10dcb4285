// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One conversation of a kit's user, with its messages in memory. */
public class YWConversation {
    private final IYWConversationService mService;
    private final YWConversationType mType;
    private final String mId;
    private final YWConversationBody mBody;
    private final List<YWMessage> mMessages = new ArrayList<>();
    private final IYWMessageSender mSender = new IYWMessageSender(this);
    private int mUnread;
    private String mLatestContent;
    private long mLatestTime;

    YWConversation(IYWConversationService service, YWConversationType type, String id, YWConversationBody body) {
        mService = service;
        mType = type;
        mId = id;
        mBody = body;
    }

    public YWConversationBody getConversationBody() {
        return mBody;
    }

    /** P2P: the other user's id; SHOP: "cntaobao" + user id; Custom: the identity. */
    public String getConversationId() {
        return mId;
    }

    public YWConversationType getConversationType() {
        return mType;
    }

    public int getUnreadCount() {
        return mUnread;
    }

    public IYWMessageSender getMessageSender() {
        return mSender;
    }

    // ---- stand-in helpers -------------------------------------------------------------------

    public List<YWMessage> getMessages() {
        return Collections.unmodifiableList(mMessages);
    }

    public String getLatestContent() {
        return mLatestContent;
    }

    /** 0 while nothing was sent or updated (such conversations are not listed). */
    public long getLatestTimeInMillisecond() {
        return mLatestTime;
    }

    IYWConversationService getService() {
        return mService;
    }

    void addMessage(YWMessage message, boolean incoming) {
        mMessages.add(message);
        update(message.getContent(), message.getTimeInMillisecond(), incoming);
    }

    void removeMessage(YWMessage message) {
        mMessages.remove(message);
    }

    void update(String content, long time, boolean unread) {
        mLatestContent = content;
        mLatestTime = time;
        if (unread) {
            mUnread++;
        }
    }

    void clearUnread() {
        mUnread = 0;
    }
}
