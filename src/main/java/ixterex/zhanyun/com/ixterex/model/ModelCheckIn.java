/*
 * Combines a RuleObjectBean, carrying a SignStatus code, a rule description text and a userPoint
 * count, with a list of AdvertisementInfoBean entries that each hold a name, a file URL and a
 * navigate URL. The outer class only stores the two parts, and nothing links them or checks their
 * values.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelCheckIn {

    private RuleObjectBean ruleObject;
    /**
     * Null until setAdvertisementInfo runs, so code that iterates it must handle that case.
     */
    private List<AdvertisementInfoBean> advertisementInfo;

    public RuleObjectBean getRuleObject() {
        return ruleObject;
    }

    public void setRuleObject(RuleObjectBean ruleObject) {
        this.ruleObject = ruleObject;
    }

    public List<AdvertisementInfoBean> getAdvertisementInfo() {
        return advertisementInfo;
    }

    public void setAdvertisementInfo(List<AdvertisementInfoBean> advertisementInfo) {
        this.advertisementInfo = advertisementInfo;
    }

    public static class RuleObjectBean {

        /**
         * A bare int with no constants for its values defined in this class, and it defaults to 0
         * until set.
         */
        private int SignStatus;
        private String RuleDescription;
        /**
         * Also defaults to 0, so an unset point count reads the same as zero points.
         */
        private int userPoint;


        public int getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(int userPoint) {
            this.userPoint = userPoint;
        }

        public int getSignStatus() {
            return SignStatus;
        }

        public void setSignStatus(int SignStatus) {
            this.SignStatus = SignStatus;
        }

        public String getRuleDescription() {
            return RuleDescription;
        }

        public void setRuleDescription(String RuleDescription) {
            this.RuleDescription = RuleDescription;
        }
    }

    public static class AdvertisementInfoBean {

        private String AdvertisementName;
        private String FileUrl;
        private String NavigateUrl;

        public String getAdvertisementName() {
            return AdvertisementName;
        }

        public void setAdvertisementName(String AdvertisementName) {
            this.AdvertisementName = AdvertisementName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getNavigateUrl() {
            return NavigateUrl;
        }

        public void setNavigateUrl(String NavigateUrl) {
            this.NavigateUrl = NavigateUrl;
        }
    }
}
