/*
 * Bridges a WebView page to native actions: methods marked @JavascriptInterface take JSON strings
 * from page script and then navigate, return a login token, or start WeChat payment. showWindow
 * opens MallActivity on either an absolute URL or one joined to FINAL_IMAGE_URL. getUserData
 * either returns an encrypted user-id token or sends the user to LoginActivity. sendWXPay extracts
 * orderID and runs payShopOrderWxPay, which posts a Pay.ShopOrderWxPay RPC, shows a progress
 * dialog until it finishes, and hands the returned signed fields to the WeChat SDK.
 */
package ixterex.zhanyun.com.ixterex.until.js;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MallActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.AESHelper;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelPayShopOrderWxPay;
import ixterex.zhanyun.com.ixterex.until.ActivityManageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class Messaging {
    private static final String TAG = Messaging.class.getCanonicalName();
    private Context mContext;
    public static String orderid = "";
    /**
     * Set by each payShopOrderWxPay call and dismissed in that request's onFinish callback.
     */
    private ProgressDialog pd;

    public Messaging(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reads the body field of a JSON string such as {"body":"Saved"}; malformed JSON or a missing
     * field leaves body empty, and an empty toast still shows.
     */
    public void showToast(String data) {
        String body = "";

        try {
            JSONObject object = new JSONObject(data);
            if (object != null) {
                body = object.optString("body");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

        Toast.makeText(mContext, body, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void backToHome(String value) {
        // The value argument is ignored; the call closes the activity stack down to its root.
        ActivityManageHelper.getInstance().finishAllExceptRoot();
        LogUtils.log("backToHome", "backToHome");
    }

    @JavascriptInterface
    public void showWindow(String data) {
        String href = "";

        try {
            JSONObject object = new JSONObject(data);
            if (object != null) {
                href = object.optString("href");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "JSONException while parsing email data", e);
        }

        Intent intent = new Intent(mContext, MallActivity.class);
        if (href.toLowerCase().contains("http")) {
            intent.putExtra("url", href);
        } else {
            intent.putExtra("url", ConnectUrl.FINAL_IMAGE_URL + href);
        }
        mContext.startActivity(intent);
    }

    @JavascriptInterface
    public JSONObject getUserData() {
        JSONObject jsonObject = null;
        try {
            HashMap<String, String> token = new HashMap<>();
            if (UserHelper.getInstance().isLoggedIn()) {
                token.put("token", AESHelper.getInstance().encrypt("" + UserHelper.getInstance().getUser().getUserId()));
                jsonObject = new JSONObject(token);
            } else {
                ActivityManageHelper.getInstance().finishActivity(MallActivity.class);
                Intent i = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(i);
            }
        }catch (Exception e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }
        return jsonObject;
    }

    @JavascriptInterface
    public void sendWXPay(String value) {
        LogUtils.log("sendWXPay", value);

        try {
            payShopOrderWxPay(new JSONObject(value).optString("orderID"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "JSONException while parsing email data", e);
        }
    }

    public void payAli(String value) {
    }

    /**
     * 微信支付
     */
    private void payShopOrderWxPay(String orderId) {

        // The dialog is shown before the request is sent, and onFinish below dismisses it.
        pd = CommonUtils.showProgressDialog(mContext, "正在调起微信支付...");
        pd.show();

        List<ZYKeyValue> mList = new LinkedList<>();
        mList.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        mList.add(new ZYKeyValue("orderID", orderId));
        mList.add(new ZYKeyValue("type", 1));

        // Posts the parameters as an RPC call named Pay.ShopOrderWxPay to FINAL_HOTEL_URL; the
        // listener below handles the reply.
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String oString, boolean isMessage) {
                RPCBaseResultModelT<ModelPayShopOrderWxPay> rModel = JSONUtil.fromJson(oString,
                        new TypeToken<RPCBaseResultModelT<ModelPayShopOrderWxPay>>() {
                        });
                // If the reply lacks a result or its obj, nothing further happens, and the user
                // only sees the dialog close.
                if (rModel != null && rModel.getResult() != null && rModel.getResult().getObj() != null) {
                    ModelPayShopOrderWxPay obj = rModel.getResult().getObj();

                    // The app id comes from the server reply, and the app is registered with it
                    // before sendReq.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, obj.getAppID());
                    // 将该app注册到微信
                    msgApi.registerApp(obj.getAppID());

                    //初始化微信pay请求数据
                    PayReq request = new PayReq();
                    // Every PayReq field, including sign, is copied from the server reply; nothing
                    // is computed or signed on the device.
                    request.appId = obj.getAppID();
                    request.partnerId = obj.getPartnerID();
                    request.prepayId = obj.getPrePayID();
                    request.packageValue = obj.getPackage();
                    request.nonceStr = obj.getNonceStr();
                    request.timeStamp = obj.getTimestamp();
                    request.sign = obj.getSign();
                    //请求发送
                    msgApi.sendReq(request);
                }
            }

            @Override
            public void onFailure(long netTag, String errorString, int errorCode, boolean isMessage) {
                // A failure shows the returned error text in a toast.
                ToastUtils.a(mContext, errorString);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, mList, "Pay.ShopOrderWxPay");
    }
}
