package ixterex.zhanyun.com.ixterex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the WeChat app on the phone (a sign-in, share and pay service; can't be had). It is
 * installed under WeChat's package with the signature the served SDK checks, so the app's
 * installed check passes, and it answers the requests the SDK sends it as WeChat does for a person
 * who agrees: an auth request with a code from WeChat's server (the backend stand-in's
 * {@code WeChatApi}), a share as sent, a payment as not paid (the person leaves the pay page).
 * Answers go back through the SDK's own channel to the app's wxapi activities.
 */
class WeChatApp {

    static final String PACKAGE = "com.tencent.mm";
    private static final int AUTH = 1;
    private static final int SHARE = 2;
    private static final int PAY = 5;

    void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "8.0.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        // where the SDK sends a payment: WeChat names its pay entry in its manifest's meta-data
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                PACKAGE + ".plugin.base.stub.WXPayEntryActivity");
        info.signatures = new Signature[] {new Signature(sdkSignature())};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The signature the served SDK accepts as WeChat's. */
    private static String sdkSignature() {
        try {
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address of the web page last shared (sent to a chat, the timeline or favourites), or null. */
    String shared;

    /** Checksums of the answers opened so far: the SDK's channel starts each one more than once. */
    private final Set<String> opened = new HashSet<>();

    /**
     * Takes an intent sent to WeChat and answers it through the SDK's channel, which opens the
     * app's wxapi activity; false when the intent is not for WeChat.
     */
    boolean answer(Intent intent, Application context) {
        if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
            return false;
        }
        Bundle request = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String content = intent.getStringExtra("_mmessage_content");
        String appId = content == null ? "" : Uri.parse(content).getQueryParameter("appid");
        String appPackage = intent.getStringExtra("_mmessage_appPackage");
        BaseResp resp;
        String entry;
        switch (request.getInt("_wxapi_command_type")) {
            case AUTH:
                SendAuth.Req auth = new SendAuth.Req(request);
                SendAuth.Resp authResp = new SendAuth.Resp();
                try {
                    authResp.code = AppHost.backend().weChat().authorize(appId);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                authResp.state = auth.state;
                authResp.transaction = auth.transaction;
                resp = authResp;
                entry = ".wxapi.WXEntryActivity";
                System.out.println("[wechat app] sign in to " + appId + ": agreed");
                break;
            case SHARE:
                SendMessageToWX.Req share = new SendMessageToWX.Req(request);
                resp = new SendMessageToWX.Resp();
                resp.transaction = share.transaction;
                entry = ".wxapi.WXEntryActivity";
                shared = share.message != null && share.message.mediaObject instanceof WXWebpageObject
                        ? ((WXWebpageObject) share.message.mediaObject).webpageUrl : null;
                System.out.println("[wechat app] shared to scene " + share.scene + ": "
                        + (share.message != null ? share.message.title : "") + " " + shared);
                break;
            case PAY:
                PayResp pay = new PayResp();
                pay.prepayId = request.getString("_wxapi_payreq_prepayid");
                pay.extData = request.getString("_wxapi_payreq_extdata");
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.errStr = "";
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
                System.out.println("[wechat app] pay " + pay.prepayId + ": left without paying");
                break;
            default:
                System.out.println("[wechat app] ignored " + intent);
                return true;
        }
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = appPackage + entry;
        args.content = "weixin://sendresp?appid=" + appId;
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = answer;
        MMessageActV2.send(context, args);
        return true;
    }

    /**
     * Whether an intent that opens one of the app's activities should open it: false for a
     * repeat of a WeChat answer already opened. WeChat's answers carry the token the SDK's
     * handleIntent looks for.
     */
    boolean opens(Intent intent) {
        byte[] checksum = intent.getByteArrayExtra("_mmessage_checksum");
        String content = intent.getStringExtra("_mmessage_content");
        if (checksum == null || content == null || !content.startsWith("weixin://sendresp")) {
            return true;
        }
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return opened.add(Arrays.toString(checksum) + intent.getExtras().toString());
    }
}
