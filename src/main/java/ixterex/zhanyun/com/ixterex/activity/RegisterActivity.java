/*
 * Registers a new user by phone, SMS code and password. The get-code button validates the phone
 * and calls "User.GetVerificationCode" on the hotel endpoint. If the reply holds a code, the code
 * goes with the phone to OkhttpSOAP and the countdown button starts. The register button checks
 * that the phone, code and password fields are non-empty, then posts to "User.Register.Register"
 * on the user-center endpoint. When onSuccess runs, the activity returns the phone as "username"
 * and the password as "pwd" to its caller with RESULT_OK and closes.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.OkhttpSOAP;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultErrorModel;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.RegexUtils;
import ixterex.zhanyun.com.ixterex.model.ModelVerificationCode;
import ixterex.zhanyun.com.ixterex.view.CountDownTextView;

public class RegisterActivity extends WActivity {

    private TextView mEdtPhone;
    private EditText mEdtMsgCode;
    private EditText mEdtPwd;
    private CountDownTextView mBtnGetcode;
    private Button mBtnRegister;
    private TextView login;
    private TextView forget;
    /**
     * Never assigned in this class, so the register request always sends a null email value.
     */
    private String email = null;
    private ImageView back;
    /**
     * Holds the code returned by the server for OkhttpSOAP; registration sends the user-typed code
     * instead, not this field.
     */
    private String code;
    private ProgressDialog dialog;
    private TextView agreement;
    private ImageView mCkbAgree;

    @Override
    public void bindView() {
        mEdtPhone = (TextView) findViewById(R.id.edt_phone);
        mEdtMsgCode = (EditText) findViewById(R.id.edt_msg_code);
        mEdtPwd = (EditText) findViewById(R.id.edt_pwd);
        mBtnGetcode = (CountDownTextView) findViewById(R.id.btn_getcode);
        mBtnRegister = (Button) findViewById(R.id.btn_register);
        login = (TextView) findViewById(R.id.tv_login);
        forget = (TextView) findViewById(R.id.tv_forget);
        agreement = (TextView) findViewById(R.id.tv_agreement);
        back = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before closing so it does not remain over the previous
                // screen.
                hideKeyboard();
                finish();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivityKill(ForgetPasswordActivity.class);
            }
        });
        mBtnGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone gets one toast, and a phone failing RegexUtils.isMobileNumber
                // gets another; neither sends a request.
                String phone = mEdtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (!RegexUtils.isMobileNumber(phone)) {
                        getUiDelegate().toast("输入的手机号码有误");
                        return;
                    }
                    getCode();
                } else {
                    getUiDelegate().toast("请输入手机号码");
                }
            }
        });
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // WebView here is a class in this package, not the platform widget, because no
                // other WebView is imported.
                intent.setClass(context, WebView.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    private void getCode() {
        List<ZYKeyValue> params = new LinkedList<>();
        params.add(new ZYKeyValue("phonenum", mEdtPhone.getText().toString().trim()));
        params.add(new ZYKeyValue("vtype", "1"));
        NetSendToolRPC request = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelVerificationCode> returnResult =
                        JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelVerificationCode>>() {
                        });

                // Only a reply carrying an object stores the code, creates OkhttpSOAP and starts
                // the countdown; otherwise nothing is shown and the button stays usable.
                if (returnResult != null && returnResult.getResult() != null && returnResult.getResult().getObj() != null) {

                    code = returnResult.getResult().getObj().getVerficationCode();
                    // The instance is not kept, so anything it does must happen in its
                    // constructor.
                    new OkhttpSOAP(mEdtPhone.getText().toString().trim(), code);

                    // The countdown starts only after a code has arrived, not when the button is
                    // pressed.
                    mBtnGetcode.start();
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                getUiDelegate().toast(msg);
            }

            @Override
            public void onFinish(long netTag) {

            }
        });
        request.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "User.GetVerificationCode");
    }

    /**
     * Builds a confirm and cancel dialog; only confirm runs the given listener, and cancel just
     * closes it.
     */
    private void hintServiceDialog(String title, String content, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(content).setPositiveButton("确定", listener).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }


    /**
     * Fields are checked in order phone, code, password; the first empty one gets a toast and
     * focus. Example: phone filled and code blank shows "请输入短信验证码" and focuses the code field.
     */
    private void register() {
        if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
            getUiDelegate().toast("请输入手机号码");
            mEdtPhone.requestFocus();
        } else if (TextUtils.isEmpty(mEdtMsgCode.getText().toString().trim())) {
            getUiDelegate().toast("请输入短信验证码");
            mEdtMsgCode.requestFocus();
        } else if (TextUtils.isEmpty(mEdtPwd.getText().toString().trim())) {
            getUiDelegate().toast("请输入密码");
            mEdtPwd.requestFocus();
        } else {
            toRegister();
        }
    }

    private void toRegister() {
        // Stored in a field so onFinish can dismiss it after the request ends.
        dialog = CommonUtils.showProgressDialog(context, "注册中...");

        List<ZYKeyValue> params = new LinkedList<>();
        // Fields the form does not collect are sent as empty strings, and the phone also serves as
        // nickName.
        params.add(new ZYKeyValue("userName", ""));
        // Emptiness was checked on trimmed text, but password and code are sent untrimmed.
        params.add(new ZYKeyValue("password", mEdtPwd.getText().toString()));
        params.add(new ZYKeyValue("nickName", mEdtPhone.getText().toString()));
        params.add(new ZYKeyValue("trueName", ""));
        params.add(new ZYKeyValue("email", email));
        params.add(new ZYKeyValue("phone", mEdtPhone.getText().toString()));
        params.add(new ZYKeyValue("mobileDI", ""));
        params.add(new ZYKeyValue("mobileDMID", ""));
        params.add(new ZYKeyValue("invitationCode", ""));
        params.add(new ZYKeyValue("verificationCode", mEdtMsgCode.getText().toString()));

        NetSendToolRPC registerPost = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultErrorModel returnResult =
                        JSONUtil.fromJson(result, RPCBaseResultErrorModel.class);

                // A parsed server error is toasted only when isMessage is true, then execution
                // continues below.
                if (returnResult != null && returnResult.getResult() != null &&
                        returnResult.getResult().getError() != null) {
                    if (isMessage) {
                        CommonUtils.showToast(context, returnResult.getResult().getError().getSubMsg());
                    }
                }
                // Runs on every onSuccess call after the error check, handing the phone and
                // password back to the caller.
                Intent intent = new Intent();
                intent.putExtra("username", mEdtPhone.getText().toString());
                intent.putExtra("pwd", mEdtPwd.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();

            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                // The failure message is shown only when isMessage is true; the screen stays open
                // so the user can retry.
                if (isMessage) {
                    CommonUtils.showToast(context, msg);
                }
            }

            @Override
            public void onFinish(long netTag) {
                // Dismisses the registration dialog through a helper that is also given this
                // activity.
                CommonUtils.dismissDialogOnUiThread(dialog, RegisterActivity.this);
            }
        });
        registerPost.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Register.Register");
    }


    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides input when the input method reports it is active, using the focused view's
        // window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
