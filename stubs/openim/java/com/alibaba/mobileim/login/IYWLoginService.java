// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

/** Login state of one kit (an interface in the SDK, a plain class here). */
public class IYWLoginService {
    private final YWIMCore mCore;
    private boolean mLoggedIn;

    public IYWLoginService(YWIMCore core) {
        mCore = core;
    }

    /** Succeeds when the param's user id is the kit's user; the password is not checked. */
    public void login(YWLoginParam param, IWxCallback callback) {
        if (param == null || !mCore.getLoginUserId().equals(param.getUserId())) {
            if (callback != null) {
                callback.onError(-1, "user id does not match the kit");
            }
            return;
        }
        mLoggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(IWxCallback callback) {
        mLoggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }
}
