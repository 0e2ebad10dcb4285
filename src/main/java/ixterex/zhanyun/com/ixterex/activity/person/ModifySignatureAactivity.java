/*
 * Lets the signed-in user change the signature text. The submit view moves focus to the text field
 * when it is empty. Otherwise getData posts the user id and the field's text, under the key
 * "singature", to User.Info.UpdateUser while a progress dialog shows. A message success shows a
 * toast and finishes the activity; a message failure shows the server's error text.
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

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ModifySignatureAactivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_hotel_modify)
    TextView tvHotelModify;
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_signature;
    }

    @Override
    public void bindView() {
        title.setText("修改个性签名");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHotelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is accepted, including text made only of spaces, because the
                // value is sent without trimming.
                if (TextUtils.isEmpty(edtUsername.getText())) {
                    edtUsername.requestFocus();
                } else {
                    getData();
                }
            }
        });
    }

    /**
     * The dialog is created fresh on each call and stored in pd, which onFinish reads when the
     * call completes. When isMessage is false, neither success nor failure changes anything on
     * screen, and the activity stays open.
     */
    private void getData() {
        pd = new ProgressDialog(context);
        pd.setMessage("修改个性签名中...");
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("singature", edtUsername.getText().toString()));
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
}
