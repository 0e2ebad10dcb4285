/*
 * Shows the distribution member found at one chosen level. bindView reads the level from the
 * launching Intent's extras and picks the matching title. initData then calls getData, which posts
 * the user id, level and paging values to the user-center endpoint as User.Distribution.SearchDis.
 * The reply is parsed into RPCBaseResultModelT of ModelSearchDis, and only the first list entry
 * fills the avatar, name and rank views. A progress dialog is shown before the request; onFinish
 * and onFailure both dismiss it.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.person.MyDistributionActivity;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelSearchDis;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * @ filename: LevelSearchActivity
 * @ package: ixterex.zhanyun.com.ixterex.activity
 * @ 描述: 级别分销等级查找
 */

public class LevelSearchActivity extends WActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    private ProgressDialog pd;
    /**
     * Stays 0 when the Intent carries no extras.
     */
    private int levelValue;
    protected int pageIndex = 1;
    /**
     * With pageIndex 1 and pageSize 1, the request asks for a single record. This fits onSuccess,
     * which only reads entry 0.
     */
    protected int pageSize = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_dis;
    }

    @Override
    public void bindView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            levelValue = bundle.getInt(MyDistributionActivity.BUNDLE_LEVEL_VALUE);
        }
        // If levelValue matches none of the three level constants, str stays null and setText
        // receives null.
        String str = null;
        if (levelValue == MyDistributionActivity.firstLevel) {
            str = getString(R.string.level_search_activity_title_first_level);
        } else if (levelValue == MyDistributionActivity.secondLevel) {
            str = getString(R.string.level_search_activity_title_second_level);
        } else if (levelValue == MyDistributionActivity.thirdLevel) {
            str = getString(R.string.level_search_activity_title_third_level);
        }
        title.setText(str);
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        getData();
    }

    private void getData() {
        // A new dialog is created on every getData call and stored in pd, so the callbacks below
        // dismiss the most recent one.
        pd = CommonUtils.showProgressDialog(getContext(), "数据获取中...");
        pd.show();
        List<ZYKeyValue> list = new ArrayList<>();
        // getUserId is called on the result of getUser without a check, so a current user has to
        // exist before the request is built.
        list.add(new ZYKeyValue("uf_UserID", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("level", levelValue));
        list.add(new ZYKeyValue("pageIndex",  pageIndex));
        list.add(new ZYKeyValue("pageSize", pageSize));

        NetSendToolRPC task = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                // Each layer is null-checked before it is used. A null model, a null result, or a
                // null or empty list leaves the views as they were.
                RPCBaseResultModelT<ModelSearchDis> resultModelT = JSONUtil.fromJson(json, new TypeToken<RPCBaseResultModelT<ModelSearchDis>>(){});
                if (resultModelT != null ) {
                    if (resultModelT.getResult() != null) {
                        List<ModelSearchDis> searchDis = resultModelT.getResult().getList();
                        if (searchDis != null && !searchDis.isEmpty()) {
                            // Every view is filled from element 0, so any further entries in the
                            // list are not shown.
                            ModelSearchDis.RankBean rankBean = searchDis.get(0).getRank();
                            String imageUrl = searchDis.get(0).getHeadImage();
                            GlideUtils.loadCircleUrl(getContext(), ivHead, imageUrl);
                            tvName.setText(searchDis.get(0).getNickName());
                            tvLevel.setText(rankBean.getRankName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                pd.dismiss();
                // The failure message from the network layer is shown to the user as a toast.
                ToastUtils.b(getContext(), message);
            }
        });
        task.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, list, "User.Distribution.SearchDis");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields from the activity's content view.
        ButterKnife.bind(this);
    }
}
