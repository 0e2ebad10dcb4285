/*
 * Holds the three launch-screen settings, each with a getter and setter that store and return the
 * value unchanged.
 */
package ixterex.zhanyun.com.ixterex.model;

public class StartModel {   // 启动页模型类

    private int TimeInterval;          //启动页时间
    private String Imageurl;           //启动页图片
    private String RedirectUrl;        //点击启动页跳转地址

    public int getTimeInterval() {
        return TimeInterval;
    }

    /**
     * The parameter shadows the field, so this. is needed to write the field. TimeInterval stays 0
     * if it is never set, and its unit is not fixed here.
     */
    public void setTimeInterval(int TimeInterval) {
        this.TimeInterval = TimeInterval;
    }

    public String getImageurl() {
        return Imageurl;
    }

    public void setImageurl(String Imageurl) {
        this.Imageurl = Imageurl;
    }

    public String getRedirectUrl() {
        return RedirectUrl;
    }

    public void setRedirectUrl(String RedirectUrl) {
        this.RedirectUrl = RedirectUrl;
    }
}
