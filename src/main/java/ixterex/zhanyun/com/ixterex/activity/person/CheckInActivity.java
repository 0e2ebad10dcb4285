/*
 * Shows a sign-in screen. Each time the activity resumes, getData posts the user id to
 * Hotel.GetSignInformation and fills the points total, sign status, rule text and up to four
 * advertisement slots from the reply. Tapping imgCheck while index is false posts
 * Hotel.SignInToGetPoints through getImgCheckInOne. A successful sign-in then reloads through
 * getData, so the new status and points come from the server. Fields carry reply data to later
 * taps: html feeds the rule dialog, and hotelId and url feed the clicks on ll_sign1 and ll_sign3.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelCheckIn;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class CheckInActivity extends WActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.img_check_in_one)
    ImageView imgCheckInOne;
    @BindView(R.id.tv_check_in_one)
    TextView tvCheckInOne;
    @BindView(R.id.img_check_in_two)
    ImageView imgCheckInTwo;
    @BindView(R.id.tv_check_in_two)
    TextView tvCheckInTwo;
    @BindView(R.id.img_check_in_three)
    ImageView imgCheckInThree;
    @BindView(R.id.tv_check_in_three)
    TextView tvCheckInThree;
    @BindView(R.id.img_check_in_four)
    ImageView imgCheckInFour;
    @BindView(R.id.tv_check_in_four)
    TextView tvCheckInFour;
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ll_sign1)
    LinearLayout mLlSign1;
    @BindView(R.id.ll_sign2)
    LinearLayout mLlSign2;
    @BindView(R.id.ll_sign3)
    LinearLayout mLlSign3;
    @BindView(R.id.ll_sign4)
    LinearLayout mLlSign4;

    private ProgressDialog pd;
    /**
     * Navigate URL of the advertisement at index 2, passed to WebView when ll_sign3 is clicked. It
     * stays null until a reply has at least three entries.
     */
    private String url;
    /**
     * Navigate URL of the advertisement at index 0, passed as the hotelId extra to
     * HotelDetailsActivity. It stays null until a reply has at least one entry.
     */
    private String hotelId;

    // true once the user has already signed in
    private boolean index = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in;
    }

    /**
     * Rule description from the last successful getData reply, rendered as HTML in the rule
     * dialog. Until a reply arrives, the dialog gets this initial value.
     */
    private String html = "";

    @Override
    public void bindView() {
        title.setText("签到");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads index at tap time. It turns true only after a later getData
                // reply reports signStatus 1, and nothing in this class sets it back to false.
                if (!index) {
                    getImgCheckInOne();
                }
            }
        });

        // The dialog is built anew on each tap, so it always renders the latest html.
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(CheckInActivity.this)
                        .title("签到规则")
                        .content(Html.fromHtml(html))
                        .positiveText("确定")
                        .show();
            }
        });
    }

    /**
     * Called from onResume and after a successful sign-in, so the screen refreshes on every return
     * to the activity and after each sign-in.
     */
    private void getData() {
        // Each call creates a new dialog and overwrites pd. onFinish dismisses the dialog created
        // by the same call.
        final ProgressDialog dialog = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd = dialog;
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String Json, boolean isMessage) {
                RPCBaseResultModelT<ModelCheckIn> checkInPRCBaseResultModelT = JSONUtil.fromJson(Json, new TypeToken<RPCBaseResultModelT<ModelCheckIn>>() {
                });
                // A reply lacking result or obj leaves every view and field as it was.
                if (checkInPRCBaseResultModelT != null && checkInPRCBaseResultModelT.getResult() != null && checkInPRCBaseResultModelT.getResult().getObj() != null) {
                    ModelCheckIn modelCheckIn = checkInPRCBaseResultModelT.getResult().getObj();
                    // Appending "" makes a String, so setText gets text rather than a number that
                    // TextView would treat as a string resource id.
                    tvIntegral.setText(modelCheckIn.getRuleObject().getUserPoint() + "");
                    int size = modelCheckIn.getAdvertisementInfo().size();
                    html = checkInPRCBaseResultModelT.getResult().getObj().getRuleObject().getRuleDescription();
                    // Only signStatus 1 changes the screen. Other values leave the button text and
                    // index as they were, so an earlier 已签到 is not reverted.
                    if (modelCheckIn.getRuleObject().getSignStatus() == 1) {
                        tvCheckIn.setText("已签到");
                        index = true;
                    }

                    // Entries map by position to the four fixed slots, and entries past index 3
                    // are ignored. For example, a two-entry list fills slots one and two and sets
                    // hotelId, but leaves url and slots three and four untouched.
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            GlideUtils.loadUrl(context, imgCheckInOne, modelCheckIn.getAdvertisementInfo().get(i).getFileUrl());
                            tvCheckInOne.setText(modelCheckIn.getAdvertisementInfo().get(i).getAdvertisementName());
                            hotelId = modelCheckIn.getAdvertisementInfo().get(i).getNavigateUrl();
                        } else if (i == 1) {
                            GlideUtils.loadUrl(context, imgCheckInTwo, modelCheckIn.getAdvertisementInfo().get(i).getFileUrl());
                            tvCheckInTwo.setText(modelCheckIn.getAdvertisementInfo().get(i).getAdvertisementName());
                        } else if (i == 2) {
                            GlideUtils.loadUrl(context, imgCheckInThree, modelCheckIn.getAdvertisementInfo().get(i).getFileUrl());
                            tvCheckInThree.setText(modelCheckIn.getAdvertisementInfo().get(i).getAdvertisementName());
                            url = modelCheckIn.getAdvertisementInfo().get(i).getNavigateUrl();
                        } else if (i == 3) {
                            GlideUtils.loadUrl(context, imgCheckInFour, modelCheckIn.getAdvertisementInfo().get(i).getFileUrl());
                            tvCheckInFour.setText(modelCheckIn.getAdvertisementInfo().get(i).getAdvertisementName());
                        }
                    }

                }
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                getUiDelegate().toast(errorMessage);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.GetSignInformation");
    }

    /**
     * Sends the sign-in request without parsing the reply body; on success, getData fetches the
     * updated points and status.
     */
    private void getImgCheckInOne() {
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String Json, boolean isMessage) {
                getUiDelegate().toast("签到成功");
                getData();
            }

            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                getUiDelegate().toast(errorMessage);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.SignInToGetPoints");
    }


    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and registers the @OnClick handler through
        // CheckInActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_sign1, R.id.ll_sign2, R.id.ll_sign3, R.id.ll_sign4})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Only ll_sign1 and ll_sign3 navigate; ll_sign2 and ll_sign4 reach this handler but fall
        // to default. The extras are null if no reply has filled hotelId or url yet.
        switch (view.getId()) {
            case R.id.ll_sign1:
                bundle.putString("hotelId", hotelId);
                goActivity(HotelDetailsActivity.class, bundle);
                break;
            case R.id.ll_sign3:
                bundle.putString("url", url);
                goActivity(WebView.class,bundle);
                break;
            default:
                break;
        }
    }
}
