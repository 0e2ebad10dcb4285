/*
 * Runs a service-request screen for the hotel rooms the signed-in user is checked into. On load it
 * fetches those hotels and their room numbers and feeds them to two wheel pickers, whose choices
 * set hotelCode and mRoomNo. Tapping one of ten service tiles opens a dialog built from a matching
 * layout. showAiDialog looks up that dialog's views, sets serverType and any sub-type, wires the
 * dialog's radio groups, lists and date picker, and requests the hotel's item lists for the
 * adapters. The dialog's submit actions call submitApplication, which posts the request values the
 * activity keeps in its fields.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.MyService6Adapter;
import ixterex.zhanyun.com.ixterex.adapter.MyService81Adapter;
import ixterex.zhanyun.com.ixterex.adapter.MyService82Adapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelGetHotelInfoByCheckIn;
import ixterex.zhanyun.com.ixterex.model.ModelGetMyServiceInfo;
import ixterex.zhanyun.com.ixterex.until.AiDialog;
import ixterex.zhanyun.com.ixterex.until.AiPickView;
import ixterex.zhanyun.com.ixterex.until.CustomDatePicker;
import ixterex.zhanyun.com.ixterex.until.PhoneNumber;
import ixterex.zhanyun.com.ixterex.until.Pickers;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * The view fields from mTvDatePicker down belong to whichever service dialog is open and are
 * reassigned each time one opens. serverType through remark, together with goods, hotelCode and
 * mRoomNo, are the request state that the pickers, the dialogs and submitApplication share.
 */
public class MyServiceActivity extends WActivity {

    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Wheel of hotel names, filled in getHotelInfoByCheckIn; its selection changes hotelCode and
     * refills mApvAi2.
     */
    @BindView(R.id.apv_ai)
    AiPickView mApvAi;

