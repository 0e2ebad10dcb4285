/*
 * Lets a user reset a forgotten password in two steps, both driven by button clicks. Once a phone
 * number is entered, the code button asks the hotel endpoint for a verification code; on a usable
 * reply it keeps the returned code and starts the countdown on that button. The next button checks
 * that phone, code and new password are all non-blank. It then posts all three trimmed values to
 * the user-center endpoint and, on success, moves to the login screen. Views are looked up in
 * bindView and must be bound before initData attaches the listeners that read them.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.OkhttpSOAP;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelVerificationCode;
import ixterex.zhanyun.com.ixterex.view.CountDownTextView;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends WActivity {
    ImageView back;

    CountDownTextView getcode;

    EditText mEdtPhone;

    Button next;

    EditText mEdtCode;

    EditText password;
    /**
     * Verification code taken from the server's reply to the code request. It is overwritten on
     * each successful request, and the reset step does not read it; that step sends what the user
     * typed.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void bindView() {
        // Views are found by id in the layout from getLayoutId and cast to their widget types; an
        // id absent from that layout leaves the field null.
        back = (ImageView) findViewById(R.id.iv_back);
        getcode = (CountDownTextView) findViewById(R.id.btn_getcode);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        next = (Button) findViewById(R.id.btn_next);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        password = (EditText) findViewById(R.id.password);
    }

    @Override
    public void initData(Bundle bundle) {
        // 返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取验证码
        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the blank check, so a phone field holding only spaces
                // counts as empty and no request is sent.
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    getUiDelegate().showToast("请输入手机号码");
                } else {
                    getCode();
                }
            }
        });

        // 下一步
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order, so only the first blank one is reported; for
                // example, with the phone filled and both code and password empty, only the code
                // prompt is shown.
                if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                    getUiDelegate().showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(mEdtCode.getText().toString().trim())) {
                    getUiDelegate().showToast("请输入验证码");
                } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    getUiDelegate().showToast("请输入密码");
                } else {
                    modifyPassword();
                }

            }
        });

    }

    // 修改密码
    private void modifyPassword() {
        // Parameters for the reset call, each value trimmed the same way as in the click checks.
        List<ZYKeyValue> keyValues = new ArrayList<>();
        keyValues.add(new ZYKeyValue("phonenum", mEdtPhone.getText().toString().trim()));
        keyValues.add(new ZYKeyValue("verificationCode", mEdtCode.getText().toString().trim()));
        keyValues.add(new ZYKeyValue("newpassword", password.getText().toString().trim()));
        NetSendToolRPC tool_user = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", mEdtPhone.getText().toString());
                bundle.putString("code", mEdtCode.getText().toString());
                // The response body is not inspected here; any call the network tool reports as a
                // success counts as a completed reset.
                getUiDelegate().showToast("重置成功");
                goActivityKill(LoginActivity.class);

            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                // The server or network error text is shown as is, and the user stays on this
                // screen to retry.
                getUiDelegate().showToast(error);
            }
        });
        // The reset goes to the user-center endpoint under the method name Common.ResetPassword,
        // unlike the code request, which goes to the hotel endpoint.
        tool_user.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, keyValues, "Common.ResetPassword");
    }


    private void getCode() {
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("phonenum", mEdtPhone.getText().toString().trim()));
        // The verification type is sent as the string "2" alongside the phone number.
        keyValues.add(new ZYKeyValue("vtype", "2"));
        NetSendToolRPC tool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The reply is parsed into a generic result wrapper whose result holds the code
                // model under getObj.
                RPCBaseResultModelT<ModelVerificationCode> model = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelVerificationCode>>() {
                });
                // A missing wrapper, result or object is ignored silently: no code is stored and
                // the countdown does not start, so the button can simply be pressed again.
                if (model == null || model.getResult() == null || model.getResult().getObj() == null) {
                } else {
                    final ModelVerificationCode props = model.getResult().getObj();
                    code = props.getVerficationCode();
                    OkhttpSOAP okhttpSOAP = new OkhttpSOAP(mEdtPhone.getText().toString().trim(), code);
                    getcode.start();
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                // On failure the error is shown and the countdown is left unstarted.
                getUiDelegate().showToast(error);
            }
        });
        // The reply arrives asynchronously in the listener above, and only a successful one starts
        // the countdown.
        tool.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "User.GetVerificationCode");
    }
}
