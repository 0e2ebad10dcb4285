/*
 * Holds a BrandID and BrandName pair with plain accessors and no validation.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelAddDate {

    /**
     * Primitive int, so it reads 0 until set and is never null.
     */
    private int BrandID;
    private String BrandName;

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int BrandID) {
        this.BrandID = BrandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }
}