    /**
     * Wheel of room numbers for the hotel chosen in mApvAi; its selection sets mRoomNo.
     */
    @BindView(R.id.apv_ai2)
    AiPickView mApvAi2;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_confirm2)
    TextView mTvConfirm2;
    @BindView(R.id.rl_pick)
    RelativeLayout mRlPick;
    @BindView(R.id.rl_pick2)
    RelativeLayout mRlPick2;
    @BindView(R.id.ll_top1)
    LinearLayout mLlTop1;
    @BindView(R.id.ll_top2)
    LinearLayout mLlTop2;
    /**
     * Shows the selected hotel name.
     */
    @BindView(R.id.tv_top1)
    TextView mTvTop1;
    /**
     * Shows the selected room number, and its text seeds mRoomNo after the first load.
     */
    @BindView(R.id.tv_top2)
    TextView mTvTop2;
    @BindView(R.id.my_service_1)
    LinearLayout mMyService1;
    @BindView(R.id.my_service_2)
    LinearLayout mMyService2;
    @BindView(R.id.my_service_3)
    LinearLayout mMyService3;
    @BindView(R.id.my_service_4)
    LinearLayout mMyService4;
    @BindView(R.id.my_service_5)
    LinearLayout mMyService5;
    @BindView(R.id.my_service_6)
    LinearLayout mMyService6;
    @BindView(R.id.my_service_7)
    LinearLayout mMyService7;
    @BindView(R.id.my_service_8)
    LinearLayout mMyService8;
    @BindView(R.id.my_service_9)
    LinearLayout mMyService9;
    @BindView(R.id.my_service_10)
    LinearLayout mMyService10;
    /**
     * Looked up from the open dialog in initAiDialog; findViewById returns null for any id the
     * current layout lacks, so each dialog case touches only its own views.
     */
    private TextView mTvDatePicker;
    private TextView mTvMs8;
    private TextView mTvSubmit;
    private EditText mEtMs;
    private EditText mEtMs71;
    private EditText mEtMs72;
    private EditText mEtMs73;
    private EditText mEtMs74;
    private EditText mEtMs75;
    private EditText mEtMs76;
    private RadioGroup mRgMs2;
    private RadioButton mRbMs21;
    private RadioButton mRbMs22;
    private RadioButton mRbMs23;
    private RadioButton mRbMs24;
    private RadioGroup mRgMs7;
    private RadioButton mRbMs71;
    private RadioButton mRbMs72;
    private RadioGroup mRgMs8;
    private RadioButton mRbMs81;
    private RadioButton mRbMs82;
    private RadioGroup mRgMs10;
    private RadioButton mRbMs101;
    private RadioButton mRbMs102;
    private MyService6Adapter mService6Adapter;
    private MyService81Adapter mService81Adapter;
    private MyService82Adapter mService82Adapter;
    private RecyclerView mRvMs6;
    private RecyclerView mRvMs81;
    private RecyclerView mRvMs82;
    private LinearLayout mLlMs81;
    private LinearLayout mLlMs82;
    private AiDialog.Builder builder;
    private String message;
    private AiDialog aiDialog;
    private String serverType;
    /**
     * Sub-type sent with every request; only dialogs 2 and 10 reset or change it.
     */
    private String serverChildType = "1";
    /**
     * Invoice kind, "1" or "2" from the rg_ms7 group; it becomes the first segment of invoiceInfo.
     */
    private String invoiceType = "1";
    private String invoiceInfo;
    private String phone;
    private String accountNo;
    private String bankAccountNo;
    private String address;
    private String taxpayerId;
    private String name;
    private String remark;
    private CustomDatePicker mDatePicker;
    private ProgressDialog pd;
    /**
     * Hotels from the check-in lookup, in server order; a hotel's index here is the id stored in
     * its hotel Pickers entry.
     */
    private List<ModelGetHotelInfoByCheckIn> mInfoByCheckIn = new ArrayList<>();
    private String hotelCode;
    private String mRoomNo;
    /**
     * Room numbers of the selected hotel, kept in the same order as mPickData2.
     */
    private List<String> roomNo = new ArrayList<>();
    private List<Pickers> mPickData;
    private List<Pickers> mPickData2;
    /**
     * Time at which the date picker opens; it is set only in initDatePicker, so picking a time
     * does not move it.
     */
    private String date;
    private ModelGetMyServiceInfo mServiceInfo;
    private List<ModelGetMyServiceInfo.WineBean> mWineBeen = new ArrayList<>();
    private List<ModelGetMyServiceInfo.BorrowBean> mBorrowBeen = new ArrayList<>();
    private List<ModelGetMyServiceInfo.AddItemsBean> mAddItemsBeen = new ArrayList<>();
    /**
     * Index into mInfoByCheckIn of the selected hotel, taken from the picked entry's show id.
     */
    private int pickIndex = 0;
    private ScrollView mSvMs6;
    private String aiResult;
    /**
     * isVis is true after the room panel mRlPick2 is opened and isVis2 after the hotel panel
     * mRlPick is opened, so opening one panel knows whether to hide the other.
     */
    private boolean isVis = false;
    private boolean isVis2 = false;

    //创建一个空数组
    private JSONArray goods = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects onViewClicked to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void bindView() {
        mTitle.setText("我的服务");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the user's hotels first, because getMyServiceInfo and submitApplication both send
        // hotelCode and mRoomNo, which this lookup sets.
        getHotelInfoByCheckIn();
    }

    @OnClick({R.id.ll_top1, R.id.tv_top1, R.id.ll_top2, R.id.tv_top2, R.id.tv_confirm,R.id.tv_confirm2, R.id.my_service_1, R.id.my_service_2, R.id.my_service_3, R.id.my_service_4, R.id.my_service_5, R.id.my_service_6, R.id.my_service_7, R.id.my_service_8, R.id.my_service_9, R.id.my_service_10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top1:
                mRlPick.setVisibility(View.VISIBLE);
                isVis2 = true;
                if (isVis) {
                    mRlPick2.setVisibility(View.GONE);
                    isVis = false;
                }
                break;
            case R.id.tv_top1:
                mRlPick.setVisibility(View.VISIBLE);
                isVis2 = true;
                if (isVis) {
                    mRlPick2.setVisibility(View.GONE);
                    isVis = false;
                }
                break;
            case R.id.ll_top2:
                mRlPick2.setVisibility(View.VISIBLE);
                isVis = true;
                if (isVis2) {
                    mRlPick.setVisibility(View.GONE);
                    isVis2 = false;
                }
                break;
            case R.id.tv_top2:
                mRlPick2.setVisibility(View.VISIBLE);
                isVis = true;
                if (isVis2) {
                    mRlPick.setVisibility(View.GONE);
                    isVis2 = false;
                }
                break;
            case R.id.my_service_1:
                showAiDialog(R.layout.dialog_myservice1);
                break;
            case R.id.my_service_2:
                showAiDialog(R.layout.dialog_myservice2);
                break;
            case R.id.my_service_3:
                showAiDialog(R.layout.dialog_myservice3);
                break;
            case R.id.my_service_4:
                showAiDialog(R.layout.dialog_myservice4);
                break;
            case R.id.my_service_5:
                showAiDialog(R.layout.dialog_myservice5);
                break;
            case R.id.my_service_6:
                showAiDialog(R.layout.dialog_myservice6);
                break;
            case R.id.my_service_7:
                showAiDialog(R.layout.dialog_myservice7);
                break;
            case R.id.my_service_8:
                showAiDialog(R.layout.dialog_myservice8);
                break;
            case R.id.my_service_9:
                showAiDialog(R.layout.dialog_myservice9);
                break;
            case R.id.my_service_10:
                showAiDialog(R.layout.dialog_myservice10);
                break;
            // Hides the panel but leaves its flag set; a later open of the other panel then hides
            // this already hidden panel again, which changes nothing on screen.
            case R.id.tv_confirm:
                mRlPick.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm2:
                mRlPick2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the current time in textView and stores it in date, then builds mDatePicker with a
     * range from one minute before now up to now.
     */
    private void initDatePicker(final TextView textView) { //获取当前系统时间
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        final String now = df.format(new Date());
        textView.setText(now);
        date = now;
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        // android.text.format.Time counts months from zero, so one is added to match the yyyy-MM
        // month.
        int month = time.month + 1;
        int day = time.monthDay;
        int hour = time.hour;
        // The start is moved back one minute so the current time lies inside the picker's range.
        int min = time.minute - 1;

        // These fields are not zero-padded, unlike now; at 9:05 the time part reads "9:4", while
        // now reads "09:05".
        String beginTime = "" + year + "-" + month + "-" + day + " " + hour + ":" + min;
//回调接口获取时间
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                textView.setText(time);
                message = time;
                Log.d("time", time);
            }
        }, beginTime, now);
