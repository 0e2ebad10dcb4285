// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry), written from the
// app's calls (App, LoginActivity, HotelDetailsActivity, TravelNotesActivity, UbarDetailsActivity).
// There is no QQ service here: login answers as the service does for a person who agrees, share
// requests report completion. Every answer is posted to the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Tencent {

    /** Lifetime in seconds of the tokens this stand-in hands out (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 3600;
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context context;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.token = new QQToken(appId);
    }

    /** One instance per app id. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (appId == null || context == null) {
            return null;
        }
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    /**
     * Signs in as a person who agrees: onComplete gets {ret, openid, access_token, expires_in,
     * pay_token, pf}. The open id stays the same for this app id on this device; the token is new
     * each time. The session is also kept on this instance.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            String openId = openIdForApp();
            String accessToken = randomHex(16);
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN);
            response.put("pay_token", randomHex(16));
            response.put("pf", "");
            token.setOpenId(openId);
            token.setAccessToken(accessToken, String.valueOf(EXPIRES_IN));
        } catch (JSONException e) {
            post(listener, null, new UiError(-1, "login failed", e.toString()));
            return;
        }
        post(listener, response, null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** expiresIn: seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** True while an open id and an unexpired token are set. */
    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    /** The open id of the session, or null. */
    public String getOpenId() {
        return token.getOpenId();
    }

    /** Shares to a QQ friend. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /** Shares to the Qzone feed. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    /**
     * Hands an activity result to the listener. This stand-in starts no activities, so no result
     * is ever its own: returns false and leaves the listener alone.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Reads a result intent of the service; none ever comes from this stand-in, so returns false. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** A share needs a title and a link (the app sends req_type 1, a link share). */
    private void share(Bundle params, IUiListener listener) {
        if (params == null || TextUtils.isEmpty(params.getString("title"))
                || TextUtils.isEmpty(params.getString("targetUrl"))) {
            post(listener, null, new UiError(-6, "title and targetUrl are required", null));
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException ignored) {
        }
        post(listener, response, null);
    }

    private String openIdForApp() {
        SharedPreferences prefs = context.getSharedPreferences("tencent_standin", Context.MODE_PRIVATE);
        String key = "openid_" + token.getAppId();
        String openId = prefs.getString(key, null);
        if (openId == null) {
            openId = randomHex(16).toUpperCase(Locale.US);
            prefs.edit().putString(key, openId).apply();
        }
        return openId;
    }

    private static String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Answers on the main thread: onComplete(response), or onError(error) when error is set. */
    static void post(final IUiListener listener, final Object response, final UiError error) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
