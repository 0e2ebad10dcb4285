// Stand-in for the QQ open SDK (com.tencent.connect, not served by any registry), written from the
// app's calls (LoginActivity). Profile of the signed-in person, answered without a QQ service.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * onComplete gets {ret, msg, nickname, gender, figureurl_qq_1, figureurl_qq_2} for a valid
     * session (no avatar here, so the picture fields are empty); onError without one.
     */
    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        Object response;
        if (token == null || !token.isSessionValid()) {
            response = new UiError(100030, "no valid session", "call login or setAccessToken/setOpenId first");
        } else {
            JSONObject info = new JSONObject();
            try {
                String openId = token.getOpenId();
                info.put("ret", 0);
                info.put("msg", "");
                info.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
                info.put("gender", "");
                info.put("figureurl_qq_1", "");
                info.put("figureurl_qq_2", "");
                response = info;
            } catch (JSONException e) {
                response = new UiError(-1, "profile failed", e.toString());
            }
        }
        final Object answer = response;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof UiError) {
                    listener.onError((UiError) answer);
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }
}
