/*
 * Receives WeChat payment results and exposes them through static fields that other screens can
 * read after returning. Every response sets wxpaystatu. A pay-type response also stores its
 * errCode in code and, for 0, -1 or -2, shows a matching toast and closes the activity.
 */
package ixterex.zhanyun.com.ixterex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";
	/**
	 * Last payment errCode; it stays -1 until a pay response arrives and is not reset in this
	 * class.
	 */
	public static int code = -1;
    private IWXAPI api;
	public static boolean wxpaystatu = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
		Log.d("initData", "initData");
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("req", "" + req);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.d("微信支付回调", "微信支付回调");
		// Set before the type check, so any response, pay or not, marks a callback as received.
		wxpaystatu = true;
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			code = resp.errCode;
			// Codes other than 0, -1 and -2 get no toast, and the activity is not closed.
			switch (code){
				case 0:
					Log.d("支付成功", "支付成功");
					Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
					finish();
					break;
				case -1:
					Log.d("支付失败", "支付失败");
					Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
					finish();
					break;
				case -2:
					Log.d("支付取消", "支付取消");
					Toast.makeText(this,"支付取消",Toast.LENGTH_SHORT).show();
					finish();
					break;
			}


		}
	}
}
