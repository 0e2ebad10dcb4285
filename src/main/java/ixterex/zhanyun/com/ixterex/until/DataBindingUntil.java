/*
 * Defines Data Binding adapters that turn the layout XML attributes image, layoutManager, adapter,
 * loadData, selected and swipeRefresh into calls on ImageView, RecyclerView, WebView, LinearLayout
 * and SwipeRefreshLayout. The generated binding code calls each static method when its bound value
 * changes.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.annotation.SuppressLint;
import android.databinding.BindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;

/**
 * 通过此类自定义DataBingding的属性
 */

public class DataBindingUntil {
    @BindingAdapter("image")
    public static void loadImage(ImageView view, String imageUrl) {
        if (imageUrl != null) {
            GlideUtils.loadUrl(view.getContext(), view, imageUrl);
        }
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @BindingAdapter("adapter")
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @BindingAdapter("loadData")
    public static void loadHtml(WebView webView, String loadData) {
        if (loadData != null) {
            // 给 src= 后的图片路径加上图片服务器前缀
            String[] zzString = loadData.split("['' '']");
            // String.replace changes every occurrence at once. This set skips a path already
            // prefixed, so a second src= with the same path does not get the prefix twice.
            Set<String> prefixed = new HashSet<>();
            // Stopping one token early keeps zzString[i + 1] in range.
            for (int i = 0; i + 1 < zzString.length; i++) {
                if (zzString[i].trim().equals("src=") && prefixed.add(zzString[i + 1])) {
                    loadData = loadData.replace(zzString[i + 1], ConnectUrl.FINAL_IMAGE_URL + zzString[i + 1].trim());
                }
            }
            webView.loadData(loadData, "text/html; charset=UTF-8", null);
        }
        // JavaScript and the client are set even when loadData is null.
        webView.getSettings().setJavaScriptEnabled(true);
       webView.setWebViewClient(new MyWebViewClient());
    }

    @BindingAdapter("selected")
    public static void setImageSelected(ImageView view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    /**
     * Both adapters share the selected attribute, and the binding picks one by the view's type.
     */
    @BindingAdapter("selected")
    public static void setLayoutSelected(LinearLayout view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    @BindingAdapter("swipeRefresh")
    public static void setRefreshing(SwipeRefreshLayout view, Boolean swipeRefresh) {
        // Places the refresh indicator so that it travels from 0 to 100 pixels from the top.
        view.setProgressViewOffset(false, 0, 100);
        view.setRefreshing(swipeRefresh);
    }
}
