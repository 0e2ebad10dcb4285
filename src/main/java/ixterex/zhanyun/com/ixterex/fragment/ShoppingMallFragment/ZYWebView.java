/*
 * A WebView that applies one fixed set of page settings through init, which each constructor calls
 * after super, whether the view is inflated from XML or built in code.
 */
package ixterex.zhanyun.com.ixterex.fragment.ShoppingMallFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 商城页面使用的 WebView，可直接写在布局 XML 中。
 * 统一打开 H5 商城需要的设置：DOM Storage（页面用它保存购物车等状态）、自适应屏幕宽度、
 * 固定字体缩放。JavaScript 由使用者在注入 Ponto 后自行打开。
 */
public class ZYWebView extends WebView {

    public ZYWebView(Context context) {
        super(context);
        init();
    }

    public ZYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZYWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // In the layout editor's preview the settings are skipped, so the view can still render
        // there.
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at the width its viewport
        // tag asks for, then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面按设计稿排版，不跟随系统字体大小缩放
        settings.setTextZoom(100);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不允许页面通过 file:// 读本地文件
        settings.setAllowFileAccess(false);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    }
}
