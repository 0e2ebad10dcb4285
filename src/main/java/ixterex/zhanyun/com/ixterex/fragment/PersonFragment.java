/*
 * Shows the user's personal center: bindView looks up the views, initData wires the click handlers
 * and the update badge, and onResume picks the logged-in or logged-out layout each time the
 * fragment resumes. When logged in, getData posts the user id to the user-center RPC endpoint and
 * fills the avatar, nickname, balance, points and coupon counts from the reply. When logged out,
 * the count rows are hidden and placeholder icons, "未登录" and a default avatar are shown instead.
 * Most click handlers check login at click time and send the user to LoginActivity in place of the
 * target screen. headImage is written by getData and read by the distribution click handler.
 */
package ixterex.zhanyun.com.ixterex.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.SettingActivity;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.MyServiceActivity;
import ixterex.zhanyun.com.ixterex.activity.person.AboutActivity;
import ixterex.zhanyun.com.ixterex.activity.person.CheckInActivity;
import ixterex.zhanyun.com.ixterex.activity.person.CustomerActivity;
import ixterex.zhanyun.com.ixterex.activity.person.FeedbackActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyBalanceActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCardActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCashCouponActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCollectionActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCommentActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyCouponActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyDistributionActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyIntegralActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyOrderActivity;
import ixterex.zhanyun.com.ixterex.activity.person.PersonActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;
import ixterex.zhanyun.com.ixterex.model.ModelPersonData;
import ixterex.zhanyun.com.ixterex.until.DownLoadUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * The screen's layout comes from getLayoutId, and every view field below is filled by bindView
 * against rootView.
 */
public class PersonFragment extends WFragment {
    private TextView username;


    private LinearLayout order;


    private LinearLayout setting;
    private LinearLayout about;

    private LinearLayout feedback;
    private LinearLayout llCustomer;
    private TextView personal_custom_count;
    private ImageView personal_custom_icon;

    private LinearLayout service;


    private MainActivity mainActivity;


    private LinearLayout collection;
    private LinearLayout comment;
    private LinearLayout membershipcard;
    private LinearLayout llBalance;
    private LinearLayout llCashCoupons;
    private LinearLayout llCoupons;
    /**
     * Each of the four balance, cash-coupon, coupon and points entries has a count row and a
     * placeholder image, and they are always toggled as opposite pairs: getData shows the rows and
     * hides the images, while the logged-out branch of onResume does the reverse.
     */
    private LinearLayout llSubordinateBabance;//余额登录后显示
    private LinearLayout llSubordinateCashCoupons;//抵金券登录后显示
    private LinearLayout llSubordinateCoupons;//优惠券登录后显示
    private LinearLayout llSubordinateIntegral;//积分登录后显示
    private ImageView imgBalance;//余额未登录显示
    private ImageView imgCashCoupons;//抵金券未登录显示
    private ImageView imgCoupons;//优惠券未登录显示
    private ImageView imgIntegral;//积分未登录显示
    private ImageView imgIcon;//头像
    private TextView tvBalance;
    private TextView tvCashCoupons;
    private TextView tvCoupons;
    private TextView tvIntegral;
    private RelativeLayout rlPersonIcon;
    private LinearLayout llCheckIn;
    private LinearLayout llIntegral;
    private LinearLayout llExchange;
    private ProgressDialog pd;
    /**
     * Key under which the avatar URL is handed to MyDistributionActivity.
     */
    public static final String HEAD_IMAGE_BUNDLE = "headImage";//头像Bundle
    /**
     * Set only when getData gets a usable reply, so it stays null until the first successful load
     * and a distribution tap before that passes null in the bundle.
     */
    private String headImage;//头像
    private LinearLayout llMyDistribution;//我的分销

    /**
     * Badge that initData shows when the cached online app version differs from the installed one.
     */
    private ImageView about_menu_message_update;

