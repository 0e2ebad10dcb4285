/*
 * Changes the signed-in user's phone number through three server calls. The get-code button checks
 * that the phone field is non-empty and passes RegexUtils.isMobileNumber, then requests a
 * verification code with vtype "4" and starts the countdown button. The submit view checks the
 * phone the same way and sends the phone and the typed code with vtype "3" to be matched. Only a
 * successful match leads to getData, which posts the new phone and the user id to
 * User.Info.UpdateUser behind a progress dialog and closes the screen on a message success.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import ixterex.zhanyun.com.ixterex.library.untit.RegexUtils;
import ixterex.zhanyun.com.ixterex.model.ModelVerificationCode;
import ixterex.zhanyun.com.ixterex.until.UserHelper;
import ixterex.zhanyun.com.ixterex.view.CountDownTextView;

public class ModifyPhoneAactivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_hotel_modify)
    TextView tvHotelModify;
    private ProgressDialog pd;
    @BindView(R.id.edt_msg_code)
    EditText edtMsgCode;
    @BindView(R.id.btn_getcode)
    CountDownTextView btnGetcode;
    /**
     * Assigned from the get-code response and passed straight to OkhttpSOAP; no other method in
     * this class reads it.
     */
    private String code;
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void bindView() {
        title.setText("修改手机号码");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHotelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone field only moves focus there and shows no toast. The code field
                // is never checked, so an empty code goes to the matching call as an empty string.
                if (TextUtils.isEmpty(edtUsername.getText())) {
                    edtUsername.requestFocus();
                } else if (!RegexUtils.isMobileNumber(edtUsername.getText().toString().trim())) {
                    getUiDelegate().showToast("输入的手机号码有误");
                } else {
                    setCode();
                }
            }
        });
    }

    /**
     * Reached only from setCode's success handler. The dialog is dismissed in onFinish. Both the
     * success toast and the failure toast depend on isMessage, so a success without it leaves the
     * screen open with no message.
     */
    private void getData() {
        pd = new ProgressDialog(context);
        pd.setMessage("修改手机号码中...");
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("phone", edtUsername.getText().toString()));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String responseArg, boolean isMessage) {
                if (isMessage) {
                    getUiDelegate().showToast("修改成功");
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String errorInfo, int errorCode, boolean isMessage) {
                if (isMessage) {
                    getUiDelegate().showToast(errorInfo);
                }
            }
        });
        rpc.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.Info.UpdateUser");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the binding's debounced click listener. The phone checks match those on the
     * submit view, but an empty field shows a toast here instead of moving focus.
     */
    @OnClick(R.id.btn_getcode)
    public void onViewClicked() {
        String phone = edtUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (!RegexUtils.isMobileNumber(phone)) {
                getUiDelegate().showToast("输入的手机号码有误");
            } else {
                getCode();
            }
        } else {
            getUiDelegate().showToast("请输入手机号码");
        }
    }

    /**
     * Sends the trimmed phone with vtype "4" to Common.GetVerificationCode. onFinish is left empty
     * because no dialog is shown for this call.
     */
    private void getCode() {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("phonenum", edtUsername.getText().toString().trim()));
        list.add(new ZYKeyValue("vtype", "4"));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String responseArg, boolean isMessage) {
                RPCBaseResultModelT<ModelVerificationCode> modeLogin = JSONUtil.fromJson(responseArg,
                        new TypeToken<RPCBaseResultModelT<ModelVerificationCode>>() {
                        });
                // The countdown starts on any success callback, before the parsed response is
                // inspected, so it runs even when parsing yields null.
                btnGetcode.start();
                if (null != modeLogin && null != modeLogin.getResult() && null != modeLogin.getResult().getError()) {
                    code = modeLogin.getResult().getObj().getVerficationCode();
                    new OkhttpSOAP(edtUsername.getText().toString().trim(), code);
                }

            }

            @Override
            public void onFailure(long netTag, String errorInfo, int errorCode, boolean isMessage) {
                // Unlike getData, this toast ignores isMessage.
                getUiDelegate().showToast(errorInfo);
            }
        });
        rpc.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "Common.GetVerificationCode");
    }

    /**
     * Asks Common.MatchingVerificationCode to check the typed code against the trimmed phone. Its
     * success handler looks at neither the response nor isMessage before chaining into getData, so
     * any success callback triggers the update request.
     */
    private void setCode() {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("phonenum", edtUsername.getText().toString().trim()));
        list.add(new ZYKeyValue("vtype", "3"));
        list.add(new ZYKeyValue("verificationCode", edtMsgCode.getText().toString().trim()));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String responseArg, boolean isMessage) {
                getData();
            }

            @Override
            public void onFailure(long netTag, String errorInfo, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorInfo);
            }
        });
        rpc.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "Common.MatchingVerificationCode");
    }
}
