/*
 * Shows a fixed toast through the IM SDK whenever the friend cache changes.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import ixterex.zhanyun.com.ixterex.App;

//好友缓存更新时回调
public class ContactCacheUpdateListenerImpl implements IYWContactCacheUpdateListener {

    @Override
    public void onFriendCacheUpdate(String array, String arraysLast) {
        // Both callback strings are ignored, so every update shows the same text.
        IMNotificationUtils.getInstance().showToast(App.getContext(),"好友缓存发生变化");
    }
}
