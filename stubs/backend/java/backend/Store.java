// Stand-in for the app's backend server (the real one can't be had).
// In-memory data, seeded from data.json at start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {

    private final JsonObject seed;
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

    public Store(JsonObject seed) {
        this.seed = seed;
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
}
