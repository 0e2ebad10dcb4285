/*
 * Holds one coupon's id, rule name, price, limit price, prompt and end time behind plain accessors
 * with no checks.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelCashCoupon {

    private int CouponsID;
    private String R_Rulename;
    /**
     * Price and limit are Strings, so any comparison or arithmetic needs parsing first and fails
     * on non-numeric text.
     */
    private String C_Price;
    private String C_LimitPrice;
    /**
     * Prompt is a String here but an int in ModelGetCashCouponInfo and ModelHotelCoupon, so values
     * don't carry across without conversion.
     */
    private String Prompt;
    private String R_UseEndTime;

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

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String Prompt) {
        this.Prompt = Prompt;
    }

    public String getR_UseEndTime() {
        return R_UseEndTime;
    }

    public void setR_UseEndTime(String R_UseEndTime) {
        this.R_UseEndTime = R_UseEndTime;
    }
}
