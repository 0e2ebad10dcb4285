// Stand-in for the app's backend server (the real one can't be had).
// In-memory data, seeded from data.json at start: every top-level array there is a table of rows
// (JSON objects); other entries are plain seed values. Uploaded files go to a temporary folder.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

    /** The server's file base (the app's FINAL_IMAGE_URL): replies that need absolute URLs prefix it. */
    public static final String FILE_BASE = "http://www.travel-api.example/";

    /** Relative paths of uploaded files start with this; the server looks them up in uploadDir(). */
    public static final String UPLOADS = "uploads/";

    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private Path uploadDir;
    private int uploads;

    public Store(JsonObject seed) {
        this.seed = seed;
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(datesFromToday(row.getAsJsonObject().deepCopy()));
                }
                tables.put(entry.getKey(), rows);
            }
        }
    }

    private static final java.util.regex.Pattern TODAY = java.util.regex.Pattern.compile("@today([+-]\\d+)?(.*)");

    /**
     * Seed values that name a day from today, "@today", "@today-3" or "@today+2 18:30", become that
     * date ("yyyy-MM-dd", then the rest), so seeded stays and coupons keep their place in time.
     */
    private static JsonObject datesFromToday(JsonObject row) {
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            JsonElement v = field.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                java.util.regex.Matcher m = TODAY.matcher(v.getAsString());
                if (m.matches()) {
                    long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
                    field.setValue(new com.google.gson.JsonPrimitive(java.time.LocalDate.now().plusDays(days) + m.group(2)));
                }
            } else if (v.isJsonObject()) {
                datesFromToday(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement item : v.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        datesFromToday(item.getAsJsonObject());
                    }
                }
            }
        }
        return row;
    }

    /** Reads the seed file; a missing file gives an empty store. */
    public static Store load(Path dataFile) throws IOException {
        if (!Files.exists(dataFile)) {
            System.out.println("[backend] no " + dataFile + ", starting empty");
            return new Store(new JsonObject());
        }
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** A top-level entry of the seed, or null when absent. */
    public synchronized JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The live rows of a table (created empty when the seed has none). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table that match, in table order. */
    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (match.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key has this value (compared as text), or null. */
    public synchronized JsonObject row(String table, String key, Object value) {
        String wanted = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (wanted.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next number under idKey (one more than the largest so far). */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) {
            max = Math.max(max, num(r, idKey));
        }
        row.addProperty(idKey, max + 1);
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** Stores an uploaded Base64 image and returns its relative path (served like files/). */
    public synchronized String saveUpload(String base64) throws IOException {
        byte[] bytes = Base64.getMimeDecoder().decode(base64.trim());
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
        String name = UPLOADS + (++uploads) + "-" + UUID.randomUUID().toString().substring(0, 8) + "." + ext;
        Path file = uploadDir().resolve(name.substring(UPLOADS.length()));
        Files.write(file, bytes);
        return name;
    }

    public synchronized Path uploadDir() throws IOException {
        if (uploadDir == null) {
            uploadDir = Files.createTempDirectory("backend-uploads");
            uploadDir.toFile().deleteOnExit();
        }
        return uploadDir;
    }

    /** Records a newly installed device and returns its new id. */
    public synchronized String addDevice(Map<String, Object> info) {
        String id;
        do {
            id = UUID.randomUUID().toString().replace("-", "");
        } while (devices.containsKey(id));
        devices.put(id, new LinkedHashMap<>(info));
        return id;
    }

    public synchronized boolean hasDevice(String id) {
        return devices.containsKey(id);
    }

    public synchronized int deviceCount() {
        return devices.size();
    }

    // ---- reading and building rows ----

    /** A field as text; null when absent or JSON null. */
    public static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a whole number; 0 when absent or not a number. */
    public static int num(JsonObject row, String key) {
        return (int) dbl(row, key);
    }

    public static double dbl(JsonObject row, String key) {
        try {
            String s = str(row, key);
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean flag(JsonObject row, String key) {
        String s = str(row, key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A field that holds an array; empty when absent. */
    public static JsonArray array(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A JSON object from key/value pairs: obj("a", 1, "b", "x"). */
    public static JsonObject obj(Object... pairs) {
        return RpcCodec.GSON.toJsonTree(map(pairs)).getAsJsonObject();
    }

    /** An ordered map from key/value pairs, for replies: map("a", 1, "b", "x"). */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
