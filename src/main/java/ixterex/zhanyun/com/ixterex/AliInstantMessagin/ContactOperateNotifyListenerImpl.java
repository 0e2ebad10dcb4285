/*
 * Reacts to friend-request events from the IM SDK by showing toasts that start with the other
 * user's display name. Only the accept, deny and add-OK callbacks show anything, and the rest are
 * empty. The toasts use the context that App stores in its onCreate.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import ixterex.zhanyun.com.ixterex.App;

    public  class ContactOperateNotifyListenerImpl implements IYWContactOperateNotifyListener {
        //当用户验证好友请求
        @Override
        public void onVerifyAddRequest(IYWContact yWContact, String s) {

        }
    //当用户发送的好友请求被接受时的回调
        @Override
        public void onAcceptVerifyRequest(IYWContact yWContact) {
            // The message is the contact's show name followed by fixed text, so the user sees who
            // accepted.
            IMNotificationUtils.getInstance().showToast(App.getContext(), yWContact.getShowName() + "用户接受了你的好友请求");
        }
//好友请求被拒绝时的回调
        @Override
        public void onDenyVerifyRequest(IYWContact yWContact) {
            IMNotificationUtils.getInstance().showToast(App.getContext(), yWContact.getShowName() + "用户拒绝了你的好友请求");
        }

        /**
         * This callback is empty, so a synced add shows no toast, unlike onNotifyAddOK below.
         */
        @Override
        public void onSyncAddOKNotify(IYWContact yWContact) {

        }
//删除了 好友
        @Override
        public void onDeleteOKNotify(IYWContact yWContact) {

        }
//添加了 好友
        @Override
        public void onNotifyAddOK(IYWContact yWContact) {
            IMNotificationUtils.getInstance().showToast(App.getContext(), yWContact.getShowName() + "用户添加了你的好友请求");
        }
    }
