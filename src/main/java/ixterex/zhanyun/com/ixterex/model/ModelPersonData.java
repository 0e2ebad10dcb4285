/*
 * Plain holder for personal-center data: a head image path, a nickname, a nested money object and
 * three counts, each with a getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 个人中心数据（User.Info.UserInfo 返回）
 */
public class ModelPersonData {

    private String HeadImage;  // 相对路径
    private String NickName;
    /**
     * A nested object that is null until set, so getMoney().getBalance() throws
     * NullPointerException unless it is checked first.
     */
    private MoneyBean Money;
    /**
     * Point and the two coupon counts are ints that read 0 until set.
     */
    private int Point;  // 积分
    private int CashCouponCount;  // 抵金券数量
    private int CouponCount;  // 优惠券数量

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public MoneyBean getMoney() {
        return Money;
    }

    public void setMoney(MoneyBean Money) {
        this.Money = Money;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int Point) {
        this.Point = Point;
    }

    public int getCashCouponCount() {
        return CashCouponCount;
    }

    public void setCashCouponCount(int CashCouponCount) {
        this.CashCouponCount = CashCouponCount;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int CouponCount) {
        this.CouponCount = CouponCount;
    }

    /**
     * Holds only the balance, a double that reads 0.0 until set.
     */
    public static class MoneyBean {

        private double Balance;  // 余额

        public double getBalance() {
            return Balance;
        }

        public void setBalance(double Balance) {
            this.Balance = Balance;
        }
    }
}
