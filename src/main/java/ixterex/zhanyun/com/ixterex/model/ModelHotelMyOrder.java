/*
 * Holds one order row. It combines values from the order data (dates, ids, hotel, price, status,
 * quantity) with values that appear only here (the head and bottom flags, three URL strings,
 * freight and a type number). Every accessor just stores or returns its field. Dates, price and
 * status stay as raw text, so any arithmetic or ordering on them needs parsing first.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelHotelMyOrder {
    /**
     * ArrDate : / Date(1460221834000)/
     * DownOrderTime : / Date(1460221834000)/
     * DownOrderID : 63
     * RoomTypeRoomCount : 账单 钟点房
     * HotelCode : 000001
     * Thumb : defaultvalue.jpg
     * TotalPrice : 2000
     * BlockId : 1160410
     * RoomTypeId : null
     * DepDate : / Date(1460221834000)/
     */

    private String ArrDate;
    /**
     * ArrDate, DownOrderTime and DepDate are kept as the raw strings shown in the sample. No
     * parsing happens here, so sorting by these fields sorts the text, not the time.
     */
    private String DownOrderTime;
    private int DownOrderID;
    private String HotelName;
    private String RoomTypeRoomCount;
    private String HotelCode;
    private String Thumb;
    /**
     * TotalPrice is a String even though the sample shows a bare number. Summing prices means
     * parsing each one and handling null.
     */
    private String TotalPrice;
    private int BlockId;
    /**
     * The sample shows null for RoomTypeId, which a String field can hold. Readers must check for
     * null before use.
     */
    private String RoomTypeId;
    private String DepDate;
    private String Status;
    /**
     * The fields isHead and isBottom are reached through isHead()/setHead() and
     * isBottom()/setBottom(). Tools that read fields see the names isHead and isBottom, while
     * tools that read accessors see head and bottom.
     */
    private boolean isHead;
    private boolean isBottom;
    private String againUrl;    //再次购买
    private String detailUrl;    //详情
    private String reviewsUrl;     //评论
    /**
     * Quantity and Freight are ints and read 0 when unset.
     */
    private int Quantity;  //酒店房间数量
    private int Freight;
    /**
     * Defines no constants for its values, so type reads 0 unless setType is called and the class
     * puts no limit on the values stored.
     */
    private int type;


    public String getAgainUrl() {
        return againUrl;
    }

    public void setAgainUrl(String againUrl) {
        this.againUrl = againUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getReviewsUrl() {
        return reviewsUrl;
    }

    public void setReviewsUrl(String reviewsUrl) {
        this.reviewsUrl = reviewsUrl;
    }

    public String getArrDate() {
        return ArrDate;
    }

    public void setArrDate(String ArrDate) {
        this.ArrDate = ArrDate;
    }

    public String getDownOrderTime() {
        return DownOrderTime;
    }

    public void setDownOrderTime(String DownOrderTime) {
        this.DownOrderTime = DownOrderTime;
    }

    public int getDownOrderID() {
        return DownOrderID;
    }

    public void setDownOrderID(int DownOrderID) {
        this.DownOrderID = DownOrderID;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getRoomTypeRoomCount() {
        return RoomTypeRoomCount;
    }

    public void setRoomTypeRoomCount(String RoomTypeRoomCount) {
        this.RoomTypeRoomCount = RoomTypeRoomCount;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public void setHotelCode(String HotelCode) {
        this.HotelCode = HotelCode;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String Thumb) {
        this.Thumb = Thumb;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    public int getBlockId() {
        return BlockId;
    }

    public void setBlockId(int BlockId) {
        this.BlockId = BlockId;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public void setRoomTypeId(String RoomTypeId) {
        this.RoomTypeId = RoomTypeId;
    }

    public String getDepDate() {
        return DepDate;
    }

    public void setDepDate(String DepDate) {
        this.DepDate = DepDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean head) {
        // The parameter name head differs from the field isHead, so the bare assignment writes the
        // field. setBottom, setQuantity and setFreight rely on the same difference in names.
        isHead = head;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getFreight() {
        return Freight;
    }

    public void setFreight(int freight) {
        Freight = freight;
    }
}
