/*
 * Shows the signed-in user's distribution profile and a paged list of distribution details, and
 * opens a level search screen for one of three levels. initData starts two independent POST
 * requests to the user-center endpoint. getData fills the header: avatar, level name, parent name,
 * three percentage values and a QR code of the invitation code. getInfoData fetches one page of
 * details into a list that is shared with the adapter. A scroll listener raises pageIndex and
 * calls getInfoData again when scrolling stops at the last row, and the loading flag stops a new
 * page request while one is pending.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LevelSearchActivity;
import ixterex.zhanyun.com.ixterex.adapter.DistributionAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelDistribution;
import ixterex.zhanyun.com.ixterex.model.ModelDistributionDetail;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

//我的分销
public class MyDistributionActivity extends WActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.rv_distribution_info)
    RecyclerView rvDistributionInfo;
    @BindView(R.id.tv_recommended_users)
    TextView tvRecommendedUsers;
    @BindView(R.id.iv_QR_code)
    ImageView ivQRCode;
    @BindView(R.id.tv_first_value)
    TextView tvFirstValue;
    @BindView(R.id.tv_second_value)
    TextView tvSecondValue;
    @BindView(R.id.tv_third_value)
    TextView tvThirdValue;

    //分销级别对应的值
    public static int firstLevel = 1;
    public static int secondLevel = 2;
    public static int thirdLevel = 3;

    /**
     * Bundle key under which onSearchDis stores the chosen level for LevelSearchActivity. It is
     * public and static, so one value is shared by every instance. onDestroy sets it to null and
     * onCreate sets it back.
     */
    public static String BUNDLE_LEVEL_VALUE = "levelNo";
    private ProgressDialog pd;//进度条
    private DistributionAdapter adapter;    //分销明细适配器
    private List<ModelDistributionDetail> distributionDetails;  //分销明细数据

    /**
     * Starts at 1 and is the page the next getInfoData call asks for; the scroll listener raises
     * it by one for each extra page.
     */
    private int pageIndex = 1;  //page序号
    private int pageSize = 15;  //page大小
    /**
     * Set when getInfoData sends a request and cleared when it finishes or fails; while it is
     * true, scrolling to the bottom does not request another page.
     */
    private boolean loading;    //明细请求进行中
    /**
     * Avatar URL from the launching intent's "headImage" extra. It stays null when no extras were
     * passed, and it is used only once the base data arrives.
     */
    private String headImage;   //头像地址


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the shared key, because onDestroy of an earlier instance sets the static field
        // to null and onSearchDis would otherwise store the level under a null key.
        BUNDLE_LEVEL_VALUE = "levelNo";
        // Fills the @BindView fields from the layout; the header and list code below reads them
        // directly.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution;
    }

    @Override
    public void bindView() {

    }


    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        //获取参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            headImage = bundle.getString("headImage");
        }
        //获取数据
        getData();
        // The details list is created before the first getInfoData call, so its success callback
        // has a list to clear and fill; the adapter is given this same list on every update.
        distributionDetails = new ArrayList<>();
        final LinearLayoutManager layout = new LinearLayoutManager(getContext());
        adapter = new DistributionAdapter(getContext());
        rvDistributionInfo.setAdapter(adapter);
        rvDistributionInfo.setLayoutManager(layout);
        // First page request; pageIndex is still 1 here, so the response replaces the list.
        getInfoData();
        //RecyclerView的滚动监听，当滚动到底部时获取新数据
        rvDistributionInfo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Position of the last fully visible row, refreshed on every scroll event and read
            // when scrolling stops.
            int lastViewCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastViewCount = layout.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 15 rows loaded and row 14 fully visible when scrolling stops, 14 +
                // 1 == 15, so the next page is requested. If a request is still loading, nothing
                // happens.
                if (newState == recyclerView.SCROLL_STATE_IDLE && lastViewCount + 1 == adapter.getItemCount() && !loading) {
                    // Raised before the request is sent; onFailure lowers it again so the failed
                    // page can be asked for on the next scroll.
                    pageIndex++;
                    getInfoData();

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static key that every instance shares; the next onCreate sets it again.
        BUNDLE_LEVEL_VALUE = null;
    }

    //点击搜索
    @OnClick({R.id.ll_one_level, R.id.ll_second_level, R.id.ll_three_level})
    public void onViewClicked(View view) {
        // Each of the three level rows maps to its level number, 1, 2 or 3.
        switch (view.getId()) {
            case R.id.ll_one_level:
                onSearchDis(firstLevel);
                break;
            case R.id.ll_second_level:
                onSearchDis(secondLevel);
                break;
            case R.id.ll_three_level:
                onSearchDis(thirdLevel);
                break;
        }
    }

    private void onSearchDis(int levelNo) {
        Bundle bundle = new Bundle();
        // The level goes under whatever key BUNDLE_LEVEL_VALUE holds at the time of the click.
        bundle.putInt(BUNDLE_LEVEL_VALUE, levelNo);
        goActivity(LevelSearchActivity.class, bundle);
    }

    //获取基本数据
    private void getData() {
        // The progress dialog covers only this base-data request; detail page requests run without
        // one.
        pd = CommonUtils.showProgressDialog(getContext(), "数据获取中...");
        pd.show();
        List<ZYKeyValue> params = new ArrayList<>();
        // Assumes a signed-in user, since the result of getUser() is dereferenced directly.
        params.add(new ZYKeyValue("userid", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelDistribution> modelDistribution = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelDistribution>>() {
                });
                // If any level of the parsed response is missing, the header stays as laid out and
                // the user is shown nothing.
                if (modelDistribution != null && modelDistribution.getResult() != null && modelDistribution.getResult().getObj() != null) {
                    ModelDistribution modelDistribution1 = modelDistribution.getResult().getObj();
                    GlideUtils.loadCircleUrl(getContext(), ivHead, headImage);
                    tvLevel.setText(modelDistribution1.getLevelName());
                    tvRecommendedUsers.setText(modelDistribution1.getParentName());
                    // Each value is the server's number followed by the percentage string
                    // resource; for example, a first value of 10 shows as 10 followed by that
                    // suffix.
                    String firstValue = modelDistribution1.getFirstValue() + getString(R.string.my_distribution_acitivity_str_percentage_number);
                    tvFirstValue.setText(firstValue);
                    String secondValue = modelDistribution1.getSecondValue() + getString(R.string.my_distribution_acitivity_str_percentage_number);
                    tvSecondValue.setText(secondValue);
                    String thirdValue = modelDistribution1.getThirdValue() + getString(R.string.my_distribution_acitivity_str_percentage_number);
                    tvThirdValue.setText(thirdValue);
                    //生成二维码图片
                    Bitmap bitmap = CodeUtils.createImage(modelDistribution1.getUE_InvitationCode(), 100, 90, null);
                    ivQRCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                pd.dismiss();
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Distribution.BaseData");


    }

    //获取分销明细数据
    private void getInfoData() {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userid", UserHelper.getInstanceSynchronized().getUser().getUserId()));
        params.add(new ZYKeyValue("pageIndex", pageIndex));
        params.add(new ZYKeyValue("pageSize", pageSize));
        loading = true;
        // Captures the page number of this request, so the callbacks act on the page that was
        // asked for even if pageIndex changes before the response arrives.
        final int requestIndex = pageIndex;
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Clearing the flag here lets the next scroll to the bottom request another page.
                loading = false;
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelDistributionDetail> modelDistribution2 = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelDistributionDetail>>() {
                });
                // When the response, its result or its list is missing, the shown list stays
                // unchanged.
                if (modelDistribution2 != null && modelDistribution2.getResult() != null && modelDistribution2.getResult().getList() != null) {
                    // The page index is the one captured when the request was sent.
                    // Page 1 clears and refills the list; later pages append to it.
                    if (requestIndex == 1) {
                        distributionDetails.clear();
                        distributionDetails.addAll(modelDistribution2.getResult().getList());
                        adapter.setData(distributionDetails);
                    } else if (requestIndex > 1) {
                        distributionDetails.addAll(modelDistribution2.getResult().getList());
                        adapter.setData(distributionDetails);
                    }
                    // Tells the adapter whether the server reports another page after this one.
                    adapter.setViewType(modelDistribution2.getResult().getProperty().isNext());
                }
            }

            @Override
            public void onFailure(long netTag, String msg, int errorCode, boolean isMessage) {
                loading = false;
                // Example: if page 3 fails, pageIndex goes back to 2, so the next scroll to the
                // bottom asks for page 3 again. A failed page 1 leaves the index at 1.
                if (requestIndex > 1) {
                    pageIndex = requestIndex - 1;
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.Distribution.DistributionDetail");

    }
}
