/*
 * Holds a status result with a state code, a sub code and its message, plus a coupon code and
 * coupon text, each read and set unchanged.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelWinningInfo {

    /**
     * StateCode and SubCode are ints that read 0 until they are set, so an unset result cannot be
     * told apart from an explicit code of 0.
     */
    private int StateCode;
    private String couponsCode;       //优惠券码
    private String couponsInfo;
    private int SubCode;
    private String SubMsg;

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    public String getCouponsCode() {
        return couponsCode;
    }

    public void setCouponsCode(String couponsCode) {
        this.couponsCode = couponsCode;
    }

    public String getCouponsInfo() {
        return couponsInfo;
    }

    public void setCouponsInfo(String couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

    public int getSubCode() {
        return SubCode;
    }

    public void setSubCode(int subCode) {
        SubCode = subCode;
    }

    public String getSubMsg() {
        return SubMsg;
    }

    public void setSubMsg(String subMsg) {
        SubMsg = subMsg;
    }
}
