/*
 * Holds a user's point balance as a string together with rule description text. The balance is
 * never parsed, so any arithmetic on it needs conversion by the caller.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelPointInfo {
    private String UserPoint;
    private String ruleDescription;

    public String getUserPoint() {
        return UserPoint;
    }

    public void setUserPoint(String userPoint) {
        UserPoint = userPoint;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
