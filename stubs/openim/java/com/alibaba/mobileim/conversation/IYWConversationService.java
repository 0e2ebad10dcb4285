// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations of one kit's user, kept in memory (an interface in the SDK, a plain class here).
 * P2P messages (and those to a customer-service account, SHOP) are also put into the other user's
 * kit in this process, so a later login as that user sees them. Friend requests a user receives
 * are the messages of his Custom conversation "sysfrdreq", as the IM service keeps them.
 */
public class IYWConversationService {
    /** Identity of the Custom conversation that holds the friend requests a user received. */
    public static final String SYSTEM_FRIEND_REQ_CONVERSATION = "sysfrdreq";

    private final YWIMKit mKit;
    private final Map<String, YWConversation> mConversations = new LinkedHashMap<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();

    public IYWConversationService(YWIMKit kit) {
        mKit = kit;
    }

    /** The Custom conversation with this identity, or null. */
    public YWConversation getCustomConversationByConversationId(String conversationId) {
        YWConversation conversation = mConversations.get(conversationId);
        return conversation != null && conversation.getConversationType() == YWConversationType.Custom
                ? conversation : null;
    }

    /** Creates or updates the Custom conversation of model.getIdentity(); each update counts one unread. */
    public void updateOrCreateCustomConversation(YWCustomConversationUpdateModel model) {
        String identity = model.getIdentity();
        YWConversation conversation = getCustomConversationByConversationId(identity);
        if (conversation == null) {
            conversation = new YWConversation(this, YWConversationType.Custom, identity,
                    new YWCustomConversationBody(identity));
            mConversations.put(identity, conversation);
        }
        long time = model.getLastestTime() > 0 ? model.getLastestTime() : System.currentTimeMillis();
        conversation.update(model.getContent(), time, true);
        fireChanged();
    }

    // ---- stand-in helpers -------------------------------------------------------------------

    /** The P2P or SHOP conversation with targetId, created when missing. */
    public YWConversation obtainConversation(YWConversationType type, String targetId, String targetAppKey) {
        String id = type == YWConversationType.SHOP ? AccountUtils.SHOP_PREFIX + targetId : targetId;
        YWConversation conversation = mConversations.get(id);
        if (conversation == null) {
            IYWContactService contacts = mKit.getContactService();
            conversation = new YWConversation(this, type, id,
                    new YWP2PConversationBody(contacts.record(targetId, targetAppKey)));
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    /** Conversations that have content, latest first. */
    public List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>();
        for (YWConversation c : mConversations.values()) {
            if (c.getLatestTimeInMillisecond() > 0) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                return Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond());
            }
        });
        return list;
    }

    public void markReaded(YWConversation conversation) {
        if (conversation.getUnreadCount() > 0) {
            conversation.clearUnread();
            fireChanged();
        }
    }

    /**
     * Stand-in helper: a friend request from fromUserId with his words arrives in the "sysfrdreq"
     * conversation (an earlier unanswered one from him is replaced); it counts one unread.
     */
    public YWSystemMessage receiveFriendRequest(String fromUserId, String fromAppKey, String words) {
        YWConversation conversation = mConversations.get(SYSTEM_FRIEND_REQ_CONVERSATION);
        if (conversation == null) {
            conversation = new YWConversation(this, YWConversationType.Custom, SYSTEM_FRIEND_REQ_CONVERSATION,
                    new YWCustomConversationBody(SYSTEM_FRIEND_REQ_CONVERSATION));
            mConversations.put(SYSTEM_FRIEND_REQ_CONVERSATION, conversation);
        }
        YWSystemMessage earlier = pendingFriendRequest(fromUserId);
        if (earlier != null) {
            conversation.removeMessage(earlier);
        }
        YWSystemMessage request = new YWSystemMessage(words == null ? "" : words);
        request.stamp(fromUserId, fromAppKey, System.currentTimeMillis());
        conversation.addMessage(request, true);
        fireChanged();
        return request;
    }

    /**
     * Stand-in helper: marks the unanswered friend request from fromUserId accepted or ignored;
     * null when there is none.
     */
    public YWSystemMessage answerFriendRequest(String fromUserId, boolean accept) {
        YWSystemMessage request = pendingFriendRequest(fromUserId);
        if (request != null) {
            if (accept) {
                request.setIsAccepted(true);
            } else {
                request.setIsIgnored(true);
            }
            fireChanged();
        }
        return request;
    }

    private YWSystemMessage pendingFriendRequest(String fromUserId) {
        YWConversation conversation = mConversations.get(SYSTEM_FRIEND_REQ_CONVERSATION);
        if (conversation != null) {
            for (YWMessage message : conversation.getMessages()) {
                YWSystemMessage request = (YWSystemMessage) message;
                if (fromUserId.equals(request.getAuthorUserId()) && !request.isAccepted() && !request.isIgnored()) {
                    return request;
                }
            }
        }
        return null;
    }

    /** Runs listener whenever a conversation changes. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    /** Used by IYWMessageSender; null on success, else the error text. */
    String send(YWConversation conversation, YWMessage message) {
        if (!mKit.getLoginService().isLoggedIn()) {
            return "not logged in";
        }
        String me = mKit.getIMCore().getLoginUserId();
        String appKey = mKit.getIMCore().getAppKey();
        message.stamp(me, appKey, System.currentTimeMillis());
        conversation.addMessage(message, false);
        fireChanged();
        if ((conversation.getConversationType() == YWConversationType.P2P
                || conversation.getConversationType() == YWConversationType.SHOP)
                && conversation.getConversationBody() instanceof YWP2PConversationBody) {
            String target = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
            String targetAppKey = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getAppKey();
            if (!target.equals(me)) {
                YWAPI.getIMKitInstance(target, targetAppKey).getConversationService().receive(me, appKey, message);
            }
        }
        return null;
    }

    private void receive(String fromUserId, String fromAppKey, YWMessage message) {
        if (mKit.getContactService().isBlackContact(fromUserId, fromAppKey)) {
            return;
        }
        obtainConversation(YWConversationType.P2P, fromUserId, fromAppKey).addMessage(message, true);
        fireChanged();
    }

    private void fireChanged() {
        for (Runnable r : new ArrayList<>(mChangeListeners)) {
            r.run();
        }
    }
}
