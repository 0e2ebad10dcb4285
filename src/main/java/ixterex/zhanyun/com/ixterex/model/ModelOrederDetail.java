/*
 * Wraps a single OrderDetailsBean holding what one order shows: status, number, order and check
 * times, arrival date, hotel name, address, phone, coordinates, a count and several price figures.
 * Most amounts (Price, CouponsPrice, CashCouponsPrice, MyMembershipCardPrice, TotalDiscount) are
 * strings, while TotalPrice is a double. Nothing relates them, so the total is not derived from
 * price minus discounts here. Callers reach all of it through getOrderDetails(), which returns
 * null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelOrederDetail {
    /**
     * The only field. Its getter returns this reference directly, so callers must null-check it
     * before reading any nested value.
     */
    private OrderDetailsBean OrderDetails;

    public OrderDetailsBean getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(OrderDetailsBean OrderDetails) {
        this.OrderDetails = OrderDetails;
    }

    public static class OrderDetailsBean {
        /**
         * Kept as text like the other discount amounts; comparing or adding it requires parsing.
         */
        private String MyMembershipCardPrice;
        private String OrderStatus;

        private String OrderNumber;
        private String DownOrderTime;

        private String CheckTime;
        /**
         * The coordinates are strings, so a caller that uses them numerically must parse them and
         * handle null or malformed text.
         */
        private String Latitude;

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        /**
         * Declared after its accessors, which is allowed because Java field order does not affect
         * access.
         */
        private String Longitude;
        private String ArrDate;
        private String HotelName;
        private String Address;
        private String Telephone;

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        private String CashCouponsPrice;
        /**
         * Count is stored independently; nothing here ties it to Price or TotalPrice.
         */
        private int Count;
        /**
         * The only numeric amount. The getter returns a double, while the setter below accepts an
         * int.
         */
        private double TotalPrice;
        private String Price;
        private String CouponsPrice;

        public String getCouponsPrice() {
            return CouponsPrice;
        }

        public void setCouponsPrice(String couponsPrice) {
            CouponsPrice = couponsPrice;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            OrderNumber = orderNumber;
        }

        public String getDownOrderTime() {
            return DownOrderTime;
        }

        public void setDownOrderTime(String downOrderTime) {
            DownOrderTime = downOrderTime;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        public String getArrDate() {
            return ArrDate;
        }

        public void setArrDate(String arrDate) {
            ArrDate = arrDate;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getCashCouponsPrice() {
            return CashCouponsPrice;
        }

        public void setCashCouponsPrice(String CashCouponsPrice) {
            this.CashCouponsPrice = CashCouponsPrice;
        }

        public String getMyMembershipCardPrice() {
            return MyMembershipCardPrice;
        }

        public void setMyMembershipCardPrice(String MyMembershipCardPrice) {
            this.MyMembershipCardPrice = MyMembershipCardPrice;
        }

        public String getTotalDiscount() {
            return TotalDiscount;
        }

        public void setTotalDiscount(String TotalDiscount) {
            this.TotalDiscount = TotalDiscount;
        }

        public double getTotalPrice() {
            return TotalPrice;
        }

        /**
         * Takes an int and widens it into the double field, so a fractional total cannot be set
         * here. For example, setTotalPrice(358) makes getTotalPrice() return 358.0.
         */
        public void setTotalPrice(int TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        /**
         * Declared last, after its accessors, and held as text like the other discount figures.
         */
        private String TotalDiscount;

    }
}
