/*
 * Holds a Fee, a Name and a Quantity with plain accessors.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelDistributionDetail {

    private double Fee;
    private String Name;
    private int Quantity;

    public double getFee() {
        return Fee;
    }

    /**
     * Overloaded with setFee(double). An int argument selects this version and is widened, so both
     * versions store the same value.
     */
    public void setFee(int fee) {
        Fee = fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
