/*
 * Data-binding holder for the settings screen's cache-size text.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPSeeting.event;

import android.databinding.BaseObservable;

//设置界面数据绑定实体
public class SettingEvent extends BaseObservable {

    private String cacheSize;

    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
        // notifyChange refreshes every binding on this object, not just the cache size.
        notifyChange();
    }
}
