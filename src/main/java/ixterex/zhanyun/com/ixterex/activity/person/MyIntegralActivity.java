/*
 * Shows the user's points total, a rules dialog and a list of points records. initData sets up the
 * RecyclerView and adapter once. Each onResume then sends two POST requests. getDataList loads the
 * records from the user-center endpoint behind a progress dialog. getData loads the points total
 * and rule text from the hotel endpoint, and it attaches the rules click handler only once that
 * text has arrived.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.MyItegraldetailsAdatper;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelMyItergralDetail;
import ixterex.zhanyun.com.ixterex.model.ModelPointInfo;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * description：我的积分
 */

public class MyIntegralActivity extends WActivity {


    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.rl_integral)
    RecyclerView rlIntegral;

    private ProgressDialog pd;  //进度条
    private LinearLayoutManager linearLayoutManager;
    private MyItegraldetailsAdatper myItegraldetailsAdatper;
    /**
     * Shared with the adapter through setDatas; it is cleared and refilled when page 1 arrives.
     */
    private List<ModelMyItergralDetail> datas = new ArrayList<>();
    private int pageSize = 10;  //page内个数
    /**
     * Every request in this class is sent with this value, which stays 1, so each load replaces
     * the list instead of appending to it.
     */
    private int pageIndex = 1;  //page的下标
    /**
     * Set when getData succeeds. The rules click reads it when tapped, so the dialog shows the
     * most recently loaded rule text.
     */
    private ModelPointInfo modelPointInfo; //积分的基本类
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void bindView() {
        // Sets the screen title through the base class's UI delegate, using the layout's title
        // view.
        getUiDelegate().setTitle("我的积分", (TextView) findViewById(R.id.title));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        rlIntegral.setLayoutManager(linearLayoutManager);
        myItegraldetailsAdatper = new MyItegraldetailsAdatper(getContext());
        rlIntegral.setAdapter(myItegraldetailsAdatper);
        //兑换
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run again on every resume, so returning to the screen refreshes the total and
        // the records.
        getDataList();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    /**
     * 获取积分明细
     */
    private void getDataList(){
        pd = CommonUtils.showProgressDialog(context, "数据获取中...");
        pd.show();
        // Keeps this request's dialog in a local, so its finish callback dismisses that dialog
        // even if a later resume has replaced pd.
        final ProgressDialog requestPd = pd;
        List<ZYKeyValue> params = new LinkedList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("pageIndex",pageIndex));
        params.add(new ZYKeyValue("pageSize",pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                requestPd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelMyItergralDetail> rpcBaseResultModelT = JSONUtil.fromJson(result,new TypeToken<RPCBaseResultModelT<ModelMyItergralDetail>>(){});
                if(rpcBaseResultModelT != null && rpcBaseResultModelT.getResult() != null && rpcBaseResultModelT.getResult().getList() != null){
                    // With pageIndex 1, the returned records (at most pageSize, 10) replace the
                    // list; the append branch applies only to higher pages.
                    if(pageIndex == 1){
                        datas.clear();
                        datas.addAll(rpcBaseResultModelT.getResult().getList());
                        myItegraldetailsAdatper.setDatas(datas);
                    }else if(pageIndex > 1){
                        datas.addAll(rpcBaseResultModelT.getResult().getList());
                        myItegraldetailsAdatper.setDatas(datas);
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                // Shows the failure message through the base class's UI delegate.
                getUiDelegate().showMessage(msg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,params,"User.Info.GetPersonalDetails");
    }

    //获取积分的基本数据和规则
    private void getData(){
        // This request has no progress dialog and runs alongside the records request.
        List<ZYKeyValue> req = new LinkedList<>();
        req.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelPointInfo> rpcBaseResultModelT = JSONUtil.fromJson(result,new TypeToken<RPCBaseResultModelT<ModelPointInfo>>(){});
                if(rpcBaseResultModelT != null && rpcBaseResultModelT.getResult() != null && rpcBaseResultModelT.getResult().getObj() != null){
                    modelPointInfo = rpcBaseResultModelT.getResult().getObj();
                    tvIntegral.setText(modelPointInfo.getUserPoint());
                    // The rules handler is attached only after a successful load, so before then
                    // this class has set no handler on the rules view.
                    tvRule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Renders the rule text as HTML in a dialog with a single confirm
                            // button.
                            new MaterialDialog.Builder(MyIntegralActivity.this)
                                    .content(Html.fromHtml(modelPointInfo.getRuleDescription()))
                                    .positiveText("确定")
                                    .show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                getUiDelegate().showMessage(msg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, req, "Hotel.GetPointInfo");
    }
}
