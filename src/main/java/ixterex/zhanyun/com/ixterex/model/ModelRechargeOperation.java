/*
 * Carries the one integer result of a recharge order request, set and read through plain
 * accessors.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 充值下单（Hotel.RechargeOperation 返回）
 */
public class ModelRechargeOperation {

    private int Result;  // 充值订单号

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
