/*
 * Receives WeChat SDK callbacks and turns an approved login into an app login. An auth reply's
 * code is exchanged over HTTPS for an access token and openid, which then fetch the user profile.
 * Both results go to UserHelper.loginWithWeixin on the UI thread, and its listener closes the
 * activity on success. Share replies only send a broadcast, while cancel, deny and other errors
 * just close the activity; cancel also reopens the login screen when no one is signed in. The two
 * OkHttp requests run in the background and keep going after finish() is called.
 */
package ixterex.zhanyun.com.ixterex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelWeixin;
import ixterex.zhanyun.com.ixterex.model.ModelWeixinPersonData;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private String TAG = "WXEntryActivity";
	private IWXAPI api;
	/**
	 * Token response from the first request, kept so the profile callback can pass it on together
	 * with the profile.
	 */
	private ModelWeixin modelWeixin;
	private ModelWeixinPersonData modelWeixinPersonData;
	private UserHelper userHelper;
	OkHttpClient mOkHttpClient;
	OkHttpClient mOkHttpClientPerson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
		// Parses the launching intent and dispatches it to onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);
		Log.d("注册了", "注册了");
		userHelper = UserHelper.getInstance();
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq...");
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp...");
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:

				//用户同意
				if (resp.getType() == 1){
					//登陆相关代码操作
					SendAuth.Resp sendResp = (SendAuth.Resp) resp;
					weixinLogin(sendResp.code);
				}else if (resp.getType() == 2){
					sendBroadcast(new Intent("ixterex.zhanyun.com.ixterex.weixinshare"));
				}
				// Runs right after the request is queued; its callbacks still fire later and reach
				// UserHelper.
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				//用户取消
				LogUtils.log("用户取消");
				finish();
				// A user who cancelled is sent back to LoginActivity only when UserHelper reports
				// no session.
				if (!UserHelper.loggedIn){
					Intent intent = new Intent();
					intent.setClass(this,LoginActivity.class);
					startActivity(intent);
				}
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LogUtils.log("用户拒绝");
				finish();
				break;
			default:
				LogUtils.log(resp.errCode);
				finish();
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the callback being handled when
		// the activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	private void showLoginFailed() {
		// OkHttp callbacks arrive on a background thread, so the toast is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void weixinLogin(String code){
		getAsynHttp("https://api.weixin.qq.com/sns/oauth2/access_token?appid=WECHAT_LOGIN_APP_ID&secret=WECHAT_LOGIN_APP_SECRET&code="+code+"&grant_type=authorization_code");
	}
	private void getAsynHttp(String code) {
		mOkHttpClient = new OkHttpClient();
		final okhttp3.Request.Builder requestBuilder = new Request.Builder().url(code);
		requestBuilder.method("GET", null);
		//可以省略，默认是GET请求
		Request request = requestBuilder.build();
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d("微信log日志", e.toString());
				showLoginFailed();
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				// A response served from cache is not parsed, so the profile step is not started.
				if (response.cacheResponse() != null) {
					String msg = response.cacheResponse().toString();

				} else {
					String response1 = response.body().string();
					Log.d("微信log日志", response.body().toString());
					modelWeixin = new Gson().fromJson(response1,ModelWeixin.class);
					// A missing token or openid means the exchange failed, so the body is logged
					// and the chain stops here.
					if (modelWeixin == null || modelWeixin.getAccess_token() == null || modelWeixin.getOpenid() == null) {
						Log.d("微信log日志", response1);
						showLoginFailed();
						return;
					}
					String url = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + modelWeixin.getAccess_token() + "&openid=" + modelWeixin.getOpenid();
					getPersonData(url);
				}
			}
		});
	}
	private void getPersonData(String code) {
		mOkHttpClientPerson = new OkHttpClient();
		final okhttp3.Request.Builder requestBuilder = new Request.Builder().url(code);
		requestBuilder.method("GET", null);

		//可以省略，默认是GET请求
		Request request = requestBuilder.build();
		Call call = mOkHttpClientPerson.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.d("微信log日志", e.toString());
				showLoginFailed();
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				if (response.cacheResponse() != null) {
					String msg = response.cacheResponse().toString();

				} else {
					String response1 = response.body().string();
					if (response1!=null) {
						Log.d("微信log日志", response1.toString());
					}
					// Parsed into the field so the UI-thread block below can read it.
					modelWeixinPersonData = new Gson().fromJson(response1,ModelWeixinPersonData.class);
					LogUtils.log(response1 + " " + modelWeixinPersonData.getOpenid());
				}
				// Runs for cached and fresh responses alike, and is posted because the login call
				// needs the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						userHelper.loginWithWeixin(getBaseContext(), modelWeixin, modelWeixinPersonData);
						// The listener is registered after loginWithWeixin returns.
						userHelper.setOnLoginResultListener(new mOnLoingResultListener());
					}
				});
			}
		});
	}
	private class mOnLoingResultListener implements UserHelper.OnLoginResultListener {
		@Override
		public void OnSuccess(String message, boolean should_toast) {
			// RESULT_OK reaches a caller only if this activity was started for a result.
			setResult(RESULT_OK);
			finish();
		}

		@Override
		public void OnFailure(String message, boolean should_toast) {
			// A failure leaves the activity open, and a toast shows only when UserHelper asks for
			// one.
			if (should_toast)
				Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
