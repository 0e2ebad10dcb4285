/*
 * Holds the method name sent for the app install request.
 */
package ixterex.zhanyun.com.ixterex.common;

/**
 * 安装
 */

public interface ConnectUrl_AppInstall {
    String method_app_appinstall = "APP.AppInstall";
}
