/*
 * Holds one coupon with an id, an int Prompt, a rule name, use start and end time strings, a
 * string limit price and an int price, all behind unchecked accessors.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelHotelCoupon {

    private int CouponsID;
    private int Prompt;
    private String R_Name;
    private String R_UseStartTime;
    private String R_UseEndTime;
    /**
     * The limit is a String while C_Price is an int, so comparing them needs the limit parsed
     * first.
     */
    private String C_LimitPrice;
    /**
     * Unlike ModelCashCoupon, the price here is an int, so fractional prices can't be held.
     */
    private int C_Price;

    public int getCouponsID() {
        return CouponsID;
    }

    public void setCouponsID(int CouponsID) {
        this.CouponsID = CouponsID;
    }

    public int getPrompt() {
        return Prompt;
    }

    public void setPrompt(int Prompt) {
        this.Prompt = Prompt;
    }

    public String getR_Name() {
        return R_Name;
    }

    public void setR_Name(String R_Name) {
        this.R_Name = R_Name;
    }

    public String getR_UseStartTime() {
        return R_UseStartTime;
    }

    public void setR_UseStartTime(String R_UseStartTime) {
        this.R_UseStartTime = R_UseStartTime;
    }

    public String getR_UseEndTime() {
        return R_UseEndTime;
    }

    public void setR_UseEndTime(String R_UseEndTime) {
        this.R_UseEndTime = R_UseEndTime;
    }

    public String getC_LimitPrice() {
        return C_LimitPrice;
    }

    public void setC_LimitPrice(String C_LimitPrice) {
        this.C_LimitPrice = C_LimitPrice;
    }

    public int getC_Price() {
        return C_Price;
    }

    public void setC_Price(int C_Price) {
        this.C_Price = C_Price;
    }
}
