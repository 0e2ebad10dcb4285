/*
 * Shows a web page in an android.webkit.WebView, the platform class being written out in full
 * because this activity shares its simple name. bindView reads the "url" extra, and initData then
 * loads that address under the title 详情. Without the extra, it loads the bundled agreement page
 * under the title 用户协议.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class WebView extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    android.webkit.WebView web;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void bindView() {
        // Null when the intent has no "url" extra, which makes initData pick the bundled agreement
        // page.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (url != null) {
            // Swipe-back is turned off only on the remote-page branch; the agreement page leaves
            // the setting unchanged.
            setSwipeBackEnable(false);
            title.setText("详情");
            web.loadUrl(url);
        } else {
            title.setText("用户协议");
            web.loadUrl("file:///android_asset/agreement.html");
        }
        // A plain WebViewClient keeps link navigation inside this view rather than handing each
        // link to another app.
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title, R.id.web})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void back(View view) {
        this.finish();

    }
}
