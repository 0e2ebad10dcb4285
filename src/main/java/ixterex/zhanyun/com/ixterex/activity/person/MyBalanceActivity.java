/*
 * Shows the signed-in user's balance, with links to the recharge and bill screens. Each onResume
 * calls getData, which posts the user id to User.GetUserCenterInfomation on the hotel URL behind a
 * progress dialog and writes the balance into tvBalance. Returning from ChargeActivity or
 * BillActivity therefore reloads the figure. The title is set in initData through the UI delegate,
 * and the two link views reach onViewClicked through the binding class.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelGetUserCenterInfomation;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class MyBalanceActivity extends WActivity {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    private ProgressDialog pd;

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getUiDelegate().setTitle("我的余额", (TextView) findViewById(R.id.title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both ids share this handler, and the switch picks the screen to open from the clicked view's
     * id. Any other id falls through and does nothing.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                goActivity(ChargeActivity.class);
                break;
            case R.id.tv_bill:
                goActivity(BillActivity.class);
                break;
        }
    }

    /**
     * Loading here rather than in initData also covers the first display, since onResume follows
     * onCreate in the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        List<ZYKeyValue> values = new LinkedList<>();
        values.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String responseArg, boolean isMessage) {
                RPCBaseResultModelT<ModelGetUserCenterInfomation> createResult = JSONUtil.fromJson(responseArg,
                        new TypeToken<RPCBaseResultModelT<ModelGetUserCenterInfomation>>() {
                        });
                // If the response, its result or its object is missing, the label keeps whatever
                // it showed before, and no toast is shown.
                if (null != createResult && null != createResult.getResult()) {
                    if (null != createResult.getResult().getObj()) {
                        // Concatenating with an empty string turns the balance into text whatever
                        // its numeric type.
                        tvBalance.setText(createResult.getResult().getObj().getBalance() + "");
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String errorInfo, int errorCode, boolean isMessage) {
                // Failures show errorInfo without checking isMessage.
                getUiDelegate().showToast(errorInfo);
            }
        });
        rpc.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, values, "User.GetUserCenterInfomation");
    }
}