    @Override
    public void bindView() {
        // An id that is missing from fragment_person makes findViewById return null, and the later
        // setOnClickListener or setVisibility call on that field would then throw.
        imgIcon = (ImageView) rootView.findViewById(R.id.img_icon);
        setting = (LinearLayout) rootView.findViewById(R.id.ll_setting);
        about = (LinearLayout) rootView.findViewById(R.id.ll_about);
        feedback = (LinearLayout) rootView.findViewById(R.id.ll_Feedback);
        order = (LinearLayout) rootView.findViewById(R.id.ll_my_order);
        service = (LinearLayout) rootView.findViewById(R.id.ll_service);
        comment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
        collection = (LinearLayout) rootView.findViewById(R.id.ll_collection);
        membershipcard = (LinearLayout) rootView.findViewById(R.id.ll_membershipcard);
        llSubordinateBabance = (LinearLayout) rootView.findViewById(R.id.ll_balance_subordinate);
        llBalance = (LinearLayout) rootView.findViewById(R.id.ll_balance);
        llSubordinateCashCoupons = (LinearLayout) rootView.findViewById(R.id.ll_cash_coupons_subordinate);
        llCashCoupons = (LinearLayout) rootView.findViewById(R.id.ll_cash_coupons);
        llCoupons = (LinearLayout) rootView.findViewById(R.id.ll_coupons);
        llSubordinateCoupons = (LinearLayout) rootView.findViewById(R.id.ll_coupons_subordinate);
        llSubordinateIntegral = (LinearLayout) rootView.findViewById(R.id.ll_integral_subordinate);
        tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
        tvCashCoupons = (TextView) rootView.findViewById(R.id.tv_cash_coupons);
        tvCoupons = (TextView) rootView.findViewById(R.id.tv_coupons);
        tvIntegral = (TextView) rootView.findViewById(R.id.tv_integral);
        imgBalance = (ImageView) rootView.findViewById(R.id.img_balance);
        imgCashCoupons = (ImageView) rootView.findViewById(R.id.img_cash_coupons);
        imgCoupons = (ImageView) rootView.findViewById(R.id.img_coupons);
        imgIntegral = (ImageView) rootView.findViewById(R.id.img_integral);
        username = (TextView) rootView.findViewById(R.id.tv_username);
        rlPersonIcon = (RelativeLayout) rootView.findViewById(R.id.rl_person_icon);
        llCheckIn = (LinearLayout) rootView.findViewById(R.id.ll_check_in);
        llIntegral = (LinearLayout) rootView.findViewById(R.id.ll_integral);
        llExchange = (LinearLayout) rootView.findViewById(R.id.ll_my_exchange);
        llCustomer = (LinearLayout) rootView.findViewById(R.id.ll_my_customer);
        llMyDistribution = (LinearLayout) rootView.findViewById(R.id.ll_my_distribution);
        personal_custom_icon = (ImageView) rootView.findViewById(R.id.preson_custom_icon);
        personal_custom_count = (TextView) rootView.findViewById(R.id.preson_custom_count);
        about_menu_message_update = (ImageView) rootView.findViewById(R.id.about_menu_message_update);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are registered here, so they exist before any tap on the views found by
        // bindView.
        OnClick();
        // The installed package's versionName is compared with the version stored in the cached
        // update model.
        String currentverison = DownLoadUtil.getPackageInfo(getContext()).versionName;
        AppUpDataModel appUpDataModel = null;
        appUpDataModel = UserHelper.getInstanceSynchronized().getAppUpdateModel();
        // With no cached update model, the badge keeps whatever visibility the layout gives it.
        if (appUpDataModel != null) {
            String OnLineversion = appUpDataModel.getAppVer();
            // This is an exact string match, so any difference counts as an update; for example
            // "1.2" against "1.2.0" shows the badge even if they mean the same release.
            if (OnLineversion.equals(currentverison)) {
                about_menu_message_update.setVisibility(View.GONE);
            } else {
                about_menu_message_update.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    /**
     * Login state is read inside each onClick rather than when the listener is set, so a login
     * finished on another screen takes effect without re-registering. Settings and About open
     * whether or not the user is logged in.
     */
    private void OnClick() {
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SettingActivity.class);
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AboutActivity.class);
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    goActivity(FeedbackActivity.class);
                }else {
                    goActivity(LoginActivity.class);
                }
            }
        });


        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    goActivity(MyOrderActivity.class);
                }else {
                    goActivity(LoginActivity.class);
                }

            }
        });

        // A logged-in tap does not open the service screen directly; checkMyService first asks the
        // server and opens it only on success.
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    checkMyService();
                }else {
                    goActivity(LoginActivity.class);
                }
            }
        });

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    goActivity(MyCommentActivity.class);
                }else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    goActivity(MyCollectionActivity.class);
                }else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        membershipcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()){
                    goActivity(MyCardActivity.class);
                }else {
                    goActivity(LoginActivity.class);

                }
            }
        });
        rlPersonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(PersonActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(CheckInActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyIntegralActivity.class);
                } else {
                    goActivity(LoginActivity.class);

                }
            }
        });
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyBalanceActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llCashCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyCashCouponActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyCouponActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        // Only a logged-out tap does anything here, sending the user to login; a logged-in tap has
        // no effect.
        llExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserHelper.getInstance().isLoggedIn()){
                    goActivity(LoginActivity.class);
                }
            }
        });
        llCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(CustomerActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
        llMyDistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getInstance().isLoggedIn()) {
                    // The avatar URL from the last getData reply goes along so the distribution
                    // screen receives it under HEAD_IMAGE_BUNDLE.
                    Bundle bundle = new Bundle();
                    bundle.putString(HEAD_IMAGE_BUNDLE, headImage);
                    goActivity(MyDistributionActivity.class, bundle);
                } else {
                    goActivity(LoginActivity.class);
                }
            }
        });
    }



    /**
     * Shows a progress dialog, posts the user id to the "User.Info.UserInfo" method, and on a
     * complete reply switches the card to its logged-in form and fills it. It is called only from
     * onResume after the login check.
     */
    private void getData() {
        pd = CommonUtils.showProgressDialog(getContext(),"数据获取中...");
        // The dialog is captured in a final local so that onFinish closes the one opened for this
        // request, even if a later call (for example a second onResume) has already put a new
        // dialog in pd.
        final ProgressDialog dialog = pd;
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        // getUser() is dereferenced directly, so this relies on the caller having confirmed the
        // user is logged in.
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The TypeToken keeps the generic type, so the JSON result's obj field is parsed
                // as ModelPersonData.
                RPCBaseResultModelT<ModelPersonData> baseModel = JSONUtil.fromJson(result,new TypeToken<RPCBaseResultModelT<ModelPersonData>>(){});
                // If the model, its result or its obj is missing, nothing changes and no message
                // is shown, so the card keeps its previous or logged-out state.
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null){
                    ModelPersonData personData = baseModel.getResult().getObj();
                    headImage = personData.getHeadImage();
                    GlideUtils.loadCircleUrl(getContext(),imgIcon,headImage);
                    // These four rows and the four images below are swapped as pairs, and
                    // onResume's logged-out branch undoes exactly these steps.
                    llSubordinateCoupons.setVisibility(View.VISIBLE);//按钮变成LinearLayout
                    llSubordinateBabance.setVisibility(View.VISIBLE);//按钮变成LinearLayout
                    llSubordinateCashCoupons.setVisibility(View.VISIBLE);//按钮变成LinearLayout
                    llSubordinateIntegral.setVisibility(View.VISIBLE);//按钮变成LinearLayout
                    imgBalance.setVisibility(View.GONE);//图片按钮隐藏
                    imgCashCoupons.setVisibility(View.GONE);//图片按钮隐藏
                    imgCoupons.setVisibility(View.GONE);//图片按钮隐藏
                    imgIntegral.setVisibility(View.GONE);//图片按钮隐藏
                    // The balance comes from the nested money object; every number is turned into
                    // text with String.valueOf.
                    tvBalance.setText(String.valueOf(personData.getMoney().getBalance()));//余额
                    tvIntegral.setText(String.valueOf(personData.getPoint()));//积分
                    tvCashCoupons.setText(String.valueOf(personData.getCashCouponCount()));//抵金券
                    tvCoupons.setText(String.valueOf(personData.getCouponCount()));//优惠券
                    username.setText(personData.getNickName());//用户名
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                // The server or network error text is shown to the user as is.
                getUiDelegate().toastShort(error);
            }

            @Override
            public void onFinish(long netTag) {
                // Closing the dialog is left to onFinish rather than to onSuccess or onFailure.
                dialog.dismiss();
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,list,"User.Info.UserInfo");
    }

    /**
     * Posts the user id to "User.CheckMyService" and opens MyServiceActivity on any success,
     * without reading the reply body; a failure shows its text as a toast. Unlike getData, it
     * shows no progress dialog.
     */
    public void checkMyService(){
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String s, boolean isMessage) {
                goActivity(MyServiceActivity.class);
            }

            @Override
            public void onFailure(long netTag, String s, int errorCode, boolean isMessage) {
                getUiDelegate().toastShort(s);
            }

            @Override
            public void onFinish(long netTag) {

            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,list,"User.CheckMyService");
    }

    /**
     * 使用Handler来修改 红点
     */

    private Handler handler = new Handler() {
        // Turns the red dot on or off from the "customer_count" int in the message bundle.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bundle.getInt returns 0 when the key is absent, so a message without a count hides
            // the dot.
            int message_count = msg.getData().getInt("customer_count");
            // The null check skips the update when the views are not bound yet. Only the icon's
            // visibility changes; the count text view is checked but never written.
            if (personal_custom_count!=null&&personal_custom_icon!=null) {
                if (message_count != 0) {
                    personal_custom_icon.setVisibility(View.VISIBLE);
                } else {
                    personal_custom_icon.setVisibility(View.GONE);
                }
            }
            Log.d("handler", "" + message_count);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from LoginActivity, PersonActivity or any other
        // screen opened here reloads or resets the card.
        super.onResume();
        if (UserHelper.getInstance().isLoggedIn()){
            getData();
        }else {
            Log.d("日志","Pesonal尚未登录");
            // Logged-out reset: the reverse of the visibility swap in getData, plus placeholder
            // name and default avatar, so a logout on another screen clears stale data.
            llSubordinateCoupons.setVisibility(View.GONE);
            llSubordinateBabance.setVisibility(View.GONE);
            llSubordinateCashCoupons.setVisibility(View.GONE);
            llSubordinateIntegral.setVisibility(View.GONE);
            imgBalance.setVisibility(View.VISIBLE);//图片按钮显示
            imgCashCoupons.setVisibility(View.VISIBLE);//图片按钮显示
            imgCoupons.setVisibility(View.VISIBLE);//图片按钮显示
            imgIntegral.setVisibility(View.VISIBLE);//图片按钮显示
            username.setText("未登录");//用户名
            imgIcon.setImageResource(R.mipmap.ic_default_icon);//默认头像
        }
    }
}
