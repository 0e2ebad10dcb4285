/*
 * Holds one entry of a user's recently browsed hotels as a plain mutable record, where every
 * private field is reached only through a matching getter and setter that return or overwrite it
 * with no checks, conversion or side effects. There is no constructor that fills anything in, so
 * int and double fields read 0 and String fields read null until a setter runs.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelRecentBrowse {          //最近浏览酒店

    /**
     * BrowsingHistoryID and UserID are plain ints, so a record that was never filled reports 0 for
     * both, which the class cannot tell apart from a real id of 0.
     */
    private int BrowsingHistoryID;               //浏览历史ID
    private int UserID;                          //用户ID
    private String hotelCode;                    //酒店编号
    private String HotelName;                    //酒店名
    private String bgImage;                      //酒店背景图
    /**
     * minPrice and Distance are whole numbers, so a fractional value has to be rounded or
     * truncated by the caller before it is set.
     */
    private int minPrice;                        //酒店最低价格
    private String Address;                      //酒店地址
    /**
     * star (int) and StartLevel (double) are separate fields with separate accessors, so setting
     * one never changes the other, and a value such as 4.5 fits only in StartLevel.
     */
    private int star;                            //酒店星级
    private int Distance;                        //酒店距离
    private String TypeName;                     //酒店类型
    private double StartLevel;                   //酒店星级
    private int H_AllCommentsNum;                //酒店评论数
    /**
     * RecentOrderTime is kept as the raw String it was set with, and no parsing or format check
     * happens in this class.
     */
    private String RecentOrderTime;              //最近订单时间
    /**
     * The Is* flags are ints, not booleans, so their setters accept and store any int unchanged,
     * and no range such as 0 or 1 is enforced here.
     */
    private int IsGroupBuy;                      //是否支持团购
    private int IsSpecialOffer;                  //是否有特价
    private int Ishour;                          // 是否开通小时房功能
    private int IsCashCoupons;                   // 是否可以使用抵值券
    private int IsCoupon;                        //优惠券活动
    private int IsCreditLive;                   //敞开住


    public int getBrowsingHistoryID() {
        return BrowsingHistoryID;
    }

    public void setBrowsingHistoryID(int browsingHistoryID) {
        BrowsingHistoryID = browsingHistoryID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public double getStartLevel() {
        return StartLevel;
    }

    public void setStartLevel(double startLevel) {
        StartLevel = startLevel;
    }

    public int getH_AllCommentsNum() {
        return H_AllCommentsNum;
    }

    public void setH_AllCommentsNum(int h_AllCommentsNum) {
        H_AllCommentsNum = h_AllCommentsNum;
    }

    public String getRecentOrderTime() {
        return RecentOrderTime;
    }

    public void setRecentOrderTime(String recentOrderTime) {
        RecentOrderTime = recentOrderTime;
    }

    public int getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(int isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public int getIsSpecialOffer() {
        return IsSpecialOffer;
    }

    public void setIsSpecialOffer(int isSpecialOffer) {
        IsSpecialOffer = isSpecialOffer;
    }

    /**
     * getIshour and setIshour keep the field's lowercase h, unlike the other Is* accessors, so
     * callers must use this exact spelling.
     */
    public int getIshour() {
        return Ishour;
    }

    public void setIshour(int ishour) {
        Ishour = ishour;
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

    public int getIsCreditLive() {
        return IsCreditLive;
    }

    public void setIsCreditLive(int isCreditLive) {
        IsCreditLive = isCreditLive;
    }
}
