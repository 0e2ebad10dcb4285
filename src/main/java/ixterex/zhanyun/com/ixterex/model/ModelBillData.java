/*
 * Groups bill entries under one Time string. The outer object holds a list of ContentBean records,
 * each with a hotel name, trade type, income, expenses, trade date and remark. No method checks or
 * computes anything, so any totals must be summed by callers.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelBillData {

    private String Time;
    /**
     * Stays null until setContent is called, and getContent hands back the same list reference, so
     * changes made by callers show up here.
     */
    private List<ContentBean> content;

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String HotelName;
        private String TradeType;
        /**
         * Income and Expenses are separate doubles defaulting to 0.0, so an entry with only one of
         * them set reads zero for the other.
         */
        private double Income;
        private double Expenses;
        private String TradeDate;
        private String Remark;

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getTradeType() {
            return TradeType;
        }

        public void setTradeType(String TradeType) {
            this.TradeType = TradeType;
        }

        public double getIncome() {
            return Income;
        }

        public void setIncome(double Income) {
            this.Income = Income;
        }

        public double getExpenses() {
            return Expenses;
        }

        public void setExpenses(double Expenses) {
            this.Expenses = Expenses;
        }

        public String getTradeDate() {
            return TradeDate;
        }

        public void setTradeDate(String TradeDate) {
            this.TradeDate = TradeDate;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
