/*
 * Runs a lottery screen where a button click spins a LuckSpan wheel, asks the server for the draw
 * result, steers the wheel to a cell, and shows a result dialog once it stops. getData loads the
 * title, the grid entries and the winners ticker. getWinningData fills couponsInfo, stateCode and
 * position, then calls luckyStart or activityStop. The roll listener waits for progress 0 before
 * it builds the dialog from those shared fields. Pressing OK in the dialog reloads the data
 * through getData, and onResume and onPause start and stop the ticker.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.LuckSpan;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelLuckDraw;
import ixterex.zhanyun.com.ixterex.model.ModelWinningInfo;
import ixterex.zhanyun.com.ixterex.until.AiDialog;
import ixterex.zhanyun.com.ixterex.until.UserHelper;
import ixterex.zhanyun.com.ixterex.view.AutoVerticalScrollTextView;

public class LotteryActivity extends WActivity {

    private RelativeLayout rlLottry;
    private LuckSpan luckSpan;
    private AutoVerticalScrollTextView mScrollText;
    /**
     * Grid entries from the info request, passed to luckSpan; getWinningData searches them by code
     * to pick the stop cell, so they need to be loaded before a draw result arrives.
     */
    private List<ModelLuckDraw.LottoCouponsListBean> mLottoCouponsList = new ArrayList<>();
    private List<ModelLuckDraw.WinInfoListBean> mWinInfoList = new ArrayList<>();
    private TextView tvLottoTitle;
    /**
     * isDialog and mIsClickStart are both set by a button click and both cleared once the wheel
     * stops, so the result dialog belongs to one draw.
     */
    private boolean isDialog;
    private boolean mIsClickStart;
    private AiDialog mCustomDialog;
    private AiDialog.Builder mBuilder;
    /**
     * Dialog text, set by a win response or a failure message; nothing here resets it, so the
     * fallback text can appear only while no response has set it.
     */
    private String couponsInfo = null;
    private String id;
    /**
     * Cell index, from 0 to 19, that the wheel is told to stop on.
     */
    private int position;
    /**
     * 0 or 1 from a win response means the draw went through; any other value stops the wheel,
     * including an errorCode copied in onFailure.
     */
    private int stateCode;

    /**
     * Only builds the dialog into mCustomDialog, and the caller decides whether to show it;
     * mBuilder must already be assigned, which the roll listener does just before calling this.
     */
    private void getDialogContent(String mCouponsInfo) {
        mCustomDialog = mBuilder
                .setStyle(R.style.myDialog)
                .setCancelTouch(false)
                .setLayout(R.layout.dialog_lottery)
                .setText(R.id.tv_Text_Content, mCouponsInfo)
                .setOnClickListener2(R.id.btn_Ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismiss();
                        // After the dialog closes, the lottery info is reloaded so the grid and
                        // the winners ticker match the new state.
                        getData();
                    }
                })
                .setCancelTouch(true).build();
    }

    @Override
    public void bindView() {
        rlLottry = (RelativeLayout) findViewById(R.id.rl_lottery_btn);
        luckSpan = (LuckSpan) findViewById(R.id.ls_lottery);
        mScrollText = (AutoVerticalScrollTextView) findViewById(R.id.tv_vertical_scroll);
        tvLottoTitle = (TextView) findViewById(R.id.tv_lotto_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        luckSpan.setOnSpanRollListener(new LuckSpan.SpanRollListener() {
            @Override
            public void onSpanRollListener(double progress) {
                // Progress 0 is taken to mean the wheel has come to rest.
                if (0 == progress) {
                    // The button was disabled on click and comes back only here, so a new draw
                    // cannot start while the wheel is still spinning.
                    rlLottry.setEnabled(true);
                    // Ignores stops that no button click started.
                    if (mIsClickStart) {
                        // Builds and shows the dialog on the UI thread whichever thread the
                        // listener is called on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBuilder = new AiDialog.Builder(LotteryActivity.this);
                                LogUtils.log("状态码", stateCode);
                                // With a draw result (0 or 1), the server text is shown; otherwise
                                // the server text is shown if any exists, or a fixed message that
                                // today's draws are used up.
                                if (stateCode == 1 || stateCode == 0) {
                                    getDialogContent(couponsInfo);
                                } else {
                                    if (couponsInfo == null) {
                                        getDialogContent("今日已抽奖次数用完,请明天再来");
                                    } else {
                                        getDialogContent(couponsInfo);
                                    }
                                }
                                if (isDialog) {
                                    mCustomDialog.show();
                                }
                                // Clearing both flags keeps a later stop from opening the dialog
                                // again.
                                mIsClickStart = false;
                                isDialog = false;
                            }
                        });
                    }
                }
            }
        });


        rlLottry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlLottry.setEnabled(false);
                // The result request goes out before the spin starts; defaultStart(10) keeps the
                // wheel turning until the response calls luckyStart or activityStop.
                getWinningData();
                isDialog = true;
                luckSpan.defaultStart(10);
                mIsClickStart = true;
            }
        });

        //设置文本颜色及文字大小(单位sp)
        mScrollText.setText(0xFFFF0000, 15);
        mScrollText.setTextSillTime(3500L);

        mScrollText.setAnimTime(650L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    private void getData() {
        // Pauses the calling thread for 500 ms before the list is cleared and the request is sent.
        SystemClock.sleep(500);
        // Cleared before the request so the list holds only entries from the latest response.
        mLottoCouponsList.clear();
        final List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC send = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String returnData, boolean isMessage) {
                RPCBaseResultModelT<ModelLuckDraw> mRPCBaseResultModel = JSONUtil.fromJson(returnData,
                        new TypeToken<RPCBaseResultModelT<ModelLuckDraw>>() {
                        });
                if (mRPCBaseResultModel != null && mRPCBaseResultModel.getResult() != null &&
                        mRPCBaseResultModel.getResult().getObj() != null) {
                    final ModelLuckDraw mModelLuckDraw = mRPCBaseResultModel.getResult().getObj();
                    //抽奖标题
                    tvLottoTitle.setText(mModelLuckDraw.getLottoTitle());
                    //奖券编码列表
                    mLottoCouponsList.addAll(mModelLuckDraw.getLottoCouponsList());
                    // The same list instance is handed to the wheel after it is filled in place.
                    luckSpan.setData(mLottoCouponsList);

                    mWinInfoList.clear();
                    mWinInfoList.addAll(mModelLuckDraw.getWinInfoList());
                    mScrollText.setData(mWinInfoList);
                }
            }

            @Override
            public void onFailure(long netTag, String returnData, int errorCode, boolean isMessage) {
                ToastUtils.a(context, returnData);
            }
        });
        send.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "Lottery.GetLotteryInfoList");

    }


    /**
     * 中奖信息
     */
    private void getWinningData() {
        final List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        NetSendToolRPC send = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String returnData, boolean isMessage) {
                RPCBaseResultModelT<ModelWinningInfo> mRPCBaseResultModel = JSONUtil.fromJson(returnData,
                        new TypeToken<RPCBaseResultModelT<ModelWinningInfo>>() {
                        });
                if (mRPCBaseResultModel != null && mRPCBaseResultModel.getResult() != null &&
                        mRPCBaseResultModel.getResult().getObj() != null) {
                    ModelWinningInfo mWinningInfo = mRPCBaseResultModel.getResult().getObj();
                    couponsInfo = mWinningInfo.getCouponsInfo();
                    stateCode = mWinningInfo.getStateCode();
                    if (stateCode == 0 || stateCode == 1) {
                        id = mWinningInfo.getCouponsCode();
                        // A null code or the literal no-win text counts as no prize.
                        if (id == null || id.equals("未中奖")) {
                            //未中奖时，从第一个无编码的格子起随机停在其后的位置
                            int start = 0;
                            if (!mLottoCouponsList.isEmpty()) {
                                for (int i = 0; i < 20; i++) {
                                    if (mLottoCouponsList.get(i).getC_Code() == null) {
                                        start = i;
                                        break;
                                    }
                                }
                            }
                            Random random = new Random();
                            // nextInt(20 - start) gives 0 to 19 - start, so position falls between
                            // start and 19; with start 12, nextInt(8) gives 0 to 7 and position 12
                            // to 19.
                            position = 19 - random.nextInt(20 - start);
                        } else {
                            // The prize cell is the first of up to 20 entries whose code equals
                            // id; if none matches, position keeps its previous value.
                            for (int i = 0; i < 20 && i < mLottoCouponsList.size(); i++) {
                                if (id.equals(mLottoCouponsList.get(i).getC_Code())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        luckSpan.luckyStart(position);
                    } else {
                        luckSpan.activityStop();
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String returnData, int errorCode, boolean isMessage) {
                // Stores the server message and the error code, so the roll listener shows that
                // message when the wheel stops; without isMessage this handler leaves the wheel
                // alone.
                if (isMessage) {
                    stateCode = errorCode;
                    couponsInfo = returnData;
                    luckSpan.activityStop();
                }
            }
        });
        send.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "Lottery.WinLotteryManage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //滚动开始
        mScrollText.startScroll();
        // Reloads the grid and the winners on each resume.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //滚动停止
        mScrollText.stopScroll();
    }
}
