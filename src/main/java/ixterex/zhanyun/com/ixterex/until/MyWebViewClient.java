/*
 * Routes link taps in a WebView: web links load in the same view, and any other scheme goes to an
 * outside app through ACTION_VIEW.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内容页 WebView 的跳转处理：http/https 链接留在当前 WebView 中打开，
 * 其它协议（tel:、mailto:、微信/支付宝等 App 链接）交给能处理它的应用。
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return true;
        }
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            view.loadUrl(url);
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以打开该链接的应用，忽略这次点击
        }
        // Every branch returns true, so the WebView never loads a link by itself.
        return true;
    }
}
