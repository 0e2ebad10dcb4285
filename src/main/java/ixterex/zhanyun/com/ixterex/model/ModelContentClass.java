/*
 * Pairs a ClassID int with a ClassName string; the id defaults to 0 and the name to null until
 * set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelContentClass {

    private int ClassID;
    private String ClassName;

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int ClassID) {
        this.ClassID = ClassID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }
}
