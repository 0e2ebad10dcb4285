/*
 * Mutable holder of one Avatar string with a plain getter and setter.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelAcatar {

    private String Avatar;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }
}
