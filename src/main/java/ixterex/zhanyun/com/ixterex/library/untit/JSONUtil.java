/*
 * Turns JSON text into objects with Gson, using either a Class or a TypeToken for generic types
 * such as lists. Each call builds a fresh Gson. When the text is null, empty or cannot be parsed,
 * it returns null instead of throwing. Parse failures are logged with the failing text and the
 * target type.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class JSONUtil {

    public static final Double VERSION_1_0 = 1.0;
    public static final Double VERSION_1_1 = 1.1;
    public static final Double VERSION_1_2 = 1.2;


    /**
     * 将Json字符串转换成对象
     *
     * @param json
     * @param type 指定的型别
     * @return 如果Json字符串转换成对象失败，将会返回null
     */
    public static <T> T fromJson(String json, TypeToken<T> type, String format) {
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            GsonBuilder builder = new GsonBuilder();
            if (TextUtils.isEmpty(format)) {
            }
            Gson gson = builder.create();
            try {
                // Gson returns null for the JSON literal null, so a null result does not always
                // mean a parse error.
                result = gson.fromJson(json, type.getType());
            } catch (Exception e) {
                Log.e("JSONUtil", json + " 无法转换为 " + type.getRawType().getName() + " 对象!", e);
            }
        }
        return result;
    }

    /**
     * 将Json字符串转换成对象
     *
     * @param json
     * @param type 指定的型别
     * @return 如果Json字符串转换成对象失败，将会返回null
     */
    public static <T> T fromJson(String json, TypeToken<T> type) {
        // Passes a null format, so it behaves exactly like the three-argument form.
        return fromJson(json, type, null);
    }

    /**
     * 将Json字符串转换成对象
     *
     * @param json
     * @param type 指定的型别
     * @return 如果Json字符串转换成对象失败，将会返回null
     */
    public static <T> T fromJson(String json, Class<T> type, String format) {
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            GsonBuilder builder = new GsonBuilder();
            if (TextUtils.isEmpty(format)) {
            }
            Gson gson = builder.create();
            try {
                result = gson.fromJson(json, type);
            } catch (Exception e) {
                Log.e("JSONUtil", json + " 无法转换为 " + type.getName() + " 对象!", e);
            }
        }
        return result;
    }

    /**
     * 将Json字符串转换成对象
     *
     * @param json
     * @param type 指定的型别
     * @return 如果Json字符串转换成对象失败，将会返回null
     */
    public static <T> T fromJson(String json, Class<T> type) {
        // Passes a null format, so it behaves exactly like the three-argument Class form.
        return fromJson(json, type, null);
    }


}
