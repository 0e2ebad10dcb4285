/*
 * Shows another user's profile, loaded from a user-center RPC, and lets the current user add,
 * message, delete or annotate that user as a friend. getData posts the current and target ids and
 * fills the header, the remark line, the hotel-review list and the album list. It then picks which
 * of the three action buttons to show from the friend flag, and hides all of them on the user's
 * own profile. Deleting a friend and changing a remark go to the server first, and only a
 * successful reply is mirrored to the instant-messaging contact service. Adding a friend swaps in
 * a contact fragment, and messaging opens the chat screen of the IM kit.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment.AddContactFragment;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.AddFriendCircleAdapter;
import ixterex.zhanyun.com.ixterex.adapter.AddFriendHisEvaluationAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelUsercenterChatTravelUserInfo;
import ixterex.zhanyun.com.ixterex.until.CustomPoWindow;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * <p>
 * 用户中心-用户详情
 * </p>
 */
public class AddFriendsActivity extends WActivity {

    /**
     * Extra key under which the caller passes the target user's id as an int; initData reads it
     * with getInt, so a missing key yields 0.
     */
    public static final String USER_ID_PARAMETER = "userId";
    /**
     * 头像
     */
    @BindView(R.id.head_portrait)
    ImageView headPortrait;
    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Name
     */
    @BindView(R.id.name)
    TextView name;
    /**
     * 性别图标
     */
    @BindView(R.id.gender_icon)
    ImageView genderIcon;
    /**
     * 签名
     */
    @BindView(R.id.personal_signature)
    TextView personalSignature;
    /**
     * His_circle
     */
    @BindView(R.id.his_circle)
    TextView hisCircle;
    /**
     * His_circle_recycler
     */
    @BindView(R.id.his_circle_recycler)
    RecyclerView hisCircleRecycler;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.scrollView_above)
    LinearLayout scrollViewAbove;

    /**
     * 添加好友
     */
    @BindView(R.id.add_friend)
    Button addFriend;
    /**
     * 私信
     */
    @BindView(R.id.send_friend)
    Button sendFriend;
    /**
     * 删除好友
     */
    @BindView(R.id.delete_friend)
    Button deleteFriend;

    /**
     * One builder is shared by every delete prompt; its message and both buttons are set again
     * before each show, so each prompt uses fresh listeners.
     */
    private AlertDialog.Builder dialog;

    /**
     * 用户ID
     */
    private int userId;
    /**
     * The shown methods never read this field; getData and deleData each create their own local
     * progress dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Records the contact fragment last put in front by the add-friend click.
     */
    private Fragment mCurrentFrontFragment;

    /**
     * 评价
     */
    private List<ModelUsercenterChatTravelUserInfo.ArrHotelCommentBean> arrHotelCommentBeen = new ArrayList<>();

    /**
     * Adapter for the hotel-review list; its item clicks index arrHotelCommentBeen, so that list
     * must hold the same entries the adapter shows.
     */
    private AddFriendHisEvaluationAdapter addFriendHisEvaluationAdapter;
    /**
     * A LinearLayoutManager can be attached to only one RecyclerView, so the review list and the
     * album list each get their own manager (this one and layout).
     */
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    private String json = null;

    /**
     * Last profile loaded by getData; HandleView reads its remark to prefill the edit box, and it
     * stays null until a successful response arrives.
     */
    private ModelUsercenterChatTravelUserInfo modelUsercenterChatTravelUserInfo;
    /**
     * 空间
     */
    private List<ModelUsercenterChatTravelUserInfo.ArrAlbumContentBean> arrAlbumContentBeen = new ArrayList<>();
    /***
     * 圈子
     */
    private AddFriendCircleAdapter addFriendCircleAdapter;
    /**
     * Layout manager for the album list, kept separate from layoutManager for the same
     * one-RecyclerView rule.
     */
    private LinearLayoutManager layout = new LinearLayoutManager(getContext());

    /***
     * 好友备注
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /***
     * 评价
     */
    @BindView(R.id.his_evaluation)
    TextView hisEvaluation;
    @BindView(R.id.his_evaluation_recycler)
    RecyclerView hisEvaluationRecycler;

    /***
     * 修改备注PopWindow
     */
    private CustomPoWindow customPoWindow;
    /**
     * Remark input inside the popup; it is assigned each time HandleView inflates a new popup, and
     * sendChgContactRemark reads it after the server call returns.
     */
    private EditText edtUsername;

    /**
     * Progress dialog of the remark update, held in a field so the onFinish callback of
     * getRemarkData can dismiss it.
     */
    private ProgressDialog pd;
    private String serverUrl = UserHelper.getInstance().getServerUrl();  //服务器地址

    /**
     * String form of userId, set in initData and used as the contact id for the IM calls, the
     * fragment argument and the own-profile check.
     */
    private String userID;

    /**
     * Evaluated when the activity object is built, so the IM kit in AliInitHelper must already be
     * initialised at that point.
     */
    private IYWContactService contactService = AliInitHelper.getInstance().getIMKit().getContactService();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friends;
    }

    @Override
    public void bindView() {

        // Not cancelable, so the delete prompt closes only through one of its two buttons.
        dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle("提示");
        dialog.setCancelable(false);

        addFriendHisEvaluationAdapter = new AddFriendHisEvaluationAdapter(getContext());//评论adapter
        hisEvaluationRecycler.setLayoutManager(layoutManager);

        hisEvaluationRecycler.setAdapter(addFriendHisEvaluationAdapter);

        addFriendCircleAdapter = new AddFriendCircleAdapter(getContext());//圈子adapter
        hisCircleRecycler.setLayoutManager(layout);
        hisCircleRecycler.setAdapter(addFriendCircleAdapter);
    }

    /**
     * If no extras were passed, userId stays 0, userID stays null and no request is made here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getData(userId) is issued before userID is assigned, and the success handler of
            // getData compares against userID.
            userId = extras.getInt(USER_ID_PARAMETER);
            getData(userId);
            userID = String.valueOf(userId);
        }
        //跳转酒店详情
        addFriendHisEvaluationAdapter.setOnClickItemView(new AddFriendHisEvaluationAdapter.OnClickItemView() {
            @Override
            public void evaluationOnClick(int i, View view) {
                Bundle bundle = new Bundle();
                // i indexes the list that getData refills in place, so the position maps to the
                // hotel code of the entry last loaded.
                bundle.putString("hotelid", arrHotelCommentBeen.get(i).getHotelCode());
                goActivity(HotelDetailsActivity.class, bundle);
            }
        });
        //跳圈子详情
        addFriendCircleAdapter.setOnClickItemView(new AddFriendCircleAdapter.OnClickItemView() {
            @Override
            public void evaluationOnClick(int i, View view) {
                Bundle bundle = new Bundle();
                // Appending an empty string turns the content id into the String that the detail
                // screen receives under "contentId".
                bundle.putString("contentId", arrAlbumContentBeen.get(i).getContentId() + "");
                goActivity(UbarDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads the profile each time the screen comes back to the front, for example after
     * returning from a detail, login or chat screen. This call and the one in initData each start
     * a request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData(userId);
    }


    @OnClick({R.id.tv_remark, R.id.send_friend, R.id.delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_friend:  //私信
                onChattingActivityIntent();
                break;
            case R.id.delete_friend:
                // The message and both listeners are replaced on each click, so a confirm always
                // deletes the current userId.
                dialog.setMessage("是否删除该好友");
                dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleData(userId);
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(context, "已经取消", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
                break;

            case R.id.tv_remark:  //备注
                // A user id of 0 is treated as not logged in, and the remark popup is not opened.
                if (UserHelper.getInstance().getUser().getUserId() == 0) {
                    goActivity(LoginActivity.class);
                    break;
                }
                //获取arguments对象
                Bundle arguments = new Bundle();
                arguments.putInt("userId", userId);
                // A fresh popup view is inflated on every click, and HandleView wires its buttons
                // and rebinds edtUsername to it.
                View remarkView = LayoutInflater.from(this).inflate(R.layout.item_modify_remark, null);
                HandleView(remarkView);
                customPoWindow = new CustomPoWindow.PopupWindowBuilder(this)
                        .setContentView(remarkView)
                        .setBackgroundDark(true)
                        .setBackgroundDarkValue(0.4f)
                        .setAnimationStyle(R.style.AnimationPopupwindow)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Log.d("Windoew", "关闭");
                            }
                        })
                        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAtLocation(tvRemark, Gravity.CENTER, 0, 0);

                break;
        }
    }

    /**
     * Checks login through isLoggedIn, unlike the remark branch, which tests for a user id of 0.
     */
    @OnClick(R.id.add_friend)
    public void onViewClicked() {

        if (UserHelper.getInstance().isLoggedIn()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // The fragment receives the target id as a String under "userId", not as an int.
            bundle.putString("userId", userID);
            AddContactFragment addContactFragment = new AddContactFragment();
            addContactFragment.setArguments(bundle);
            // Replaces the content of rl_user_info_layout and adds the step to the back stack, so
            // Back pops the fragment and shows the profile again.
            ft.replace(R.id.rl_user_info_layout, addContactFragment);
            ft.addToBackStack(null);
            ft.commit();
            mCurrentFrontFragment = addContactFragment;
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            goActivity(LoginActivity.class);
        }

    }

    /**
     * 设置控件是否显示
     *
     * @param addFriendVisible
     * @param sendFriendVisible
     * @param deleteFriendVisible
     */
    private void setControlVisibility(int addFriendVisible, int sendFriendVisible, int deleteFriendVisible) {
        addFriend.setVisibility(addFriendVisible);
        sendFriend.setVisibility(sendFriendVisible);
        deleteFriend.setVisibility(deleteFriendVisible);
    }

    /**
     * 获取详情数据
     */
    private void getData(int userId) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("数据更新中...");
        pd.show();
        // Request body: myId is the logged-in user and targetId is the profile being viewed,
        // posted as the "Chat.TravelUserInfo" method.
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("myId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("targetId", userId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                Log.d("数据返回", "结束");
                // onFinish dismisses the local dialog whether the call succeeds or fails.
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelUsercenterChatTravelUserInfo> returnData = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelUsercenterChatTravelUserInfo>>() {
                });
                // If the parsed reply or its nested result or object is missing, nothing on screen
                // changes.
                if (returnData != null && returnData.getResult() != null && returnData.getResult().getObj() != null) {
                    modelUsercenterChatTravelUserInfo = returnData.getResult().getObj(); //获取数据
                    GlideUtils.loadCircleUrl(AddFriendsActivity.this.getContext(), headPortrait, returnData.getResult().getObj().getHeadImage());//头像
                    title.setTextSize(15);
                    String text = modelUsercenterChatTravelUserInfo.getNickName() + "的详细资料";
                    title.setText(text);
                    name.setText(modelUsercenterChatTravelUserInfo.getNickName());
                    personalSignature.setText(modelUsercenterChatTravelUserInfo.getSingature());
                    //备注 判断
                    String remaks = "";
                    // A null or empty remark shows the placeholder that invites a tap; otherwise
                    // the text is prefixed with the remark label.
                    if (modelUsercenterChatTravelUserInfo.getRemark() == null || modelUsercenterChatTravelUserInfo.getRemark().isEmpty()) {
                        remaks = "备注:无(点击修改)";
                    } else {
                        remaks = "备注:" + modelUsercenterChatTravelUserInfo.getRemark();
                    }
                    tvRemark.setText(remaks);
                    //评论
                    if (modelUsercenterChatTravelUserInfo.getArrHotelComment() != null) {
                        // The lists are cleared and refilled in place rather than replaced, so the
                        // click callbacks in initData always index the current data. A null array
                        // from the server leaves the previous entries untouched.
                        arrHotelCommentBeen.clear();
                        arrHotelCommentBeen.addAll(modelUsercenterChatTravelUserInfo.getArrHotelComment());
                        addFriendHisEvaluationAdapter.setData(arrHotelCommentBeen);
                        addFriendHisEvaluationAdapter.notifyDataSetChanged();
                        // Both adapters get the same isNext flag, taken from the result property,
                        // not from either list.
                        addFriendHisEvaluationAdapter.setViewType(returnData.getResult().getProperty().isNext());
                    }

                    if (modelUsercenterChatTravelUserInfo.getArrAlbumContent() != null) {
                        arrAlbumContentBeen.clear();
                        arrAlbumContentBeen.addAll(modelUsercenterChatTravelUserInfo.getArrAlbumContent());
                        addFriendCircleAdapter.setData(arrAlbumContentBeen);
                        addFriendCircleAdapter.notifyDataSetChanged();
                        addFriendCircleAdapter.setViewType(returnData.getResult().getProperty().isNext());
                    }
                    //判断是否有数据
                    getEvaluationViewTitle();


                    // Non-friend shows only Add; friend shows Message and Delete. A viewer who is
                    // not a friend, for example, sees one button.
                    if (returnData.getResult().getObj().isIsFriend() == false) {
                        setControlVisibility(View.VISIBLE, View.GONE, View.GONE);
                    } else if (returnData.getResult().getObj().isIsFriend() == true) {
                        setControlVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                    }
                    // Checked last, so on one's own profile it overrides the friend result and
                    // hides all three buttons.
                    if (userID.equals(AliInitHelper.getInstance().getIMKit().getIMCore().getLoginUserId())){
                        setControlVisibility(View.GONE, View.GONE, View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // Any failure shows the same "no data" toast and leaves the previous profile on
                // screen.
                Toast.makeText(AddFriendsActivity.this.getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, "Chat.TravelUserInfo");
    }

    /**
     * 删除好友
     */
    private void deleData(int id) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("正在删除中...");
        pd.show();
        // Request body for "Chat.FriendRelationDel": userId is the logged-in user and friendUserId
        // is the id being removed.
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("friendUserId", id));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The IM contact is deleted only after the server call succeeds; on failure only a
                // toast is shown and the IM side is not touched.
                sendDelContact();
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                Toast.makeText(AddFriendsActivity.this.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, "Chat.FriendRelationDel");
    }


    /**
     * 判断是否有数据
     */
    public void getEvaluationViewTitle() {
        // These checks only ever make the titles visible; they never hide one again when a later
        // load returns an empty list.
        if (arrHotelCommentBeen != null && arrHotelCommentBeen.size() > 0) {
            hisEvaluation.setVisibility(View.VISIBLE);
        }
        if (arrAlbumContentBeen != null && arrAlbumContentBeen.size() > 0) {
            hisCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改备注PopWindow
     *
     * @param view
     */
    private void HandleView(View view) {
        // One listener serves both the confirm and the cancel button and branches on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes on either button before anything else is handled, except
                // when the remark is empty on confirm.
                if (customPoWindow != null
                        && !(v.getId() == R.id.tv_hotel_modify && TextUtils.isEmpty(edtUsername.getText()))) {
                    customPoWindow.dissmiss();
                }
                // After the dismissal above, cancel needs no further action; an empty confirm
                // keeps the popup open and moves focus to the input.
                switch (v.getId()) {
                    case R.id.tv_hotel_modify:
                        //发送数据
                        if (TextUtils.isEmpty(edtUsername.getText())) {
                            edtUsername.requestFocus();
                        } else {
                            getRemarkData(userId);
                        }
                        break;
                    case R.id.tv_cancel:
                        break;
                }
            }
        };
        edtUsername = (EditText) view.findViewById(R.id.edt_user_remark);
        view.findViewById(R.id.tv_hotel_modify).setOnClickListener(listener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        // Prefills the input with the current remark when a profile has loaded and its remark is
        // non-empty; otherwise the box starts empty.
        if (modelUsercenterChatTravelUserInfo != null
                && !(modelUsercenterChatTravelUserInfo.getRemark() == null || modelUsercenterChatTravelUserInfo.getRemark().isEmpty())) {
            edtUsername.setText(modelUsercenterChatTravelUserInfo.getRemark());
        }
    }

    /**
     * 修改备注
     */
    private void getRemarkData(int id) {
        pd = new ProgressDialog(context);
        pd.setMessage("修改备注中...");
        pd.show();
        // Request body for "Chat.UpdataRemark": uid is the logged-in user, fid the friend, and
        // remark the text typed in the popup.
        List<ZYKeyValue> map = new ArrayList<ZYKeyValue>();
        map.add(new ZYKeyValue("uid", UserHelper.getInstance().getUser().getUserId()));
        map.add(new ZYKeyValue("fid", id));
        map.add(new ZYKeyValue("remark", edtUsername.getText().toString()));
        LogUtils.log("me", UserHelper.getInstance().getUser().getUserId());
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // As with deletion, the IM remark changes only after the server accepts the new
                // text.
                sendChgContactRemark();
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                // Shows the server's message only when isMessage is true. Otherwise the failure
                // gives no feedback.
                if (isMessage) {
                    getUiDelegate().toast(errorMessage);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, map, "Chat.UpdataRemark");
    }

    /**
     * 阿里IM，修改备注
     */
    private void sendChgContactRemark() {
        // Reads the remark from edtUsername again, so the same text goes to the IM service as to
        // the server.
        contactService.chgContactRemark(userID, AliInitHelper.APP_KEY, edtUsername.getText().toString(), new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                IMNotificationUtils.getInstance().showToast(getContext(), getResources().getString(R.string.aliWx_remark_success));
                // Shows the bare remark without the label prefix that getData adds; the next
                // reload restores the labelled form.
                tvRemark.setText(edtUsername.getText().toString());
                // The listener in HandleView has already closed this popup for a non-empty
                // confirm, so this is a second dismiss on the same instance.
                customPoWindow.dissmiss();
            }

            @Override
            public void onError(int code, String info) {
                IMNotificationUtils.getInstance().showToast(getContext(), getResources().getString(R.string.aliWx_remark_failed));
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 阿里IM，删除好友
     */
    private void sendDelContact() {
        contactService.delContact(userID, AliInitHelper.APP_KEY, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                IMNotificationUtils.getInstance().showToast(getContext(), "删除好友成功 ");
                // Switches the buttons back to the non-friend state locally, without reloading the
                // profile.
                setControlVisibility(View.VISIBLE, View.GONE, View.GONE);
            }

            @Override
            public void onError(int i, String s) {
                IMNotificationUtils.getInstance().showToast(getContext(), "删除好友失败");
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }


    /**
     * Opens the IM chat screen for the viewed user. Under the "cntaobao" app key the user is
     * wrapped as an EServiceContact with 0 as its second argument; any other key passes userID and
     * the key directly.
     */
    private void onChattingActivityIntent() {
        YWIMKit ywimKit = AliInitHelper.getInstance().getIMKit();
        String appKey = ywimKit.getIMCore().getAppKey();
        if(appKey.equals("cntaobao")) {
            EServiceContact eServiceContact = new EServiceContact(userID, 0);
            startActivity(ywimKit.getChattingActivityIntent(eServiceContact));
        }else {
            startActivity(ywimKit.getChattingActivityIntent(userID, appKey));
        }
    }

}