//允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(true);
//允许显示时和分
        mDatePicker.showSpecificTime(true);
    }

    /**
     * Builds and shows the dialog for layoutId, binds its views, makes fresh item adapters and
     * starts the item-list request. It then clears goods and invoiceInfo and sets the fields and
     * listeners for this service before the user can submit.
     */
    public void showAiDialog(int layoutId) {
        builder = new AiDialog.Builder(this);
        aiDialog = builder
                .setStyle(R.style.myDialog)
                .setCancelTouch(true)
                .setLayout(layoutId)
                .setOnClickListener2(R.id.txt_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remark = mEtMs.getText().toString().trim();
                        try {
                            submitApplication();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnClickListener2(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aiDialog.dismiss();
                    }
                })
                .build();
        // show comes before initAiDialog, and initAiDialog comes before the adapters, because the
        // lookups read this dialog's views and the adapters take mTvSubmit and mSvMs6 from them.
        aiDialog.show();
        initAiDialog();
        // The adapters are made before getMyServiceInfo because its success handler calls setDatas
        // on whichever adapters these fields hold when the reply arrives.
        mService6Adapter = new MyService6Adapter(getContext(), mTvSubmit, mSvMs6);
        mService81Adapter = new MyService81Adapter(getContext(), mTvSubmit);
        mService82Adapter = new MyService82Adapter(getContext(), mTvSubmit);
        // The request sends the current hotelCode, so it lists items for the hotel chosen in the
        // top picker.
        getMyServiceInfo();
        // goods and invoiceInfo are cleared here. serverType, serverChildType, invoiceType,
        // message and remark are fields that are not reset here, so a submission carries whatever
        // an earlier dialog left in the ones this dialog does not set.
        goods = new JSONArray();
        invoiceInfo = null;
        // Maps each layout to serverType "1" to "10" and wires the controls that layout contains.
        switch (layoutId) {
            case R.layout.dialog_myservice1:
                serverType = "1";
                break;
            case R.layout.dialog_myservice2:
                serverType = "2";
                // Reset to "1" so a sub-type left by dialog 10 or an earlier dialog 2 is not sent;
                // the radio handler then maps rb_ms2_1 to rb_ms2_4 onto "1" to "4".
                serverChildType = "1";
                mRgMs2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_ms2_1:
                                serverChildType = "1";
                                break;
                            case R.id.rb_ms2_2:
                                serverChildType = "2";
                                break;
                            case R.id.rb_ms2_3:
                                serverChildType = "3";
                                break;
                            case R.id.rb_ms2_4:
                                serverChildType = "4";
                                break;
                        }
                    }
                });
                break;
            case R.layout.dialog_myservice3:
                serverType = "3";
                // Dialogs 3, 4 and 5 carry a time field, which showDatePicker wires to message.
                showDatePicker();
                break;
            case R.layout.dialog_myservice4:
                serverType = "4";
                showDatePicker();
                break;
            case R.layout.dialog_myservice5:
                serverType = "5";
                showDatePicker();
                break;
            case R.layout.dialog_myservice6:
                serverType = "6";
                // Replaces the adapter made above. getMyServiceInfo's reply fills this new one if
                // it arrives after this line, since the handler reads the field then.
                mService6Adapter = new MyService6Adapter(getContext(), mTvSubmit, mSvMs6);
                mRvMs6.setLayoutManager(new LinearLayoutManager(getContext()));
                mRvMs6.setAdapter(mService6Adapter);
                // The adapter hands back the chosen items as a JSONArray; it becomes goods and is
                // posted at once, and the dialog is closed.
                mService6Adapter.setOnItem(new MyService6Adapter.OnItem() {
                    @Override
                    public void onItem(JSONArray goods2) {
                        goods = null;
                        goods = goods2;
                        try {
                            submitApplication();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("ggg", String.valueOf(goods2));
                        aiDialog.dismiss();
                    }
                });
                break;
            case R.layout.dialog_myservice7:
                serverType = "7";
                mRgMs7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        if (checkedId == R.id.rb_ms7_1) {
                            invoiceType = "1";
                        }
                        if (checkedId == R.id.rb_ms7_2) {
                            invoiceType = "2";
                        }
                    }
                });
                // mTvSubmit is the txt_submit view, so this listener takes the place of any click
                // listener set on it before through View.setOnClickListener. Invoice fields are
                // validated before posting.
                mTvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        name = mEtMs71.getText().toString().trim();
                        taxpayerId = mEtMs72.getText().toString().trim();
                        address = mEtMs73.getText().toString().trim();
                        phone = mEtMs74.getText().toString().trim();
                        bankAccountNo = mEtMs75.getText().toString().trim();
                        accountNo = mEtMs76.getText().toString().trim();
                        remark = mEtMs.getText().toString().trim();
                        // Checks run in order and stop at the first failure with a toast. The
                        // phone is tested for emptiness first and then with
                        // PhoneNumber.isMobileNumber, and nothing is posted until every check
                        // passes.
                        if (TextUtils.isEmpty(mEtMs71.getText())) {
                            getUiDelegate().toastShort("名称不能为空");
                        } else if (TextUtils.isEmpty(mEtMs72.getText())) {
                            getUiDelegate().toastShort("纳税人识别号不能为空");
                        } else if (TextUtils.isEmpty(mEtMs73.getText())) {
                            getUiDelegate().toastShort("地址不能为空");
                        } else if (TextUtils.isEmpty(mEtMs74.getText())) {
                            getUiDelegate().toastShort("电话不能为空");
                        } else if (!PhoneNumber.isMobileNumber(phone)) {
                            getUiDelegate().toastShort("手机号码不合法");
                        } else if (TextUtils.isEmpty(mEtMs75.getText())) {
                            getUiDelegate().toastShort("开户号不能为空");
                        } else if (TextUtils.isEmpty(mEtMs76.getText())) {
                            getUiDelegate().toastShort("账号不能为空");
                        } else {
                            // Joins the invoice fields with "|" in a fixed order: kind, name,
                            // taxpayer id, address, phone, bank, account. For example, kind "2"
                            // with name "A", id "T", address "R", phone "P", bank "B" and account
                            // "C" gives "2|A|T|R|P|B|C".
                            invoiceInfo = invoiceType + "|" + name + "|" + taxpayerId + "|" + address + "|" +
                                    phone + "|" + bankAccountNo + "|" + accountNo;
                            try {
                                submitApplication();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.layout.dialog_myservice8:
                serverType = "8";
                // Both the borrow list and the add-item list are attached at once, each with a
                // callback that posts its items as goods, so either list can submit whichever
                // section is visible.
                mRvMs81.setLayoutManager(new LinearLayoutManager(getContext()));
                mRvMs81.setAdapter(mService81Adapter);
                mService81Adapter.setOnItemService81(new MyService81Adapter.OnItemService81() {
                    @Override
                    public void onItemService81(JSONArray goods2) {
                        goods = null;
                        goods = goods2;
                        try {
                            submitApplication();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        aiDialog.dismiss();
                    }
                });
                mRvMs82.setLayoutManager(new LinearLayoutManager(getContext()));
                mRvMs82.setAdapter(mService82Adapter);
                mService82Adapter.setOnItem(new MyService82Adapter.OnItem() {
                    @Override
                    public void onItem(JSONArray goods2) {
                        goods = null;
                        goods = goods2;
                        try {
                            submitApplication();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        aiDialog.dismiss();
                    }
                });
                // Switching the radio shows one list section and hides the other, relabels tv_ms8,
                // and attaches the same adapter and the same kind of callback again.
                mRgMs8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        if (checkedId == R.id.rb_ms8_1) {
                            mLlMs82.setVisibility(View.GONE);
                            mLlMs81.setVisibility(View.VISIBLE);
                            mTvMs8.setText("借物");
                            mRvMs81.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRvMs81.setAdapter(mService81Adapter);
                            mService81Adapter.setOnItemService81(new MyService81Adapter.OnItemService81() {
                                @Override
                                public void onItemService81(JSONArray goods2) {
                                    goods = null;
                                    goods = goods2;
                                    try {
                                        submitApplication();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    aiDialog.dismiss();
                                }
                            });
                        } else if (checkedId == R.id.rb_ms8_2) {
                            mLlMs81.setVisibility(View.GONE);
                            mLlMs82.setVisibility(View.VISIBLE);
                            mTvMs8.setText("加物");
                            mRvMs82.setLayoutManager(new LinearLayoutManager(getContext()));
                            mRvMs82.setAdapter(mService82Adapter);
                            mService82Adapter.setOnItem(new MyService82Adapter.OnItem() {
                                @Override
                                public void onItem(JSONArray goods2) {
                                    goods = null;
                                    goods = goods2;
                                    try {
                                        submitApplication();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    aiDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case R.layout.dialog_myservice9:
                serverType = "9";
                break;
            case R.layout.dialog_myservice10:
                serverType = "10";
                // Dialog 10 starts at sub-type "5"; its radio maps rb_ms10_1 to "5" and rb_ms10_2
                // to "6".
                serverChildType = "5";
                mRgMs10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        if (checkedId == R.id.rb_ms10_1) {
                            serverChildType = "5";
                        }
                        if (checkedId == R.id.rb_ms10_2) {
                            serverChildType = "6";
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Needs aiDialog to be the open dialog, since it reads tv_date_picker from it. It sets the
     * text to now and opens mDatePicker on tap.
     */
    public void showDatePicker() {
        mTvDatePicker = (TextView) aiDialog.findViewById(R.id.tv_date_picker);
        initDatePicker(mTvDatePicker);
        mTvDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间格式化显示
                mDatePicker.show(date);
            }
        });
    }

    /**
     * Rebinds every dialog view field from the open dialog. Fields whose ids are not in this
     * layout become null, so stale views from an earlier dialog are not reused.
     */
    private void initAiDialog() {
        mTvMs8 = (TextView) aiDialog.findViewById(R.id.tv_ms8);
        mTvSubmit = (TextView) aiDialog.findViewById(R.id.txt_submit);
        mEtMs = (EditText) aiDialog.findViewById(R.id.et_ms);
        mRgMs2 = (RadioGroup) aiDialog.findViewById(R.id.rg_ms2);
        mRbMs21 = (RadioButton) aiDialog.findViewById(R.id.rb_ms2_1);
        mRbMs22 = (RadioButton) aiDialog.findViewById(R.id.rb_ms2_2);
        mRbMs23 = (RadioButton) aiDialog.findViewById(R.id.rb_ms2_3);
        mRbMs24 = (RadioButton) aiDialog.findViewById(R.id.rb_ms2_4);
        mRvMs6 = (RecyclerView) aiDialog.findViewById(R.id.rv_ms6);
        mRgMs7 = (RadioGroup) aiDialog.findViewById(R.id.rg_ms7);
        mRbMs71 = (RadioButton) aiDialog.findViewById(R.id.rb_ms7_1);
        mRbMs72 = (RadioButton) aiDialog.findViewById(R.id.rb_ms7_2);
        mEtMs71 = (EditText) aiDialog.findViewById(R.id.et_ms7_1);
        mEtMs72 = (EditText) aiDialog.findViewById(R.id.et_ms7_2);
        mEtMs73 = (EditText) aiDialog.findViewById(R.id.et_ms7_3);
        mEtMs74 = (EditText) aiDialog.findViewById(R.id.et_ms7_4);
        mEtMs75 = (EditText) aiDialog.findViewById(R.id.et_ms7_5);
        mEtMs76 = (EditText) aiDialog.findViewById(R.id.et_ms7_6);
        mRgMs8 = (RadioGroup) aiDialog.findViewById(R.id.rg_ms8);
        mRbMs81 = (RadioButton) aiDialog.findViewById(R.id.rb_ms8_1);
        mRbMs82 = (RadioButton) aiDialog.findViewById(R.id.rb_ms8_2);
        mRvMs81 = (RecyclerView) aiDialog.findViewById(R.id.rv_ms8_1);
        mRvMs82 = (RecyclerView) aiDialog.findViewById(R.id.rv_ms8_2);
        mLlMs81 = (LinearLayout) aiDialog.findViewById(R.id.ll_ms8_1);
        mLlMs82 = (LinearLayout) aiDialog.findViewById(R.id.ll_ms8_2);
        mRgMs10 = (RadioGroup) aiDialog.findViewById(R.id.rg_ms10);
        mRbMs101 = (RadioButton) aiDialog.findViewById(R.id.rb_ms10_1);
        mRbMs102 = (RadioButton) aiDialog.findViewById(R.id.rb_ms10_2);
        mSvMs6 = (ScrollView) aiDialog.findViewById(R.id.sv_ms6);
    }

    /**
     * Loads the hotels the user is checked into and fills both pickers, selecting the first hotel
     * and its first room. The progress dialog is stored in pd, which submitApplication also
     * writes, so onFinish dismisses whichever dialog pd holds at that moment.
     */
    public void getHotelInfoByCheckIn() {
        pd = CommonUtils.showProgressDialog(getContext(), "数据获取中...");
        pd.show();
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String jsonCallStr, boolean isMessage) {
                RPCBaseResultModelT<ModelGetHotelInfoByCheckIn> baseModel = JSONUtil.fromJson(jsonCallStr, new TypeToken<RPCBaseResultModelT<ModelGetHotelInfoByCheckIn>>() {
                });
                // A null model, result or list leaves the pickers, hotelCode and mRoomNo
                // untouched; an empty list only replaces the picker data lists with empty ones.
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getList() != null) {
                    mPickData = new ArrayList<>();
                    mPickData2 = new ArrayList<>();
                    if (baseModel.getResult().getList().size() != 0) {
                        mInfoByCheckIn.clear();
                        mInfoByCheckIn.addAll(baseModel.getResult().getList());
                        if (mInfoByCheckIn.size() != 0) {
                            mPickData.clear();
                            mPickData2.clear();
                            // The loop index is stored as each entry's id, so the hotel listener
                            // can turn a picked entry back into an index into mInfoByCheckIn.
                            for (int i = 0; i < mInfoByCheckIn.size(); i++) {
                                mPickData.add(new Pickers(mInfoByCheckIn.get(i).getHotelName(), i));
                            }
                            mTvTop1.setText(mInfoByCheckIn.get(0).getHotelName());
                            mApvAi.setData(mPickData);
                            mApvAi.setSelected(0);
                            hotelCode = mInfoByCheckIn.get(0).getHotelCode();
                            // Rooms come from mInfoByCheckIn at pickIndex, which starts at 0.
                            // roomNo is not cleared here, and roomNo.get(0) below needs the hotel
                            // to have at least one room.
                            for (int j = 0; j < mInfoByCheckIn.get(pickIndex).getRoomNo().size(); j++) {
                                roomNo.add(mInfoByCheckIn.get(pickIndex).getRoomNo().get(j));
                                mPickData2.add(new Pickers(roomNo.get(j)));
                            }
                            mTvTop2.setText(roomNo.get(0));
                            mApvAi2.setData(mPickData2);
                            mApvAi2.setSelected(0);
                            // Picking a hotel rebuilds roomNo and mPickData2 from that hotel,
                            // selects its first room, and updates hotelCode and mRoomNo, so the
                            // next submit targets the new hotel and room.
                            mApvAi.setOnSelectListener(new AiPickView.onSelectListener() {
                                @Override
                                public void onSelect(Pickers pickers) {
                                    mTvTop1.setText(pickers.getShowConetnt());
                                    pickIndex = pickers.getShowId();
                                    mPickData2.clear();
                                    roomNo.clear();
                                    for (int m = 0; m < mInfoByCheckIn.get(pickIndex).getRoomNo().size(); m++) {
                                        roomNo.add(mInfoByCheckIn.get(pickIndex).getRoomNo().get(m));
                                        mPickData2.add(new Pickers(roomNo.get(m)));
                                    }
                                    mTvTop2.setText(roomNo.get(0));
                                    mRoomNo = roomNo.get(0);
                                    mApvAi2.setData(mPickData2);
                                    mApvAi2.setSelected(0);
                                    hotelCode = mInfoByCheckIn.get(pickIndex).getHotelCode();
                                }
                            });

                            // Copies the first room shown in mTvTop2, so mRoomNo is set even if
                            // the room wheel is never touched.
                            mRoomNo = mTvTop2.getText().toString();
                            mApvAi2.setOnSelectListener(new AiPickView.onSelectListener() {
                                @Override
                                public void onSelect(Pickers pickers) {
                                    mTvTop2.setText(pickers.getShowConetnt());
                                    mRoomNo = pickers.getShowConetnt();
                                }
                            });
                        }
                    }

                }
            }

            @Override
            public void onFailure(long netTag, String strMsg, int errorCode, boolean isMessage) {
                // Shows the server's message; pickers and hotelCode keep their earlier values.
                getUiDelegate().toastShort(strMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.GetHotelInfoByCheckIn");
    }

    /**
     * Posts one application with userId and the fields shared with the dialogs. onFinish closes
     * both the progress dialog and the service dialog.
     */
    public void submitApplication() throws JSONException {
        pd = CommonUtils.showProgressDialog(getContext(), "正在提交...");
        pd.show();
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("hotelCode", hotelCode));
        params.add(new ZYKeyValue("roomNo", mRoomNo));
        params.add(new ZYKeyValue("serverType", serverType));
        params.add(new ZYKeyValue("serverChildType", serverChildType));
        // goods is posted as JSON text; with no items chosen it is the empty array made in
        // showAiDialog, sent as "[]".
        params.add(new ZYKeyValue("goods", goods.toString()));
        // null unless dialog 7 passed validation in this opening, since showAiDialog clears it.
        params.add(new ZYKeyValue("invoiceInfo", invoiceInfo));
        params.add(new ZYKeyValue("message", message));
        params.add(new ZYKeyValue("remark", remark));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The service dialog is closed in onFinish as well as in the adapter callbacks, so
                // it closes after each request finishes.
                pd.dismiss();
                aiDialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String jsonCallStr, boolean isMessage) {
                getUiDelegate().toastShort("申请成功！");
            }

            @Override
            public void onFailure(long netTag, String strMsg, int errorCode, boolean isMessage) {
                getUiDelegate().toastShort(strMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.SubmitApplication");
    }

    /**
     * Fetches the hotel's item lists without a progress dialog and hands the wine, borrow and
     * add-item lists to the 6, 8-1 and 8-2 adapters.
     */
    public void getMyServiceInfo() {
        List<ZYKeyValue> params = new ArrayList<>();
        // hotelCode is null until getHotelInfoByCheckIn has succeeded with at least one hotel.
        params.add(new ZYKeyValue("hotelCode", hotelCode));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String jsonCallStr, boolean isMessage) {
                RPCBaseResultModelT<ModelGetMyServiceInfo> baseModel = JSONUtil.fromJson(jsonCallStr, new TypeToken<RPCBaseResultModelT<ModelGetMyServiceInfo>>() {
                });
                // A null model, result or object leaves the adapters with whatever data they
                // already had.
                if (baseModel != null && baseModel.getResult() != null && baseModel.getResult().getObj() != null) {
                    mServiceInfo = baseModel.getResult().getObj();
                    mWineBeen = mServiceInfo.getWine();
                    mBorrowBeen = mServiceInfo.getBorrow();
                    mAddItemsBeen = mServiceInfo.getAddItems();
                    mService6Adapter.setDatas(mWineBeen);
                    mService81Adapter.setDatas(mBorrowBeen);
                    mService82Adapter.setDatas(mAddItemsBeen);
                }
            }

            @Override
            public void onFailure(long netTag, String strMsg, int errorCode, boolean isMessage) {
                getUiDelegate().toastShort(strMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.GetMyServiceInfo");
    }
}
