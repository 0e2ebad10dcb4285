/*
 * Holds the parameters of a WeChat Pay app payment for a shop order: app id, nonce string, package
 * value, partner id, timestamp, prepay id and signature. All are strings kept exactly as set. The
 * class neither builds nor verifies Sign, so the values must be handed to the payment call
 * unchanged, because altering any of them would no longer match the signature.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelPayShopOrderWxPay {

    private String AppID;
    private String NonceStr;
    private String Package;
    private String PartnerID;
    /**
     * A string rather than a number, so it is passed on without any conversion.
     */
    private String Timestamp;
    private String PrePayID;
    private String Sign;

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public void setNonceStr(String NonceStr) {
        this.NonceStr = NonceStr;
    }

    public String getPackage() {
        return Package;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public String getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(String PartnerID) {
        this.PartnerID = PartnerID;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    public String getPrePayID() {
        return PrePayID;
    }

    public void setPrePayID(String PrePayID) {
        this.PrePayID = PrePayID;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}
