/*
 * Customer-service screen. bindView sets the title and embeds the IM kit's conversation fragment
 * from the shared AliInitHelper into the fragment container. onCreate runs the base setup first
 * and then lets Butter Knife fill the title field. initData is left empty, so no data is loaded
 * beyond what the conversation fragment brings.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class CustomerActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void bindView() {
        title.setText("我的客服");
        Bundle arg = new Bundle();
        arg.putString("UpView", "1");
        Fragment fragment = AliInitHelper.getInstance().getIMKit().getConversationFragment();
        // commit only queues the add-and-show transaction; the fragment is attached to
        // fragment_container when the main thread processes it.
        this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).show(fragment).commit();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
