/*
 * Shows the shop home page in a WebView with pull-to-refresh and a progress dialog. initData loads
 * the shop index built from ConnectUrl.FINAL_IMAGE_URL, and a refresh reloads that same URL. The
 * dialog closes on the first page finish or after a ten-second timer. Links with the same scheme,
 * host and port as that base stay in the WebView, and other links go to an external app. initData
 * needs the views that onCreateView binds, and onDestroyView releases the WebView before the
 * bindings are cleared.
 */
package ixterex.zhanyun.com.ixterex.fragment.ShoppingMallFragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WFragment;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.until.js.Ponto;

public class ShoppingMallFragment extends WFragment {

    Unbinder unbinder;
    @BindView(R.id.wv_mall)
    ZYWebView wvMall;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Assigned in bindView; onPageFinished and the ten-second fallback in initData both dismiss
     * it.
     */
    private ProgressDialog pd;
    private Ponto mPonto;
    private static final String PONTO_MODULES_PACKAGE = "ixterex.zhanyun.com.ixterex.until.js";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    public void bindView() {
        pd = CommonUtils.showProgressDialog(getContext(), "加载中...");  //加载
    }

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initData(Bundle savedInstanceState) throws JSONException {
        // 注入Ponto
        mPonto = new Ponto(wvMall, PONTO_MODULES_PACKAGE);
        wvMall.loadUrl(ConnectUrl.FINAL_IMAGE_URL+"/WebAppShop/Home/ShopIndex");
        wvMall.getSettings().setJavaScriptEnabled(true);
        wvMall.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a null hit-test result nothing loads. Because the method always returns
                // true, the WebView never follows a link on its own.
                if (view.getHitTestResult() != null) {
                    if (isMallUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // A link to another host, or with another scheme such as tel:, goes to
                            // whatever app handles ACTION_VIEW; if none does, the exception is
                            // caught and the page stays as it is.
                            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // 没有可以打开该链接的应用
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                pd.dismiss();//请求完毕，取消进度条。
            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wvMall.loadUrl(ConnectUrl.FINAL_IMAGE_URL+"/WebAppShop/Home/ShopIndex");
            }
        });
        // After 10000 ms (ten seconds) the dialog closes if no page has finished yet; a
        // pull-to-refresh never shows it again.
        wvMall.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        }, 10000);
    }

    public ShoppingMallFragment() {
        // Required empty public constructor
    }

    /**
     * Scheme and host match case-insensitively and ports match exactly. Uri.getPort gives -1 when
     * no port is written, so if the base names port 8080, a link to the same host with no port
     * does not match and opens externally. A null url, or one lacking a scheme or host, never
     * matches.
     */
    private static boolean isMallUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(String.valueOf(ConnectUrl.FINAL_IMAGE_URL));
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    /**
     * Runs from onDestroyView before unbind() clears wvMall, and again from onDestroy, where it
     * then finds nothing left to release.
     */
    private void releaseWebView() {
        if(wvMall != null){
            // Loading empty content stops the current page before the history is cleared, and the
            // view is detached from its parent before destroy is called on it.
            wvMall.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvMall.clearHistory();
            ((ViewGroup) wvMall.getParent()).removeView(wvMall);
            wvMall.destroy();
            wvMall = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException on a second call, so this must run
        // only once per bind in onCreateView.
        unbinder.unbind();
    }

}
