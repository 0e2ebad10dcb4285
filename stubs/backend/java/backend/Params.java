// Stand-in for the app's backend server (the real one can't be had).
// Small helpers for reading request params (the app sends every scalar as a string).
package backend;

import java.util.Map;

public final class Params {

    private Params() {
    }

    public static String str(Map<String, Object> p, String key, String def) {
        Object v = p.get(key);
        return v == null ? def : v.toString();
    }

    public static String str(Map<String, Object> p, String key) {
        return str(p, key, null);
    }

    /** The items of a comma-joined value, trimmed, empty ones left out. */
    public static java.util.List<String> list(Map<String, Object> p, String key) {
        java.util.List<String> items = new java.util.ArrayList<>();
        for (String item : str(p, key, "").split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** "3", "3.0" -> 3; missing or not a number -> def. */
    public static int num(Map<String, Object> p, String key, int def) {
        try {
            return (int) Double.parseDouble(str(p, key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The fields of a URL's query string, decoded. */
    public static Map<String, String> query(String raw) {
        Map<String, String> q = new java.util.LinkedHashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
