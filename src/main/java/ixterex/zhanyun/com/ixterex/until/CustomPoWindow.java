/*
 * Wraps an Android PopupWindow behind a builder. PopupWindowBuilder writes settings straight into
 * a private CustomPoWindow, and create() calls build(). build() takes the given content view or
 * inflates one, optionally dims the host Activity window, creates the PopupWindow and copies the
 * settings onto it. The show methods do nothing until build() has made the popup, so create() must
 * come first. The instance registers itself as the popup's dismiss listener, so a close ends in
 * dissmiss(), which calls the caller's listener and restores the Activity window's alpha.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 完美封装PopupWindow
public class CustomPoWindow implements PopupWindow.OnDismissListener {
    // 上下文
    private Context context;
    // 布局文件
    private View ContenView;
    // 宽度
    private int width;
    // 是否忽略脸颊按压
    private boolean IgnoreCheekPress;
    // 布局文件 id
    private int ResLayoutId;
    // 长度
    private int height;
    // false外部不可点击
    private boolean IsOutside = true;
    // 默认可触摸
    private boolean Touchable = true;
    // 默认的动画样式
    private int AnimationStyle = -1;
    // 实际显示的PopView
    private PopupWindow popupWindow;
    private boolean ClippEnable = true;
    private PopupWindow.OnDismissListener OnDismissListener;
    private View.OnTouchListener OnTouchListener;
    // 默认PopView得到焦点
    private boolean IsFocusable = true;
    // 是否产生背景变暗效果
    private boolean IsBackgroundDark;
    // 背景变暗的深度
    private float BackgroundDrakValue;
    /**
     * Activity window dimmed by build(), kept so dissmiss() can set its alpha back to 1.0; it
     * stays null when dimming was not requested.
     */
    private Window window;
    // 默认情况软键盘模式属性
    private int InputMode = -1;
    // 默认情况下的模式
    private int SoftInputMode = -1;

    /**
     * Private so that instances come only from PopupWindowBuilder, which fills the fields before
     * create().
     */
    private CustomPoWindow(Context context) {
        this.context = context;
    }

    /**
     * Before build() this is the width given to setSize. After build() it is the measured content
     * width if either side was zero.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    // 向下展示
    public CustomPoWindow showAsDroDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }

        return this;
    }

    // 向下展示按照偏移量
    public CustomPoWindow showAsDroDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }

        return this;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public CustomPoWindow showAsDroDown(View anchor, int X, int Y, int gravity) {
        // Below KitKat the gravity overload of showAsDropDown is unavailable, so the call is
        // skipped and nothing is shown.
        if (popupWindow != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(anchor, X, Y, gravity);
            }

        return this;
    }

    // 展示按照xoff y偏量
    public CustomPoWindow showAtLocation(View parent, int gravity, int xOff, int yOff) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, xOff, yOff);
        }
        return this;
    }

    // 应用属性
    private void apply(PopupWindow popupWindow) {

        // 是否让PopWindow 覆盖掉屏幕
        popupWindow.setClippingEnabled(ClippEnable);

        // 是否忽略遮挡
        if (IgnoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        // 设置模式
        if (InputMode != -1) {
            // A value of -1 means no mode was configured, so the PopupWindow keeps its own
            // default.
            popupWindow.setInputMethodMode(InputMode);
        }
        // 设置模式
        if (SoftInputMode != -1) {
            popupWindow.setSoftInputMode(SoftInputMode);
        }
        // 设置监听
        if (OnDismissListener != null)
            popupWindow.setOnDismissListener(OnDismissListener);
        // 设置 Touch事件 返回 false 事件会向外拦截。true 内部处理
        if (OnTouchListener != null)
            popupWindow.setTouchInterceptor(OnTouchListener);
        // Touchable defaults to true; no builder setter shown here changes it.
        popupWindow.setTouchable(Touchable);
    }

    // 构建popView 的方法
    private PopupWindow build() {
        // 布局文件
        if (ContenView == null)
            ContenView = LayoutInflater.from(context).inflate(ResLayoutId, null);
        // The window to dim is taken from the content view's context, so that view must come from
        // an Activity context for this cast.
        Activity acy = (Activity) ContenView.getContext();
        if (null != acy&&IsBackgroundDark) {
            float alpha = 0.7f;
            // Only values strictly between 0 and 1 are used. For example, 0.5 gives alpha 0.5,
            // while 0 or 1.0 keep the 0.7 default.
            if (BackgroundDrakValue > 0 && BackgroundDrakValue < 1.0f)
                alpha = BackgroundDrakValue;
            window = acy.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = alpha;
            // 背景变暗
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        // 宽度
        if (width != 0
                && height != 0) {
            // A fixed size needs both sides non-zero. For example, setSize(300, 0) falls back to
            // WRAP_CONTENT for both sides.
            popupWindow = new PopupWindow(ContenView, width, height);
        } else {
            popupWindow = new PopupWindow(ContenView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (AnimationStyle != -1) {
            popupWindow.setAnimationStyle(AnimationStyle);
        }
        // apply() installs the caller's dismiss listener on the popup, but the next line replaces
        // it with this object.
        apply(popupWindow);

        // The caller's listener is reached only through dissmiss(), which runs after the dim is
        // removed or before, depending on the path, but always once per close.
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(IsFocusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(IsOutside);
        // 获取 View的宽高
        if (width == 0
                || height == 0) {

            // Measures the content without constraints so width and height hold real pixel sizes
            // when WRAP_CONTENT was used.
            popupWindow.getContentView().measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        // 更新 popView
        popupWindow.update();
        return popupWindow;
    }

    @Override
    public void onDismiss() {
        // Every dismissal of the popup, whether from outside touches or from code, passes through
        // here.
        dissmiss();
    }

    /**
     * 关闭popWindow
     */
    public void dissmiss() {
        // If the popup is still showing, dismiss() fires onDismiss() on this object. That
        // re-enters dissmiss() with the popup hidden, so the steps below run on that second pass.
        if (popupWindow != null && popupWindow.isShowing()) {
            // 由 onDismiss 回调完成后续处理
            popupWindow.dismiss();
            return;
        }
        // The caller's listener runs here rather than from the popup directly, since build()
        // replaced it with this object.
        if (null != OnDismissListener)
            OnDismissListener.onDismiss();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
        }
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public static class PopupWindowBuilder {
        private CustomPoWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPoWindow(context);
        }

        // PopWindow的长宽
        public PopupWindowBuilder setSize(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        // 设置是否能够获取焦点
        public PopupWindowBuilder setFocusable(boolean hasFocusabel) {
            popWindow.IsFocusable = hasFocusabel;
            return this;
        }

        // 设置布局
        public PopupWindowBuilder setContentView(View contentView) {
            popWindow.ContenView = contentView;
            // Marks the layout id as unused, because build() inflates ResLayoutId only when no
            // view was given.
            popWindow.ResLayoutId = -1;
            return this;
        }

        // 设置外部是否可以点击
        public PopupWindowBuilder setOutsideTouchable(boolean isOutsideTouchable) {
            popWindow.IsOutside = isOutsideTouchable;
            return this;
        }

        // 设置动画
        public PopupWindowBuilder setAnimationStyle(int AnimationStyle) {
            popWindow.AnimationStyle = AnimationStyle;
            return this;
        }

        // 设置PopWindow消失监听
        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener OnDismissListener) {
            popWindow.OnDismissListener = OnDismissListener;
            return this;
        }

        // 设置背景色是否变暗
        public PopupWindowBuilder setBackgroundDark(boolean IsBackgroundDark) {
            popWindow.IsBackgroundDark = IsBackgroundDark;
            return this;
        }

        // 设置背景色的深度
        public PopupWindowBuilder setBackgroundDarkValue(float BackgroundDrakValue) {
            popWindow.BackgroundDrakValue = BackgroundDrakValue;
            return this;
        }

        // 最终构建 PopWindow
        public CustomPoWindow create() {
            // Builds once on this instance. The returned object is the same one the builder
            // filled.
            popWindow.build();
            return popWindow;
        }

    }
}
