/*
 * Lazily created singleton that keeps one YWIMKit matching the app's current user. getIMKit
 * compares the current user id with the kit's login user id. On a mismatch it fetches a new kit,
 * clears the remembered conversation and, for a non-guest, starts an asynchronous login. When
 * login succeeds, the contact callbacks and both contact listeners are registered. logout drops
 * the kit and the conversation, so the next getIMKit starts over. The chat and map pages pass the
 * current conversation through setConversation and getConversation.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ChattingOperationCustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ChattingUICustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ContactsOperationCustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ContactsUICustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ConversationListOperationCustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ConversationListUICustom;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.UserProfileHelper;
import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 阿里IM帮助类：初始化SDK、注册界面定制，IM账号跟随APP当前登录用户（IM用户id = APP用户id）。
 * App.onCreate 在主进程中调用 init；之后 getIMKit() 按当前用户取得 IMKit，用户登录后首次取得时登录IM。
 */
public class AliInitHelper {

    /**
     * Tag for the login and logout error logs.
     */
    private static final String TAG = AliInitHelper.class.getSimpleName();

    //阿里百川IM的AppKey
    public static final String APP_KEY = "YOUR_ALI_IM_APP_KEY";

    //未登录时的IM用户id（APP中 UserId 为0 即未登录）
    private static final String GUEST_USER_ID = "0";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AliInitHelper instance;

    /**
     * Null before the first getIMKit call and after logout.
     */
    private YWIMKit mIMKit;

    //当前聊天会话（地图页发送位置消息时使用，由聊天页设置）
    private YWConversation mConversation;

    //好友操作、好友缓存监听，登录成功后注册
    private final ContactOperateNotifyListenerImpl mContactOperateNotifyListener = new ContactOperateNotifyListenerImpl();
    /**
     * Both listener objects are created once with the helper, so the same instances are added on
     * every successful login.
     */
    private final ContactCacheUpdateListenerImpl mContactCacheUpdateListener = new ContactCacheUpdateListenerImpl();

    private AliInitHelper() {
    }

    /**
     * synchronized so that concurrent first calls cannot create two helpers.
     */
    public static synchronized AliInitHelper getInstance() {
        if (instance == null) {
            instance = new AliInitHelper();
        }
        return instance;
    }

    /**
     * 初始化阿里IM，只在主进程调用
     */
    public void init(Application application) {
        // YWAPI is initialised with APP_KEY before the pointcut bindings are registered.
        YWAPI.init(application, APP_KEY);
        initCustomUI();
    }

    /**
     * 注册会话列表、聊天界面、通讯录的自定义界面和操作
     */
    private void initCustomUI() {
        // Binds a UI class and an operation class for each of three screens: conversation list,
        // chat and contacts.
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, ConversationListOperationCustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_UI_POINTCUT, ContactsUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_OP_POINTCUT, ContactsOperationCustom.class);
    }

    /**
     * 当前用户的IMKit。APP用户变化（登录、切换、退出）后重新取得；已登录用户首次取得时登录IM。
     * 未登录时返回未登录的游客IMKit（不为null）。
     */
    public YWIMKit getIMKit() {
        // Example: the kit is logged in as "12" and the user logs out. The id becomes "0", the ids
        // differ, and a guest kit is fetched with no login. Logging in as "34" then fetches a new
        // kit and logs it in.
        String userId = getCurrentUserId();
        if (mIMKit == null || !userId.equals(mIMKit.getIMCore().getLoginUserId())) {
            mIMKit = YWAPI.getIMKitInstance(userId, APP_KEY);
            // The remembered conversation belonged to the previous kit, so it is dropped with it.
            mConversation = null;
            if (!GUEST_USER_ID.equals(userId)) {
                login(mIMKit, userId);
            }
        }
        return mIMKit;
    }

    /**
     * 登录IM，密码为登录时保存在 "Chat" 中的 passWord
     */
    private void login(final YWIMKit imKit, final String userId) {
        // If there is no context or no saved value, the password stays null and login is still
        // attempted with it. Mode 0 is Context.MODE_PRIVATE.
        String password = null;
        Context context = App.getContext();
        if (context != null) {
            password = context.getSharedPreferences("Chat", 0).getString("passWord", null);
        }
        imKit.getLoginService().login(YWLoginParam.createLoginParam(userId, password), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // 登录成功：设置联系人资料、头像点击回调，注册好友监听
                UserProfileHelper.initContactCallbacks();
                // Uses the captured imKit, the kit that logged in, even if mIMKit has been
                // replaced since.
                IYWContactService contactService = imKit.getContactService();
                contactService.addContactOperateNotifyListener(mContactOperateNotifyListener);
                contactService.addContactCacheUpdateListener(mContactCacheUpdateListener);
            }

            @Override
            public void onError(int code, String info) {
                // A failure is only logged here; nothing in this class retries the login.
                Log.e(TAG, "IM登录失败 " + userId + ": " + code + " " + info);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 退出IM登录（设置页退出登录时调用）
     */
    public void logout() {
        // With no kit there is nothing to log out.
        if (mIMKit == null) {
            return;
        }
        mIMKit.getLoginService().logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {

            }

            @Override
            public void onError(int code, String info) {
                Log.e(TAG, "IM退出失败: " + code + " " + info);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        // Cleared at once without waiting for the logout callback. If the app user is still logged
        // in, the next getIMKit fetches a kit and logs in again.
        mIMKit = null;
        mConversation = null;
    }

    /**
     * 当前聊天会话，没有时为null
     */
    public YWConversation getConversation() {
        // Set by the chat page and cleared whenever the kit changes or on logout.
        return mConversation;
    }

    public void setConversation(YWConversation conversation) {
        mConversation = conversation;
    }

    //IM用户id：已登录为APP用户id，未登录为 "0"
    private String getCurrentUserId() {
        UserHelper userHelper = UserHelper.getInstance();
        // Example: a logged-in user with id 12 gives "12"; a logged-out app gives "0".
        if (!userHelper.isLoggedIn()) {
            return GUEST_USER_ID;
        }
        return String.valueOf(userHelper.getUser().getUserId());
    }
}
