/*
 * Plugs app behaviour into the instant messaging SDK's contact service: a click on a user's head
 * opens a friend screen or the login screen, and contact lookups build names and avatars from the
 * SDK's own contact, a static cache and two background requests. initContactCallbacks registers
 * both listeners on the kit that AliInitHelper holds, so it does nothing until that kit exists.
 * When the SDK shows a contact only by its id, the app's user center is asked for the nickname and
 * head image; otherwise the SDK's profile fetch fills in the data. Both asynchronous paths put a
 * UserInfo into the shared map and call notifyContactProfileUpdate to tell the SDK that the
 * contact changed.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelUsercenterChatTravelUserInfo;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * Here you can set the user custom information
 ***/
public class UserProfileHelper {

    private static final String logTag = UserProfileHelper.class.getSimpleName();

    /**
     * Switch for the whole helper: when false, initContactCallbacks returns before touching the
     * SDK.
     */
    private static boolean enabled = true;

    /**
     * User id string to the last UserInfo built for it; written by the lookup callback and by both
     * network callbacks, and an entry is removed when an SDK profile fetch fails.
     */
    private static Map<String, IYWContact> contactCache = new HashMap<>();

    public static void initContactCallbacks() {
        if (!enabled) {
            return;
        }

        final YWIMKit imKit = AliInitHelper.getInstance().getIMKit();

        // Without a kit there is no contact service to register on, so the method returns with no
        // callbacks installed.
        if (imKit == null) {
            return;
        }

        final IYWContactService contactService = imKit.getContactService();
        contactService
                .setContactHeadClickListener(new IYWContactHeadClickListener() {
                    //openImUserId用户openIm账号id
                    @Override
                    public void onUserHeadClick(Fragment fragment,
                                                YWConversation conversation, String openImUserId,
                                                String appKey, boolean isLeft) {
                        // A logged-in user goes to AddFriendsActivity for the clicked id; anyone
                        // else is sent to LoginActivity and the id is dropped.
                        if( UserHelper.getInstanceSynchronized().isLoggedIn()){
                            Intent intent = new Intent(fragment.getContext(), AddFriendsActivity.class);
                            Bundle bundle = new Bundle();
                            // The IM account id must be a decimal integer string, or parseInt
                            // throws NumberFormatException inside the click callback.
                            bundle.putInt("userId",Integer.parseInt(openImUserId));
                            intent.putExtras(bundle);
                            fragment.getContext().startActivity(intent);
                        }else{
                            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                            fragment.getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onTribeHeadClick(Fragment fragment,
                                                 YWConversation conversation, long groupId) {
                        // 此处为群头像点击事件回调方法，参数中的Fragment 和 YWConversation为当前页面的实例，groupId代表当前群Id。
                    }

                    @Override
                    public void onCustomHeadClick(Fragment fragment,
                                                  YWConversation conversation) {
                        // 此处为自定义头像点击事件回调方法，参数中的Fragment 和 YWConversation为当前页面的实例。
                    }
                });

        contactService
                .setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

                    // 获取联系人模型
                    @Override
                    public IYWContact onFetchContactInfo(final String userId,
                                                         final String userAppKey) {
                        // Called by the SDK each time it needs a contact's display data; the
                        // result is built at once, and slower data arrives later through the
                        // cache.
                        final IYWContact rawContact = contactService
                                .getWXIMContact(userId);

                        UserInfo contactInfo = null;

                        // needsProfileFetch returns false when the SDK only knows the id as the
                        // name, and in that case it has already started fetchUserInfo.
                        if (!needsProfileFetch(userId, userAppKey, rawContact)) {
                            IYWContact contactFromCache = contactCache.get(userId);
                            if (contactFromCache != null) {
                                contactInfo = new UserInfo(contactFromCache.getShowName(),
                                        contactFromCache.getAvatarPath(), userId, userAppKey);
                            } else {
                                // No cached entry yet, so a contact with null name and avatar is
                                // returned until fetchUserInfo stores one.
                                contactInfo = new UserInfo(null, null, userId,
                                        userAppKey);
                            }
                            return contactInfo;
                        } else {
                            IYWContact cacheContact = contactCache.get(userId);
                            if (cacheContact != null) {
                                String nickName;
                                // When the names are equal both values are the same string, so
                                // either branch yields the raw contact's show name.
                                if (rawContact.getShowName().equals(cacheContact.getShowName())) {
                                    nickName = cacheContact.getShowName();
                                } else {
                                    nickName = rawContact.getShowName();
                                }
                                String avatarPath;
                                // The avatar comes from the raw SDK contact when it has one, so a
                                // newer path on the SDK side replaces the cached one; otherwise
                                // the cached one is kept.
                                avatarPath = resolveAvatarUrl(rawContact.getAvatarPath(), rawContact);
                                if (avatarPath == null) {
                                    avatarPath = cacheContact.getAvatarPath();
                                }
                                // This merged contact is returned but not written back, so the
                                // cache keeps its older entry.
                                contactInfo = new UserInfo(nickName, avatarPath, userId, userAppKey);
                            } else {
                                // Writes the static avatarUrl field, which fetchUserInfo's
                                // callback also assigns.
                                avatarUrl = resolveAvatarUrl(rawContact.getAvatarPath(), rawContact);
                                contactInfo = new UserInfo(rawContact.getShowName(), avatarUrl, userId, userAppKey);
                                // Caching before the request means a later lookup for this id
                                // takes the cached branch above and does not start a second fetch.
                                contactCache.put(userId, contactInfo);
                                List<String> fetchRequestUserList = new ArrayList<>();
                                fetchRequestUserList.add(userId);
                                contactService.fetchUserProfile(fetchRequestUserList, userAppKey, new IWxCallback() {
                                    @Override
                                    public void onSuccess(Object... result) {
                                        if (result != null && result.length > 0) {
                                            // The first result item is cast to a list of profiles;
                                            // an empty list leaves the cache as it is.
                                            List<YWProfileInfo> profileInfoList = (List<YWProfileInfo>) result[0];
                                            if (profileInfoList.size() > 0) {
                                                YWProfileInfo useInfo = profileInfoList.get(0);
                                                String fullHeadImg;
                                                // Unlike toFullImageUrl, any non-empty icon gets
                                                // FINAL_IMAGE_URL put in front without checking for
                                                // an http or www start; an empty or null icon gives
                                                // a null avatar.
                                                if(useInfo.icon!=null&&!useInfo.icon.isEmpty()) {
                                                    String headImg = useInfo.icon;
                                                    fullHeadImg = ConnectUrl.FINAL_IMAGE_URL + headImg;
                                                }else{
                                                    fullHeadImg=null;
                                                }
                                                 IYWContact newContact = new UserInfo(useInfo.nick, fullHeadImg,userId, userAppKey);
                                                // The entry is removed under the requested id and
                                                // stored under the id the profile reports, while the
                                                // notification uses the requested id held by
                                                // newContact.
                                                contactCache.remove(userId);
                                                contactCache.put(useInfo.userId, newContact);
                                                // 通知联系人服务，当前联系人数据有刷新，需要刷新
                                                contactService.notifyContactProfileUpdate(
                                                        newContact.getUserId(), userAppKey);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(int errCode, String description) {
                                        // 如果获取用户资料失败了，应当在下一次重新获取
                                        contactCache.remove(userId);
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }
                                });
                            }
                        }
                        return contactInfo;
                    }

                    @Override
                    public Intent onShowProfileActivity(String userId,
                                                        String userAppKey) {
                        Intent intent = null;
                        return intent;
                    }

                    @Override
                    public void updateContactInfo(Contact contact) {

                    }

                });
    }


    /**
     * Static scratch fields shared by the callbacks; each fetchUserInfo success overwrites them
     * for whichever user answered last.
     */
    private static String nickName;
    private static String avatarUrl;



    /**
     * Returns false, after starting a user-center request, when the SDK contact's show name is
     * just its id; returns true when the SDK already has a different name. rawContact and its show
     * name must be non-null here.
     */
    private static boolean needsProfileFetch(String userId, String userAppKey, IYWContact rawContact) {
        boolean needsFetch = true;
        // The id is parsed as an int for the request, so a non-numeric id throws
        // NumberFormatException out of the lookup callback.
        if (rawContact.getShowName().equals(userId)) {
            //拉取用户昵称和用户头像
            int targetId = Integer.parseInt(userId);
            fetchUserInfo(targetId, userAppKey);

            needsFetch = false;
        }
        return needsFetch;
    }

    /**
     * Same prefix rules as toFullImageUrl, but the result is built from
     * rawContact.getAvatarPath(); callers pass that same path as originalUrl, so both agree. A
     * null or empty path gives null.
     */
    private static String resolveAvatarUrl(String originalUrl, IYWContact rawContact) {
        String avatarUrl = null;
        if (originalUrl != null && !originalUrl.isEmpty()) {

            if (originalUrl.startsWith("http")) {
                avatarUrl = rawContact.getAvatarPath();
            } else if (originalUrl.startsWith("www")) {
                avatarUrl = "http://" + rawContact.getAvatarPath();
            } else {
                avatarUrl = ConnectUrl.FINAL_IMAGE_URL + rawContact.getAvatarPath();
            }
        }
        return avatarUrl;
    }

    private static String toFullImageUrl(String url) {
        String newUrl = null;
        if (url != null && !url.isEmpty()) {
            if (url.startsWith("http")) {
                newUrl = url;
            } else if (url.startsWith("www")) {
                newUrl = "http://" + url;
            } else {
                newUrl = ConnectUrl.FINAL_IMAGE_URL + url;
            }
        }
        return newUrl;
    }

    /**
     * Asks Chat.TravelUserInfo for the contact's nickname and head image, sending the current user
     * as myId and the contact as targetId. On success the cache entry for the id is replaced and
     * the contact service told, so that what shows the id shows the name.
     * Failures leave the cache unchanged, so the next lookup starts a new request.
     */
    private static void fetchUserInfo(final int userId, final String userAppKey) {
        // myId reads the current user's record, so this request needs a logged-in user in
        // UserHelper.
        final List<ZYKeyValue> keyValueList = new ArrayList<>();
        //获取用户信息
        keyValueList.add(new ZYKeyValue("myId", UserHelper.getInstance().getUser().getUserId()));
        keyValueList.add(new ZYKeyValue("targetId", userId));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The reply is parsed into the generic result wrapper; a null wrapper, result or
                // obj skips the update and leaves the cache as it is.
                RPCBaseResultModelT baseResultModelT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelUsercenterChatTravelUserInfo>>() {
                });
                if (baseResultModelT != null && baseResultModelT.getResult() != null && baseResultModelT.getResult().getObj() != null) {
                    nickName = ((ModelUsercenterChatTravelUserInfo) baseResultModelT.getResult().getObj()).getNickName();
                    avatarUrl = ((ModelUsercenterChatTravelUserInfo) baseResultModelT.getResult().getObj()).getHeadImage();
                    // Head images from the user center may be relative, so they are made absolute
                    // before caching.
                    avatarUrl=toFullImageUrl(avatarUrl);
                    UserInfo contactInfo = new UserInfo(nickName, avatarUrl, String.valueOf(userId), userAppKey);
                    // Replaces any entry for the id, including the null-name placeholder the
                    // lookup may have returned meanwhile.
                    contactCache.put(String.valueOf(userId), contactInfo);
                    // 通知联系人服务，当前联系人数据有刷新，需要刷新
                    AliInitHelper.getInstance().getIMKit().getContactService().notifyContactProfileUpdate(String.valueOf(userId), userAppKey);
                }
            }

            @Override
            public void onFailure(long netTag, String strError, int errorCode, boolean isMessage) {

            }

            @Override
            public void onFinish(long netTag) {

            }
        });
        // Asynchronous POST of the Chat.TravelUserInfo method; the method returns before the
        // reply, and onFetchContactInfo has by then returned its current data.
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, keyValueList, "Chat.TravelUserInfo");
    }

   /**
    * Fixed contact value handed to the SDK and stored in contactCache; the constructor sets all
    * four display fields, and there are no setters.
    */
   private static class UserInfo implements IYWContact {
        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        private int mLocalResId;

       UserInfo(String userNick, String avatarPath, String userId, String appKey) {
            mUserNick = userNick;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
            // A nonzero local resource id wins over the stored path and is returned as its decimal
            // string, for example 5 gives "5".
            if (mLocalResId != 0) {
                return "" + mLocalResId;
            }
            return mAvatarPath;
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }
}
