/*
 * Shows a booking summary taken from the launching Intent and lets the user pay for the order in
 * one of three ways, chosen by which check-mark image is visible. Pressing submit posts an RPC to
 * the hotel endpoint. The Alipay path gets a signed order string, runs the blocking PayTask on a
 * worker thread, and returns its result map to the main thread through mHandler. The WeChat path
 * builds a PayReq from the returned fields and hands it to the WeChat API. The balance path opens
 * the order detail screen as soon as the call succeeds. Each request shows progressDialog and
 * dismisses it in onFinish, and orderId and the display strings come only from initData.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.person.OrderDetailActivity;
import ixterex.zhanyun.com.ixterex.alipay.PayResult;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelApyAliSign;
import ixterex.zhanyun.com.ixterex.model.ModelPayShopOrderWxPay;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class PaymentOrderActivity extends WActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_hotel)
    TextView mTvHotel;
    @BindView(R.id.tv_room_type)
    TextView mTvRoomType;
    @BindView(R.id.tv_time_one)
    TextView mTvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView mTvTimeTwo;
    @BindView(R.id.tv_mun_night)
    TextView mTvMunNight;
    @BindView(R.id.ll_book_time)
    LinearLayout mLlBookTime;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.iv_wechat_pay)
    ImageView mIvWechatPay;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout mLlWechatPay;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.iv_balance_pay)
    ImageView ivBalancePay;
    /**
     * Booking values copied from the Intent extras in initData. Each stays null if its extra is
     * missing or the Intent has no extras, and TextView.setText shows a null value as empty text.
     */
    private String timeOne;
    private String timeTwo;
    private String numNight;
    private String hotelName;
    private String hotelType;
    private String totalAount;
    private String discountAount;
    private String phoneNumber;
    private String person;
    private String totalPay;
    /**
     * Both are recreated on every tap of tv_detail. initView and the back-key listener read these
     * fields, so they must be assigned before initView runs.
     */
    private PopupWindow mPopup;
    private View contentView;
    /**
     * Server response of the last Alipay request, kept in a field so the worker thread can read
     * its signres again when logging.
     */
    private ModelApyAliSign mApyAliSign;
    private ProgressDialog progressDialog;
    /**
     * Message.what tag the Alipay worker thread sets so handleMessage can recognise its result;
     * any other value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created for each WeChat payment from the app ID in the server response, not when the screen
     * starts.
     */
    private IWXAPI api;
    private ModelPayShopOrderWxPay mWxPay;
    private String orderId;
    private String hotelThumb;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on that thread. The Alipay worker posts its result map here, and the
     * toasts and navigation then happen on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    /**
     * 异步更新数据
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    Log.d("resultInfo", resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success this opens OrderDetailActivity with no extras, unlike the
                        // balance path, which passes the order ID and the thumbnail.
                        goActivity(OrderDetailActivity.class);
                        getUiDelegate().toast("支付成功");
                    } else {
                        // Apart from 9000, only 6001 gets its own cancellation toast. Every other
                        // status, including null, shows the generic failure toast, because
                        // TextUtils.equals returns false for null.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            getUiDelegate().toast("操作已经取消");
                        } else {
                            getUiDelegate().toast("支付失败");
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    @Override
    public void bindView() {
        mTitle.setText("支付订单");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getExtras returns null when nothing was put in the Intent. In that case every field
        // stays null and the views below show empty text.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            timeOne = extras.getString("timeOne");
            timeTwo = extras.getString("timeTwo");
            numNight = extras.getString("numNight");
            hotelName = extras.getString("hotelName");
            hotelType = extras.getString("hotelType");
            discountAount = extras.getString("discountAount");
            totalAount = extras.getString("totalAount");
            totalPay = extras.getString("totalPay");
            phoneNumber = extras.getString("phoneNumber");
            person = extras.getString("person");
            orderId = extras.getString("orderId");
            hotelThumb = extras.getString("hotelThumb");
            LogUtils.log("酒店图片",hotelThumb);
        }
        // The main screen shows only nights, hotel, room type, dates and the amount to pay; the
        // remaining extras appear only in the detail popup.
        mTvMunNight.setText(numNight);
        mTvHotel.setText(hotelName);
        mTvRoomType.setText(hotelType);
        mTvTimeOne.setText(timeOne);
        mTvTimeTwo.setText(timeTwo);
        mTvPrice.setText(totalPay);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds views in the activity's content view, so the layout must already
        // be set when this runs.
        ButterKnife.bind(this);
    }

    /**
     * All five clickable views arrive here through the generated binding. The three ll_ rows work
     * as a radio group by toggling the check-mark images, and submit reads those images to pick
     * the payment path.
     */
    @OnClick({R.id.tv_detail, R.id.tv_submit_order, R.id.ll_alipay,R.id.ll_wechat_pay, R.id.ll_balance_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                contentView = inflater.inflate(R.layout.popup_window, null);
                // A full-screen popup. It is focusable so it receives key events and the BACK
                // listener below can close it, and touches outside it do not dismiss it.
                mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPopup.setFocusable(true);
                mPopup.setOutsideTouchable(false);
                // Must run after contentView is assigned above, because initView looks up every
                // popup view inside it.
                initView();
                contentView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        boolean flag = false;
                        // Consumes only BACK (by returning true), so all other keys keep their
                        // default handling.
                        if(keyCode== KeyEvent.KEYCODE_BACK){
                            mPopup.dismiss();
                            flag = true;
                        }
                        return flag;
                    }
                });
                mPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_submit_order:
                // Checked in this order: Alipay, then WeChat, then balance. If neither of the
                // first two images is visible the balance path runs, so balance is the fallback
                // when no row has been tapped and those images start hidden.
                if(mIvAlipay.getVisibility() == View.VISIBLE) {
                    payAliSign();
                } else if(mIvWechatPay.getVisibility() == View.VISIBLE){
                    payShopOrderWxPay();
                } else {
                    payShopOrderMyBalance();
                }
                break;
            case R.id.ll_alipay:
                mIvAlipay.setVisibility(View.VISIBLE);
                mIvWechatPay.setVisibility(View.GONE);
                ivBalancePay.setVisibility(View.GONE);
                break;
            case R.id.ll_wechat_pay:
                mIvWechatPay.setVisibility(View.VISIBLE);
                mIvAlipay.setVisibility(View.GONE);
                ivBalancePay.setVisibility(View.GONE);
                break;
            case R.id.ll_balance_pay:
                mIvAlipay.setVisibility(View.GONE);
                mIvWechatPay.setVisibility(View.GONE);
                ivBalancePay.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies every stored booking field into the popup, including person, phone, total and
     * discount, which the main screen does not show. It also wires the cancel image to dismiss the
     * popup held in mPopup at the moment of the tap. Call it only after contentView and mPopup are
     * set for the current popup.
     */
    private void initView() {
        TextView tvTimeOnePopup = (TextView) contentView.findViewById(R.id.tv_time_one);
        TextView tvTimeTwoPopup = (TextView) contentView.findViewById(R.id.tv_time_two);
        TextView tvHotelNamePopup = (TextView) contentView.findViewById(R.id.tv_hotel_name);
        TextView tvNingNightPopup = (TextView) contentView.findViewById(R.id.tv_num_night);
        TextView tvTypePopup = (TextView) contentView.findViewById(R.id.tv_room_type);
        ImageView ivCancelPopup = (ImageView) contentView.findViewById(R.id.iv_cancel);
        TextView tvPersonPopup = (TextView) contentView.findViewById(R.id.tv_check_in_person);
        TextView tvPhoneNumberPopup = (TextView) contentView.findViewById(R.id.tv_phone_number);
        TextView tvTotalAmountPopup = (TextView) contentView.findViewById(R.id.tv_total_amount);
        TextView tvTotalPayPopup = (TextView) contentView.findViewById(R.id.tv_total_pay);
        TextView tvDiscountPopup = (TextView) contentView.findViewById(R.id.tv_discount);
        tvTimeOnePopup.setText(timeOne);
        tvTimeTwoPopup.setText(timeTwo);
        tvHotelNamePopup.setText(hotelName);
        tvTypePopup.setText(hotelType);
        tvNingNightPopup.setText(numNight);
        tvTotalAmountPopup.setText(totalAount);
        tvTotalPayPopup.setText(totalPay);
        tvPersonPopup.setText(person);
        tvPhoneNumberPopup.setText(phoneNumber);
        tvDiscountPopup.setText(discountAount);
        ivCancelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopup.dismiss();
            }
        });

    }
    /**
     * 支付
     */
    private void payAliSign() {
        // Sends Pay.AliSign with the user ID, orderId and type "1". The server's signres string is
        // the input PayTask needs. The dialog closes in onFinish, before the Alipay result later
        // arrives through mHandler.
        progressDialog = CommonUtils.showProgressDialog(context, "正在调起支付宝支付...");
        progressDialog.show();
        List<ZYKeyValue> paramsList = new LinkedList<ZYKeyValue>();
        // UserHelper must hold a logged-in user, because getUser() is dereferenced with no null
        // check.
        paramsList.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        paramsList.add(new ZYKeyValue("orderID",orderId ));
        paramsList.add(new ZYKeyValue("type", "1"));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelApyAliSign> resultModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelApyAliSign>>() {
                });
                // If any level of the parsed response is null, nothing more happens and no message
                // is shown, so the user only sees the dialog close.
                if (resultModel != null && resultModel.getResult() != null && resultModel.getResult().getObj() != null) {
                    mApyAliSign = (ModelApyAliSign) resultModel.getResult().getObj();
                    final String signRes = mApyAliSign.getSignres();
                    // payV2 blocks until Alipay finishes, so it runs on a new thread. The result
                    // map goes back through mHandler instead of touching views from that thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PaymentOrderActivity.this);
                            //调用支付宝支付
                            Map<String, String> result = alipay.payV2(signRes, true);
                            Log.d("ai", mApyAliSign.getSignres());
                            Log.d("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().toast(error_msg);
            }

        });
        rpc.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, paramsList, "Pay.AliSign");

    }


    /**
     * 微信支付
     */
    private void payShopOrderWxPay() {
        // Sends Pay.ShopOrderWxPay. Unlike the Alipay request, the user key is "userID" and type
        // is the integer 1 rather than the string "1".
        progressDialog = CommonUtils.showProgressDialog(context, "正在调起微信支付...");
        progressDialog.show();
        List<ZYKeyValue> paramsList = new LinkedList<ZYKeyValue>();
        paramsList.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        paramsList.add(new ZYKeyValue("orderID", orderId));
        paramsList.add(new ZYKeyValue("type", 1));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelPayShopOrderWxPay> resultModel = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelPayShopOrderWxPay>>() {});
                // As with Alipay, a null at any level of the response ends the call silently after
                // the dialog closes.
                if (resultModel != null && resultModel.getResult() != null && resultModel.getResult().getObj() != null) {
                    mWxPay = (ModelPayShopOrderWxPay) resultModel.getResult().getObj();
                    // The WeChat API is created and registered with the server's app ID, and the
                    // PayReq fields are copied one to one from the same response. sendReq only
                    // hands the request over, and no payment result is handled in this class.
                    api = WXAPIFactory.createWXAPI(PaymentOrderActivity.this, mWxPay.getAppID());
                    api.registerApp(mWxPay.getAppID());
                    PayReq req = new PayReq();
                    req.appId = mWxPay.getAppID();
                    req.partnerId = mWxPay.getPartnerID();
                    req.prepayId = mWxPay.getPrePayID();
                    req.packageValue = mWxPay.getPackage();
                    req.nonceStr = mWxPay.getNonceStr();
                    req.timeStamp = mWxPay.getTimestamp();
                    req.sign = mWxPay.getSign();
                    api.sendReq(req);
                }
            }
            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().toast(error_msg);
            }

        });
        rpc.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, paramsList, "Pay.ShopOrderWxPay");
    }

    /**
     * 余额支付
     */
    public void payShopOrderMyBalance() {
        // Sends Pay.BanlacePay with only the user ID and orderId, with no type parameter.
        progressDialog = CommonUtils.showProgressDialog(context, "正在调起余额支付...");
        progressDialog.show();
        List<ZYKeyValue> paramsList = new LinkedList<ZYKeyValue>();
        paramsList.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        paramsList.add(new ZYKeyValue("orderID", orderId));
        NetSendToolRPC rpc = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                // The result body is not parsed, so reaching onSuccess alone leads to the success
                // toast. orderId must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException here.
                Bundle bundle = new Bundle();
                bundle.putInt("CheckInCommentID", Integer.parseInt(orderId));
                bundle.putString("hotelThumb",hotelThumb);
                getUiDelegate().toast("支付成功");
                goActivity(OrderDetailActivity.class, bundle);
                // finish removes this screen, so pressing back on the detail page does not return
                // to the payment form.
                finish();
            }

            @Override
            public void onFailure(long netTag, String error_msg, int errorCode, boolean isMessage) {
                getUiDelegate().toast(error_msg);
            }

        });
        rpc.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, paramsList, "Pay.BanlacePay");
    }
}
