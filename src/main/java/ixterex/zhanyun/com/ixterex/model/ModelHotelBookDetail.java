/*
 * Holds a booking summary: a discountAmount string, a sellableCount, totalAmount and totalPay
 * doubles, and a list of ArrayBean rows, each with Rate, meal_cnt, bData and roomName strings.
 * Only ArrayBean implements Serializable and the outer class does not, so a ModelHotelBookDetail
 * instance can't go through Java serialization, though its rows can.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.io.Serializable;
import java.util.List;

public class ModelHotelBookDetail {

    /**
     * Kept as a String while the totals are doubles, so arithmetic combining them needs parsing
     * first.
     */
    private String discountAmount;
    private int sellableCount;
    private double totalAmount;
    private double totalPay;
    /**
     * Null until setArray is called.
     */
    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public void setArray(List<ArrayBean> array) {
        this.array = array;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getSellableCount() {
        return sellableCount;
    }

    public void setSellableCount(int sellableCount) {
        this.sellableCount = sellableCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }


    public static class ArrayBean implements Serializable {

        private String Rate;
        private String meal_cnt;
        private String bData;
        private String roomName;

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
        }

        public String getMeal_cnt() {
            return meal_cnt;
        }

        public void setMeal_cnt(String meal_cnt) {
            this.meal_cnt = meal_cnt;
        }

        /**
         * The accessor names getbData and setbData keep the field's lowercase b after get and set.
         */
        public String getbData() {
            return bData;
        }

        public void setbData(String bData) {
            this.bData = bData;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
