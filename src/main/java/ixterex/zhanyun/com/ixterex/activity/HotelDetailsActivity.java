/*
 * Drives the hotel detail screen. It shows one hotel, lets the user pick stay dates, lists room
 * rates for those dates, and offers booking, sharing, favoriting, calling, chatting and a map.
 * Each onResume sends two RPC posts: getData fills the header, banner, labels and favorite icon,
 * and getDataList fills the room list for the inDay/outDay strings. Date state lives in parallel
 * fields with mixed month bases. The mouth* fields hold zero-based Calendar months, while monthTwo
 * and the bundle* fields hold one-based months. That state is set by initData and rebuilt in
 * onActivityResult when the calendar screen returns a pick. A share or phone popup is kept in
 * customPoWindow so that the broadcast receiver and the QQ listener can close it.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelDetailLableAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelDetailListAdapter;
import ixterex.zhanyun.com.ixterex.base.DataBook.DataBookView;
import ixterex.zhanyun.com.ixterex.base.SimpleMonthAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHetlDetailList;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;
import ixterex.zhanyun.com.ixterex.model.ModelQRCode;
import ixterex.zhanyun.com.ixterex.until.AiDialog;
import ixterex.zhanyun.com.ixterex.until.CustomPoWindow;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * Activity whose layout comes from getLayoutId and whose views are bound by ButterKnife in
 * onCreate. The superclass hooks bindView and initData prepare the receiver and dates, and
 * onResume starts the network loads.
 */
public class HotelDetailsActivity extends WActivity {

