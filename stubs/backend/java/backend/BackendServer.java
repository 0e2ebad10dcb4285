// Stand-in for the app's backend server (the real one can't be had).
// An HTTP server the app reaches as its HTTP proxy: RPC posts to *.aspx, the mall's pages and the
// update file (Mall), hotels' share pages (HotelDetails), static files otherwise.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Map<String, String> MODULES = Map.of(
            "usercenter.aspx", Dispatcher.USERCENTER,
            "hotel.aspx", Dispatcher.HOTEL,
            "moments.aspx", Dispatcher.MOMENTS,
            "shop.aspx", Dispatcher.SHOP);
    private static final Map<String, String> TYPES = Map.of(
            "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "html", "text/html; charset=utf-8", "css", "text/css", "js", "application/javascript",
            "json", "application/json; charset=utf-8", "txt", "text/plain; charset=utf-8");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Dispatcher dispatcher = new Dispatcher();
    private final Path dir;
    private final Path filesDir;
    private final TlsProxy tlsProxy;
    private volatile Store store;
    private volatile WeChatApi weChat;

    private BackendServer(int port, Path dir) throws IOException {
        this.dir = dir;
        filesDir = dir.resolve("files").toAbsolutePath().normalize();
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        tlsProxy = new TlsProxy(dir.resolve("tls/standin.p12"), http.getAddress().getPort(), pool);
    }

    /** Starts on 127.0.0.1:port (0 = any free port); data from the system property backend.dir. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Paths.get(System.getProperty("backend.dir", "stubs/backend")));
    }

    /** Back to the seed: a new store from data.json, the methods answering from it. */
    public synchronized void reset() throws IOException {
        store = Store.load(dir.resolve("data.json"));
        weChat = new WeChatApi(store);
        Methods.register(dispatcher, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port of the HTTPS proxy (CONNECT), which ends TLS with the stand-in's certificate. */
    public int tlsPort() {
        return tlsProxy.port();
    }

    /** WeChat's open platform, as far as the app's sign-in needs it. */
    public WeChatApi weChat() {
        return weChat;
    }

    public Dispatcher dispatcher() {
        return dispatcher;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        tlsProxy.close();
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Proxied requests carry an absolute URI; only its path matters.
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            String module = MODULES.get(last);
            if (module != null && ex.getRequestMethod().equals("POST")) {
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                boolean encrypt = !"false".equals(ex.getRequestHeaders().getFirst("er"));
                send(ex, 200, "application/json; charset=utf-8",
                        dispatcher.call(module, body, encrypt).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/WebMessage.asmx") && ex.getRequestMethod().equals("POST")) {
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                send(ex, 200, "text/xml; charset=utf-8",
                        SmsGateway.send(store, body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json; charset=utf-8",
                        weChat.answer(path, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && Mall.serves(path)) {
                Mall.Page page = Mall.get(store, path, ex.getRequestURI().getRawQuery());
                System.out.println("[backend] GET " + path + " -> " + page.status);
                send(ex, page.status, page.type, page.body);
            } else if (ex.getRequestMethod().equals("GET") && HotelDetails.SHARE_PAGE.matcher(path).matches()) {
                byte[] page = HotelDetails.sharePage(store, path);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        page == null ? "not found".getBytes(StandardCharsets.UTF_8) : page);
            } else if (ex.getRequestMethod().equals("GET")) {
                sendFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void sendFile(HttpExchange ex, String path) throws IOException {
        String relative = path.replaceFirst("^/+", "");
        Path root = relative.startsWith(Store.UPLOADS) ? store.uploadDir() : filesDir;
        if (root != filesDir) {
            relative = relative.substring(Store.UPLOADS.length());
        }
        Path file = root.resolve(relative).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            System.out.println("[backend] GET " + path + " -> 404");
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getFileName().toString();
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(),
                "application/octet-stream");
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend listening on 127.0.0.1:" + server.port());
    }
}
