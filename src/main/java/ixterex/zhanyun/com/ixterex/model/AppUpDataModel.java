/*
 * Plain holder for an app-update check: three strings for the latest version, the installer's
 * download address and the release notes, each with a getter and setter and each null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * APP 更新信息（更新 JSON）
 */
public class AppUpDataModel {

    private String AppVer;  // 最新版本号
    private String AppUrl;  // 安装包下载地址
    private String AppNote;  // 更新说明

    public String getAppVer() {
        return AppVer;
    }

    public void setAppVer(String AppVer) {
        this.AppVer = AppVer;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String AppUrl) {
        this.AppUrl = AppUrl;
    }

    public String getAppNote() {
        return AppNote;
    }

    public void setAppNote(String AppNote) {
        this.AppNote = AppNote;
    }
}
