/*
 * Plain holder for a hotel order's payment summary: stay dates, night count, hotel and room type,
 * three money amounts and the guest's name and phone, each with a getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 酒店订单支付信息（Order.OrderPay 返回）
 */
public class ModelOrderPay {

    /**
     * The dates stay as text; nothing here parses them, and Day is stored on its own rather than
     * derived from them.
     */
    private String ArrDate;  // 入住日期 yyyy-MM-dd
    private String DepDate;  // 离店日期 yyyy-MM-dd
    private int Day;  // 间夜数
    private String HotelName;
    private String RoomType;
    /**
     * The amounts are doubles and therefore binary approximations; e.g. 0.1 + 0.2 gives
     * 0.30000000000000004, so round them when formatting or summing.
     */
    private double TotalDiscount;  // 优惠金额
    private double ReservationMoney;  // 订单总额
    private double FinalPayment;  // 实付金额
    private String UserName;  // 入住人
    private String Phone;  // 联系电话

    public String getArrDate() {
        return ArrDate;
    }

    public void setArrDate(String ArrDate) {
        this.ArrDate = ArrDate;
    }

    public String getDepDate() {
        return DepDate;
    }

    public void setDepDate(String DepDate) {
        this.DepDate = DepDate;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String RoomType) {
        this.RoomType = RoomType;
    }

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(double TotalDiscount) {
        this.TotalDiscount = TotalDiscount;
    }

    public double getReservationMoney() {
        return ReservationMoney;
    }

    public void setReservationMoney(double ReservationMoney) {
        this.ReservationMoney = ReservationMoney;
    }

    public double getFinalPayment() {
        return FinalPayment;
    }

    public void setFinalPayment(double FinalPayment) {
        this.FinalPayment = FinalPayment;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
