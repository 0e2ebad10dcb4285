// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.AccountUtils;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contacts of one kit's user, kept in memory (an interface in the SDK, a plain class here).
 * Users are keyed by user id. Callbacks are answered at once on the caller's thread, except
 * fetchUserProfile's.
 */
public class IYWContactService {
    private final YWIMKit mKit;
    /** Every user this kit has seen (friends, chat partners, remarked users). */
    private final Map<String, Contact> mKnown = new LinkedHashMap<>();
    private final Set<String> mFriends = new LinkedHashSet<>();
    private final Set<String> mBlack = new HashSet<>();
    private final List<IYWContactOperateNotifyListener> mOperateListeners = new ArrayList<>();
    private final List<IYWContactCacheUpdateListener> mCacheListeners = new ArrayList<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();
    private IYWContactHeadClickListener mHeadClickListener;
    private IYWCrossContactProfileCallback mProfileCallback;

    /**
     * The app's customer-service account on the IM platform: a service account (app key
     * "cntaobao", as Ali's are), which the platform puts in each user's contacts.
     */
    public static final String SERVICE_USER_ID = "云帆客服";
    private static final String SERVICE_NICK = "云帆旅行在线客服";

    public IYWContactService(YWIMKit kit) {
        mKit = kit;
        if (!SERVICE_USER_ID.equals(kit.getIMCore().getLoginUserId())) {
            mKnown.put(SERVICE_USER_ID, new Contact(SERVICE_USER_ID, AccountUtils.SHOP_PREFIX, SERVICE_NICK));
            mFriends.add(SERVICE_USER_ID);
        }
    }

    // ---- profiles -------------------------------------------------------------------------

    /** The app's profile (cross-contact callback) if it gives one, else the IM record, else null. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        if (mProfileCallback != null) {
            IYWContact contact = mProfileCallback.onFetchContactInfo(userId, appKey);
            if (contact != null) {
                return contact;
            }
        }
        return mKnown.get(userId);
    }

    /** The IM record of userId; never null, and its show name falls back to the user id. */
    public IYWContact getWXIMContact(String userId) {
        Contact contact = mKnown.get(userId);
        if (contact != null && !TextUtils.isEmpty(contact.getShowName())) {
            return contact;
        }
        return new Contact(userId, contact != null ? contact.getAppKey() : mKit.getIMCore().getAppKey(), userId);
    }

    /**
     * Answers a list of YWProfileInfo (nick = show name or id; icon = null): no profile server here.
     * As a service does, it answers later, on the main looper once this call has returned.
     */
    public void fetchUserProfile(List<String> userIds, String appKey, final IWxCallback callback) {
        final List<YWProfileInfo> result = new ArrayList<>();
        for (String userId : userIds) {
            YWProfileInfo info = new YWProfileInfo();
            info.userId = userId;
            info.nick = getWXIMContact(userId).getShowName();
            result.add(info);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    /**
     * The app has fetched this contact's profile: the IM record keeps the name the profile
     * callback now gives (where it showed the id), and the lists and chat titles redraw.
     */
    public void notifyContactProfileUpdate(String userId, String appKey) {
        Contact contact = record(userId, appKey);
        IYWContact profile = getContactProfileInfo(userId, appKey);
        if (TextUtils.isEmpty(contact.getShowName()) && profile != null && !TextUtils.isEmpty(profile.getShowName())) {
            contact.setNick(profile.getShowName());
        }
        fireChanged();
    }

    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        mHeadClickListener = listener;
    }

    /** Stand-in helper: the listener the chatting screen calls on head taps. */
    public IYWContactHeadClickListener getContactHeadClickListener() {
        return mHeadClickListener;
    }

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        mProfileCallback = callback;
    }

    // ---- friends ----------------------------------------------------------------------------

    /**
     * Asks userId to be a friend: the request (with the words in message) goes to his
     * "sysfrdreq" conversation, unless he has black-listed this user; he answers it with
     * ackAddContact. When he has asked this user already, both are friends at once. Succeeds once
     * sent (also for a friend: nothing to do); the remark is kept when given.
     */
    public void addContact(String userId, String appKey, String remark, String message, IWxCallback callback) {
        Contact contact = record(userId, appKey);
        if (!TextUtils.isEmpty(remark)) {
            contact.setRemark(remark);
        }
        String me = mKit.getIMCore().getLoginUserId();
        String myAppKey = mKit.getIMCore().getAppKey();
        if (userId.equals(me)) {
            if (callback != null) {
                callback.onError(-1, "cannot add oneself");
            }
            return;
        }
        YWIMKit peer = YWAPI.getIMKitInstance(userId, appKey);
        IYWContactService other = peer.getContactService();
        Contact mine = other.record(me, myAppKey);
        if (!mFriends.contains(userId)) {
            if (mKit.getConversationService().answerFriendRequest(userId, true) != null) {
                addFriend(contact);
                other.addFriend(mine);
                for (IYWContactOperateNotifyListener l : listeners()) {
                    l.onSyncAddOKNotify(contact);
                }
                for (IYWContactOperateNotifyListener l : other.listeners()) {
                    l.onNotifyAddOK(mine);
                }
            } else if (!other.isBlackContact(me, myAppKey)) {
                peer.getConversationService().receiveFriendRequest(me, myAppKey, message);
                for (IYWContactOperateNotifyListener l : other.listeners()) {
                    l.onVerifyAddRequest(mine, message);
                }
            }
        }
        succeed(callback);
    }

