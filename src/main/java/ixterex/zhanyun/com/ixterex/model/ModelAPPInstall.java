/*
 * Holds the device id string returned by install registration, with a getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelAPPInstall {   // 安装注册返回的设备号

    private String Deviceid;

    public String getDeviceid() {
        return Deviceid;
    }

    public void setDeviceid(String Deviceid) {
        this.Deviceid = Deviceid;
    }
}
