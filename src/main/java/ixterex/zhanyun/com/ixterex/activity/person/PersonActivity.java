/*
 * Profile screen reached from the personal center. initData first shows the avatar and nickname
 * cached in the "Chat" preferences and wires each row to its editor screen. onResume fetches
 * User.Info.UserInfo while the user is logged in, so coming back from an editor shows the new
 * values. A new avatar is picked from the gallery, decoded, Base64-encoded and posted. On success
 * its URL is written back to "headImage", so the cached first view is current next time. Both
 * network callbacks check isFinishing before touching the views.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelAcatar;
import ixterex.zhanyun.com.ixterex.model.ModelPersonData;
import ixterex.zhanyun.com.ixterex.until.ImageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 个人资料（个人中心点头像进入，仅登录后可进）：换头像（User.Info.UploadAvatar），
 * 以及昵称、个性签名、手机号、收货地址、发票、我的二维码各编辑页的入口。
 * 每次回到本页重新取 User.Info.UserInfo，显示最新的头像和昵称。
 */
public class PersonActivity extends WActivity {
    /**
     * Matched in onActivityResult so that only the gallery pick started here triggers an upload.
     */
    private static final int REQUEST_PICK_AVATAR = 100;

    private TextView title;
    private ImageView ivAvatar;
    private TextView tvNickname;
    /**
     * Used only by uploadAvatar, which creates it; onFinish dismisses it.
     */
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    public void bindView() {
        title = (TextView) findViewById(R.id.title);
        ivAvatar = (ImageView) findViewById(R.id.iv_person_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_person_nickname);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("个人资料");
        // 先显示登录时保存的头像和昵称，接口返回后再刷新
        SharedPreferences prefs = getSharedPreferences("Chat", MODE_PRIVATE);
        String headImage = prefs.getString("headImage", null);
        // With no cached URL the image view keeps its layout default until the request returns.
        if (headImage != null) {
            GlideUtils.loadCircleUrl(getContext(), ivAvatar, headImage);
        }
        tvNickname.setText(prefs.getString("UserNickname", ""));

        findViewById(R.id.ll_person_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back in onActivityResult under REQUEST_PICK_AVATAR.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_PICK_AVATAR);
            }
        });
        setEntry(R.id.ll_person_nickname, AmendNickcnameActivity.class, null);
        setEntry(R.id.ll_person_signature, ModifySignatureAactivity.class, null);
        setEntry(R.id.ll_person_phone, ModifyPhoneAactivity.class, null);
        setEntry(R.id.ll_person_address, ModifyAddressAactivity.class, null);
        setEntry(R.id.ll_person_invoice, ControlOverInvoicesActivity.class, null);
        // Built once, so every tap on the QR code row passes the same Bundle instance.
        Bundle qrcode = new Bundle();
        qrcode.putInt("code", 0);//0：我的二维码
        setEntry(R.id.ll_person_qrcode, QRcodeActivity.class, qrcode);
    }

    /**
     * A null bundle opens the target with no extras.
     */
    private void setEntry(int id, final Class<?> cls, final Bundle bundle) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(cls, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, including the first one after initData, but only when
        // logged in, because the request needs the user's id.
        if (UserHelper.getInstance().isLoggedIn()) {
            getUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result is ignored, and nothing is uploaded.
        if (requestCode == REQUEST_PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // On an IOException the toast is shown and no upload starts.
                Bitmap bitmap = ImageHelper.decodeBitmap(data.getData().toString());
                uploadAvatar(ImageHelper.toBase64(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
                getUiDelegate().showToast("获取图片失败");
            }
        }
    }

    /**
     * 取个人信息，刷新头像和昵称
     */
    private void getUserInfo() {
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelPersonData> model = JSONUtil.fromJson(message, new TypeToken<RPCBaseResultModelT<ModelPersonData>>() {
                });
                // If any level of the reply is missing, the cached values stay on screen.
                if (model != null && model.getResult() != null && model.getResult().getObj() != null && !isFinishing()) {
                    ModelPersonData personData = model.getResult().getObj();
                    GlideUtils.loadCircleUrl(getContext(), ivAvatar, personData.getHeadImage());
                    tvNickname.setText(personData.getNickName());
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
            }

            @Override
            public void onFinish(long netTag) {
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.Info.UserInfo");
    }

    /**
     * 上传头像（Base64 的 JPEG），成功后显示并保存新的头像地址
     */
    private void uploadAvatar(String base64) {
        // Each upload replaces the previous dialog reference.
        pd = CommonUtils.showProgressDialog(getContext(), "头像上传中...");
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("avatar", base64));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelAcatar> model = JSONUtil.fromJson(message, new TypeToken<RPCBaseResultModelT<ModelAcatar>>() {
                });
                // A reply that arrives after the screen started finishing is dropped without a
                // toast.
                if (isFinishing()) {
                    return;
                }
                if (model != null && model.getResult() != null && model.getResult().getObj() != null) {
                    String avatar = model.getResult().getObj().getAvatar();
                    // Saved so that the cached avatar in initData matches the new one next time.
                    getSharedPreferences("Chat", MODE_PRIVATE).edit().putString("headImage", avatar).apply();
                    GlideUtils.loadCircleUrl(getContext(), ivAvatar, avatar);
                    getUiDelegate().showToast("头像修改成功");
                } else {
                    getUiDelegate().showToast("头像上传失败");
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // A toast appears only when the callback flags the message as one to show;
                // otherwise the failure is silent.
                if (isMessage) {
                    getUiDelegate().showToast(message);
                }
            }

            @Override
            public void onFinish(long netTag) {
                // The dialog is dismissed here rather than in the result callbacks, and this is
                // skipped once the activity is finishing.
                if (pd != null && !isFinishing()) {
                    pd.dismiss();
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.Info.UploadAvatar");
    }
}
