/*
 * Base for holders that build their view once in the constructor and tag it with the holder, so
 * getTag on that view returns the holder.
 */
package ixterex.zhanyun.com.ixterex.base.SelectMenu;

import android.content.Context;
import android.view.View;

public abstract class BaseWidgetHolder {
    protected Context context;
    protected View view;

    /**
     * 将布局xml转换成View，同时将当前控件View的Holder对象存在View中
     */
    public BaseWidgetHolder(Context context) {
        this.context = context;
        // createView runs here, before any subclass field initializer, so fields it sets must not
        // be re-initialized at declaration.
        view = createView();
        view.setTag(this);
    }
    /**
     * 获取当前控件的布局对象
     */
    public View getView() {
        return view;
    }
    /**
     * 初始化布局
     */
    public abstract View createView();
}
