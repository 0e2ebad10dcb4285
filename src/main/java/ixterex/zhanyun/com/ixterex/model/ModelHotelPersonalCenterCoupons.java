/*
 * Stores one coupon for the personal center: its name, rule text, two amounts (Price and
 * LimitPrice), a validity window held as two strings, a type code, and the category and shop ids
 * it is tied to. There is no logic here. The dates are never parsed or compared, so deciding
 * whether a coupon is currently usable, or whether an order satisfies any limit, is left to the
 * caller.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelHotelPersonalCenterCoupons {
    /**
     * UseStartDate and UseEndDate are kept as raw text, so ordering or comparing them requires
     * parsing by the caller.
     */
    private String UseStartDate;
    private String CouponRule;
    private double Price;
    private String CategoryId;
    private String UseEndDate;
    /**
     * CouponType is an unchecked int that reads 0 when never set.
     */
    private int CouponType;
    private double LimitPrice;
    private String Name;
    private String ShopId;

    public String getCouponRule() {
        return CouponRule;
    }

    public void setCouponRule(String couponRule) {
        CouponRule = couponRule;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getLimitPrice() {
        return LimitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        LimitPrice = limitPrice;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUseStartDate() {
        return UseStartDate;
    }

    public void setUseStartDate(String useStartDate) {
        UseStartDate = useStartDate;
    }

    public String getUseEndDate() {
        return UseEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        UseEndDate = useEndDate;
    }

    public int getCouponType() {
        return CouponType;
    }

    public void setCouponType(int couponType) {
        CouponType = couponType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }
}
