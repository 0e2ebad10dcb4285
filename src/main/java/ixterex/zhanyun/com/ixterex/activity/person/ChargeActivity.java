/*
 * Drives a top-up screen. On each resume it fetches the recharge options and an HTML description,
 * shows the options in a two-column grid, and records the rule id and description the user picks.
 * Tapping the charge button with an option chosen creates a recharge order on the server, keeps
 * its order id and opens a bottom payment dialog. From that dialog the user pays through WeChat,
 * which is handed a request signed by the server, or through Alipay, whose blocking pay call runs
 * on a worker thread and reports back through mHandler. Every request goes to the same hotel URL
 * and differs only by method name and parameters.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.ChargeAdapter;
import ixterex.zhanyun.com.ixterex.alipay.PayResult;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelApyAliSign;
import ixterex.zhanyun.com.ixterex.model.ModelCharge;
import ixterex.zhanyun.com.ixterex.model.ModelPayShopOrderWxPay;
import ixterex.zhanyun.com.ixterex.model.ModelRechargeOperation;
import ixterex.zhanyun.com.ixterex.until.AiDialog;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ChargeActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_charge)
    RecyclerView rlCharge;
    @BindView(R.id.web_charge)
    WebView webCharge;
    @BindView(R.id.tx_text)
    TextView txText;
    private ProgressDialog pd;
    /**
     * -1 means no recharge option has been picked yet. The adapter's onItem callback sets it, and
     * onViewClicked checks it before any order is created.
     */
    private int setMoneyRuleId = -1;
    private AiDialog aiDialog;
    private AiDialog.Builder builder;
    private ChargeAdapter chargeAdapter;
    /**
     * Latest description and amount reported by the adapter's getItem callback. charge() sends
     * neither of them with the order.
     */
    private String describe;
    private double sSMoney;
    /**
     * Kept in a field so the worker thread can log the sign string after payV2 returns.
     */
    private ModelApyAliSign mApyAliSign;
    /**
     * Order id returned by Hotel.RechargeOperation. Both payment requests send it as orderID. It
     * is assigned before the payment dialog is built, so it is set whenever a payment button can
     * be tapped.
     */
    private int orderId;
    private IWXAPI api;
    private ModelPayShopOrderWxPay mWxPay;
    /**
     * The what code that marks a message as an Alipay pay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created during field initialisation, which runs on the main thread.
     * handleMessage therefore runs there and can show toasts and close the dialog, even though the
     * Alipay result is produced on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        getUiDelegate().showToast("支付成功");
                        // Only a success closes the payment dialog. After a cancel or failure it
                        // stays open, so the user can try again or choose the other method.
                        aiDialog.dismiss();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 gets its own cancel message. Every other status that is
                            // not 9000 is reported as a failure.
                            getUiDelegate().showToast("操作已经取消");
                        } else {
                            getUiDelegate().showToast("支付失败");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("充值");
        // Two columns, so the recharge options are laid out two per row.
        rlCharge.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the options each time the screen comes
        // back to the front. Each reload replaces the adapter and its callbacks, but
        // setMoneyRuleId keeps its earlier value.
        getData();
    }

    private void getData() {
        // The pd field is reassigned on each call. This dialog is closed in onFinish.
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        // The recharge info call is sent with an empty parameter list.
        List<ZYKeyValue> keyValues = new LinkedList<ZYKeyValue>();
        NetSendToolRPC helper = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The progress dialog is closed here, not in onSuccess or onFailure.
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelCharge> baseModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelCharge>>() {
                });
                // If any layer of the parsed response is null, the screen is left unchanged and no
                // message is shown.
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null) {
                    ModelCharge charge = baseModel.getResult().getObj();
                    // The server's HTML description is rendered with no base URL, as UTF-8
                    // text/html.
                    webCharge.loadDataWithBaseURL(null, charge.getRechargeDescript().getDescription(), "text/html", "utf-8", null);
                    chargeAdapter = new ChargeAdapter(context, charge.getRechargeGive());
                    rlCharge.setAdapter(chargeAdapter);
                    chargeAdapter.setOnItem(new ChargeAdapter.OnItem() {
                        @Override
                        public void onItem(int setMoneyRuleID) {
                            // Recording the rule id is what lets onViewClicked go on to charge().
                            setMoneyRuleId = setMoneyRuleID;
                        }

                        @Override
                        public void getItem(String describe, double sSMoney) {
                            ChargeActivity.this.describe = describe;
                            //充值描述
                            txText.setText(describe);
                            // The amount is only stored. Nothing in this class reads sSMoney
                            // afterwards.
                            ChargeActivity.this.sSMoney = sSMoney;
                        }
                    });
                }
            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error_msg);
            }
        });
        // Hotel.GetRechargeInfo is the method name the RPC helper posts to the hotel URL.
        helper.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.GetRechargeInfo");

    }

    @OnClick(R.id.tv_charge)
    public void onViewClicked() {
        if (setMoneyRuleId != -1) {
            charge();
        } else {
            getUiDelegate().showToast("请选择充值价格");
        }
    }

    private void charge() {
        List<ZYKeyValue> keyValues = new LinkedList<>();
        // Only the user id and the chosen rule id are sent. The locally held amount and
        // description are not part of the request.
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("setMoneyRuleId", setMoneyRuleId));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelRechargeOperation> baseModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelRechargeOperation>>() {
                });
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null) {
                    ModelRechargeOperation operation = baseModel.getResult().getObj();
                    // The operation's result is kept as the order id for the payment calls that
                    // follow.
                    orderId = operation.getResult();
                    builder = new AiDialog.Builder(ChargeActivity.this);
                    // The dialog is closed by the cancel button or, after an Alipay success, by
                    // mHandler. A new Builder and dialog are made for every successful order.
                    aiDialog = builder
                            .setStyle(R.style.myDialog)
                            .setLayout(R.layout.dialog_pay)
                            .setCancelTouch(false)
                            .setOnClickListener2(R.id.tv_cancel_pay, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //取消
                                    aiDialog.dismiss();
                                }
                            })
                            .setOnClickListener2(R.id.tv_wechat_pay, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //微信支付
                                    payShopOrderWxPay();
                                }
                            })
                            .setOnClickListener2(R.id.tv_ali_pay, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //支付宝支付
                                    payAliSign();
                                }
                            })
                            .build();
                    Window window = aiDialog.getWindow();
                    // Padding of 25 px on the left, right and bottom, together with full width and
                    // bottom gravity, lays the dialog out as a sheet along the lower edge of the
                    // screen with a small margin.
                    window.getDecorView().setPadding(25, 0, 25, 25);
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.BOTTOM;
                    window.setAttributes(layoutParams);
                    aiDialog.show();
                }
            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error_msg);
            }
        });
        rpc.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.RechargeOperation");
    }

    private void payAliSign() {
        // Reassigns pd. The previous dialog reference is replaced, and onFinish below closes this
        // new one.
        pd = CommonUtils.showProgressDialog(context, "正在调起支付宝支付...");
        pd.show();
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("orderID", orderId));
        // Sends the order id from charge(), along with the user id and type "2".
        keyValues.add(new ZYKeyValue("type", "2"));
        NetSendToolRPC helper = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelApyAliSign> baseModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelApyAliSign>>() {
                });
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null) {
                    mApyAliSign = baseModel.getResult().getObj();
                    final String signres = mApyAliSign.getSignres();
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map goes to mHandler, which handles it on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(ChargeActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(signres, true);
                            Log.d("ai", orderId + "&" + mApyAliSign.getSignres());
                            Log.d("msp", result.toString());

                            Message msg = new Message();
                            // Tagging the message with SDK_PAY_FLAG is what routes it into the
                            // handler's only active case.
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error_msg);
            }
        });
        helper.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Pay.AliSign");

    }

    /**
     * Asks the server to prepare a WeChat payment for the current orderId, then forwards the
     * returned parameters to the WeChat SDK.
     */
    private void payShopOrderWxPay() {
        pd = CommonUtils.showProgressDialog(context, "正在调起微信支付...");
        pd.show();
        List<ZYKeyValue> keyValues = new LinkedList<ZYKeyValue>();
        keyValues.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("orderID", orderId));
        // The same order id and type are sent as for Alipay, but type is passed here as a number.
        keyValues.add(new ZYKeyValue("type", 2));
        NetSendToolRPC helper = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelPayShopOrderWxPay> baseModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelPayShopOrderWxPay>>() {
                });
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null) {
                    mWxPay = baseModel.getResult().getObj();
                    // The app id comes from the server response. The API object is created and
                    // registered with that id before any request is sent.
                    api = WXAPIFactory.createWXAPI(ChargeActivity.this, mWxPay.getAppID());
                    api.registerApp(mWxPay.getAppID());
                    // Every PayReq field, including the sign, is copied from the server response.
                    // The client computes none of them.
                    PayReq req = new PayReq();
                    req.appId = mWxPay.getAppID();
                    req.partnerId = mWxPay.getPartnerID();
                    req.prepayId = mWxPay.getPrePayID();
                    req.packageValue = mWxPay.getPackage();
                    req.nonceStr = mWxPay.getNonceStr();
                    req.timeStamp = mWxPay.getTimestamp();
                    req.sign = mWxPay.getSign();
                    // sendReq hands the request to WeChat. This activity neither closes the
                    // payment dialog nor reads a WeChat result here.
                    api.sendReq(req);
                }

            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(error_msg);
            }
        });
        helper.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Pay.ShopOrderWxPay");
    }
}
