/*
 * Shows one circle post: it takes contentId from the intent extras and sends two independent RPC
 * requests, one for the post details (header views, a three-column photo grid, a comment count)
 * and one for the comment list. Pressing Enter in the input box posts its text as a comment when a
 * user is logged in, then reloads the comment list on success. The share button opens a popup
 * whose buttons send the loaded details to WeChat or QQ, with the first photo as image or
 * background-downloaded thumbnail. The popup is closed by the QQ listener on completion or by the
 * broadcast receiver, which bindView registers and onDestroy unregisters.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.FriendUbardetailsImageAdatper;
import ixterex.zhanyun.com.ixterex.adapter.FriendUbardetailsReviewAdatper;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelCircleDetailComment;
import ixterex.zhanyun.com.ixterex.model.ModelCirecleDetails;
import ixterex.zhanyun.com.ixterex.until.CustomPoWindow;
import ixterex.zhanyun.com.ixterex.until.SpacesItemDecoration;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

//自游圈详情页
public class UbarDetailsActivity extends WActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_time)
    TextView ivTime;
    @BindView(R.id.iv_content)
    TextView ivContent;
    @BindView(R.id.rc_ubar_detail_img)
    RecyclerView rImg;
    @BindView(R.id.iv_number)
    TextView ivNumber;
    @BindView(R.id.rc_ubar_details_review)
    RecyclerView rRev;
    @BindView(R.id.circle_detail_expression)
    ImageView circleDetailExpression;
    @BindView(R.id.circle_detail_tx)
    EditText circleDetailTx;
    @BindView(R.id.circle_detail_share)
    ImageView circleDetailShare;
    @BindView(R.id.title)
    TextView title;
    /**
     * Stays null when the intent has no extras, and is then sent as null in the details, comment
     * list and post-comment requests.
     */
    public String contentId = null;

    private ProgressDialog pd;//等待的对话框
    /**
     * Read once when the activity object is built; it prefixes photo paths for the thumbnail
     * download and the QQ image URL.
     */
    private String http = UserHelper.getInstance().getServerUrl();
    /**
     * Written by the background thread in getbitmap; until that finishes it is null and WeChat
     * shares go out without thumbData.
     */
    private Bitmap bitmap = null;
    /**
     * Null until the details request succeeds; the head tap and both share methods check for null
     * before reading it.
     */
    ModelCirecleDetails modelCirecleDetails;//详情页
    int sends = -1;
    int Index = 1;
    private MyBroadcastReceiver myBroadcastReceiver;
    private IntentFilter intentFilter;
    private CustomPoWindow customPoWindow;
    boolean send = false;
    /**
     * Shared by reference with the image adapter; getData appends to it without clearing, and
     * element 0 is the image used for sharing.
     */
    List<ModelCirecleDetails.PhotoInfoBean> PhotoInfoBean = new ArrayList<>();
    /**
     * Shared by reference with the review adapter; each successful getDatas clears and refills it.
     */
    List<ModelCircleDetailComment> ModelCircleDetailComment = new ArrayList<>();
    FriendUbardetailsReviewAdatper friendUbardetailsReviewAdatper = new FriendUbardetailsReviewAdatper(getContext(), ModelCircleDetailComment);
    FriendUbardetailsImageAdatper friendUbardetailsImageAdatper = new FriendUbardetailsImageAdatper(getContext(), PhotoInfoBean);
    /**
     * Sent as both pageIndex and pageSize by getDatas; no code here assigns it, so both go out as
     * null.
     */
    private String s = null;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Photo count after getData appends the post's photos; getbitmap is started only when it is
     * above zero.
     */
    int size;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ubarring_details;
    }

    @Override
    public void bindView() {
        //绑定
        bindRecycler();
        //注册逻辑
        intentFilter = new IntentFilter();//意图
        // Only broadcasts with this action reach MyBroadcastReceiver, whose one job is to close
        // the share popup.
        intentFilter.addAction("ixterex.zhanyun.com.ixterex.weixinshare");//将分享的意图设置过滤器
        myBroadcastReceiver = new MyBroadcastReceiver();//广播
        // Paired with unregisterReceiver in onDestroy; Android reports a leaked receiver if an
        // activity is destroyed while still registered.
        this.registerReceiver(myBroadcastReceiver, intentFilter);//注册
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取参数
        Bundle extras = getIntent().getExtras();
        // Without extras contentId keeps its null value, and both requests below are still sent.
        if (extras != null) {
            contentId = extras.getString("contentId");
        }
        title.setText("自游圈详情");
        //调用数据
        getData(contentId);
        getDatas(contentId);
        friendUbardetailsImageAdatper.setItemOnClickListens(new FriendUbardetailsImageAdatper.ItemOnClickListens() {
            @Override
            public void imageOnClickEvent(View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the photo's raw original path, without the server prefix, to the
                // fullscreen viewer under the key imageId.
                bundle.putString("imageId", PhotoInfoBean.get(position).getOriginal());
                goActivity(FullscreenImageActivity.class, bundle);
            }
        });
        friendUbardetailsReviewAdatper.setItemOnClick(new FriendUbardetailsReviewAdatper.ItemClick() {
            @Override
            public void ItemClick(View view, int position) {
                // Tapping a comment only focuses the input and toggles the soft keyboard; the
                // comment later sent carries just the text, with no link to the tapped comment.
                circleDetailTx.setFocusable(true);
                circleDetailTx.setFocusableInTouchMode(true);
                circleDetailTx.requestFocus();
                circleDetailTx.findFocus();
                InputMethodManager imm = (InputMethodManager) circleDetailTx.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                send = true;
            }
        });

        //输入框回车时发送评论
        circleDetailTx.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press yields a DOWN and an UP event; acting on ACTION_UP alone sends once
                // per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) circleDetailTx.getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(circleDetailTx.getWindowToken(), 0);
                    if (UserHelper.getInstance().isLoggedIn()) {
                        // getDatass reads the input text while building its request, which happens
                        // before the setText(null) below clears the box.
                        sendData();
                    } else {
                        goActivity(LoginActivity.class);
                    }
                    // The box is cleared in both branches, so text typed while logged out is lost
                    // when the login screen opens.
                    circleDetailTx.setText(null);
                }
                // Returning false leaves the key unconsumed, so the EditText still handles it as
                // usual.
                return false;
            }

        });
    }

    //分享的时候回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Tencent SDK so a QQ share's outcome reaches a BaseUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
    }

    //点击事件
    @OnClick({R.id.iv_head, R.id.circle_detail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                //跳转到添加好友页
                if (modelCirecleDetails == null) {
                    break;
                }
                int userId = modelCirecleDetails.getUserId();
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                // A user id of 0 is treated as not logged in and routes to the login screen
                // instead of the add-friend page.
                if (UserHelper.getInstance().getUser().getUserId() == 0) {
                    goActivity(LoginActivity.class);
                } else {
                    goActivity(AddFriendsActivity.class, bundle);
                }
                break;
            case R.id.circle_detail_share:
                // The share layout is inflated fresh on each tap, and HandleView wires its buttons
                // before the popup is built around it.
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.item_share, null);
                HandleView(view1);
                // Kept in a field so BaseUiListener and MyBroadcastReceiver can dismiss the most
                // recently shown popup.
                customPoWindow = new CustomPoWindow.PopupWindowBuilder(getContext())
                        .setContentView(view1)
                        .setBackgroundDark(true)//设置背景变暗
                        .setBackgroundDarkValue(0.4f)//对于背景的遮罩
                        .setAnimationStyle(R.style.AnimationPopupwindow)//动画
                        .setFocusable(true)//设置PopupWindow是否能响应外部点击事件
                        .setOutsideTouchable(true)//设置是否允许点击PopupWindow之外的地方自动消失
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Log.d("Windoew", "关闭");
                            }
                        })
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置宽和高
                        .create()
                        .showAtLocation(circleDetailShare, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //处理view的点击事件
    public void HandleView(View view1) {
        // One listener serves all five buttons, dispatching on view id: WeChat targets 1 to 3 and
        // QQ targets 1 to 2.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_weixin_friends:
                        sendShareWeixin(1);
                        //分享微信好友
                        break;
                    case R.id.share_weixin_circle:
                        sendShareWeixin(2);
                        //微信的朋友圈
                        break;
                    case R.id.share_weixin_collection:
                        sendShareWeixin(3);
                        //微信的收藏
                        break;
                    case R.id.share_QQ_friends:
                        sendShareQQ(1);//分享QQ好友
                        break;
                    case R.id.share_QQ_space:
                        sendShareQQ(2);//分享QQ  空间
                        break;
                }
            }
        };
        view1.findViewById(R.id.share_weixin_friends).setOnClickListener(click);
        view1.findViewById(R.id.share_weixin_circle).setOnClickListener(click);
        view1.findViewById(R.id.share_weixin_collection).setOnClickListener(click);
        view1.findViewById(R.id.share_QQ_friends).setOnClickListener(click);
        view1.findViewById(R.id.share_QQ_space).setOnClickListener(click);
    }

    //下载图片
    public void getbitmap() {
        // Only downloads when no bitmap is cached yet; getData calls it only when at least one
        // photo exists, so index 0 below is present. Glide's get() blocks, so it runs on a new
        // thread, producing a 120 by 120 center-cropped image.
        if (bitmap == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bitmap = Glide.with(UbarDetailsActivity.this).load(http + PhotoInfoBean.get(0).getOriginal()).asBitmap().centerCrop().into(120, 120).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    //微信分享
    private void sendShareWeixin(int a) {
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        // Without loaded details the webpage URL stays unset and the message gets no title or
        // description.
        if (modelCirecleDetails != null) {
            localWXWebpageObject.webpageUrl = modelCirecleDetails.getShareUrl();
        }
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        if (modelCirecleDetails != null) {
            if (modelCirecleDetails.getNickName() != null) {
                // Only a null nickname falls back to the fixed title here; an empty nickname is
                // kept as is, unlike the QQ path.
                localWXMediaMessage.title = modelCirecleDetails.getNickName();
            } else {
                localWXMediaMessage.title = "快来加入云途平台";
            }
            localWXMediaMessage.description = modelCirecleDetails.getContent();
        }
        if (bitmap != null) {
            // Passing false keeps the cached bitmap usable for later shares instead of recycling
            // it.
            localWXMediaMessage.thumbData = bmpToByteArray(bitmap, false);
        }
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction string.
        localReq.transaction = String.valueOf(System.currentTimeMillis());
        // Maps the popup's targets 1, 2 and 3 to scene values 0, 1 and 2 of the WeChat SDK, which
        // select chat, timeline and favorites.
        if (a == 1) {
            localReq.scene = 0;//微信好友
        } else if (a == 2) {
            localReq.scene = 1;//微信朋友圈
        } else if (a == 3) {
            localReq.scene = 2;//微信收藏
        }
        localReq.message = localWXMediaMessage;
        App.iwxapi.sendReq(localReq);
    }

    public void sendShareQQ(int a) {
        //判断是否安装QQ
        if (App.mtencent.isSessionValid() && App.mtencent.getOpenId() == null) {
            Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            if (a == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                if (modelCirecleDetails != null) {
                    // A null or empty nickname falls back to a fixed title.
                    if (modelCirecleDetails.getNickName() != null && !modelCirecleDetails.getNickName().isEmpty()) {
                        bundle.putString("title", modelCirecleDetails.getNickName());
                    } else {
                        bundle.putString("title", "云途旅行平台");
                    }
                    bundle.putString("summary", modelCirecleDetails.getContent());
                    bundle.putString("targetUrl", modelCirecleDetails.getShareUrl());
                }
                // A QQ friend share takes a single image URL string, built from the server URL and
                // the first photo's path.
                if (PhotoInfoBean.size() > 0) {
                    bundle.putString("imageUrl", http + PhotoInfoBean.get(0).getOriginal());
                }
                App.mtencent.shareToQQ(this, bundle, new BaseUiListener());
            } else if (a == 2) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                if (modelCirecleDetails != null) {
                    if (modelCirecleDetails.getNickName() != null && !modelCirecleDetails.getNickName().isEmpty()) {
                        params.putString("title", modelCirecleDetails.getNickName());
                    } else {
                        params.putString("title", "云途旅行平台");
                    }
                    params.putString("summary", modelCirecleDetails.getContent());
                    params.putString("targetUrl", modelCirecleDetails.getShareUrl());
                }
                if (PhotoInfoBean.size() > 0) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    // Qzone takes the same key as a list of strings, here holding just the first
                    // photo.
                    imageUrls.add(http + PhotoInfoBean.get(0).getOriginal());
                    params.putStringArrayList("imageUrl", imageUrls);
                }
                App.mtencent.shareToQzone(this, params, new BaseUiListener());
            }
        }
    }

    //分享回调
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Only a completed share closes the popup; an error leaves it open with a toast, and
            // cancel does nothing.
            if (customPoWindow != null)
                customPoWindow.dissmiss();
        }

        @Override
        public void onError(UiError uiError) {
            Log.d("日志", "分享错误信息" + uiError.b);
            Toast.makeText(getContext(), "分享错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

        }
    }

    //微信回调
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action closes the popup; the intent's contents are
            // not examined.
            if (customPoWindow != null)
                customPoWindow.dissmiss();
        }
    }

    //将bitmap转化为数组
    public static byte[] bmpToByteArray(Bitmap paramBitmap, boolean paramBoolean) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value of 80 for it.
        paramBitmap.compress(Bitmap.CompressFormat.PNG, 80, localByteArrayOutputStream);
        //Bitmap.CompressFormat文件格式
        if (paramBoolean) {
            // Recycling happens only after compress has written the bytes into the stream, so the
            // returned array is unaffected.
            paramBitmap.recycle();
        }
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the same array is returned whether or
            // not close throws.
            localByteArrayOutputStream.close();
            return arrayOfByte;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayOfByte;
    }

    private void sendData() {
        getDatass(contentId);
    }

    public void bindRecycler() {
    }

    private int judge(int a) {
        // Buckets a number: 2 or less gives 1, 3 or 4 gives 2, 5 or more gives 3. For a = 4 the
        // outer test is false, giving 2; for a = 7 both tests are true, giving 3.
        return a <= 2 || a >= 5 ? a >= 5 ? 3 : 1 : 2;
    }

    //获取详情
    private void getData(String contentId) {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("contentId", contentId));
        // The dialog is shown before the request and dismissed in onFinish; getDatass reuses the
        // same pd field for its own dialog.
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelCirecleDetails> baseResult = JSONUtil.fromJson(message,
                        new TypeToken<RPCBaseResultModelT<ModelCirecleDetails>>() {
                        });
                // Any missing layer of the response shows a toast and leaves the header views and
                // photo grid unfilled.
                if (baseResult == null || baseResult.getResult() == null || baseResult.getResult().getObj() == null) {
                    Toast.makeText(getContext(), "获取失败1", Toast.LENGTH_SHORT).show();
                    return;
                }
                modelCirecleDetails = (ModelCirecleDetails) baseResult.getResult().getObj();
                String serverUrl = UserHelper.getInstance().getServerUrl();
                // The avatar path is relative, so the server URL is prefixed; the last argument is
                // the corner radius.
                GlideUtils.loadRoundedWithPlaceholder(context, ivHead, serverUrl + modelCirecleDetails.getGravatar(), 5);
                ivName.setText(modelCirecleDetails.getNickName());
                //先判断当前系统时间  和创建时间的 格式化
                if (modelCirecleDetails.getCreateOn() != null && !modelCirecleDetails.getCreateOn().isEmpty()) {
                    ivTime.setText(DateFormat(modelCirecleDetails.getCreateOn()));
                }
                ivContent.setText(modelCirecleDetails.getContent());
                if (modelCirecleDetails.getPhotoInfo() != null && !modelCirecleDetails.getPhotoInfo().isEmpty()) {
                    PhotoInfoBean.addAll(modelCirecleDetails.getPhotoInfo());//添加图片组
                    size = PhotoInfoBean.size();
                    if (size > 0) {
                        getbitmap();
                    }
                }
                // Concatenating an empty string makes the argument a CharSequence, so setText
                // never takes the overload that treats an int as a resource id.
                ivNumber.setText(modelCirecleDetails.getNumber() + "");//评论数量
                rImg.setAdapter(friendUbardetailsImageAdatper);
                // Photos are laid out three per row, with SpacesItemDecoration adding 10 as
                // spacing between them.
                layoutManager = new GridLayoutManager(getContext(), 3);
                rImg.setLayoutManager(layoutManager);
                rImg.addItemDecoration(new SpacesItemDecoration(10));
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // A transport or server failure shows the message the network layer returns.
                getUiDelegate().showToast(message);
            }
        }).sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, list, "Album.Free_CircleDetails");
    }

    //获取评论列表
    private void getDatas(String contentId) {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("contentId", contentId));
        list.add(new ZYKeyValue("pageIndex", s));
        list.add(new ZYKeyValue("pageSize", s));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelCircleDetailComment> baseResult = JSONUtil.fromJson(message,
                        new TypeToken<RPCBaseResultModelT<ModelCircleDetailComment>>() {
                        });
                // A missing list shows a toast and leaves the comments already shown unchanged.
                if (baseResult == null || baseResult.getResult() == null || baseResult.getResult().getList() == null) {
                    Toast.makeText(getContext(), "获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                //刷新评论列表
                ModelCircleDetailComment.clear();
                ModelCircleDetailComment.addAll(baseResult.getResult().getList());
                rRev.setAdapter(friendUbardetailsReviewAdatper);
                // The adapter holds this same list object, so notifying it is enough to redraw the
                // new contents.
                friendUbardetailsReviewAdatper.notifyDataSetChanged();
                rRev.setLayoutManager(new LinearLayoutManager(UbarDetailsActivity.this));
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(message);
            }
        }).sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, list, "Album.Free_DetailComment");
    }


    //发送评论
    private void getDatass(String contentId) {
        List<ZYKeyValue> list = new LinkedList<>();
        // onKey calls this only when a user is logged in, so the stored user supplies a real id.
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("contentId", contentId));
        // The comment text is read at call time; onKey clears the box only after this method has
        // returned.
        list.add(new ZYKeyValue("comment", circleDetailTx.getText().toString()));
        pd = CommonUtils.showProgressDialog(context, "发送中...");
        pd.show();
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                // isMessage true counts as success; the comment list is then reloaded through
                // getDatas so the new comment appears.
                if (!isMessage) {
                    getUiDelegate().showToast("评论出错");
                } else {
                    getUiDelegate().showToast("评论成功");
                    getDatas(contentId);
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Failures show a toast only when the network layer marks the message as
                // displayable.
                if (isMessage) {
                    getUiDelegate().showToast(message);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, list, "Hotel.EvaluateOperation");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused comment box stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    public String DateFormat(String a) {
        // Parses year, month, day, hour and minute from fixed offsets 0-4, 5-7, 8-10, 11-13 and
        // 14-16; seconds are ignored.
        int times = Integer.parseInt(a.substring(0, 4));
        int timess = Integer.parseInt(a.substring(5, 7));
        int timesss = Integer.parseInt(a.substring(8, 10));
        int timessss = Integer.parseInt(a.substring(11, 13));
        int timesssss = Integer.parseInt(a.substring(14, 16));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted in the same layout so the same offsets apply; this string
        // is also the fallback result.
        String date = sdf.format(new Date(System.currentTimeMillis()));
        String time = date;
        int times1 = Integer.parseInt(date.substring(0, 4));
        int timess1 = Integer.parseInt(date.substring(5, 7));
        int timesss1 = Integer.parseInt(date.substring(8, 10));
        int timessss1 = Integer.parseInt(date.substring(11, 13));
        int timesssss11 = Integer.parseInt(date.substring(14, 16));
        // Whole months elapsed: year gap times 12 plus month gap. Created on day 20 and viewed on
        // day 5 two months later gives 2, then the check below lowers it to 1, so "1月前" is
        // returned.
        int timess2 = (times1 - times) * 12 + timess1 - timess;
        // Day times 1440 plus hour times 60 plus minute gives the position within the month in
        // minutes, so an earlier position now means the last month is not complete.
        if (timesss1 * 1440 + timessss1 * 60 + timesssss11 < timesss * 1440 + timessss * 60 + timesssss) {
            timess2--;
        }
        Calendar created = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one; seconds are set to 0.
        created.set(times, timess - 1, timesss, timessss, timesssss, 0);
        // Integer division truncates to whole minutes; 150 minutes later gives "2小时前" through the
        // hour branch.
        long minutes = (System.currentTimeMillis() - created.getTimeInMillis()) / 60000;
        //依次按年、月、天、小时、分钟计算时间差，都不符合时返回当前时间
        if (timess2 >= 12) {
            time = timess2 / 12 + "年前";
        } else if (timess2 > 0) {
            time = timess2 + "月前";
        } else if (minutes >= 1440) {
            time = minutes / 1440 + "天前";
        } else if (minutes >= 60) {
            time = minutes / 60 + "小时前";
        } else if (minutes >= 0) {
            time = minutes + "分钟前";
        }
        return time;
    }
}
