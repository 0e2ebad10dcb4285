/*
 * Runs the booking form for one hotel room type. It reads the room model and stay dates from the
 * launching intent, gets a price quote from the hotel RPC service, and lets the user pick a room
 * count, a membership card, a coupon and a cash coupon before submitting an order. The fields
 * C_CardCode, CouponsID and CashCouponsID hold the current discount choices, and each pick or
 * clear of one of them, or of the room count, calls getPrice again. A successful quote stores
 * mHotelBookDetail and then calls getData, which refills the room-count grid. One reused bundle
 * carries the booking state to the picker screens and, after an order is created, to the payment
 * screen.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelBookRoomMunAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelDetailDialogAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelPersonAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelBookDetail;
import ixterex.zhanyun.com.ixterex.model.ModelHetlDetailList;
import ixterex.zhanyun.com.ixterex.model.ModelHotelBookDetail;
import ixterex.zhanyun.com.ixterex.model.ModelHotelInsertcOrder;
import ixterex.zhanyun.com.ixterex.until.AiDialog;
import ixterex.zhanyun.com.ixterex.until.PhoneNumber;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class HotelBookDetailActivity extends WActivity {


    /**
     * Starts as an empty model; initData replaces it with the serializable "model" extra when the
     * intent has extras.
     */
    private ModelHetlDetailList modelHetlDetailList = new ModelHetlDetailList();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_mun_night)
    TextView tvMunNight;
    @BindView(R.id.rl_hotel_book)
    RecyclerView rlHotelBook;
    @BindView(R.id.tv_room_mun)
    TextView tvRoomMun;
    @BindView(R.id.ll_book_quantity)
    LinearLayout llBookQuantity;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_time_one)
    TextView tvTimeOne;
    @BindView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @BindView(R.id.ll_book_time)
    LinearLayout llBookTime;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit_order)
    TextView mTvSubmitOrder;
    @BindView(R.id.iv_room_orientation)
    ImageView mIvRoomOrientation;
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.tv_choose_card)
    TextView mTvChooseCard;
    @BindView(R.id.iv_choose_card)
    ImageView mIvChooseCard;
    @BindView(R.id.tv_choose_coupons)
    TextView mTvChooseCoupons;
    @BindView(R.id.iv_choose_coupons)
    ImageView mIvChooseCoupons;
    @BindView(R.id.tv_choose_momey_coupons)
    TextView mTvChooseMomeyCoupons;
    @BindView(R.id.iv_choose_momey_coupons)
    ImageView mIvChooseMomeyCoupons;
    @BindView(R.id.tv_trad_detail)
    TextView mTvTradDetail;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_person)
    EditText mEtPerson;
    @BindView(R.id.rv_person)
    RecyclerView mRvPerson;

    private String hotelId;
    private String hotelName;
    private String hotelScore;
    private String hotelType;
    /**
     * Stay dates as plain numbers from the intent: index One is check-in and Two is check-out.
     * They stay 0 until initData reads them.
     */
    private int dayOne = 0;
    private int dayTwo = 0;
    private int mouthOne = 0;
    private int mouthTwo = 0;
    private int yearOne = 0;
    private int yearTwo = 0;
    /**
     * Defaults to 1, but initData overwrites it with getInt("munNight"), which yields 0 if the key
     * is absent.
     */
    private int munNight = 1;
    private HotelBookRoomMunAdapter hotelBookRoomMunAdapter;
    private AiDialog aiDialog;
    private String phoneNumber;
    private String person;
    private HotelDetailDialogAdapter mDialogAdapter;
    private ModelHotelBookDetail mHotelBookDetail;
    private List<ModelHotelBookDetail.ArrayBean> mArrayBeen = new ArrayList<>();
    private ModelHotelInsertcOrder mHotelInsertcOrder;
    /**
     * Current discount selections; null means none. They are passed unchanged to both the quote
     * and the order request.
     */
    private String C_CardCode = null;
    private String CouponsID = null;
    private String CashCouponsID = null;
    private List<String> mList = new ArrayList<>();
    private HotelPersonAdapter mPersonAdapter;
    /**
     * Zero-padded month and day strings used to build the yyyy-MM-dd dates sent to the server.
     */
    private String eMouth;
    private String bMouth;
    private String bDay;
    private String eDay;
    /**
     * Number of rooms still bookable, taken from the last quote; getData turns it into the choices
     * 1..sellableCount.
     */
    private int sellableCount;
    private List<String> strList;
    /**
     * True only between onCreate and the first onResume, so the initial quote is fetched once and
     * not on every return to this screen.
     */
    private boolean isOnCreate;
    private ProgressDialog pd;
    /**
     * One Bundle reused for every click, so keys put earlier (phoneNumber, person, orderId) stay
     * in it for later launches.
     */
    private final Bundle bundle = new Bundle();
    private double price;
    /**
     * -1 means no cash coupon or coupon is chosen; the value is passed to the pickers as
     * "CashPosition" and "position".
     */
    private int CashCouponPo = -1;
    private int CouponPo = -1;
    /**
     * Room count parsed from the grid item the user tapped.
     */
    private int roomNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        isOnCreate = true;
        C_CardCode = null;
        CouponsID = null;
        CashCouponsID = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a toast is shown here; the screen stays open and the login is checked again before
        // each discount picker and before submitting.
        if (!Check()) {
            getUiDelegate().showToast("尚未登陆");
        }
        // onActivityResult already requests a new quote for any new choice, so later resumes (back
        // from a picker or the payment screen) skip this call.
        if (isOnCreate) {
            getPrice(C_CardCode, CouponsID, CashCouponsID);
        }
        isOnCreate = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_book_detail;
    }

    @Override
    public void bindView() {
        title.setText("酒店预订");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDialogAdapter = new HotelDetailDialogAdapter(getContext());
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // The intent extras carry the room model plus the dates, night count and hotel info
            // read below.
            modelHetlDetailList = (ModelHetlDetailList) bundle.getSerializable("model");
            assert modelHetlDetailList != null;
            tvRoomType.setText(modelHetlDetailList.getRoomName());

            String type = "";
            // Joins the room properties with "  |  ", e.g. ["A","B","C"] becomes "A  |  B  |  C";
            // an empty list gives "".
            for (int i = 0; i < modelHetlDetailList.getRoomProperties().size(); i++) {
                if (i == 0) {
                    type += modelHetlDetailList.getRoomProperties().get(i);
                } else {
                    type += "  |  " + modelHetlDetailList.getRoomProperties().get(i);
                }
            }
            tvType.setText(type);
            dayOne = bundle.getInt("dayOne");
            dayTwo = bundle.getInt("dayTwo");
            mouthOne = bundle.getInt("mouthoOne");
            mouthTwo = bundle.getInt("mouthTwo");
            yearOne = bundle.getInt("yearOne");
            yearTwo = bundle.getInt("yearTwo");

            // Pads single digits for the date strings: dayOne 5 gives "05", dayOne 12 gives "12".
            // The same rule is applied to the other day and both months.
            if (dayOne < 10) {
                bDay = "0" + dayOne;
            } else {
                bDay = "" + dayOne;
            }

            if (dayTwo < 10) {
                eDay = "0" + dayTwo;
            } else {
                eDay = "" + dayTwo;
            }
            if (mouthOne < 10) {
                bMouth = "0" + mouthOne;
            } else {
                bMouth = "" + mouthOne;
            }

            if (mouthTwo < 10) {
                eMouth = "0" + mouthTwo;
            } else {
                eMouth = "" + mouthTwo;
            }


            munNight = bundle.getInt("munNight");
            hotelId = bundle.getString("hotelId");
            hotelName = bundle.getString("hotelName");
            hotelScore = bundle.getString("hotelScore");
            hotelType = bundle.getString("hotelType");
            // Display text is unpadded, e.g. month 3 and day 5 show as "3月5日".
            tvTimeOne.setText(mouthOne + "月" + dayOne + "日");
            tvTimeTwo.setText(mouthTwo + "月" + dayTwo + "日");
            tvMunNight.setText(munNight + "晚");
        }
        // Five-column grid of room counts; it stays empty until getData fills it from the quote's
        // sellableCount.
        rlHotelBook.setLayoutManager(new GridLayoutManager(this, 5));
        hotelBookRoomMunAdapter = new HotelBookRoomMunAdapter(context);
        rlHotelBook.setAdapter(hotelBookRoomMunAdapter);

        mRvPerson.setLayoutManager(new LinearLayoutManager(getContext()));
        // The guest adapter is attached to its list only after a room count is picked, in the
        // listener below.
        mPersonAdapter = new HotelPersonAdapter(context);

        // Room-count pick: closes the dropdown and stores roomNum. It builds one extra guest row
        // for each room after the first, because the first guest is typed into mEtPerson. For
        // example, "3" gives rows ["2","3"] and "1" gives none.
        hotelBookRoomMunAdapter.setOnItem(new HotelBookRoomMunAdapter.OnItem() {
            @Override
            public void onItem(String s) {
                // Set before getPrice below, because getPrice reads the quantity from this
                // TextView's text.
                tvRoomMun.setText(s);
                llBookQuantity.setVisibility(View.GONE);
                mIvRoomOrientation.setBackgroundResource(R.drawable.ic_arrow_down);
                roomNum = Integer.parseInt(s);
                mList.clear();
                for (int i = 2; i <= roomNum; i++) {
                    mList.add(i + "");
                }
                mPersonAdapter.setData(mList);
                mRvPerson.setAdapter(mPersonAdapter);
                getPrice(C_CardCode, CouponsID, CashCouponsID);
            }
        });
    }


    @OnClick({R.id.ll_room_, R.id.img_phone, R.id.ll_vip, R.id.ll_coupons, R.id.ll_momey_coupons, R.id.tv_trad_detail, R.id.tv_detail, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        // Uses the latest quote's total when one exists; otherwise keeps the previous value, which
        // starts at 0.0.
        if (mHotelBookDetail != null) {
            price = mHotelBookDetail.getTotalAmount();
        }
        // The bundle is filled before the switch, so every branch, including each picker launch,
        // sees the current dates, positions and totals.
        bundle.putDouble("price", price);
        bundle.putString("hotelId", hotelId);
        bundle.putInt("position", CouponPo);
        bundle.putInt("CashPosition", CashCouponPo);
        bundle.putString("timeOne", mouthOne + "月" + dayOne + "日");
        bundle.putString("timeTwo", mouthTwo + "月" + dayTwo + "日");
        bundle.putString("numNight", "共" + munNight + "晚");
        bundle.putString("hotelName", hotelName);
        bundle.putString("hotelType", modelHetlDetailList.getRoomName());
        // Totals are added only once a quote has arrived; before that these keys are absent from
        // the bundle.
        if (mHotelBookDetail != null) {
            bundle.putString("totalAount", mHotelBookDetail.getTotalAmount() + "");
            bundle.putString("totalPay", mHotelBookDetail.getTotalPay() + "");
            bundle.putString("discountAount", mHotelBookDetail.getDiscountAmount());
        }
        switch (view.getId()) {

            case R.id.tv_detail:
                //预订详情
                aiDialog = new AiDialog.Builder(this)
                        .setStyle(R.style.myDialog)
                        .setCancelTouch(true)
                        .setLayout(R.layout.dialog_hotel)
                        .setOnClickListener2(R.id.iv_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aiDialog.dismiss();
                            }
                        })
                        .build();
                aiDialog.show();
                // Runs after show() and looks up the views inside the dialog_hotel layout through
                // aiDialog.findViewById.
                initDialogHotel();
                break;
            case R.id.ll_room_:
                // Toggles the room-count dropdown and flips the arrow icon to match its new state.
                if (llBookQuantity.isShown()) {
                    llBookQuantity.setVisibility(View.GONE);
                    mIvRoomOrientation.setBackgroundResource(R.drawable.ic_arrow_down);
                } else {
                    llBookQuantity.setVisibility(View.VISIBLE);
                    mIvRoomOrientation.setBackgroundResource(R.drawable.ic_rrow_up);
                }
                break;
            case R.id.img_phone:
                // Without contacts permission this only asks for it, and the user must tap again.
                // Request code 0 is the contact-pick branch in onActivityResult.
                if (!PermissionUtil.hasContactsPermission(context)) {
                    PermissionUtil.from(this).withPermissions(PermissionUtil.contactsPermissions).request();
                } else {
                    Uri uri = Uri.parse("content://contacts/people");
                    startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
                }

                break;
            case R.id.ll_vip:
                if (!Check()) {
                    goActivity(LoginActivity.class);
                } else {
                    // The confirmation dialog opens HotelVipActivity with request 100 only on
                    // confirm; cancel just dismisses it.
                    aiDialog = new AiDialog.Builder(this).setStyle(R.style.myDialog)
                            .setCancelTouch(false).setLayout(R.layout.dialog_apple_style)
                            .setOnClickListener2(R.id.txt_submit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goActivityResult(HotelVipActivity.class, 100, bundle);
                                    aiDialog.dismiss();
                                }
                            }).setOnClickListener2(R.id.txt_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    aiDialog.dismiss();

                                }
                            }).build();
                    aiDialog.show();

                    TextView contextText = (TextView) aiDialog.findViewById(R.id.txt_context);
                    contextText.setText(getString(R.string.ht_reservation_vip));
                    // Choosing a card discards coupons (see result 100), so the stored positions
                    // are reset as soon as the dialog opens, even if the user then cancels.
                    CashCouponPo = -1;
                    CouponPo = -1;
                    bundle.putInt("CashPosition", CashCouponPo);
                    bundle.putInt("position", CouponPo);
                }
                break;

            case R.id.ll_coupons:
                if (!Check()) {
                    goActivity(LoginActivity.class);
                } else {
                    // Request code 300 here, but onActivityResult dispatches on the result code,
                    // so the branch taken depends on the code the picker sets.
                    goActivityResult(HotelCouponActivity.class, 300, bundle);
                }
                break;
            case R.id.ll_momey_coupons:
                if (!Check()) {
                    goActivity(LoginActivity.class);
                } else {
                    // Likewise, request code 200 has no effect on which result branch runs; only
                    // the returned result code decides it.
                    goActivityResult(HotelMomeyCouponActivity.class, 200, bundle);
                }
                break;

            case R.id.tv_trad_detail:
                // The quote request is asynchronous, so the dialog built below shows
                // mHotelBookDetail from the last completed quote. Its rows come from the shared
                // mDialogAdapter, which the quote handler repopulates.
                getPrice(C_CardCode, CouponsID, CashCouponsID);
                //消费明细
                aiDialog = new AiDialog.Builder(this)
                        .setStyle(R.style.myDialog)
                        .setCancelTouch(true)
                        .setLayout(R.layout.dialog_detail)
                        .setOnClickListener2(R.id.iv_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aiDialog.dismiss();
                            }
                        })
                        .build();
                aiDialog.show();
                initTradDetail();
                break;


            case R.id.tv_submit_order:
                //开始预订
                phoneNumber = edPhone.getText().toString().trim();
                person = mEtPerson.getText().toString().trim();
                bundle.putString("phoneNumber", phoneNumber);
                bundle.putString("person", person);
                // Checks run in order: contact empty, phone empty, phone format, then login. Each
                // failure shows a toast or opens login and sends no order request.
                if (TextUtils.isEmpty(person)) {
                    getUiDelegate().showToast("联系人不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(phoneNumber)) {
                    getUiDelegate().showToast("电话号码不能为空！");
                    return;
                }

                if (!PhoneNumber.isMobileNumber(phoneNumber)) {
                    getUiDelegate().showToast("电话号码不正确！");
                    return;
                }

                if (!Check()) {
                    goActivity(LoginActivity.class);
                } else {
                    hotelInsertcOrder();
                }

                break;
        }
    }

    /**
     * Fills the spending-detail dialog from the last quote. The totals are numbers turned into
     * text, while getDiscountAmount is used as a string.
     */
    private void initTradDetail() {
        TextView title = (TextView) aiDialog.findViewById(R.id.tv_dialog_title);
        title.setText("消费明细");
        TextView tvTotle = (TextView) aiDialog.findViewById(R.id.tv_total_amount);
        TextView tvDisCount = (TextView) aiDialog.findViewById(R.id.tv_discount_amount);
        TextView tvPayAount = (TextView) aiDialog.findViewById(R.id.tv_pay_amount);
        RecyclerView rvDetail = (RecyclerView) aiDialog.findViewById(R.id.rv_money_detail);

        tvTotle.setText(mHotelBookDetail.getTotalAmount() + "");
        tvPayAount.setText(mHotelBookDetail.getTotalPay() + "");
        tvDisCount.setText(mHotelBookDetail.getDiscountAmount());
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.setAdapter(mDialogAdapter);
    }

    private void initDialogHotel() {
        TextView tvTitle = (TextView) aiDialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText("预订详情");

        TextView hotelNameTextView = (TextView) aiDialog.findViewById(R.id.hotel_name);
        TextView hotelTypeTextView = (TextView) aiDialog.findViewById(R.id.hotel_type);
        TextView HotelScoreTextView = (TextView) aiDialog.findViewById(R.id.score);
        TextView roomName = (TextView) aiDialog.findViewById(R.id.room_name);
        TextView checkInTime = (TextView) aiDialog.findViewById(R.id.heck_in_time);
        TextView checkoutTime = (TextView) aiDialog.findViewById(R.id.leave_time);
        TextView allNight = (TextView) aiDialog.findViewById(R.id.all_night);
        TextView tvInfo = (TextView) aiDialog.findViewById(R.id.txt_info);

        ImageView ivHead = (ImageView) aiDialog.findViewById(R.id.thumbs);

        roomName.setText(modelHetlDetailList.getRoomName());
        hotelTypeTextView.setText(hotelType);
        // Only the first thumbnail is loaded, and only when the list is non-empty.
        if (modelHetlDetailList.getThumbs().size() > 0){
            GlideUtils.loadPath(this, ivHead, modelHetlDetailList.getThumbs().get(0));
        }
        checkInTime.setText(mouthOne + "月" + dayOne + "日");

        checkoutTime.setText(mouthTwo + "月" + dayTwo + "日");

        allNight.setText(munNight + "晚");

        // Same join as the room-type line in initData, but with a wider tab-padded separator.
        String Info = "";
        for (int i = 0; i < modelHetlDetailList.getRoomProperties().size(); i++) {
            if (i == 0) {
                Info += modelHetlDetailList.getRoomProperties().get(i);
            } else {
                Info += "     \t     " + modelHetlDetailList.getRoomProperties().get(i);
            }
        }
        tvInfo.setText(Info);

        hotelNameTextView.setText(hotelName);
        HotelScoreTextView.setText(hotelScore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This switch handles only the contact pick (request 0); every other request falls through
        // to the result-code switch below.
        switch (requestCode) {
            case 0:
                // A null Intent (e.g. the picker was backed out) returns at once, so the
                // result-code switch is skipped.
                if (data != null) {
                    String[] phoneContacts = getPhoneContacts(data.getData());
                    assert phoneContacts != null;
                    // Index 1 is the phone number; it stays null when the contact has no phone
                    // rows.
                    edPhone.setText(phoneContacts[1]);
                } else {
                    return;
                }

                break;

            default:
                break;
        }
        // The switch keys on the result code the picker set. After a contact pick, resultCode is
        // typically RESULT_OK (-1), which matches no case here. super is called only when data is
        // non-null.
        if (data != null)

        {
            switch (resultCode) {

//                获取酒店会员卡选择
                case 100:
                    // Picking a card clears both coupon IDs and resets their labels and icons, so
                    // a card is never combined with coupons chosen before it.
                    CouponsID = null;
                    CashCouponsID = null;
                    C_CardCode = data.getStringExtra("C_CardCode");
                    String cardName = data.getStringExtra("H_Name");
                    mTvChooseCard.setText(cardName);
                    mIvChooseCard.setImageResource(R.drawable.ic_cancel);
                    // The cancel icon clears only the card and re-quotes. Until another pick
                    // replaces this listener, a tap on the icon runs it again.
                    mIvChooseCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            C_CardCode = null;
                            mIvChooseCard.setImageResource(R.mipmap.ic_arrow_right_gray);
                            mTvChooseCard.setText("选择会员卡后可享受会员价");
                            getPrice(C_CardCode, CouponsID, CashCouponsID);
                        }
                    });
                    mIvChooseCoupons.setImageResource(R.mipmap.ic_arrow_right_gray);
                    mTvChooseCoupons.setText("选择优惠券");
                    mIvChooseMomeyCoupons.setImageResource(R.mipmap.ic_arrow_right_gray);
                    mTvChooseMomeyCoupons.setText("选择现金券");

                    getPrice(C_CardCode, CouponsID, CashCouponsID);
                    break;
                case 200:
//                获取抵用券选择
                    CouponsID = data.getStringExtra("CouponsID");
                    String R_Name = data.getStringExtra("R_Name");

                    // The returned position is saved in CouponPo and in the bundle, so the next
                    // picker launch receives it; -1 if the extra is missing.
                    CouponPo = data.getIntExtra("position", -1);
                    mTvChooseCoupons.setText(R_Name);
                    mIvChooseCoupons.setImageResource(R.drawable.ic_cancel);
                    // Clearing resets the ID, the position and the bundle key together, then
                    // re-quotes without the coupon.
                    mIvChooseCoupons.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CouponPo = -1;
                            CouponsID = null;
                            bundle.putInt("position", CouponPo);
                            mIvChooseCoupons.setImageResource(R.mipmap.ic_arrow_right_gray);
                            mTvChooseCoupons.setText("选择优惠券");
                            getPrice(C_CardCode, CouponsID, CashCouponsID);

                        }
                    });
                    bundle.putInt("position", CouponPo);
                    getPrice(C_CardCode, CouponsID, CashCouponsID);
                    break;

                case 300:
