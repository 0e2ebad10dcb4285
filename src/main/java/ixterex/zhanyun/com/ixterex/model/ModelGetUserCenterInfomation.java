/*
 * Holds a balance, a points count and two coupon counts with plain accessors.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelGetUserCenterInfomation {

    private double balance;
    private int points;
    private int CouponCount;
    private int CashCouponCount;

    public double getBalance() {
        return balance;
    }

    /**
     * Takes an int that is widened into the double field, so only whole values can be set through
     * it, while getBalance returns a double.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int CouponCount) {
        this.CouponCount = CouponCount;
    }

    public int getCashCouponCount() {
        return CashCouponCount;
    }

    public void setCashCouponCount(int CashCouponCount) {
        this.CashCouponCount = CashCouponCount;
    }
}
