// Stand-in for the app's backend server (the real one can't be had).
// AES and JSON details of the app's RPC protocol (see NetSendToolRPC and AESHelper in the app).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RpcCodec {

    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "AES_IV_16_BYTES_".getBytes(StandardCharsets.US_ASCII);
    /** A key at the start of the object or after a comma: {"key": or ,"key": */
    private static final Pattern KEY_START = Pattern.compile("(?:^\\{|,)\\s*\"([A-Za-z_][A-Za-z0-9_]*)\"\\s*:");

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private RpcCodec() {
    }

    /** AES/CBC/PKCS5Padding (the app's PKCS7Padding), UTF-8 in, Base64 without line breaks out. */
    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64) throws Exception {
        byte[] in = Base64.getMimeDecoder().decode(base64);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return c;
    }

    /**
     * Reads the decrypted params text. The app drops the quotes around "[" and "]" anywhere in the
     * text, so when it is not valid JSON a tolerant key/value scan is used instead.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseParams(String text) {
        try {
            Object value = toJava(new JsonParser().parse(text));
            if (value instanceof Map) {
                return (Map<String, Object>) value;
            }
        } catch (RuntimeException e) {
            // not valid JSON: fall through to the scanner
        }
        return scanParams(text);
    }

    static Map<String, Object> scanParams(String text) {
        String s = text.trim();
        if (s.endsWith("}")) {
            s = s.substring(0, s.length() - 1);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        Matcher m = KEY_START.matcher(s);
        List<String> keys = new ArrayList<>();
        List<int[]> spans = new ArrayList<>();   // {value start, this key's match start}
        while (m.find()) {
            keys.add(m.group(1));
            spans.add(new int[] {m.end(), m.start()});
        }
        for (int i = 0; i < keys.size(); i++) {
            int end = i + 1 < keys.size() ? spans.get(i + 1)[1] : s.length();
            Object value = scanValue(s.substring(spans.get(i)[0], end).trim());
            if (value != null) {
                map.put(keys.get(i), value);
            }
        }
        return map;
    }

    private static Object scanValue(String v) {
        if (v.isEmpty() || v.equals("null")) {
            return null;
        }
        if (v.startsWith("[")) {
            try {
                return toJava(new JsonParser().parse(v));
            } catch (RuntimeException e) {
                return v;
            }
        }
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = v.substring(1, v.length() - 1);
        }
        return v.replace("\\n", "\n");
    }

    /** JSON tree to plain Java: scalars become Strings, null values are left out. */
    public static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            Object value = toJava(entry.getValue());
            if (value != null) {
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }

    /** {"Error":{"SubCode":n,"SubMsg":"..."},"Obj":...,"List":[...],"Property":{"Next":b}} */
    public static String innerJson(Reply reply) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("SubCode", reply.subCode);
        error.put("SubMsg", reply.subMsg);
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("Error", error);
        if (reply.obj != null) {
            inner.put("Obj", reply.obj);
        }
        if (reply.list != null) {
            inner.put("List", reply.list);
        }
        inner.put("Property", Map.of("Next", reply.next));
        return GSON.toJson(inner);
    }

    /** Top-level JSON-RPC failure, not encrypted. */
    public static String errorEnvelope(String id, int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return "{\"jsonrpc\":\"2.0\",\"id\":" + id + ",\"error\":" + GSON.toJson(error) + "}";
    }
}
