/*
 * Lets the user change the remark shown for one friend and sends it to the server. The friend's id
 * arrives in initData as the int extra "userId". A tap on the modify button checks that the text
 * field is not empty and then calls getData. getData shows a progress dialog and posts the current
 * user's id, the friend's id and the remark as the "Chat.UpdataRemark" call. The screen closes
 * when the server reports success as a message.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ModifyFriendRemarkActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_hotel_modify)
    TextView tvHotelModify;

    /**
     * Created anew on every getData call and dismissed from the network listener's onFinish; it is
     * null until the first request is sent.
     */
    private ProgressDialog pd;
    /**
     * Id of the friend whose remark is edited; getData sends it as "fid".
     */
    private int userId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_remark;
    }

    @Override
    public void bindView() {
        title.setText("修改备注");

    }

    @Override
    public void initData(Bundle args) {
        // Expects the launching Intent to carry the friend's id under "userId"; Bundle.getInt
        // returns 0 when that key is absent.
        userId = getIntent().getExtras().getInt("userId");
    }


    /**
     * Reads the remark from the edit field at call time, so the text is sent exactly as typed,
     * untrimmed.
     */
    private void getData(int friendId) {
        pd = new ProgressDialog(context);
        pd.setMessage("修改备注中...");
        pd.show();

        List<ZYKeyValue> data = new ArrayList<>();
        // uid is the logged-in user taken from UserHelper; fid is the friend whose remark changes.
        data.add(new ZYKeyValue("uid", UserHelper.getInstance().getUser().getUserId()));
        data.add(new ZYKeyValue("fid", friendId));
        data.add(new ZYKeyValue("remark", edtUsername.getText().toString()));
        LogUtils.log("me", UserHelper.getInstance().getUser().getUserId());
        //发送数据
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String response, boolean isMessage) {
                // Only a response flagged as a message counts as done: the toast shows and the
                // screen closes. Any other success response does nothing here, and the screen
                // stays open.
                if (isMessage) {
                    getUiDelegate().toast("修改成功");
                    finish();
                }

            }

            @Override
            public void onFailure(long netTag, String errorStr, int errorCode, boolean isMessage) {

                // Error text is shown only when it is flagged as a message; the screen stays open
                // either way, so the user can tap again.
                if (isMessage) {

                    getUiDelegate().toast(errorStr);


                }
            }


        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, data, "Chat.UpdataRemark");




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked to the modify button through
        // ModifyFriendRemarkActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Installs a listener on the button that validates and sends, then fires it at once with
     * callOnClick so this tap is handled too. Because setOnClickListener replaces the bound
     * listener, later taps go straight to the inner listener rather than back through this method.
     */
    @OnClick({R.id.tv_hotel_modify})
    public void onViewClicked() {

        tvHotelModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //修改的内容不为空
                if (TextUtils.isEmpty(edtUsername.getText())){
                    // An empty remark sends nothing; focus moves to the field so the user can type
                    // one.
                    edtUsername.requestFocus();
                }else {

                    LogUtils.log("userid", userId);
                   LogUtils.log("modify",edtUsername.getText().toString());
                    getData(userId);

                }


            }
        });
        tvHotelModify.callOnClick();


    }
}
