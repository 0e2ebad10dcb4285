/*
 * Lets the signed-in user change their nickname. Tapping the modify view sends the text field's
 * contents to User.Info.UpdateUser on the user-center service, and a successful reply that carries
 * a message closes the screen. An empty field only moves focus back to it, and no request is made.
 * A progress dialog covers the request and is dismissed in onFinish.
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

public class AmendNickcnameActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_hotel_modify)
    TextView tvHotelModify;
    /**
     * Created anew by getData for each request and dismissed in the listener's onFinish.
     */
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void bindView() {
        title.setText("修改昵称");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHotelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null or zero-length text as empty. A field holding only
                // spaces still counts as a nickname and is sent.
                if (TextUtils.isEmpty(edtUsername.getText())) {
                    edtUsername.requestFocus();
                } else {
                    getData();

                }


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends the field text untrimmed, together with the user's id.
     */
    private void getData() {
        pd = new ProgressDialog(context);
        pd.setMessage("修改昵称中...");
        pd.show();
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("nickName", edtUsername.getText().toString()));
        NetSendToolRPC tool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                // The success toast and finish() happen only when isMessage is set. Otherwise the
                // screen stays open once the dialog closes.
                if (isMessage) {
                    getUiDelegate().showToast("修改成功");
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // The failure message is shown only when isMessage is set.
                if (isMessage) {
                    getUiDelegate().showToast(message);
                }
            }
        });
        tool.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Info.UpdateUser");
    }
}
