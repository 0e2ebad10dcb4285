/*
 * Shows a splash screen with a five-second skip countdown and an optional advertisement, then
 * moves on to MainActivity. bindView reuses a stored device id or registers the install with the
 * server to get one. initData posts a delayed jump to MainActivity, starts a background countdown
 * that updates the skip label through myHandler, and requests the advertisement. The shared flags
 * isIndex and isFinish are set when the user skips or taps the ad. They keep the delayed jump and
 * a late ad image from acting, and setting startInt to 0 ends the countdown loop.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;
import ixterex.zhanyun.com.ixterex.library.untit.ThreadPool;
import ixterex.zhanyun.com.ixterex.model.ModelAPPInstall;
import ixterex.zhanyun.com.ixterex.model.StartModel;
import ixterex.zhanyun.com.ixterex.until.AppUtils;

public class StartActivity extends WActivity {

    ImageView start;
    TextView tvStart;
    /**
     * Seconds left on the countdown; it also sets the delay of the jump to MainActivity, read once
     * when initData posts that jump.
     */
    private int startInt = 5;
    /**
     * True once the user skipped or tapped the ad, so the timed jump does not also open
     * MainActivity.
     */
    private boolean isIndex = false;
    /**
     * True once the screen is leaving; an ad response that arrives after that skips loading its
     * image.
     */
    private boolean isFinish = false;
    private boolean isFirstRun = false;
    private String diviceId ="";
    @Override
    public void bindView() {
        setSwipeBackEnable(false);
        // An empty stored id means no install was registered yet, so AppInstall asks the server
        // for one; otherwise the stored id is handed to App.
        diviceId = PreferencesUtils.getString2(context,context.getResources().getString(R.string.preferences_deviceid), "");
        if(TextUtils.isEmpty(diviceId)){
            Log.d("NetSendToolRPC","diviceId为空");
            AppInstall(context,null,null,null,null);
        }else{
            Log.d("NetSendToolRPC",diviceId);
            App.setDeviceid(diviceId);
        }
        start = (ImageView) findViewById(R.id.img_start);
        tvStart = (TextView) findViewById(R.id.tv_start);


        }

    Handler myHandler = new Handler() {
        // Message 1 shows the current count and then lowers it, e.g. with 5 left the label reads
        // "5 跳过" and startInt becomes 4.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvStart.setText(startInt+" 跳过");
                    startInt--;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {




        // The delay is 5000 ms because startInt is still 5 here; the countdown only starts after
        // this post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isIndex) {
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    isFinish = true;
                    goActivityKill(MainActivity.class);
                }
            }
        }, startInt * 1000);
        Codetime();
        tvStart.setText(startInt+" 跳过");

        getData();
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero ends the Codetime loop, and isIndex keeps the pending delayed jump from
                // navigating a second time.
                startInt = 0;
                isIndex = true;
                isFinish = true;
                goActivityKill(MainActivity.class);
            }
        });

    }
    /**
     * Null arguments are left out of the request. A failure calls this again a second later, with
     * every optional field left out, while this screen is open; else the next launch registers.
     */
    public void AppInstall(final Context ctx, String deviceSource, String customKey, String longitude, String latitude){
        List<ZYKeyValue> requestBodys = new LinkedList<>();
        // type 2 and the app's version code go into every request.
        requestBodys.add(new ZYKeyValue("type", 2));
        requestBodys.add(new ZYKeyValue("version", AppUtils.getPackageInfo(ctx).versionCode));
        if (deviceSource != null){
            requestBodys.add(new ZYKeyValue("downloadSource", deviceSource));
        }
        if (customKey != null){
            requestBodys.add(new ZYKeyValue("customKey", customKey));
        }
        if (longitude != null){
            requestBodys.add(new ZYKeyValue("longgitude", longitude));
        }
        if (latitude != null){
            requestBodys.add(new ZYKeyValue("latitude", latitude));
        }

        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // A returned id is kept in App for this run and in preferences, so the next launch
                // takes the stored-id branch in bindView.
                RPCBaseResultModelT<ModelAPPInstall> resultT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelAPPInstall>>() {
                });
                if (resultT != null && resultT.getResult() != null && resultT.getResult().getObj() != null ){
                    String diviceId =  resultT.getResult().getObj().getDeviceid();
                    App.setDeviceid(diviceId);
                    PreferencesUtils.putString(ctx,ctx.getString(R.string.preferences_deviceid),resultT.getResult().getObj().getDeviceid());
                    Log.d("NetSendToolRPC","diviceId"+diviceId);
                }
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            AppInstall(ctx,null,null,null,null);
                        }
                    }
                }, 1000);
            }
        });

        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_SHOP_URL, requestBodys, "APP.AppInstall");

    }

    private void getData(){
        // The advertisement request carries no fields.
        ArrayList<ZYKeyValue> requestBodys = new ArrayList<>();

        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {

            }
            @Override
            public void onSuccess(long netTag, String results, boolean isMessage) {

                RPCBaseResultModelT<StartModel> result = JSONUtil.fromJson(results, new TypeToken<RPCBaseResultModelT<StartModel>>() {
                });
                if (result != null && result.getResult() != null && result.getResult().getObj() != null) {
                    // Skips the image when the user has already left; the tap handler below is
                    // still set.
                    if (!isFinish){
                        GlideUtils.loadUrlWithPlaceholder(context, start, result.getResult().getObj().getImageurl());
                    }
                    // Tapping the ad opens WebView with the ad's redirect URL under the extra
                    // "url". It sets the same flags as the skip button, so the timed jump and the
                    // countdown both stop.
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startInt = 0;
                            isIndex = true;
                            isFinish = true;
                            Intent intent = new Intent();
                            intent.putExtra("url", result.getResult().getObj().getRedirectUrl());
                            intent.setClass(context, WebView.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                }
            }

            @Override

            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
            }
        });

        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, requestBodys, "Common.GetAdvertisement");
    }

    private void Codetime() {
        // Runs on a pool thread: each pass sleeps one second and sends message 1 to myHandler,
        // which updates the label on the handler's thread. The loop ends once startInt is 0,
        // whether it counted down or was set by skip or an ad tap.
        ThreadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                while (startInt != 0) {
                    try {
                        Thread.sleep(1000);
                        myHandler.sendEmptyMessage(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

}