    /**
     * Answers the friend request userId sent: accepted, each is in the other's friends (he hears
     * onAcceptVerifyRequest), else he hears onDenyVerifyRequest. Fails (code -1) when there is no
     * unanswered request from him.
     */
    public void ackAddContact(String userId, String appKey, boolean accept, String message, IWxCallback callback) {
        if (mKit.getConversationService().answerFriendRequest(userId, accept) == null) {
            if (callback != null) {
                callback.onError(-1, "no friend request from " + userId);
            }
            return;
        }
        IYWContactService other = YWAPI.getIMKitInstance(userId, appKey).getContactService();
        Contact me = other.record(mKit.getIMCore().getLoginUserId(), mKit.getIMCore().getAppKey());
        if (accept) {
            addFriend(record(userId, appKey));
            other.addFriend(me);
        }
        for (IYWContactOperateNotifyListener l : other.listeners()) {
            if (accept) {
                l.onAcceptVerifyRequest(me);
            } else {
                l.onDenyVerifyRequest(me);
            }
        }
        succeed(callback);
    }

    /** Ends the friendship with userId on both sides; succeeds also when he was not a friend. */
    public void delContact(String userId, String appKey, IWxCallback callback) {
        Contact contact = record(userId, appKey);
        if (mFriends.remove(userId)) {
            for (IYWContactOperateNotifyListener l : listeners()) {
                l.onDeleteOKNotify(contact);
            }
            friendsChanged(contact);
        }
        YWIMKit peer = YWAPI.findIMKit(userId, appKey);
        if (peer != null && peer != mKit) {
            IYWContactService other = peer.getContactService();
            String me = mKit.getIMCore().getLoginUserId();
            if (other.mFriends.remove(me)) {
                other.friendsChanged(other.record(me, mKit.getIMCore().getAppKey()));
            }
        }
        succeed(callback);
    }

    /** Sets the remark shown instead of the nick name (friend or not). */
    public void chgContactRemark(String userId, String appKey, String remark, IWxCallback callback) {
        record(userId, appKey).setRemark(remark);
        fireChanged();
        succeed(callback);
    }

    /** Stand-in helper: the friends, in the order they were added. */
    public List<IYWContact> getContactsFromCache() {
        List<IYWContact> list = new ArrayList<>();
        for (String userId : mFriends) {
            list.add(mKnown.get(userId));
        }
        return list;
    }

    public void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
        if (listener != null && !mOperateListeners.contains(listener)) {
            mOperateListeners.add(listener);
        }
    }

    public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
        if (listener != null && !mCacheListeners.contains(listener)) {
            mCacheListeners.add(listener);
        }
    }

    // ---- black list -------------------------------------------------------------------------

    public boolean isBlackContact(String userId, String appKey) {
        return mBlack.contains(userId);
    }

    /** Fails (code -1) while YWContactManager's black list is off. */
    public void addBlackContact(String userId, String appKey, IWxCallback callback) {
        changeBlack(userId, appKey, true, callback);
    }

    public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
        changeBlack(userId, appKey, false, callback);
    }

    // ---- stand-in helpers -------------------------------------------------------------------

    /** The name lists show: the profile's show name, else the user id. */
    public String getShowName(String userId, String appKey) {
        IYWContact contact = getContactProfileInfo(userId, appKey);
        String name = contact != null ? contact.getShowName() : null;
        return TextUtils.isEmpty(name) ? userId : name;
    }

    /** The IM record of userId, created when missing. */
    public Contact record(String userId, String appKey) {
        Contact contact = mKnown.get(userId);
        if (contact == null) {
            contact = new Contact(userId, appKey != null ? appKey : mKit.getIMCore().getAppKey(), null);
            mKnown.put(userId, contact);
        }
        return contact;
    }

    /** Runs listener whenever contacts, remarks or the black list change. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    private void addFriend(Contact contact) {
        if (mFriends.add(contact.getUserId())) {
            friendsChanged(contact);
        }
    }

    private void friendsChanged(Contact contact) {
        if (mKit.getLoginService().isLoggedIn()) {
            for (IYWContactCacheUpdateListener l : new ArrayList<>(mCacheListeners)) {
                l.onFriendCacheUpdate(contact.getUserId(), contact.getAppKey());
            }
        }
        fireChanged();
    }

    /** The friend-event listeners, while this kit's user is logged in (events reach him only then). */
    private List<IYWContactOperateNotifyListener> listeners() {
        return mKit.getLoginService().isLoggedIn() ? new ArrayList<>(mOperateListeners)
                : new ArrayList<IYWContactOperateNotifyListener>();
    }

    private void changeBlack(String userId, String appKey, boolean add, IWxCallback callback) {
        if (!YWContactManager.isBlackListEnable()) {
            if (callback != null) {
                callback.onError(-1, "black list is not enabled");
            }
            return;
        }
        record(userId, appKey);
        if (add) {
            mBlack.add(userId);
        } else {
            mBlack.remove(userId);
        }
        fireChanged();
        succeed(callback);
    }

    private void fireChanged() {
        for (Runnable r : new ArrayList<>(mChangeListeners)) {
            r.run();
        }
    }

    private static void succeed(IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
