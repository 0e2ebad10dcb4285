/*
 * Holds one hotel row of a search result: code, name, image, rating and comment counts, address
 * and coordinates, several promotion flags, type, distance, region, lowest price and last order
 * time. Because it implements Serializable, it can be written through Java serialization, and that
 * places a rule on the type of every field. Values are only stored and returned. Coordinates and
 * distance stay as strings and are never parsed here.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class structure, so adding,
 * removing or retyping a field makes instances serialized before the change unreadable.
 */
public class ModelHotelSearch implements Serializable {

    private String hotelCode;
    private String HotelName;
    /**
     * Typed Object, so it accepts any value. Serialization succeeds only if the assigned object is
     * itself Serializable; otherwise writing throws NotSerializableException.
     */
    private Object bgImage;
    /**
     * StartLevel is a double kept apart from the int star, and neither is range-checked.
     */
    private double StartLevel;
    /**
     * CommentCount and H_AllCommentsNum are independent counters; nothing here keeps them equal.
     */
    private int CommentCount;
    private int star;
    private String Address;
    /**
     * Latitude and Longitude are strings, so a caller that needs numbers must parse them and
     * handle null or malformed text.
     */
    private String Latitude;
    private String Longitude;
    /**
     * The Is* flags are int codes, except IsCoupons, which is a boolean. IsCoupon (int) and
     * IsCoupons (boolean) are separate fields that can hold unrelated values.
     */
    private int IsCashCoupons;
    private int IsCoupon;
    private boolean IsCoupons;
    private int Ishour;
    private int IsSpecialOffer;
    private int IsCreditLive;
    private int IsGroupBuy;
    private String TypeName;
    /**
     * Distance is stored as given text and is not computed from the coordinates.
     */
    private String Distance;
    private String regionName;
    private double minPrice;
    private int H_AllCommentsNum;
    private String RecentOrderTime;

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public Object getBgImage() {
        return bgImage;
    }

    public void setBgImage(Object bgImage) {
        this.bgImage = bgImage;
    }

    public double getStartLevel() {
        return StartLevel;
    }

    public void setStartLevel(double startLevel) {
        StartLevel = startLevel;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * The parameter is an int that Java widens into the double field, so a price set here has no
     * fractional part. For example, setMinPrice(199) makes getMinPrice() return 199.0.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getH_AllCommentsNum() {
        return H_AllCommentsNum;
    }

    public void setH_AllCommentsNum(int H_AllCommentsNum) {
        this.H_AllCommentsNum = H_AllCommentsNum;
    }

    public String getRecentOrderTime() {
        return RecentOrderTime;
    }

    public void setRecentOrderTime(String RecentOrderTime) {
        this.RecentOrderTime = RecentOrderTime;
    }

    public int getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public int getIsCashCoupons() {
        return IsCashCoupons;
    }

    public void setIsCashCoupons(int isCashCoupons) {
        IsCashCoupons = isCashCoupons;
    }

    public int getIsCoupon() {
        return IsCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        IsCoupon = isCoupon;
    }

    public int getIshour() {
        return Ishour;
    }

    public void setIshour(int ishour) {
        Ishour = ishour;
    }

    public int getIsSpecialOffer() {
        return IsSpecialOffer;
    }

    public void setIsSpecialOffer(int isSpecialOffer) {
        IsSpecialOffer = isSpecialOffer;
    }

    public int getIsCreditLive() {
        return IsCreditLive;
    }

    public void setIsCreditLive(int isCreditLive) {
        IsCreditLive = isCreditLive;
    }

    /**
     * Named isIsCoupons because the field is IsCoupons and boolean getters take the is prefix.
     */
    public boolean isIsCoupons() {
        return IsCoupons;
    }

    public void setIsCoupons(boolean isCoupons) {
        IsCoupons = isCoupons;
    }
}
