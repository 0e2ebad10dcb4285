/*
 * Holds one coupon entry with an id, rule name, price and limit strings, a C_Status code, an
 * end-time string, a Number count and an int Prompt. Setters store values unchecked and getters
 * return them unchanged.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelGetCashCouponInfo {

    private int CouponsID;
    private String R_Rulename;
    /**
     * Price and limit are Strings, so numeric use needs parsing first.
     */
    private String C_Price;
    private String C_LimitPrice;
    /**
     * No constants for C_Status are defined here, and it reads 0 until set.
     */
    private int C_Status;
    /**
     * Spelled R_UserEndTime here, unlike R_UseEndTime in ModelCashCoupon and ModelHotelCoupon, so
     * code moving values between these classes must call the matching accessor.
     */
    private String R_UserEndTime;
    private int Number;
    private int Prompt;

    public int getCouponsID() {
        return CouponsID;
    }

    public void setCouponsID(int CouponsID) {
        this.CouponsID = CouponsID;
    }

    public String getR_Rulename() {
        return R_Rulename;
    }

    public void setR_Rulename(String R_Rulename) {
        this.R_Rulename = R_Rulename;
    }

    public String getC_Price() {
        return C_Price;
    }

    public void setC_Price(String C_Price) {
        this.C_Price = C_Price;
    }

    public String getC_LimitPrice() {
        return C_LimitPrice;
    }

    public void setC_LimitPrice(String C_LimitPrice) {
        this.C_LimitPrice = C_LimitPrice;
    }

    public int getC_Status() {
        return C_Status;
    }

    public void setC_Status(int C_Status) {
        this.C_Status = C_Status;
    }

    public String getR_UserEndTime() {
        return R_UserEndTime;
    }

    public void setR_UserEndTime(String R_UserEndTime) {
        this.R_UserEndTime = R_UserEndTime;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getPrompt() {
        return Prompt;
    }

    public void setPrompt(int Prompt) {
        this.Prompt = Prompt;
    }
}
