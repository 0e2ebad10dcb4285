/*
 * Signs a user in with a phone number and password, through WeChat, or through QQ. bindView
 * registers a receiver for the weixinLogin action and looks up the views. initData fills in the
 * saved username and attaches the click handlers. Password and QQ sign-in both end in UserHelper,
 * whose listener sets RESULT_OK and closes the screen on success. WeChat sign-in only sends an
 * auth request; the screen then closes when the broadcast arrives and UserHelper reports a
 * logged-in user. onActivityResult passes QQ results back to the Tencent SDK and also refills the
 * fields from returned extras.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;
import ixterex.zhanyun.com.ixterex.model.ModelTencentLogin;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class LoginActivity extends WActivity {

    EditText mEdtUsername;
    EditText mEdtPwd;
    TextView register;
    ImageView back;
    Button login;
    TextView forget;
    LinearLayout wechet;
    LinearLayout tencent;


    /**
     * 0 makes the back button just finish; any other value opens MainActivity first.
     */
    private int exit = 0;//这里做一个判断，如果点击返回，那就结束当前activity
    private String pfUserName;
    private UserHelper userHelper;

    private MyBroadcastReceiver myBroadcastReceiver;
    private IntentFilter intentFilter;

    private BaseUiListener loginListener;
    /**
     * Sent to the Tencent login call as the permission scope.
     */
    private String SCOPE = "all";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void bindView() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("ixterex.zhanyun.com.ixterex.weixinLogin");
        myBroadcastReceiver = new MyBroadcastReceiver();
        // This registration lasts as long as the activity and is undone in onDestroy.
        registerReceiver(myBroadcastReceiver, intentFilter);
        this.mEdtUsername = (EditText) findViewById(R.id.edt_username);
        this.mEdtPwd = (EditText) findViewById(R.id.edt_pwd);
        this.register = (TextView) findViewById(R.id.tv_register);
        this.back = (ImageView) findViewById(R.id.iv_back);
        this.login = (Button) findViewById(R.id.btn_login);
        this.forget = (TextView) findViewById(R.id.tv_forget);
        this.wechet = (LinearLayout) findViewById(R.id.ll_btn_wechat);
        this.tencent = (LinearLayout) findViewById(R.id.ll_btn_qq);
        // One listener instance is shared by the QQ button and by onActivityResult, so bindView
        // must run before either of them.
        loginListener=new BaseUiListener();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A saved username is filled in only when it is non-empty, so an empty or missing
        // preference leaves the field blank.
        pfUserName = PreferencesUtils.getString3(context, context.getString(R.string.preferences_username));
        if (!TextUtils.isEmpty(pfUserName)) {
            mEdtUsername.setText(pfUserName);
        }
        userHelper = UserHelper.getInstance();
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exit == 0) {
                    finish();
                } else {
                    goActivity(MainActivity.class);
                    finish();
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ForgetPasswordActivity.class);
            }
        });

        //微信第三方登录
        wechet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If WeChat is not installed, the user gets a toast and no request is sent.
                if (!App.iwxapi.isWXAppInstalled()) {
                    getUiDelegate().toast("您还未安装微信客户端");
                } else {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    // Nothing in this class handles the reply to sendReq; the screen closes only
                    // through MyBroadcastReceiver.
                    App.iwxapi.sendReq(req);
                }
            }
        });
        //腾讯第三方登录
        tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authorization result reaches loginListener, either directly or through
                // onActivityResult.
                App.mtencent.login(LoginActivity.this, SCOPE, loginListener);
            }
        });
    }

    /**
     * Both fields are checked after trimming but passed on untrimmed. For example, "   " is
     * rejected as empty, while " 138 " is sent with its spaces. The first empty field gets focus
     * and a toast, and the method returns without logging in.
     */
    private void next() {
        String username = mEdtUsername.getText().toString();
        String pwd = mEdtPwd.getText().toString();

        if (TextUtils.isEmpty(username.trim())) {
            getUiDelegate().toast("请输入手机号码");
            mEdtUsername.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(pwd.trim())) {
            getUiDelegate().toast("请输入密码");
            mEdtPwd.requestFocus();
            return;
        }
        userHelper.login(context, username, pwd);
        // Each attempt puts a new mOnLoingResultListener on the shared UserHelper instance.
        userHelper.setOnLoginResultListener(new mOnLoingResultListener());
    }

    private class mOnLoingResultListener implements UserHelper.OnLoginResultListener {

        @Override
        public void OnSuccess(final String message, boolean isDoOther) {
            // RESULT_OK tells the caller that sign-in succeeded before this screen closes.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void OnFailure(String message, boolean isDoOther) {
            // A toast is shown only when UserHelper sets isDoOther; otherwise the failure is
            // silent here.
            if (isDoOther) {
                getUiDelegate().toast(message);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(myBroadcastReceiver);// 取消注册
        } catch (Exception e) {
            // 没有注册或者已经注销
            e.printStackTrace();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first, whatever its request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);

        // Any RESULT_OK result with data copies its username and pwd extras into the fields; if an
        // extra is missing, that field is set to null.
        if (resultCode == RESULT_OK && data != null) {
            mEdtUsername.setText(data.getStringExtra("username"));
            mEdtPwd.setText(data.getStringExtra("pwd"));
        }
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                // For this request and result code pair, the data is also given to
                // handleResultData with a new BaseUiListener.
                Tencent.handleResultData(data, new BaseUiListener());
            }
        }

    }

    //创建广播接收者
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收信息
            UserHelper userHelper = UserHelper.getInstance();
            boolean b = userHelper.isLoggedIn();
            if (b) {//如果状态为已登录
                // finish is skipped if the activity is already closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // openid, access_token and expires_in are read from the authorization reply. A missing
            // key throws JSONException, which is caught below, and the flow ends without any
            // message to the user.
            JSONObject object= (JSONObject) response;
            try {
                final String  openID=object.getString("openid");
                final String accesstoken=(String) object.get("access_token");
                final String expiresIn=object.getString("expires_in");
                LogUtils.log("expires_in:" +expiresIn);
                // The id and token are stored on the shared App.mtencent, so the getQQToken call
                // below carries them into the profile request.
                App.mtencent.setOpenId(openID);
                App.mtencent.setAccessToken(accesstoken,expiresIn);

                final ModelTencentLogin tencentLogin = new ModelTencentLogin();
                tencentLogin.setOpenId(openID);
                tencentLogin.setAccessToken(accesstoken);
                // This second request fetches the QQ profile so the nickname and avatar can go
                // with the open id and token.
                UserInfo info=new UserInfo(LoginActivity.this,App.mtencent.getQQToken());
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        JSONObject object= (JSONObject) response;
                        try {
                            String nickname=(String) object.get("nickname");
                            String figureurl_qq_2=(String) object.get("figureurl_qq_2");
                            LogUtils.log("nickname:" +nickname);

                            // A null nickname or avatar URL becomes an empty string, so
                            // ModelTencentLogin never holds null for either.
                            if(nickname!=null)
                                tencentLogin.setNickName(nickname);
                            else
                                tencentLogin.setNickName("");

                            if (figureurl_qq_2!=null)
                                tencentLogin.setHeadimageurl(figureurl_qq_2);
                            else
                                tencentLogin.setHeadimageurl("");

                            // Success or failure of this call reaches mOnLoingResultListener, in
                            // the same way as password login.
                            userHelper.loginWithTencent(context, tencentLogin);
                            userHelper.setOnLoginResultListener(new mOnLoingResultListener());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.log("JSONException:" +e);
                        }
                    }

                    // Errors and cancellation of the profile request are ignored, leaving the
                    // screen open with no message.
                    @Override
                    public void onError(UiError error) {


                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(UiError e) {
            // A failed authorization is logged under the QQ tag and shown as a toast; nothing is
            // sent to UserHelper.
            Log.d("QQ", e.toString());
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel() {
            Log.d("QQ", "取消");
            // Cancelling authorization only shows a toast; the screen stays open for another
            // attempt.
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }
}
