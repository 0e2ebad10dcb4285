/*
 * Holds one request parameter as a key and a string value. Every constructor converts its argument
 * to the string that getValue returns.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import org.json.JSONArray;

/**
 * 网络请求需要使用该类转换参数key和value
 */

public class ZYKeyValue {


    private String key;
    private String value;
    private Object objectValue;
    private JSONArray value1;

    public ZYKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
    /**
     * JSONArray text starts with [, so the request builders insert it as a JSON array rather than
     * a quoted string; a null array gives a null value.
     */
    public ZYKeyValue(String key, JSONArray value1) {
        this.key = key;
        this.value1 = value1;
        this.value = value1 == null ? null : value1.toString();
    }

    public ZYKeyValue(String key, int value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public ZYKeyValue(int key, String value) {
        this.key = String.valueOf(key);
        this.value = value;
    }

    /**
     * String.valueOf writes doubles as, for example, 1.0 or 1.0E10, and the request builders send
     * that text as a quoted string.
     */
    public ZYKeyValue(String key, double value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    /**
     * Uses the object's toString. A null object gives a null value, which the request builders
     * write as JSON null.
     */
    public ZYKeyValue(String key, Object value) {
        this.key = key;
        this.objectValue = value;
        this.value = value == null ? null : value.toString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
