/*
 * Supplies the activity_chat layout to the WActivity base, and its bindView and initData do
 * nothing.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class ChatActivity extends WActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
