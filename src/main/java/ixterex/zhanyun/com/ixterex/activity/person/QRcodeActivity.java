/*
 * Shows a QR code screen in one of two modes picked by the "code" extra: mode 0 asks the server
 * for a link and draws it as a QR bitmap, and mode 1 shows a fixed bundled image. The view fields
 * are bound in onCreate. bindView reads the mode, and initData uses that mode to fill the title,
 * code image and caption. The header area is filled in both modes: with the saved avatar and
 * nickname when a user is logged in, and with a bundled icon and fixed name otherwise.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.AESHelper;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelQRCode;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class QRcodeActivity extends WActivity {
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.qrcode_imageCode)
    ImageView qrcodeImageCode;
    @BindView(R.id.qrcode_id)
    TextView qrcodeId;
    @BindView(R.id.QRcode_text)
    TextView QRcodeText;
    @BindView(R.id.title)
    TextView title;
    /**
     * Any value other than 0 or 1 leaves the title, code image and caption as the layout defines
     * them.
     */
    public int code = 0; // 0为显示个人二维码，1为显示公众号关注二维码
    public String uri;//扫一扫下载链接

    /**
     * Prepended to the user id before encryption; for user id 57 the encrypted plaintext is
     * "zyn57".
     */
    public static String sSrc = "zyn";//二维码加密的前缀。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below; initData touches them, so they must be bound before it
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void bindView() {
        // Bundle.getInt returns 0 for a missing key, so an intent without "code" falls into
        // personal mode.
        code = Integer.valueOf(getIntent().getExtras().getInt("code"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (code == 0) {
            title.setText("我的二维码");//通过接口获取链接并生成二维码图片
            // Asynchronous: the QR bitmap appears only later, when the request succeeds; until
            // then imgCode keeps its layout content.
            getLink();
            QRcodeText.setText("扫一扫上面的二维码即可加我为好友");
            QRcodeText.setVisibility(View.VISIBLE);
        } else if (code == 1) {
            title.setText("关注我们");
            imgCode.setImageResource(R.mipmap.weixin);
            QRcodeText.setText("扫一扫上面的二维码即可关注公众号");
            QRcodeText.setVisibility(View.VISIBLE);
        }

        if (UserHelper.getInstance().isLoggedIn()) {
            // Avatar URL and nickname come from the "Chat" preferences; either may be null if
            // never saved.
            SharedPreferences prefs = context.getSharedPreferences("Chat", MODE_PRIVATE);
            String url = prefs.getString("headImage", null);
            GlideUtils.loadUrl(getContext(), qrcodeImageCode, url);
            qrcodeId.setText(prefs.getString("UserNickname", null));
        } else {
            qrcodeImageCode.setImageResource(R.mipmap.ic_about);
            qrcodeId.setText("自游鸟");
        }
    }

    /**
     * 获取下载接口的链接，生成二维码图片。
     */
    private void getLink() {
        // Single request parameter id=2, sent under the "DownloadLink" method name.
        List<ZYKeyValue> zyKeyValues = new ArrayList<>();
        zyKeyValues.add(new ZYKeyValue("id", 2));

        NetSendToolRPC toolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String jsonResponceObj, boolean isMessage) {
                RPCBaseResultModelT<ModelQRCode> modelQRCodeRPCBaseResultModelT = JSONUtil.fromJson(jsonResponceObj, new TypeToken<RPCBaseResultModelT<ModelQRCode>>() {
                });
                if (null != modelQRCodeRPCBaseResultModelT) {
                    // A missing result or object leaves the code image unchanged and shows no
                    // message.
                    if (null != modelQRCodeRPCBaseResultModelT.getResult() && null != modelQRCodeRPCBaseResultModelT.getResult().getObj()) {
                        uri = modelQRCodeRPCBaseResultModelT.getResult().getObj().getUrl();
                        String uris = uri + "&userID=";
                        try {
                            // If encryption throws, the exception is only printed, so the encoded
                            // link ends with a bare "&userID=".
                            uris += AESHelper.getInstance().encrypt(sSrc+ String.valueOf(UserHelper.getInstance().getUser().getUserId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 400×400 pixels with no centre logo (null).
                        Bitmap bitmap = CodeUtils.createImage(uris, 400, 400, null);
                        imgCode.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String s, int errorCode, boolean isMessage) {
                // Shown only for transport or server failures; an unparsable success body is
                // silently ignored above.
                Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(long netTag) {

            }
        });
        toolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, zyKeyValues, "DownloadLink");
    }


}
