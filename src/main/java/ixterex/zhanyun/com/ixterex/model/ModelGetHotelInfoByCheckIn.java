/*
 * Holds the hotel name, the hotel code and the list of room numbers for the user's current
 * check-in, each with a getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

/**
 * 当前入住的酒店与房间（User.GetHotelInfoByCheckIn 返回）
 */
public class ModelGetHotelInfoByCheckIn {

    private String HotelName;
    private String HotelCode;
    /**
     * A list, so several rooms fit; it is null until set, so callers should check it before
     * iterating.
     */
    private List<String> RoomNo;  // 入住的房间号

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public void setHotelCode(String HotelCode) {
        this.HotelCode = HotelCode;
    }

    public List<String> getRoomNo() {
        return RoomNo;
    }

    public void setRoomNo(List<String> RoomNo) {
        this.RoomNo = RoomNo;
    }
}
