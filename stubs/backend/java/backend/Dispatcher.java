// Stand-in for the app's backend server (the real one can't be had).
// Routes an RPC method name (optionally per module) to a handler and builds the reply text.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Dispatcher {

    /** Module names, as taken from the URL (usercenter.aspx -> "usercenter"). */
    public static final String USERCENTER = "usercenter";
    public static final String HOTEL = "hotel";
    public static final String MOMENTS = "moments";
    public static final String SHOP = "shop";

    public interface Handler {
        /** params: decrypted request params; scalars are Strings, arrays Lists, absent/null keys missing. */
        Reply handle(Map<String, Object> params) throws Exception;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();

    /** How many times a method has been answered (its handler was found). */
    public int calls(String method) {
        return calls.getOrDefault(method, 0);
    }

    /** Handler for a method on any module. */
    public Dispatcher add(String method, Handler handler) {
        handlers.put(method, handler);
        return this;
    }

    /** Handler for a method on one module only; wins over the any-module handler. */
    public Dispatcher add(String module, String method, Handler handler) {
        handlers.put(module + " " + method, handler);
        return this;
    }

    public Handler find(String module, String method) {
        Handler h = handlers.get(module + " " + method);
        return h != null ? h : handlers.get(method);
    }

    /** Answers one request body (one at a time); the reply's result is encrypted unless encryptReply is false. */
    public synchronized String call(String module, String body, boolean encryptReply) {
        JsonObject request;
        try {
            request = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return RpcCodec.errorEnvelope("null", -32700, "Parse error");
        }
        JsonElement idElement = request.get("id");
        String id = idElement == null ? "null" : idElement.toString();
        JsonElement methodElement = request.get("method");
        String method = methodElement == null || methodElement.isJsonNull() ? "" : methodElement.getAsString();

        Handler handler = find(module, method);
        if (handler == null) {
            System.out.println("[backend] " + module + " " + method + " -> method not found");
            return RpcCodec.errorEnvelope(id, -32601, "Method not found: " + method);
        }

        calls.merge(method, 1, Integer::sum);
        Map<String, Object> params;
        try {
            params = readParams(request.get("params"));
        } catch (Exception e) {
            return RpcCodec.errorEnvelope(id, -32602, "Invalid params");
        }

        Reply reply;
        try {
            reply = handler.handle(params);
            if (reply == null) {
                reply = Reply.of(0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.of(-1, "服务器内部错误");
        }
        System.out.println("[backend] " + module + " " + method + " " + params + " -> " + reply.subCode);

        String inner = RpcCodec.innerJson(reply);
        if (!encryptReply) {
            return "{\"jsonrpc\":\"2.0\",\"id\":" + id + ",\"result\":" + inner + "}";
        }
        // The app finds the result text verbatim in the body, so it is written without JSON escaping.
        return "{\"jsonrpc\":\"2.0\",\"id\":" + id + ",\"result\":\"" + RpcCodec.encrypt(inner) + "\"}";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readParams(JsonElement params) throws Exception {
        if (params == null || params.isJsonNull()) {
            return Collections.emptyMap();
        }
        if (params.isJsonObject()) {                     // plain (unencrypted) variant
            return (Map<String, Object>) RpcCodec.toJava(params);
        }
        return RpcCodec.parseParams(RpcCodec.decrypt(params.getAsString()));
    }
}
