/*
 * Pairs one RechargeDescriptBean, which holds a Description string, with a list of
 * RechargeGiveBean rows, each holding a rule id, an S_Money amount and a describe text. All
 * members are plain fields behind getters and setters.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelCharge {

    private RechargeDescriptBean RechargeDescript;
    /**
     * Null until set, and the getter returns the stored list itself.
     */
    private List<RechargeGiveBean> RechargeGive;

    public RechargeDescriptBean getRechargeDescript() {
        return RechargeDescript;
    }

    public void setRechargeDescript(RechargeDescriptBean RechargeDescript) {
        this.RechargeDescript = RechargeDescript;
    }

    public List<RechargeGiveBean> getRechargeGive() {
        return RechargeGive;
    }

    public void setRechargeGive(List<RechargeGiveBean> RechargeGive) {
        this.RechargeGive = RechargeGive;
    }

    public static class RechargeDescriptBean {

        private String Description;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }

    public static class RechargeGiveBean {

        private int SetMoneyRuleID;
        private double S_Money;
        private String describe;

        public int getSetMoneyRuleID() {
            return SetMoneyRuleID;
        }

        public void setSetMoneyRuleID(int SetMoneyRuleID) {
            this.SetMoneyRuleID = SetMoneyRuleID;
        }

        public double getS_Money() {
            return S_Money;
        }

        /**
         * The parameter is an int while the field is a double, so the value is widened and only
         * whole amounts can be stored through this setter.
         */
        public void setS_Money(int S_Money) {
            this.S_Money = S_Money;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
