/*
 * Describes one membership card: card code, brand, validity date string, a main-card flag and a
 * numeric id. It only stores values; the validity date is never parsed, so any expiry check falls
 * to the caller.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelMyCard {
    private String C_CardCode;
    private String BrandName;
    private String ValidityDate;
    /**
     * The getter is isIsMainCard because of the field name. Nothing here prevents several card
     * objects from all being marked as main.
     */
    private boolean IsMainCard;
    private int MembershipCardId;

    public String getC_CardCode() {
        return C_CardCode;
    }

    public void setC_CardCode(String C_CardCode) {
        this.C_CardCode = C_CardCode;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String ValidityDate) {
        this.ValidityDate = ValidityDate;
    }

    public boolean isIsMainCard() {
        return IsMainCard;
    }

    public void setIsMainCard(boolean IsMainCard) {
        this.IsMainCard = IsMainCard;
    }

    public int getMembershipCardId() {
        return MembershipCardId;
    }

    public void setMembershipCardId(int MembershipCardId) {
        this.MembershipCardId = MembershipCardId;
    }
}
