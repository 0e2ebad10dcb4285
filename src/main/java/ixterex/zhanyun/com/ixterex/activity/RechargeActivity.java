/*
 * Recharge screen that only supplies the activity_recharge layout; its bindView and initData leave
 * it without listeners or data.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class RechargeActivity extends WActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
