/*
 * Records one points entry: an int TotalIntegral, a string IntegralCount, a remark, a trade date
 * and a hotel name. The two amounts have different types, so any arithmetic between them needs
 * IntegralCount parsed first, and nothing here checks that they agree.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelMyItergralDetail {
    private int TotalIntegral;
    private String Remark;
    /**
     * Held as text, so it may carry a sign or other formatting. Callers that need a number must
     * parse it and handle null.
     */
    private String IntegralCount;
    private String TradeDate;
    private String HotelName;

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int TotalIntegral) {
        this.TotalIntegral = TotalIntegral;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getIntegralCount() {
        return IntegralCount;
    }

    public void setIntegralCount(String IntegralCount) {
        this.IntegralCount = IntegralCount;
    }

    public String getTradeDate() {
        return TradeDate;
    }

    public void setTradeDate(String TradeDate) {
        this.TradeDate = TradeDate;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }
}
