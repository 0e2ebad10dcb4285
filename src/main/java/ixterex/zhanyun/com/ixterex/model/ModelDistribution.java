/*
 * Plain holder for a user's distribution profile: a level, a referrer, three share ratios and an
 * invitation code, all strings with getters and setters.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 我的分销（User.Distribution.BaseData 返回）
 */
public class ModelDistribution {

    private String LevelName;  // 分销等级
    private String ParentName;  // 推荐人
    /**
     * The three ratios are stored as text, so any arithmetic on them must parse them first; a
     * missing one stays null.
     */
    private String FirstValue;  // 一级分成比例
    private String SecondValue;  // 二级分成比例
    private String ThirdValue;  // 三级分成比例
    private String UE_InvitationCode;  // 邀请码

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String ParentName) {
        this.ParentName = ParentName;
    }

    public String getFirstValue() {
        return FirstValue;
    }

    public void setFirstValue(String FirstValue) {
        this.FirstValue = FirstValue;
    }

    public String getSecondValue() {
        return SecondValue;
    }

    public void setSecondValue(String SecondValue) {
        this.SecondValue = SecondValue;
    }

    public String getThirdValue() {
        return ThirdValue;
    }

    public void setThirdValue(String ThirdValue) {
        this.ThirdValue = ThirdValue;
    }

    public String getUE_InvitationCode() {
        return UE_InvitationCode;
    }

    public void setUE_InvitationCode(String UE_InvitationCode) {
        this.UE_InvitationCode = UE_InvitationCode;
    }
}
