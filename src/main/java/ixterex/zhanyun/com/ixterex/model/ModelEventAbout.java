/*
 * Observable holder for the about page's name and version; both setters store the value and then
 * call notifyChange.
 */
package ixterex.zhanyun.com.ixterex.model;

import android.databinding.BaseObservable;

/**
 * 关于页面的数据绑定实体：应用名称与版本
 */
public class ModelEventAbout extends BaseObservable {

    private String name;
    private String version;

    public String getName() {
        return name;
    }

    /**
     * notifyChange 刷新此对象上的全部绑定，设置后页面即更新
     */
    public void setName(String name) {
        this.name = name;
        notifyChange();
    }

    public String getVersion() {
        return version;
    }

    /**
     * As with setName, a version change refreshes every binding on this object, not only the
     * version.
     */
    public void setVersion(String version) {
        this.version = version;
        notifyChange();
    }
}
