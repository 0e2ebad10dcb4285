/*
 * Carries one signres string through a getter and setter, with no checks.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelApyAliSign {

    private String signres;

    public String getSignres() {
        return signres;
    }

    public void setSignres(String signres) {
        this.signres = signres;
    }
}
