/*
 * Holds the order id string returned when a hotel order is placed, with a getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 提交酒店订单（Hotel.InsertcOrder 返回）
 */
public class ModelHotelInsertcOrder {

    private String OrderId;  // 新订单号

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }
}
