/*
 * Holds one membership card's validity text, card code and hotel name as three strings, with plain
 * getters and setters and no checks. The validity value is kept in the text form shown in the
 * sample above; nothing parses or compares it.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelHotelMembershipCard {
    /**
     * ValidityDate : 2016/02/02
     */

    private String ValidityDate;
    private String C_CardCode;
    private String H_Name;

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String ValidityDate) {
        this.ValidityDate = ValidityDate;
    }

    public String getC_CardCode() {
        return C_CardCode;
    }

    public void setC_CardCode(String C_CardCode) {
        this.C_CardCode = C_CardCode;
    }

    public String getH_Name() {
        return H_Name;
    }

    public void setH_Name(String H_Name) {
        this.H_Name = H_Name;
    }
}