    /**
     * Intent extra key under which the lowest room rate is passed to HotelDetailMapActivity.
     */
    public static String BUNDLE_ROOM_PRICE = "modelHotelDetailList";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hotel_commend)
    TextView tvHotelCommend;
    @BindView(R.id.tv_hotel_address)
    TextView tvHotelAddress;
    @BindView(R.id.img_hotel_detail_address_arrow)
    ImageView imgHotelDetailAddressArrow;
    @BindView(R.id.rl_hotel_detail)
    RecyclerView rlHotelDetail;
    @BindView(R.id.tv_hotel_evaluation)
    TextView tvHotelEvaluation;
    @BindView(R.id.img_hotel_detail_arrow)
    ImageView imgHotelDetailArrow;
    @BindView(R.id.rl_hotel_detail_hotellist)
    RecyclerView rlHotelDetailHotellist;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_mun_night)
    TextView tvMunNight;
    @BindView(R.id.tv_day_one)
    TextView tvDayOne;
    @BindView(R.id.tv_day_two)
    TextView tvDayTwo;
    @BindView(R.id.ll_hotel_detail_time_one)
    LinearLayout llHotelDetailTimeOne;
    @BindView(R.id.ll_hotel_detail_time_two)
    LinearLayout llHotelDetailTimeTwo;
    @BindView(R.id.tv_hotel_detail_score)
    TextView tvHotelDetailScore;
    @BindView(R.id.main_carousel)
    ConvenientBanner mainCarousel;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_hotel_introduction)
    TextView tvHotelIntroduction;
    @BindView(R.id.tv_day_week_one)
    TextView tvDayWeekOne;
    @BindView(R.id.tv_day_week_two)
    TextView tvDayWeekTwo;


    private ModelHotelDetails modelHotelDetails;


    /**
     * Replaced on each successful room-list reply; the map button scans it for the lowest getRatea
     * value, and it stays null until the first reply.
     */
    private List<ModelHetlDetailList> modelHotelDetailList;//酒店房型价格list
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Holds whichever popup was created last, share or phone; MyBroadcastReceiver, BaseUiListener
     * and the phone popup buttons all dismiss through this field.
     */
    private CustomPoWindow customPoWindow;
    /**
     * The mouth fields hold zero-based Calendar.MONTH values (0 to 11), unlike monthTwo and the
     * bundle month fields, which are one-based.
     */
    private int mouthOne;//第一个日期的月
    private int mouthTwo;//第二个日期的月
    private int dayOne = -1;//第一个日期的日
    private int year;//第一个日期的年
    /**
     * onActivityResult accepts a pick only when both the request code and the result code equal
     * one of these, so the calendar screen must return its code as the result code.
     */
    private int dayOneDataCode = 1001;//日历的请求码
    private int dayTwoDataCode = 1002;//日历的请求码
    /**
     * Replaced in initData from either the "hotelId" or the "hotelid" extra; sent as hotelCode by
     * every request.
     */
    private String hotelId = "-1"; //酒店id
    /**
     * Filled from getHotelExtId by a successful detail reply, and sent by collect(); it is still
     * -1 if the user favorites before that reply arrives.
     */
    private int hotelCollectId = -1; //收藏酒店Id

    private AiDialog.Builder builder;
    private AiDialog aiDialog;
    /**
     * Kept as a field so that the row click, the room detail dialog and initDialog all index into
     * the list of the latest room reply.
     */
    private RPCBaseResultModelT<ModelHetlDetailList> rpc;
    /**
     * Created only in getData but also dismissed in getDataList's onFinish, so getData must have
     * run before any getDataList call; onResume keeps that order.
     */
    private ProgressDialog pd;//进度条

    /**
     * These copies hold one-based months with their days and years, and are what a room click
     * passes on to the booking screen.
     */
    private int bundledayOne = 0;
    private int bundlemouthOne = 0;
    private int bundledayTwo = 0;
    private int bundlemouthTwo = 0;
    private int bundleyearOne = 0;
    private int bundleyearTwo = 0;
    /**
     * Built as year-month-day with a one-based, unpadded month and day; for example, zero-based
     * month 4 and day 3 give a string ending in "-5-3".
     */
    private String inDay;
    private String outDay;
    /**
     * monthTwo is the one-based check-out month that is kept alongside the zero-based mouthTwo;
     * the calendar button subtracts 1 from it again.
     */
    private int dayTwo;
    private int monthTwo;
    private int yearTwo;
    /**
     * Number of nights shown as "共N晚" and passed to booking; stays 1 unless the caller's bundle or
     * a check-out pick sets it.
     */
    private int munnight = 1;


    /**
     * 分享部分的常量
     */
    private String http = UserHelper.getInstance().getHttp();
    /**
     * Filled by getbitmap on a worker thread with a 120x120 crop of the first hotel photo, and
     * null until that load succeeds.
     */
    private Bitmap bitmap = null;
    private Bundle bundle;
    /**
     * Check-in day of month that is used when inDay is rebuilt after a calendar pick.
     */
    private int aiDayOne;
    /**
     * Set only when a Hotel.HotelShare reply carries an object; until then every share sends a
     * null link.
     */
    private String H5Address = null;//获取酒店分享的H5地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_details;
    }

    @Override
    public void bindView() {
        //分享完成后收到广播关闭分享弹窗
        IntentFilter intentFilter = new IntentFilter();
        // The receiver reacts only to this action name, so the sender of the share-finished
        // broadcast must use exactly this string for the popup to close.
        intentFilter.addAction("ixterex.zhanyun.com.ixterex.weixinshare");
        myBroadcastReceiver = new MyBroadcastReceiver();
        registerReceiver(myBroadcastReceiver, intentFilter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getIntent().getExtras();
        if (bundle.getString("hotelId") != null) {
            hotelId = bundle.getString("hotelId");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            // Check-out is the day after check-in.
            mouthTwo = mouthOne = calendar.get(Calendar.MONTH);

            dayOne = calendar.get(Calendar.DAY_OF_MONTH);
            // A second calendar advanced by one day lets Calendar handle month and year rollover;
            // for example, the last day of a month gives day 1 with the next month, and a year-end
            // day also yields the next year.
            Calendar next = Calendar.getInstance();
            next.setTime(calendar.getTime());
            next.add(Calendar.DAY_OF_MONTH, 1);
            dayTwo = next.get(Calendar.DAY_OF_MONTH);
            mouthTwo = next.get(Calendar.MONTH);

            aiDayOne = dayOne;

            year = calendar.get(Calendar.YEAR);
            yearTwo = next.get(Calendar.YEAR);
            // inDay uses the zero-based mouthOne plus 1, so today's Calendar month 0 with day 9
            // becomes "year-1-9".
            inDay = year + "-" + (mouthOne + 1) + "-" + dayOne;
            outDay = yearTwo + "-" + (mouthTwo + 1) + "-" + dayTwo;
            // monthTwo is the one-based check-out month that the check-out button and
            // onActivityResult rely on.
            monthTwo = mouthTwo + 1;
        } else {
            hotelId = bundle.getString("hotelid");
            // Bundle.getInt returns 0 for a missing key, and a search opened without dates sends
            // -1: then no dates were supplied and today is used.
            if (bundle.getInt("day") > 0) {

                dayOne = bundle.getInt("day");
                mouthOne = bundle.getInt("mouth");
                year = bundle.getInt("year");
                // Night count comes only from this branch; both today-based branches leave
                // munnight at its default of 1.
                munnight = bundle.getInt("munNight");
                yearTwo = bundle.getInt("yearTwo");
                dayTwo = bundle.getInt("dayTwo");
                aiDayOne = dayOne;
                mouthTwo = bundle.getInt("mouthTwo");
                inDay = year + "-" + (mouthOne + 1) + "-" + dayOne;
                outDay = yearTwo + "-" + (mouthTwo + 1) + "-" + dayTwo;
                monthTwo = mouthTwo + 1;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());

                mouthTwo = mouthOne = calendar.get(Calendar.MONTH);

                dayOne = calendar.get(Calendar.DAY_OF_MONTH);

                Calendar next = Calendar.getInstance();
                next.setTime(calendar.getTime());
                next.add(Calendar.DAY_OF_MONTH, 1);
                dayTwo = next.get(Calendar.DAY_OF_MONTH);
                mouthTwo = next.get(Calendar.MONTH);
                aiDayOne = dayOne;

                year = calendar.get(Calendar.YEAR);
                yearTwo = next.get(Calendar.YEAR);
                inDay = year + "-" + (mouthOne + 1) + "-" + dayOne;
                outDay = yearTwo + "-" + (mouthTwo + 1) + "-" + dayTwo;
                monthTwo = mouthTwo + 1;
            }
        }
        // Label must be set after munnight is final for the chosen branch.
        tvMunNight.setText("共" + munnight + "晚");

        // Pushes the dates just computed into the labels and into the bundle copies that booking
        // uses.
        formatDataTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in bindView so that it is not left registered after the
        // activity is gone.
        if (myBroadcastReceiver != null)
            unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Copies the current date fields into the one-based bundle fields, then writes the two date
     * labels as month.day; a label shows "今天" or the weekday from getWeek.
     */
    private void formatDataTime() {

        tvDayOne.setText((mouthOne + 1) + "." + dayOne);
        bundlemouthOne = mouthOne + 1;
        bundledayOne = dayOne;

        bundlemouthTwo = mouthTwo + 1;
        bundledayTwo = dayTwo;

        bundleyearOne = year;

        bundleyearTwo = yearTwo;

        Calendar today = Calendar.getInstance();
        // Only day and month are compared with today, so the year does not take part in the "今天"
        // check.
        if (dayOne == today.get(Calendar.DAY_OF_MONTH) && mouthOne == today.get(Calendar.MONTH)) {
            tvDayWeekOne.setText("今天");
        } else {
            tvDayWeekOne.setText("星期" + getWeek(year + "-" + (mouthOne + 1) + "-" + dayOne));
        }
        tvDayTwo.setText((mouthTwo + 1) + "." + dayTwo);
        if (dayOne == dayTwo && mouthOne == mouthTwo) {
            tvDayWeekTwo.setText("今天");
        } else {
            tvDayWeekTwo.setText("星期" + getWeek(yearTwo + "-" + (mouthTwo + 1) + "-" + dayTwo));
        }
    }


    /**
     * 酒店详情
     */
    private void getData() {
        // Fetches the hotel header with hotelCode and the logged-in user's id; getUser must return
        // a user, because its id is read without a check.
        pd = CommonUtils.showProgressDialog(context, "酒店详情获取中...");
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("hotelCode", hotelId));
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));

        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelDetails> rpc = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelDetails>>() {
                });
                // Only a reply with a result object fills the screen; any other parse result keeps
                // the previous contents and shows a toast.
                if (rpc != null && rpc.getResult() != null && rpc.getResult().getObj() != null) {
                    modelHotelDetails = rpc.getResult().getObj();
                    // Kept for collect(), which must send this id and not hotelId.
                    hotelCollectId = modelHotelDetails.getHotelExtId();
                    tvHotelName.setText(modelHotelDetails.getHotelName());
                    tvHotelCommend.setText(modelHotelDetails.getCommentCount() + "条评论");
                    tvHotelAddress.setText(modelHotelDetails.getHotelAddress());
                    tvHotelIntroduction.setText(modelHotelDetails.getHotelBrief());
                    tvHotelDetailScore.setText(modelHotelDetails.getScore());
                    // The banner gets the thumb list, and getbitmap then reads its first entry, so
                    // this must follow the modelHotelDetails assignment.
                    initConvenientBannerfinal(modelHotelDetails.getThumbs());
                    getbitmap();
                    // Favorite icon follows the server's flag on every reload, which is how a
                    // collect() toggle becomes visible.
                    if (modelHotelDetails.isIsFavorite()) {
                        imgCollect.setImageResource(R.mipmap.ic_collect_selected);
                    } else {
                        imgCollect.setImageResource(R.mipmap.ic_collect_normal);
                    }
                    // Hotel labels are laid out three per row.
                    rlHotelDetail.setLayoutManager(new GridLayoutManager(context, 3));
                    rlHotelDetail.setAdapter(new HotelDetailLableAdapter(context, modelHotelDetails.getHotelLabels()));

                } else {
                    getUiDelegate().showToast("酒店详情获取失败");
                }
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                getUiDelegate().showToast("酒店详情获取失败");
            }

            @Override
            public void onFinish(long netTag) {
                // Runs after success or failure, so the progress dialog shown above is always
                // closed.
                pd.dismiss();
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.Detail");

    }


    /**
     * Posts Hotel.Detail.RoomInfoList for inDay/outDay and rebuilds the room list. It
     * is called again whenever a date is picked.
     */
    private void getDataList() {

        // Only hotel and dates are sent; the rates depend on inDay and outDay, so these must be
        // rebuilt before calling.
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("hotelCode", hotelId));
        list.add(new ZYKeyValue("inDay", inDay));
        list.add(new ZYKeyValue("outDay", outDay));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // Stored in the field rather than a local so that later clicks read this same
                // reply.
                rpc = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHetlDetailList>>() {
                });
                if (rpc != null && rpc.getResult() != null && rpc.getResult().getList() != null) {
                    modelHotelDetailList = rpc.getResult().getList();

                    rlHotelDetailHotellist.setLayoutManager(new LinearLayoutManager(context));
                    // A new adapter is built per reply instead of updating the old one, so row
                    // positions always match the current rpc list.
                    HotelDetailListAdapter adapter = new HotelDetailListAdapter(context, rpc.getResult().getList());
                    rlHotelDetailHotellist.setAdapter(adapter);
                    adapter.setOnItem(new HotelDetailListAdapter.OnItem() {
                        @Override
                        public void onItem(int poistion) {
                            // Booking needs the hotel name, score and type from the detail reply,
                            // so a row tapped before that reply arrives does nothing.
                            if (modelHotelDetails == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            // The room model goes whole as Serializable, and the dates go as the
                            // one-based bundle copies.
                            bundle.putSerializable("model", rpc.getResult().getList().get(poistion));
                            bundle.putInt("dayOne", bundledayOne);
                            bundle.putInt("dayTwo", bundledayTwo);
                            bundle.putInt("mouthoOne", bundlemouthOne);
                            bundle.putInt("mouthTwo", bundlemouthTwo);
                            bundle.putInt("yearOne", bundleyearOne);
                            bundle.putInt("yearTwo", bundleyearTwo);
                            bundle.putInt("munNight", munnight);
                            bundle.putString("hotelId", hotelId);
                            bundle.putString("hotelName", modelHotelDetails.getHotelName());
                            bundle.putString("hotelScore", modelHotelDetails.getScore());
                            bundle.putString("hotelType", modelHotelDetails.getHotelType());
                            Intent intent = new Intent();
                            intent.setClass(HotelDetailsActivity.this, HotelBookDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void onRoomDetails(int poistion) {
                            builder = new AiDialog.Builder(HotelDetailsActivity.this);
                            aiDialog = builder
                                    .setStyle(R.style.myDialog)
                                    .setCancelTouch(false)
                                    .setLayout(R.layout.dialog_room_type_detail)
                                    .setOnClickListener2(R.id.iv_close, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            aiDialog.dismiss();
                                        }
                                    }).setCancelTouch(true)//点击搜索范围外dialog消失
                                    .build();
                            // initDialog reads its views from aiDialog, so the dialog must be
                            // built and shown first.
                            aiDialog.show();

                            initDialog(poistion);
                        }
                    });

                } else {
                    getUiDelegate().showToast("酒店房间获取失败");
                }
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                // Clearing the adapter on failure stops rates for the previous dates from staying
                // on screen after a date change.
                rlHotelDetailHotellist.setAdapter(null);
                getUiDelegate().showToast("酒店房间获取失败");
            }

            @Override
            public void onFinish(long netTag) {
                // Closes the progress dialog that getData created; this relies on getData having
                // run at least once.
                pd.dismiss();
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.Detail.RoomInfoList");

    }

    /**
     * Closes the share or phone popup when the share-finished broadcast registered in bindView
     * arrives.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (customPoWindow != null) {
                customPoWindow.dissmiss();
            }

        }
    }


    /**
     * Asks Hotel.HotelShare for the hotel's H5 share link and stores it in H5Address when the
     * reply holds an object.
     */
    private void getWebAddress() {
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("hotelCode", hotelId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelQRCode> rpc = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelQRCode>>() {
                });
                if (rpc != null && rpc.getResult() != null && rpc.getResult().getObj() != null) {
                    H5Address = rpc.getResult().getObj().getUrl();
                }
            }

            // On failure H5Address keeps whatever value it had before, which may be null.
            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {

            }

            @Override
            public void onFinish(long netTag) {

            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.HotelShare");
    }


    /**
     * Fills the room-type dialog from entry poistion of the latest room list; the position must be
     * valid for rpc's current list.
     */
    private void initDialog(int poistion) {

        TextView tvTitle = aiDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("房型详情");
        ImageView ivPhoto = aiDialog.findViewById(R.id.iv_photo);
        TextView tvArea = aiDialog.findViewById(R.id.tv_area);
        TextView tvBedType = aiDialog.findViewById(R.id.tv_bed_type);
        TextView tvFloor = aiDialog.findViewById(R.id.tv_floor_build);
        TextView tvCableBroadband = aiDialog.findViewById(R.id.tv_cable_broadband);
        TextView tvBrekfast = aiDialog.findViewById(R.id.tv_brekfast);
        TextView tvSmoke = aiDialog.findViewById(R.id.tv_smoke);
        TextView tvWifi = aiDialog.findViewById(R.id.tv_wifi);
        TextView tvChild = aiDialog.findViewById(R.id.tv_child);

        // Scans the room properties and shows the one containing "早"; if several match, the last
        // one wins.
        if (rpc.getResult().getList().get(poistion).getRoomProperties() != null) {
            for (int a = 0; a < rpc.getResult().getList().get(poistion).getRoomProperties().size(); a++) {

                if (rpc.getResult().getList().get(poistion).getRoomProperties().get(a).contains("早")) {
                    tvBrekfast.setText(rpc.getResult().getList().get(poistion).getRoomProperties().get(a));

                }
            }
        }
        // Joins the attr1 entries with "    |    " between them; for example, ["a", "b"] gives "a
        // |    b", and an empty list leaves the area label untouched.
        String name = "";
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr1().size() > 0) {
            for (int a = 0; a < rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr1().size(); a++) {
                if (a == 0) {
                    name += rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr1().get(a);

                } else {
                    name += "    |    " + rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr1().get(a);
                }
            }
            tvArea.setText(name);
        }
        // Each attr2 field is shown only when present; a null keeps the text from the dialog
        // layout.
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get楼层() != null) {
            tvFloor.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get楼层());

        }
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get床型() != null) {
            tvBedType.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get床型());

        }
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get有线宽带() != null) {
            tvCableBroadband.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get有线宽带());

        }
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get无线宽带() != null) {
            tvWifi.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get无线宽带());

        }
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get无烟() != null) {
            tvSmoke.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get无烟());

        }
        if (rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get可带小孩() != null) {
            tvChild.setText(rpc.getResult().getList().get(poistion).getRoomTypeDetails().getAttr2().get可带小孩());

        }


        // The photo is the first thumbnail of the room itself.
        if (rpc.getResult().getList().get(poistion).getThumbs() != null && rpc.getResult().getList().get(poistion).getThumbs().size() > 0) {
            GlideUtils.loadPath(aiDialog.getContext(), ivPhoto, rpc.getResult().getList().get(poistion).getThumbs().get(0) + "");
        }
    }

    /**
     * Banner page that is one center-cropped ImageView, created once per page and reloaded through
     * GlideUtils for each URL.
     */
    private class NetWorkImageHolderView implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // The banner's data list holds URL strings, so the cast to String matches what
            // initConvenientBannerfinal passes.
            loadImage(context, position, (String) data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public void loadImage(Context context, int position, String data) {
            GlideUtils.loadPath(context, imageView, data);
        }
    }

    //获得大图轮播数据之后用这个
    public void initConvenientBannerfinal(List<String> list) {

        // Auto-scrolls every 5000 ms; it is called on each detail reload, with the new thumb list
        // set as the pages.
        mainCarousel.startTurning(5000);
        //设置图片集合
        mainCarousel.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetWorkImageHolderView();
            }
        }, list);
        mainCarousel
                .setOnItemClickListener(new OnItemClickListener() {

                    // Tapping a banner page has no effect.
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.img_share, R.id.img_collect, R.id.rl_hotel_evaluation, R.id.ll_phone, R.id.rl_map, R.id.ll_hotel_detail_time_one, R.id.ll_hotel_detail_time_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back: //返回
                finish();

                break;
            case R.id.img_share: //分享

                // The link request is asynchronous, so a share tapped before its reply uses the
                // previous or null H5Address.
                getWebAddress();
                @SuppressLint("InflateParams") View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.item_share, null);
                // Wires the five share targets before the popup is created from this view.
                Handle(layoutView);
                customPoWindow = new CustomPoWindow.PopupWindowBuilder(getContext())
                        .setContentView(layoutView)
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
                        }).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAtLocation(imgShare, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_collect://收藏
                // Favoriting needs a logged-in user, because collect() sends the user id;
                // otherwise the login screen opens.
                if (UserHelper.getInstance().isLogin()) {
                    collect();
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_hotel_evaluation://评论
                Bundle bundle = new Bundle();
                // Reads modelHotelDetails, which is non-null only after a successful detail reply.
                bundle.putString("HotelCode", modelHotelDetails.getHotelCode());
                goActivity(HotelEvaluationActivity.class, bundle);//评论信息
                break;
            case R.id.rl_map://地图

                // Without location permission this only requests it; the user must tap again after
                // granting to open the map.
                if (!PermissionUtil.hasLocationPermission(context)) {
                    PermissionUtil.from(this)
                            .withPermissions(PermissionUtil.locationPermissions)
                            .request();
                } else {
                    // The lowest rate across the room list goes to the map; for example, rates
                    // 300, 250 and 280 give 250, and a missing or empty list sends 0.0.
                    double price = 0.0;
                    if (modelHotelDetailList != null && !modelHotelDetailList.isEmpty()) {
                        if (modelHotelDetailList.size() >= 0) {
                            price = modelHotelDetailList.get(0).getRatea();
                            for (int a = 0; a < modelHotelDetailList.size(); a++) {
                                if (price > modelHotelDetailList.get(a).getRatea()) {
                                    price = modelHotelDetailList.get(a).getRatea();
                                }
                            }
                        }
                    }

                    Intent intent = new Intent();
                    // The single hotel is wrapped in a list under "datas", and the list is cast to
                    // Serializable for the extra.
                    List<ModelHotelDetails> list = new ArrayList<>();
                    list.add(modelHotelDetails);
                    intent.putExtra("datas", (Serializable) list);
                    intent.putExtra(BUNDLE_ROOM_PRICE, price);
                    intent.setClass(this, HotelDetailMapActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_phone://电话

                @SuppressLint("InflateParams") View mview = LayoutInflater.from(HotelDetailsActivity.this).inflate(R.layout.item_hotel_call_po,
                        null);

                // Wires the call, message and cancel buttons before the popup is shown.
                HandleView(mview);
                customPoWindow = new CustomPoWindow.PopupWindowBuilder(HotelDetailsActivity.this)
                        .setContentView(mview)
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
                        }).setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAtLocation(llPhone, Gravity.BOTTOM, 0, -5);

                break;
            case R.id.ll_hotel_detail_time_one: //日期一

                Bundle mBundle = new Bundle();
                // Sends the zero-based check-in month with the day and year, so the calendar opens
                // on the current check-in.
                mBundle.putInt("day", dayOne);
                mBundle.putInt("mouth", mouthOne);
                mBundle.putInt("year", year);
                mBundle.putInt("code", dayOneDataCode);
                // The request code also travels in the bundle as "code"; the same value must come
                // back as the result code.
                goActivityResult(DataBookView.class, dayOneDataCode, mBundle);
                break;
            case R.id.ll_hotel_detail_time_two://日期二
                Bundle bundle2 = new Bundle();
                bundle2.putInt("day", dayTwo);
                // monthTwo is one-based, so 1 is subtracted to hand the calendar a zero-based
                // month, with the check-out year.
                bundle2.putInt("mouth", monthTwo - 1);
                bundle2.putInt("year", yearTwo);
                bundle2.putInt("code", dayTwoDataCode);
                goActivityResult(DataBookView.class, dayTwoDataCode, bundle2);
                break;
        }
    }


    /**
     * Gives all five share buttons in the share popup one listener. It maps each button to a
     * WeChat scene number (1 to 3) or a QQ target number (1 or 2).
     */
    public void Handle(View view) {

        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_weixin_friends: //微信好友
                        sendShareWeixin(1);
                        break;
                    case R.id.share_weixin_circle: //微信朋友圈
                        sendShareWeixin(2);
                        break;
                    case R.id.share_weixin_collection: //微信收藏
                        sendShareWeixin(3);
                        break;
                    case R.id.share_QQ_friends: //QQ好友
                        sendShareQQ(1);
                        break;
                    case R.id.share_QQ_space://QQ空间
                        sendShareQQ(2);
                        break;
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.share_weixin_friends).setOnClickListener(o);
        view.findViewById(R.id.share_weixin_circle).setOnClickListener(o);
        view.findViewById(R.id.share_weixin_collection).setOnClickListener(o);
        view.findViewById(R.id.share_QQ_friends).setOnClickListener(o);
        view.findViewById(R.id.share_QQ_space).setOnClickListener(o);
    }

    /**
     * 获得bitmap
     */
    public void getbitmap() {
        // Loads once per activity instance; later getData calls from onResume or collect() skip it
        // once the bitmap is set, and a failed load leaves it null so the next call tries again.
        if (bitmap == null) {
            Thread run = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Glide's get() blocks until the image is ready, so this runs on a new
                        // thread and writes the field from there.
                        bitmap = (Bitmap) Glide.with(HotelDetailsActivity.this).
                                load(modelHotelDetails.getThumbs().get(0)).asBitmap().centerCrop().into(120, 120).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            run.start();
        }
    }


    /**
     * Shares the hotel page to WeChat. Scene 1 is a chat, 2 the timeline and 3 favorites. It uses
     * the current H5Address as the link and the loaded bitmap as the thumbnail.
     */
    private void sendShareWeixin(int i) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = H5Address;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (modelHotelDetails != null) {
            if (modelHotelDetails.getHotelName() != null) {
                msg.title = modelHotelDetails.getHotelName();

            } else {
                // Fallback title, used when the detail has no hotel name.
                msg.title = "快来加入自游鸟平台";
            }
            // Title and description are set only when the detail has loaded; otherwise the message
            // carries just the link.
            msg.description = modelHotelDetails.getHotelBrief();
        }
        if (bitmap != null) {
            // Passes false so the shared bitmap is not recycled and can be reused by later shares.
            msg.thumbData = bmpToByteArray(bitmap, false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current milliseconds serve as the transaction string for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        if (i == 1) {//微信好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (i == 2) {//朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (i == 3) {//收藏
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }

        req.message = msg;
        // Sends through the app-wide WeChat API instance held by App.
        App.iwxapi.sendReq(req);
    }


    /**
     * Shares to QQ (1) or Qzone (2) with a title, summary, H5Address as target and the first
     * photo; the toast path runs only when the Tencent session is valid and has no open id.
     */
    public void sendShareQQ(int i) {
        if (App.mtencent.isSessionValid() && App.mtencent.getOpenId() == null) {
            Toast.makeText(getContext(), "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            if (i == 1) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                if (modelHotelDetails != null) {
                    // Reads getHotelName().isEmpty() directly, so the name must be non-null here,
                    // unlike the null check in sendShareWeixin.
                    if (!modelHotelDetails.getHotelName().isEmpty()) {
                        params.putString("title", modelHotelDetails.getHotelName());//必填
                    } else {
                        params.putString("title", "自游鸟旅行平台");//必填
                    }
                    params.putString("summary", modelHotelDetails.getHotelBrief());//选填
                    params.putString("targetUrl", H5Address);//必填
                }
                assert modelHotelDetails != null;
                if (modelHotelDetails != null && modelHotelDetails.getThumbs().size() > 0) {
                    params.putString("imageUrl", modelHotelDetails.getThumbs().get(0));//选填
                }
                App.mtencent.shareToQQ(this, params, new BaseUiListener());
            } else if (i == 2) {
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                if (modelHotelDetails != null) {
                    if (!modelHotelDetails.getHotelName().isEmpty()) {
                        params.putString("title", modelHotelDetails.getHotelName());//必填
                    } else {
                        params.putString("title", "自游鸟旅行平台");//必填
                    }
                    params.putString("summary", modelHotelDetails.getHotelBrief());//选填
                    params.putString("targetUrl", H5Address);//必填
                }
                assert modelHotelDetails != null;
                if (modelHotelDetails != null && modelHotelDetails.getThumbs().size() > 0) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(modelHotelDetails.getThumbs().get(0));
                    // Qzone receives the image as a list of URLs under "imageUrl", whereas the QQ
                    // branch puts a single string under the same key.
                    params.putStringArrayList("imageUrl", imageUrls);//选填
                }
                App.mtencent.shareToQzone(this, params, new BaseUiListener());
            }
        }
    }

    /**
     * Handles Tencent share callbacks. On completion it closes the share popup, and on error it
     * logs and shows a toast.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (customPoWindow != null) {
                customPoWindow.dissmiss();
            }

        }

        @Override
        public void onError(UiError e) {
            Log.d("日志", "分享错误信息" + e.b);
            Toast.makeText(getContext(), "分享错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

        }

    }


    /**
     * 把位图转成字节
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Compresses to PNG in memory and returns the bytes; PNG is lossless, so the quality
        // argument 80 does not change the output.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
        // Recycles the source only when asked; after recycling, the caller must not draw or
        // compress that bitmap again.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied out above.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    @Override
    protected void onResume() {
        // Both requests run on every resume, including after returning from the calendar, booking
        // or login screens, so the screen reflects the latest state each time; getData goes first
        // because getDataList dismisses pd.
        super.onResume();
        getData();
        getDataList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; any view access before this line would find null fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to Tencent so that QQ share results reach BaseUiListener,
        // whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        Calendar today = Calendar.getInstance();

        // Check-in pick: check-out is reset to the following day and the stay to one night.
        if (requestCode == dayOneDataCode && resultCode == dayOneDataCode) {
            // Expects the calendar to return data with a CalendarDay under "day"; model.month is
            // zero-based.
            SimpleMonthAdapter.CalendarDay model = (SimpleMonthAdapter.CalendarDay) data.getSerializableExtra("day");

            // Computes the next day by month length; for example, model.month 3 with day 30 gives
            // dayTwo 1 and monthTwo 5, and any other day just adds 1 within the same month.
            monthTwo = model.month + 1;
            if ((model.year % 4 == 0 && model.year % 100 != 0) || model.year % 400 == 0) {
                if (model.month + 1 == 1 || model.month + 1 == 3 || model.month + 1 == 5 || model.month + 1 == 7 || model.month + 1 == 8 || model.month + 1 == 10 || model.month + 1 == 12) {
                    if (model.day == 31) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                } else if (model.month + 1 == 4 || model.month + 1 == 6 || model.month + 1 == 9 || model.month + 1 == 11) {
                    if (model.day == 30) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                } else if (model.month + 1 == 2) {
                    if (model.day == 29) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                }
            } else {
                if (model.month + 1 == 1 || model.month + 1 == 3 || model.month + 1 == 5 || model.month + 1 == 7 || model.month + 1 == 8 || model.month + 1 == 10 || model.month + 1 == 12) {
                    if (model.day == 31) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                } else if (model.month + 1 == 4 || model.month + 1 == 6 || model.month + 1 == 9 || model.month + 1 == 11) {
                    if (model.day == 30) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                } else if (model.month + 1 == 2) {
                    if (model.day == 28) {
                        dayTwo = 1;
                        monthTwo = model.month + 2;
                    } else {
                        dayTwo = model.day + 1;
                        monthTwo = model.month + 1;
                    }
                }
            }
            // The day after 12.31 is 1.1 of the next year.
            if (monthTwo == 13) {
                monthTwo = 1;
            }

            tvDayOne.setText((model.month + 1) + "." + model.day);
            tvDayTwo.setText(monthTwo + "." + dayTwo);

            aiDayOne = model.day;
            // mouthTwo goes back to zero-based so the later calendar and label code, which add 1,
            // stay consistent.
            mouthTwo = monthTwo - 1;
            year = model.year;
            // The check-out year moves ahead only when the month wrapped below the check-in month;
            // for example, 12.31 gives monthTwo 1, which is less than 12, so yearTwo is model.year
            // + 1.
            yearTwo = monthTwo < model.month + 1 ? model.year + 1 : model.year;

            bundlemouthOne = model.month + 1;
            bundledayOne = model.day;
            bundleyearOne = year;

            bundlemouthTwo = monthTwo;
            bundledayTwo = dayTwo;
            bundleyearTwo = yearTwo;

            // Both date strings are rebuilt before getDataList, because the rates are requested
            // for these exact strings.
            inDay = year + "-" + bundlemouthOne + "-" + aiDayOne;
            outDay = yearTwo + "-" + monthTwo + "-" + dayTwo;
            getDataList();

            // Check-in shows "今天" when it matches today's day and month; the check-out label
            // always shows a weekday.
            if (today.get(Calendar.DAY_OF_MONTH) == model.day && today.get(Calendar.MONTH) == model.month) {
                tvDayWeekOne.setText("今天");

                tvDayWeekTwo.setText("星期" + getWeek(yearTwo + "-" + monthTwo + "-" + dayTwo));
            } else {
                tvDayWeekOne.setText("星期" + getWeek(model.year + "-" + (model.month + 1) + "-" + (model.day)));

                tvDayWeekTwo.setText("星期" + getWeek(yearTwo + "-" + monthTwo + "-" + dayTwo));
            }
            // A new check-in always resets the stay to one night, to match the check-out computed
            // above.
            tvMunNight.setText("共" + (1) + "晚");
            munnight = 1;

        } else if (requestCode == dayTwoDataCode && resultCode == dayTwoDataCode) {
            SimpleMonthAdapter.CalendarDay model = (SimpleMonthAdapter.CalendarDay) data.getSerializableExtra("day");
            // Night count comes from the calendar's "size" extra and defaults to 1 when it is
            // absent.
            int size = data.getIntExtra("size", 1);
            munnight = size;
            tvMunNight.setText("共" + (size) + "晚");
            tvDayTwo.setText((model.month + 1) + "." + model.day);

            yearTwo = model.year;

            bundlemouthTwo = model.month + 1;
            bundledayTwo = model.day;
            bundleyearTwo = yearTwo;
            // inDay is rebuilt from the stored check-in fields, since only the check-out changed.
            inDay = year + "-" + bundlemouthOne + "-" + aiDayOne;
            outDay = yearTwo + "-" + bundlemouthTwo + "-" + bundledayTwo;

            getDataList();

            if (today.get(Calendar.DAY_OF_MONTH) == model.day && today.get(Calendar.MONTH) == model.month) {
                tvDayWeekTwo.setText("今天");

                tvMunNight.setText("共" + (1) + "晚");
            } else {
                tvDayWeekTwo.setText("星期" + getWeek(model.year + "-" + (model.month + 1) + "-" + (model.day)));
            }
        }
    }


    /**
     * 收藏
     */
    private void collect() {
        // Sends the favorite request with the user id and hotelCollectId; a success reloads the
        // detail so the icon follows the server's isIsFavorite flag.
        List<ZYKeyValue> list = new LinkedList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        // Still -1 when the detail reply has not arrived yet.
        list.add(new ZYKeyValue("hotelId", hotelCollectId));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                getData();
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                // Failure shows the raw result string as the toast text.
                getUiDelegate().showToast(result);
            }

            @Override
            public void onFinish(long netTag) {
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.Collection.AddOrCancel");
    }


    /**
     * Wires the phone popup. Every button first dismisses the popup, then call dials the hotel
     * number or requests phone permission, and message opens a chat.
     */
    private void HandleView(View mview) {
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPoWindow != null) {
                    customPoWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tx_CallPhone: //打电话
                        // Without the phone permission this only requests it; a new tap is needed
                        // to place the call.
                        if (!PermissionUtil.hasPhonePermission(context)) {
                            PermissionUtil.from(HotelDetailsActivity.this)
                                    .withPermissions(PermissionUtil.phonePermissions)
                                    .request();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // ACTION_CALL dials at once, using the hotel phone from the detail
                            // reply, which must already be loaded.
                            intent.setData(Uri.parse("tel:" + modelHotelDetails.getHotelPhone()));
                            startActivity(intent);
                        }

                        break;
                    case R.id.tx_CallMessage: //发消息   接入阿里云部分

                        if (UserHelper.getInstance().isLogin()){
                            // The hotel's user id becomes the chat partner id for the Ali IM chat
                            // screen, and a login is required first.
                            String UserID = String.valueOf(modelHotelDetails.getUserID());
                            Intent intent = AliInitHelper.getInstance().getIMKit().getChattingActivityIntent(UserID, AliInitHelper.APP_KEY);
                            startActivity(intent);
                        }else {
                            goActivity(LoginActivity.class);
                        }


                        break;

                    default:
                        break;
                }
            }
        };
        mview.findViewById(R.id.tx_CallPhone).setOnClickListener(o);
        mview.findViewById(R.id.tx_CallMessage).setOnClickListener(o);
        // Cancel has no case of its own; the shared dismiss at the top of onClick is all it does.
        mview.findViewById(R.id.btn_cancle).setOnClickListener(o);
    }


    /**
     * 根据年 月 日 获取对应的星期
     */

    public String getWeek(String sdate) {
        String week = "";
        // 再转换为时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, c keeps the current time, so the weekday of today is returned.
            c.setTime(sdf.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 星期的范围 1~7
        // 1=星期日 7=星期六，其他类推
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            // Calendar.SUNDAY maps to "天", so callers display "星期天".
            case 1:
                week += "天";
                break;

            case 2:
                week += "一";
                break;

            case 3:
                week += "二";
                break;

            case 4:
                week += "三";
                break;

            case 5:
                week += "四";
                break;

            case 6:
                week += "五";
                break;

            case 7:
                week += "六";
                break;
        }
        return week;
    }
}