//                获取现金券选择
                    CashCouponsID = data.getStringExtra("CashCouponsID");
                    String R_Rulename = data.getStringExtra("R_Rulename");
                    // Same pattern for the cash coupon, keyed by "CashCouponsID" and
                    // "CashPosition".
                    CashCouponPo = data.getIntExtra("CashPosition", -1);
                    mTvChooseMomeyCoupons.setText(R_Rulename);
                    mIvChooseMomeyCoupons.setImageResource(R.drawable.ic_cancel);
                    mIvChooseMomeyCoupons.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CashCouponsID = null;
                            CashCouponPo = -1;
                            bundle.putInt("CashPosition", CashCouponPo);

                            mIvChooseMomeyCoupons.setImageResource(R.mipmap.ic_arrow_right_gray);
                            mTvChooseMomeyCoupons.setText("选择现金券");
                            getPrice(C_CardCode, CouponsID, CashCouponsID);
                        }
                    });
                    bundle.putInt("CashPosition", CashCouponPo);
                    getPrice(C_CardCode, CouponsID, CashCouponsID);
                    break;
            }
            // Reached only when data is non-null, after any discount branch has updated the
            // fields.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns [name, number] for a picked contact URI, or null if the query gives no cursor. The
     * display name and contact _ID come from the first row of the picked contact. The number is
     * the first row of the phone table whose CONTACT_ID equals that _ID.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The contact ID is joined into the selection string, and only the first matching
            // phone row is read.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            assert phone != null;
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * Builds the quote request from the stay dates, the hotel and room type, and the room count
     * shown in tvRoomMun. The three discount codes are sent even when null. Callers pass the
     * current fields, so the quote always reflects the latest selections.
     */
    private void getPrice(String C_CODE, String couponsID, String cashID) {

        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("hotelCode", hotelId));
        keyValues.add(new ZYKeyValue("roomTypeId", modelHetlDetailList.getRoomTypeID()));
        // For example, year Y with bMouth "03" and bDay "05" gives "Y-03-05".
        keyValues.add(new ZYKeyValue("bData", yearOne + "-" + bMouth + "-" + bDay));
        keyValues.add(new ZYKeyValue("eData", yearTwo + "-" + eMouth + "-" + eDay));
        keyValues.add(new ZYKeyValue("quantity", tvRoomMun.getText().toString()));
        keyValues.add(new ZYKeyValue("cardCode", C_CODE));
        keyValues.add(new ZYKeyValue("couponCode", couponsID));
        keyValues.add(new ZYKeyValue("cashCouponCode", cashID));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelHotelBookDetail> mRPCBaseResultModelT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelBookDetail>>() {
                });
                // A missing or empty result is ignored silently, and the previous quote stays in
                // place; network failures are ignored too.
                if (mRPCBaseResultModelT == null || mRPCBaseResultModelT.getResult() == null || mRPCBaseResultModelT.getResult().getObj() == null) {
                    return;
                }
                // Order matters: the quote and sellableCount are stored before getData runs,
                // because getData builds the room-count grid from sellableCount.
                mHotelBookDetail = mRPCBaseResultModelT.getResult().getObj();
                mArrayBeen = mHotelBookDetail.getArray();
                mDialogAdapter.setDatas(mArrayBeen);
                sellableCount = mHotelBookDetail.getSellableCount();
                // The price line shows the amount to pay after discounts, not the gross total.
                tvPrice.setText(mHotelBookDetail.getTotalPay() + "");
                getData();
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {

            }
        });

        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.bookDetail");
    }

    /**
     * Queries room info for the hotel and room type. Once the response passes the null checks, the
     * grid is rebuilt from sellableCount set by getPrice.
     */
    private void getData() {
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("hotelCode", hotelId));
        keyValues.add(new ZYKeyValue("roomTypeCode", modelHetlDetailList.getRoomTypeID()));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelBookDetail> mRPCBaseResultModelT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelBookDetail>>() {
                });
                if (mRPCBaseResultModelT == null || mRPCBaseResultModelT.getResult() == null || mRPCBaseResultModelT.getResult().getObj() == null) {
                    return;
                }

                // For example, sellableCount 3 gives choices ["1","2","3"]. When it is 0 or below,
                // the grid keeps its earlier list.
                if (sellableCount > 0) {
                    strList = new ArrayList<>();
                    for (int i = 1; i <= sellableCount; i++) {
                        strList.add(String.valueOf(i));
                    }
                    hotelBookRoomMunAdapter.setDatas(strList);
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {

            }

            @Override
            public void onFinish(long netTag) {
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.GetRoomInfo");
    }

    /**
     * Shows a progress dialog that onFinish dismisses. It then posts the order with the discount
     * IDs (null when none), the padded dates, the room count text and the validated contact and
     * phone.
     */
    private void hotelInsertcOrder() {

        pd = CommonUtils.showProgressDialog(context, "正在提交订单...");
        pd.show();
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        keyValues.add(new ZYKeyValue("hotelCode", hotelId));
        keyValues.add(new ZYKeyValue("cashCouponId", CashCouponsID));
        keyValues.add(new ZYKeyValue("couponId", CouponsID));
        keyValues.add(new ZYKeyValue("cardNO", C_CardCode));
        keyValues.add(new ZYKeyValue("roonTypeId", modelHetlDetailList.getRoomTypeID()));
        keyValues.add(new ZYKeyValue("arrDate", yearOne + "-" + bMouth + "-" + bDay));
        keyValues.add(new ZYKeyValue("depDate", yearTwo + "-" + eMouth + "-" + eDay));
        keyValues.add(new ZYKeyValue("qty", tvRoomMun.getText().toString()));
        keyValues.add(new ZYKeyValue("bookedby", person));
        keyValues.add(new ZYKeyValue("bookedTele", phoneNumber));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {

                RPCBaseResultModelT<ModelHotelInsertcOrder> mRPCBaseResultModelT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelInsertcOrder>>() {
                });
                // An order object in the response adds "orderId" to the shared bundle, which
                // already holds the dates, totals, phone and contact, and opens the payment screen
                // with it.
                if (mRPCBaseResultModelT != null && mRPCBaseResultModelT.getResult() != null && mRPCBaseResultModelT.getResult().getObj() != null) {
                    mHotelInsertcOrder = mRPCBaseResultModelT.getResult().getObj();
                    // only go on to payment when this request produced an order
                    bundle.putString("orderId", mHotelInsertcOrder.getOrderId());
                    goActivity(PaymentOrderActivity.class, bundle);
                }
            }

            @Override
            public void onFailure(long netTag, String error, int errorCode, boolean isMessage) {
                // Shows the error text passed to onFailure; no navigation happens.
                getUiDelegate().showToast(error);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.InsertcOrder");
    }


    /**
     * Login state from the UserHelper singleton, checked before each discount picker and before
     * submitting.
     */
    private boolean Check() {
        return UserHelper.getInstance().isLoggedIn();
    }
}
