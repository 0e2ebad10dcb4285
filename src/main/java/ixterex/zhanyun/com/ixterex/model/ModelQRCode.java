/*
 * Holds one QR code URL string, which is null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelQRCode {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
