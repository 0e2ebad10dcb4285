/*
 * Holds one entry of a user's order list: order-level total, quantity, order time, id, type and
 * three link strings, plus a list of InfoBean line items that each describe a room or product with
 * its own price, status and quantity. The outer object and its items only store and return values.
 * Nothing here computes totals, checks that TotalPrice agrees with the items, or validates any
 * status, so callers must handle null strings and zero defaults themselves.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelHotelMyOrderV2 {
    /**
     * TotalPrice and qty are stored separately from the info list; nothing here sums item prices
     * or counts items into them, so they can disagree with the list.
     */
    private double TotalPrice;
    private int qty;
    private String DownOrderTime;
    private int OrderId;
    private String DetailUrl;
    private String AgainUrl;
    private String reviewsUrl;
    /**
     * Stays null until setInfo is called. getInfo returns this same list reference, so a caller
     * that modifies the returned list modifies this order's items too.
     */
    private List<InfoBean> info;
    /**
     * Type is an int code with no range check, and it defaults to 0 when never set.
     */
    private int Type;

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDownOrderTime() {
        return DownOrderTime;
    }

    public void setDownOrderTime(String DownOrderTime) {
        this.DownOrderTime = DownOrderTime;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getAgainUrl() {
        return AgainUrl;
    }

    public void setAgainUrl(String AgainUrl) {
        this.AgainUrl = AgainUrl;
    }

    public String getReviewsUrl() {
        return reviewsUrl;
    }

    public void setReviewsUrl(String reviewsUrl) {
        this.reviewsUrl = reviewsUrl;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One line item of the order. The same bean carries both room fields (roomTypeID,
     * HotelOrderStatus, DepDate, RoomTypeName) and shop fields (SKU, Freight, ShopOrderStatus),
     * and any fields that do not apply to a given item stay null or 0.
     */
    public static class InfoBean {
        private String TargetId;
        private String Name;
        private double Price;
        private String Thumb;
        private String PayStatus;
        private String ShopOrderStatus;
        private String SKU;
        /**
         * Freight is an int while Price is a double, so a freight amount stored here can only hold
         * whole units.
         */
        private int Freight;
        private int blockID;//房间和商品公用ID
        private String roomTypeID;//房间类型ID
        private String HotelOrderStatus;//房间订单状态
        private String DepDate;//退房时间
        private String RoomTypeName;//房间名称
        private int Quantity;//数量
        /**
         * A bare int flag with no restriction on its values; it reads 0 when never set.
         */
        private int CommentStatus;// 是否评论

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String targetId) {
            TargetId = targetId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String thumb) {
            Thumb = thumb;
        }

        public String getPayStatus() {
            return PayStatus;
        }

        public void setPayStatus(String payStatus) {
            PayStatus = payStatus;
        }

        public String getShopOrderStatus() {
            return ShopOrderStatus;
        }

        public void setShopOrderStatus(String shopOrderStatus) {
            ShopOrderStatus = shopOrderStatus;
        }

        public String getSKU() {
            return SKU;
        }

        public void setSKU(String SKU) {
            this.SKU = SKU;
        }

        public int getFreight() {
            return Freight;
        }

        public void setFreight(int freight) {
            Freight = freight;
        }

        public int getBlockID() {
            return blockID;
        }

        public void setBlockID(int blockID) {
            this.blockID = blockID;
        }

        public String getRoomTypeID() {
            return roomTypeID;
        }

        public void setRoomTypeID(String roomTypeID) {
            this.roomTypeID = roomTypeID;
        }

        public String getHotelOrderStatus() {
            return HotelOrderStatus;
        }

        public void setHotelOrderStatus(String hotelOrderStatus) {
            HotelOrderStatus = hotelOrderStatus;
        }

        public String getDepDate() {
            return DepDate;
        }

        public void setDepDate(String depDate) {
            DepDate = depDate;
        }

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            RoomTypeName = roomTypeName;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public int getCommentStatus() {
            return CommentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            CommentStatus = commentStatus;
        }
    }
}
