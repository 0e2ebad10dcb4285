/*
 * Shows one mall web page. bindView chooses the address from the intent according to "type" and
 * turns it into an absolute URL. initData then sets up the Ponto bridge, JavaScript, the clients
 * and a progress dialog, and starts loading. Links on the same scheme, host and port as
 * FINAL_IMAGE_URL stay in this WebView, while other links go out as ACTION_VIEW. The progress
 * dialog closes on onPageFinished or after a 10-second timer, whichever comes first. The back key
 * walks the page history, and onDestroy tears the WebView down.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.fragment.ShoppingMallFragment.ZYWebView;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.until.js.Ponto;

/**
 * 商城 H5 二级页面。
 * 入口：商城页面的 showWindow（extra "url"），以及商城订单行：
 * "type" 1 详情（"detailUrl"）、2 再次购买（"againUrl"）、3 评价（"reviewsUrl"）。
 * 相对地址拼上 FINAL_IMAGE_URL。页面和商城首页一样注入 Ponto 桥（Messaging 模块）。
 */
public class MallActivity extends WActivity {
    /**
     * This package name is handed to Ponto together with the WebView.
     */
    private static final String PONTO_MODULES_PACKAGE = "ixterex.zhanyun.com.ixterex.until.js";

    private TextView title;
    private ZYWebView wvMall;
    private ProgressDialog pd;
    private Ponto mPonto;
    private String url;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void bindView() {
        title = (TextView) findViewById(R.id.title);
        wvMall = (ZYWebView) findViewById(R.id.wv_mall);
        Intent intent = getIntent();
        // A missing extra gives 0, which falls to the default branch and reads "url".
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1://详情
                url = intent.getStringExtra("detailUrl");
                break;
            case 2://再次购买
                url = intent.getStringExtra("againUrl");
                break;
            case 3://评论
                url = intent.getStringExtra("reviewsUrl");
                break;
            default:
                url = intent.getStringExtra("url");
                break;
        }
        // Becomes null when the chosen extra is missing or empty, and initData then closes the
        // page.
        url = fullUrl(url);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initData(Bundle savedInstanceState) {
        // 页面内有横向滑动的内容，关闭侧滑返回
        setSwipeBackEnable(false);
        title.setText(defaultTitle());
        // Returns before any WebView setup, so pd stays null and dismissProgress in onDestroy
        // skips it.
        if (url == null) {
            getUiDelegate().showToast("页面地址为空");
            finish();
            return;
        }
        pd = CommonUtils.showProgressDialog(getContext(), "加载中...");
        // The bridge is created before the first loadUrl, so it is in place for the first page.
        mPonto = new Ponto(wvMall, PONTO_MODULES_PACKAGE);
        wvMall.getSettings().setJavaScriptEnabled(true);
        wvMall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 商城同源的链接留在本页面，其它链接交给外部应用
                if (isMallUrl(url)) {
                    view.loadUrl(url);
                } else if (url != null) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有可以打开该链接的应用
                    }
                }
                // Always returns true, so the WebView never navigates on its own. Same-site links
                // are loaded again by hand, other links are dispatched to other apps, and a null
                // URL is dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }
        });
        wvMall.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // 页面有自己的标题时用页面标题（没有标题时 WebView 给的是地址）
                if (!TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")) {
                    title.setText(pageTitle);
                }
            }
        });
        wvMall.loadUrl(url);
        // onPageFinished 没来时 10 秒后关掉进度框
        wvMall.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        }, 10000);
    }

    private String defaultTitle() {
        switch (type) {
            case 1:
                return "订单详情";
            case 2:
                return "再次购买";
            case 3:
                return "评价";
            default:
                return "商城";
        }
    }

    private void dismissProgress() {
        // Both checks let this run several times, from onPageFinished, the timer and onDestroy,
        // without error.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * 带协议的地址原样使用，否则当作商城站点下的路径。
     */
    private static String fullUrl(String href) {
        if (TextUtils.isEmpty(href)) {
            return null;
        }
        String lower = href.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return href;
        }
        String base = String.valueOf(ConnectUrl.FINAL_IMAGE_URL);
        // Avoids a double slash: a base ending in "/" plus "/order/1" gives the base plus
        // "order/1". Any other pair is joined as it is.
        if (base.endsWith("/") && href.startsWith("/")) {
            return base + href.substring(1);
        }
        return base + href;
    }

    private static boolean isMallUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(String.valueOf(ConnectUrl.FINAL_IMAGE_URL));
        // Uri.getPort returns -1 when no port is written, so an explicit default port does not
        // match an omitted one.
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在页面内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && wvMall != null && wvMall.canGoBack()) {
            wvMall.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (wvMall != null) {
            // 先清空页面和历史，再从父布局移除后销毁
            wvMall.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvMall.clearHistory();
            if (wvMall.getParent() != null) {
                ((ViewGroup) wvMall.getParent()).removeView(wvMall);
            }
            wvMall.destroy();
            // Cleared so that onKeyDown's null check skips a destroyed view.
            wvMall = null;
        }
        super.onDestroy();
    }
}
