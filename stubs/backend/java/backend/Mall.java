// Stand-in for the app's backend server (the real one can't be had).
// The web mall's pages under /WebAppShop/ and the app-update file, computed from the store. Goods
// are rows of "products" (ProductId, Name, Price, Thumb relative, SKU, Freight, Stock, Intro); an
// order made in the mall is a row of the shared "orders" table (Type 1) in the shape Hotel.MyOrder
// lists. The pages are small and plain: their script calls the app's bridge
// (Ponto.request("Messaging", method, json, callbackId)); the user is known by the token the bridge
// gives (getUserData: Base64 AES of the user id, the app's RPC key). Releases of the app are rows of
// "appVersions" (AppVer, AppUrl, AppNote); the update file is the last one, as GBK JSON.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Mall {

    /** Where the app fetches the update file (ConnectUrl.FINAL_APP_UPDATE_URL). */
    static final String UPDATE_FILE = "/update/app_update.json";
    static final String PAGES = "/webappshop/";
    static final String PENDING = "待付款";

    /** An HTTP answer: status, content type, body. */
    static final class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Mall() {
    }

    /** True for the paths answered here (repeated slashes and case do not matter). */
    static boolean serves(String path) {
        String p = clean(path);
        return p.equals(UPDATE_FILE) || p.startsWith(PAGES);
    }

    static Page get(Store store, String path, String rawQuery) {
        String p = clean(path);
        if (p.equals(UPDATE_FILE)) {
            return updateFile(store);
        }
        Map<String, String> q = Params.query(rawQuery);
        switch (p) {
            case "/webappshop/home/shopindex":
                return index(store);
            case "/webappshop/product/detail":
                return product(store, q);
            case "/webappshop/order/create":
                return create(store, q);
            case "/webappshop/order/list":
                return orders(store, q);
            case "/webappshop/order/detail":
                return order(store, q, false);
            case "/webappshop/order/review":
                return order(store, q, true);
            default:
                return html(404, "页面不存在", "<p>页面不存在</p>");
        }
    }

    /** The latest release as the app's update JSON, GBK encoded; 404 when none is published. */
    static Page updateFile(Store store) {
        List<JsonObject> releases = store.table("appVersions");
        if (releases.isEmpty()) {
            return new Page(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject last = releases.get(releases.size() - 1);
        String json = RpcCodec.GSON.toJson(Store.map("AppVer", Store.str(last, "AppVer"),
                "AppUrl", Store.str(last, "AppUrl"), "AppNote", Store.str(last, "AppNote")));
        return new Page(200, "application/json; charset=GBK", json.getBytes(Charset.forName("GBK")));
    }

    private static Page index(Store store) {
        StringBuilder b = new StringBuilder("<h1>云帆商城</h1><ul>");
        for (JsonObject product : store.table("products")) {
            b.append("<li><a onclick=\"").append(attr(bridge("showWindow",
                    Store.map("href", "/WebAppShop/Product/Detail?id=" + Store.num(product, "ProductId")))))
                    .append("\">").append(esc(Store.str(product, "Name"))).append(" ¥")
                    .append(money(Store.dbl(product, "Price"))).append("</a></li>");
        }
        b.append("</ul><p><a onclick=\"").append(attr(withToken("'/WebAppShop/Order/List?token='")))
                .append("\">我的商城订单</a></p>");
        return html(200, "云帆商城", b.toString());
    }

    private static Page product(Store store, Map<String, String> q) {
        JsonObject product = store.row("products", "ProductId", q.getOrDefault("id", ""));
        if (product == null) {
            return html(404, "商品不存在", "<p>商品不存在</p>");
        }
        int id = Store.num(product, "ProductId");
        StringBuilder b = new StringBuilder("<img src=\"/").append(esc(Store.str(product, "Thumb"))).append("\">")
                .append("<h1>").append(esc(Store.str(product, "Name"))).append("</h1>")
                .append("<p>¥").append(money(Store.dbl(product, "Price"))).append("</p>")
                .append("<p>规格：").append(esc(Store.str(product, "SKU"))).append("</p>")
                .append("<p>运费：¥").append(Store.num(product, "Freight")).append("</p>")
                .append("<p>库存：").append(Store.num(product, "Stock")).append("</p>")
                .append("<p>").append(esc(Store.str(product, "Intro"))).append("</p>");
        if (Store.num(product, "Stock") > 0) {
            b.append("<p><a onclick=\"").append(attr(withToken(
                    "'/WebAppShop/Order/Create?productId=" + id + "&qty=1&token='"))).append("\">立即购买</a></p>");
        } else {
            b.append("<p><a onclick=\"").append(attr(bridge("showToast", Store.map("body", "该商品已售罄"))))
                    .append("\">已售罄</a></p>");
        }
        return html(200, Store.str(product, "Name"), b.toString());
    }

    /** Places an order of qty (default 1) of a product for the token's user, then shows it. */
    private static Page create(Store store, Map<String, String> q) {
        JsonObject user = user(store, q);
        if (user == null) {
            return html(403, "请先登录", "<p>请先登录</p>");
        }
        JsonObject product = store.row("products", "ProductId", q.getOrDefault("productId", ""));
        if (product == null) {
            return html(404, "商品不存在", "<p>商品不存在</p>");
        }
        int qty;
        try {
            qty = Integer.parseInt(q.getOrDefault("qty", "1").trim());
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty < 1) {
            return html(400, "数量有误", "<p>购买数量有误</p>");
        }
        int stock = Store.num(product, "Stock");
        if (qty > stock) {
            return html(409, "库存不足", "<p>库存不足，仅剩 " + stock + " 件</p>");
        }
        product.addProperty("Stock", stock - qty);
        int freight = Store.num(product, "Freight");
        JsonObject item = Store.obj("TargetId", String.valueOf(Store.num(product, "ProductId")),
                "Name", Store.str(product, "Name"), "Price", Store.dbl(product, "Price"),
                "Thumb", Store.str(product, "Thumb"), "SKU", Store.str(product, "SKU"), "Freight", freight,
                "Quantity", qty, "ShopOrderStatus", PENDING);
        JsonArray info = new JsonArray();
        info.add(item);
        JsonObject order = store.insert("orders", "OrderId", Store.obj("UserId", Store.num(user, "UserId"),
                "Type", 1, "TotalPrice", Store.dbl(product, "Price") * qty + freight, "Status", PENDING,
                "DownOrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        int id = Store.num(order, "OrderId");
        String token = "&token=" + enc(q.get("token"));
        order.addProperty("DetailUrl", "/WebAppShop/Order/Detail?id=" + id + token);
        order.addProperty("AgainUrl", "/WebAppShop/Product/Detail?id=" + Store.num(product, "ProductId"));
        order.addProperty("reviewsUrl", "/WebAppShop/Order/Review?id=" + id + token);
        order.add("info", info);
        return order(store, q, order, false);
    }

    private static Page orders(Store store, Map<String, String> q) {
        JsonObject user = user(store, q);
        if (user == null) {
            return html(403, "请先登录", "<p>请先登录</p>");
        }
        StringBuilder b = new StringBuilder("<h1>我的商城订单</h1><ul>");
        List<JsonObject> mine = store.rows("orders", r -> Store.num(r, "Type") == 1
                && Store.num(r, "UserId") == Store.num(user, "UserId") && !Store.flag(r, "Deleted"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject o = mine.get(i);
            b.append("<li><a onclick=\"").append(attr(bridge("showWindow", Store.map("href", Store.str(o, "DetailUrl")))))
                    .append("\">订单 ").append(Store.num(o, "OrderId")).append(" ").append(esc(names(o)))
                    .append(" ¥").append(money(Store.dbl(o, "TotalPrice"))).append(" ")
                    .append(esc(Store.str(o, "Status"))).append("</a></li>");
        }
        if (mine.isEmpty()) {
            b.append("<li>暂无订单</li>");
        }
        return html(200, "我的商城订单", b.append("</ul>").toString());
    }

    private static Page order(Store store, Map<String, String> q, boolean review) {
        JsonObject user = user(store, q);
        JsonObject order = store.row("orders", "OrderId", q.getOrDefault("id", ""));
        if (user == null || order == null || Store.num(order, "Type") != 1
                || Store.num(order, "UserId") != Store.num(user, "UserId")) {
            return html(404, "订单不存在", "<p>订单不存在</p>");
        }
        return order(store, q, order, review);
    }

    private static Page order(Store store, Map<String, String> q, JsonObject order, boolean review) {
        int id = Store.num(order, "OrderId");
        String status = Store.str(order, "Status");
        StringBuilder b = new StringBuilder("<h1>订单 ").append(id).append("</h1>")
                .append("<p>下单时间：").append(esc(Store.str(order, "DownOrderTime"))).append("</p><ul>");
        for (JsonElement e : Store.array(order, "info")) {
            JsonObject item = e.getAsJsonObject();
            b.append("<li>").append(esc(Store.str(item, "Name"))).append(" ").append(esc(Store.str(item, "SKU")))
                    .append(" ¥").append(money(Store.dbl(item, "Price"))).append(" × ")
                    .append(Store.num(item, "Quantity")).append(" 运费 ¥").append(Store.num(item, "Freight"))
                    .append("</li>");
        }
        b.append("</ul><p>合计：¥").append(money(Store.dbl(order, "TotalPrice"))).append("</p>")
                .append("<p>状态：").append(esc(status)).append("</p>");
        if (review) {
            b.append("<p>").append("待评价".equals(status) ? "请为商品打分并写下评价" : "该订单暂不能评价").append("</p>");
        } else if (PENDING.equals(status)) {
            b.append("<p><a onclick=\"").append(attr(bridge("sendWXPay", Store.map("orderID", String.valueOf(id)))))
                    .append("\">微信支付</a></p>");
        }
        b.append("<p><a onclick=\"").append(attr(bridge("backToHome", Store.map()))).append("\">返回商城首页</a></p>");
        return html(200, review ? "评价订单" : "订单详情", b.toString());
    }

    /** The user the page's token names (the bridge's getUserData), or null. */
    private static JsonObject user(Store store, Map<String, String> q) {
        String token = q.get("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            // a '+' left unescaped in the query arrives as a space
            String id = RpcCodec.decrypt(token.replace(' ', '+')).trim();
            return store.row("users", "UserId", id);
        } catch (Exception e) {
            return null;
        }
    }

    private static String names(JsonObject order) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : Store.array(order, "info")) {
            b.append(b.length() > 0 ? "、" : "").append(Store.str(e.getAsJsonObject(), "Name"));
        }
        return b.toString();
    }

    /** A bridge call as the page script makes it. */
    private static String bridge(String method, Map<String, Object> data) {
        return "Ponto.request('Messaging','" + method + "','" + RpcCodec.GSON.toJson(data) + "','')";
    }

    /** Script that asks the bridge for the user's token (logged out: the app opens its login) and opens href + token. */
    private static String withToken(String hrefExpression) {
        return "var u=JSON.parse(Ponto.request('Messaging','getUserData','{}','')||'null');"
                + "if(u)Ponto.request('Messaging','showWindow',JSON.stringify({href:" + hrefExpression
                + "+encodeURIComponent(u.token)}),'')";
    }

    private static Page html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body>" + body + "</body></html>";
        return new Page(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String clean(String path) {
        return path.replaceAll("/{2,}", "/").toLowerCase();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s.replace(' ', '+'), StandardCharsets.UTF_8);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String attr(String s) {
        return esc(s).replace("\"", "&quot;");
    }
}
