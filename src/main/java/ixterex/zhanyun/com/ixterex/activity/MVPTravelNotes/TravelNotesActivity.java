/*
 * Screen for a single travel-note or wiki item, identified by a contentId passed in the launch
 * extras. bindView keeps the binding and reads the id; initData creates the presenter, asks it for
 * the data and sets up the QQ SDK. The presenter calls back through getKnowledgeBean, showPrompt,
 * hidePrompt and showMessage. Once the item arrives, its image URL is built and a thumbnail is
 * loaded on a background thread for WeChat sharing. Clicks on the author, collect, like and
 * comment buttons go to LoginActivity when no user is logged in. Sharing opens a popup whose
 * buttons post to WeChat or QQ, and QQ results come back through onActivityResult to
 * BaseUiListener.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.contract.TravelNotesActivityContract;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.event.TravelNotesActivityEvent;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.model.TravelNotesActivityModel;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.presenter.TravelNotesActivityPresenter;
import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.WikiListCommentActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.databinding.ActivityTravelNotesBinding;
import ixterex.zhanyun.com.ixterex.library.base.DActivity;
import ixterex.zhanyun.com.ixterex.model.ModelWikidepia;
import ixterex.zhanyun.com.ixterex.until.CustomPoWindow;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

//攻略游记
public class TravelNotesActivity extends DActivity implements TravelNotesActivityContract.View {


    private ActivityTravelNotesBinding binding;
    /**
     * 数据绑定的实体
     */
    TravelNotesActivityEvent event = new TravelNotesActivityEvent(this);
    /**
     * 当前界面的主持类
     */
    TravelNotesActivityPresenter presenter;
    /**
     * showPrompt replaces this with a new dialog each time, so hidePrompt dismisses only the most
     * recent one.
     */
    private ProgressDialog progressDialog;
    /**
     * 内容的id
     */
    private String contentId;
    /**
     * 当前界面的数据实体
     */
    private ModelWikidepia.KnowledgeBean knowledgeBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_notes;
    }

    @Override
    public void bindView(ViewDataBinding parentView) {
        binding = (ActivityTravelNotesBinding) parentView;
        if (getIntent().getExtras() != null) {
            // contentId stays null when the activity is started without extras.
            contentId = getIntent().getExtras().getString("contentId");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new TravelNotesActivityPresenter(this, new TravelNotesActivityModel(this));
        // An empty bean stands in until data arrives, so handlers that read it earlier do not hit
        // a null reference.
        knowledgeBean = new ModelWikidepia.KnowledgeBean();
        presenter.getData(contentId);
        // Built with the application context; sendShareQQ and the QQ share calls use it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }



    @Override
    public void showPrompt(String message) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hidePrompt() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getKnowledgeBean(ModelWikidepia.KnowledgeBean knowledgeBean) {
        // A null result is ignored, leaving the earlier bean and binding in place.
        if (knowledgeBean != null) {
            this.knowledgeBean = knowledgeBean;
            binding.setKnowledge(this.knowledgeBean);

           // The bean's image path is relative; prefixing the base URL gives the address used both
           // for the thumbnail and for QQ sharing.
           ImageUrl= ConnectUrl.FINAL_IMAGE_URL + knowledgeBean.getImageUrl();
            getbitmap();
        }
    }

    /**
     * 头像的点击事件
     *
     * @param v
     */
    public void headPortraitOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", knowledgeBean.getCreatedUserId());
        // A user id of 0 is treated as not logged in, so the user is sent to LoginActivity instead
        // of the author's page.
        if (UserHelper.getInstance().getUser().getUserId() != 0) {
            goActivity(AddFriendsActivity.class, bundle);
        } else {
            goActivity(LoginActivity.class);
        }
    }

    /**
     * 收藏点击事件
     *
     * @param v
     */
    public void collectOnClick(View v) {
        if (UserHelper.getInstance().getUser().getUserId() != 0) {
            // The second argument picks the request kind: 1 here for collect, 2 in fabulousOnClick
            // for like.
            event.requestCollection(this.contentId, 1, binding);
        } else {
            goActivity(LoginActivity.class);
        }
    }

    //点赞
    public void fabulousOnClick(View v) {
        if (UserHelper.getInstance().getUser().getUserId() != 0) {
            event.requestCollection(this.contentId, 2, binding);
        } else {
            goActivity(LoginActivity.class);
        }
    }

    //评论
    public void commentOnClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", contentId);
        if (UserHelper.getInstance().getUser().getUserId() != 0) {
            goActivity(WikiListCommentActivity.class, bundle);
        } else {
            goActivity(LoginActivity.class);
        }
    }

    //分享
    public void shareOnClick(View v) {
        // The share link is read when the popup opens; before the item loads it is whatever the
        // empty bean holds.
        this.H5Address = knowledgeBean.getNavigateUrl();

       View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share, null);
        // The buttons are wired before the popup is built, so every share button works as soon as
        // the popup shows.
        Handle(view);

        // Full-width popup anchored to the bottom of the screen over a backdrop dimmed to 0.4. It
        // is focusable and touching outside it closes it. The window is kept in customPoWindow so
        // a successful QQ share can close it.
        customPoWindow = new CustomPoWindow.PopupWindowBuilder(getContext())
                .setContentView(view)
                .setBackgroundDark(true)// 设置屏幕透明度
                .setBackgroundDarkValue(0.4f)// 设置屏幕透明度数值
                .setAnimationStyle(R.style.AnimationPopupwindow)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("Windoew", "关闭");
                    }
                }).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
    //---------------------------------------------------分享处理-----------------------------------------------------------------------------------------------------

    public void Handle(View contentView) {
        // One listener for all five buttons, switching on the view id. WeChat targets are passed
        // as 1 friends, 2 moments, 3 favourites, and QQ targets as 1 friends, 2 Qzone.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.share_weixin_friends:
                        TravelNotesActivity.this.sendShareWeixin(1);
                        break;
                    case R.id.share_weixin_circle:
                        TravelNotesActivity.this.sendShareWeixin(2);
                        break;
                    case R.id.share_weixin_collection:
                        TravelNotesActivity.this.sendShareWeixin(3);
                        break;
                    case R.id.share_QQ_friends:
                        TravelNotesActivity.this.sendShareQQ(1);
                        break;
                    case R.id.share_QQ_space:
                        TravelNotesActivity.this.sendShareQQ(2);
                        break;
                }
            }
        };
        //--------------------------------------------------------微信模块---------------------------------------------------------------------------------------------
        contentView.findViewById(R.id.share_weixin_friends).setOnClickListener(listener);
        contentView.findViewById(R.id.share_weixin_circle).setOnClickListener(listener);
        contentView.findViewById(R.id.share_weixin_collection).setOnClickListener(listener);
        //-------------------------------------------------------QQ模块---------------------------------------------------------------------------------------------
        contentView.findViewById(R.id.share_QQ_friends).setOnClickListener(listener);
        contentView.findViewById(R.id.share_QQ_space).setOnClickListener(listener);
    }

    public void getbitmap() {
        // Loads only once; after a successful load the cached bitmap is reused for every share.
        if (bitmap == null) {
            //压缩图片
            new Thread(new Runnable() {
                public void run() {

                    try {
                        // Glide's get() blocks until the image is ready, so it runs on a worker
                        // thread; the result is a 120x120 centre-cropped thumbnail. If loading
                        // fails, bitmap stays null and WeChat shares go out without a thumbnail.
                        bitmap = Glide.with(TravelNotesActivity.this)
                                .load(ImageUrl)
                                .asBitmap()
                                .centerCrop()
                                .into(120, 120)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * 微信分享界面
     */
    private CustomPoWindow customPoWindow;
    /**
     * 分享的bitmap图片
     */
    private Bitmap bitmap = null;

    private String H5Address = null;
    private String ImageUrl = null;

    /**
     * @param type 1 微信好友 2 朋友圈 3微信收藏
     */
    private void sendShareWeixin(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The web page link is the item's navigate URL captured in shareOnClick.
        webpage.webpageUrl = H5Address;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (knowledgeBean != null) {
            // Only a null title falls back to the default text; an empty title is sent as it is,
            // unlike the QQ path, which also replaces empty titles.
            if (knowledgeBean.getTitle() != null)
                msg.title = knowledgeBean.getTitle();
            else
                msg.title = "快来加入自游鸟平台";
            // The author's nickname is used as the share description.
            msg.description = knowledgeBean.getNickName();
        }

        if (bitmap != null) {
            // needRecycle is false because the same bitmap is reused for later shares.
            msg.thumbData = bmpToByteArray(bitmap, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // A type other than 1 to 3 leaves scene at the SDK default.
        if (type == 1)
            req.scene = SendMessageToWX.Req.WXSceneSession;
        else if (type == 2)
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else if (type == 3)
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        req.message = msg;
        // Sent through the WeChat API instance held on App.
        App.iwxapi.sendReq(req);
    }


    //------------------------------------------------------------------QQ分享-------------------------------------------------------------------------------------------

    private Tencent mTencent;

    /**
     * @param type 1 QQ好友  2 QQ空间
     */
    public void sendShareQQ(int type) {
        // The not-installed toast appears only when the session is valid and no open id is set;
        // every other state goes on to share.
        if (mTencent.isSessionValid() && mTencent.getOpenId() == null) {
            Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            if (type == 1) {
                Bundle params = new Bundle();
                // Both QQ targets use the same request type and the same title fallback for null
                // or empty titles.
                params.putInt("req_type", 1);
                if (knowledgeBean != null) {
                    if (knowledgeBean.getTitle() != null && !knowledgeBean.getTitle().isEmpty()) {
                        params.putString("title", knowledgeBean.getTitle());
                    } else {
                        params.putString("title", "自游鸟旅行平台");
                    }
                    params.putString("summary", knowledgeBean.getContent());
                    params.putString("targetUrl", H5Address);
                }
                // QQ friend sharing takes the image address as a single string.
                if (ImageUrl != null) {
                    //图片地址
                    params.putString("imageUrl", ImageUrl);
                }
                mTencent.shareToQQ(TravelNotesActivity.this, params, new BaseUiListener());

            } else if (type == 2) {
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                if (knowledgeBean != null) {
                    if (knowledgeBean.getTitle() != null && !knowledgeBean.getTitle().isEmpty()) {
                        params.putString("title", knowledgeBean.getTitle());
                    } else {
                        params.putString("title", "自游鸟旅行平台");
                    }
                    params.putString("summary", knowledgeBean.getContent());
                    params.putString("targetUrl", H5Address);
                }
                // Qzone expects the image as a list of URLs, so the one address is wrapped in an
                // ArrayList.
                if (ImageUrl != null) {
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(ImageUrl);
                    params.putStringArrayList("imageUrl", imageUrls);
                }
                mTencent.shareToQzone(TravelNotesActivity.this, params, new BaseUiListener());
            }
        }
    }

    /**
     * A fresh instance goes to each share call and result handler. On success it closes the share
     * popup if one was opened; on error it logs and shows a toast; cancelling does nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {//分享回调成功
            if (customPoWindow != null)
                customPoWindow.dissmiss();
        }

        @Override
        public void onError(UiError arg0) {//回调失败
            Log.d("日志", "分享错误信息" + arg0.b);
            Toast.makeText(TravelNotesActivity.this.getContext(), "分享错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {//取消回调
        }
    }

    /**
     * Encodes the bitmap as PNG bytes for the WeChat thumbnail. PNG is lossless, so the quality
     * value 80 is ignored. The bytes are copied out before the stream is closed, and the bitmap is
     * recycled only when asked.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //分享时打开Qq

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result before the QQ SDK does.
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than the listed QQ share codes go to the QQ SDK here; the check below
        // handles the listed result codes.
        if (!(requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103))) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }
        // QQ 分享请求的返回结果
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            // This test is the exact negation of the one above, so each result goes to exactly one
            // of the two Tencent handlers, each time with a new BaseUiListener.
            Tencent.handleResultData(data, new BaseUiListener());
        }
    }
}
