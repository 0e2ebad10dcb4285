/*
 * Carries the result of a lottery draw: a title, a sub-status code and message, a list of coupon
 * entries, and a list of win text lines. Each coupon pairs its LotteryCoupons text with a C_Code,
 * and each win entry wraps a single string. Nothing is interpreted or checked here.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelLuckDraw {
    private String LottoTitle;
    /**
     * SubCode and SubMsg are stored exactly as set. This class does not define which codes mean
     * success, so callers must inspect SubCode themselves, and it reads 0 when never set.
     */
    private int SubCode;
    private String SubMsg;
    /**
     * Both lists stay null until their setters run, so any caller that iterates them needs a null
     * check.
     */
    private List<LottoCouponsListBean> LottoCouponsList;
    private List<WinInfoListBean> WinInfoList;

    public String getLottoTitle() {
        return LottoTitle;
    }

    public void setLottoTitle(String LottoTitle) {
        this.LottoTitle = LottoTitle;
    }

    public List<LottoCouponsListBean> getLottoCouponsList() {
        return LottoCouponsList;
    }

    public void setLottoCouponsList(List<LottoCouponsListBean> LottoCouponsList) {
        this.LottoCouponsList = LottoCouponsList;
    }

    public List<WinInfoListBean> getWinInfoList() {
        return WinInfoList;
    }

    public void setWinInfoList(List<WinInfoListBean> WinInfoList) {
        this.WinInfoList = WinInfoList;
    }

    public int getSubCode() {
        return SubCode;
    }

    public void setSubCode(int SubCode) {
        this.SubCode = SubCode;
    }

    public String getSubMsg() {
        return SubMsg;
    }

    public void setSubMsg(String SubMsg) {
        this.SubMsg = SubMsg;
    }

    public static class LottoCouponsListBean {
        private String LotteryCoupons;
        private String C_Code;

        public String getLotteryCoupons() {
            return LotteryCoupons;
        }

        public void setLotteryCoupons(String LotteryCoupons) {
            this.LotteryCoupons = LotteryCoupons;
        }

        public String getC_Code() {
            return C_Code;
        }

        public void setC_Code(String C_Code) {
            this.C_Code = C_Code;
        }
    }

    /**
     * Holds only one string, strResWinInfo, and its value is returned unchanged.
     */
    public static class WinInfoListBean {
        private String strResWinInfo;

        public String getStrResWinInfo() {
            return strResWinInfo;
        }

        public void setStrResWinInfo(String strResWinInfo) {
            this.strResWinInfo = strResWinInfo;
        }
    }
}
