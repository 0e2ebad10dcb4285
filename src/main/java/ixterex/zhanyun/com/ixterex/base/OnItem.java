/*
 * Callback for item selection, with String and int overloads that implementers must both supply.
 */
package ixterex.zhanyun.com.ixterex.base;

public interface OnItem {
    void onItem(String type);

    void onItem(int type);
}
