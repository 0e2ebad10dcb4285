// Stand-in for the app's backend server (the real one can't be had).
// The user's own pages: the Me tab's summary, profile edits (avatar, nickname, signature, phone),
// shipping addresses ("addresses": Id, UserId, Name, Phone, RegionId, AreaDetail, HasDefault),
// invoice profiles ("invoices": InvoiceId, UserId, InvoiceType, InvoiceName, TrueName,
// TaxpayerNumber, Address, Phone, OpeningBank, AccountNumber) and the download link of the QR code
// ("downloadLinks": Id, Url).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Me {

    private Me() {
    }

    /**
     * User.Info.UserInfo: avatar, nickname, balance, points and the counts of unused coupons and
     * cash coupons still in date (rows of "coupons" / "cashCoupons" with UserId, Status 1 = unused,
     * UseEndDate "yyyy-MM-dd" or "" for no end).
     */
    static Reply userInfo(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        int id = Store.num(user, "UserId");
        return Reply.ok(Store.map("HeadImage", Store.str(user, "HeadImage"), "NickName", Store.str(user, "NickName"),
                "Money", Store.map("Balance", Store.dbl(user, "Balance")), "Point", Store.num(user, "Points"),
                "CashCouponCount", usable(store, "cashCoupons", id), "CouponCount", usable(store, "coupons", id)));
    }

    /** The user's unused rows of a coupon table whose end date has not passed. */
    static int usable(Store store, String table, int userId) {
        String today = LocalDate.now().toString();
        return store.rows(table, r -> Store.num(r, "UserId") == userId && Store.num(r, "Status") == 1
                && (Store.str(r, "UseEndDate") == null || Store.str(r, "UseEndDate").isEmpty()
                || Store.str(r, "UseEndDate").compareTo(today) >= 0)).size();
    }

    /** User.Info.UploadAvatar: stores the Base64 image as the user's new avatar and gives its path. */
    static Reply uploadAvatar(Store store, Map<String, Object> p) throws IOException {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        String image = Params.str(p, "avatar", "").trim();
        if (image.isEmpty()) {
            return Reply.of(-1, "请选择头像");
        }
        String path = store.saveUpload(image);
        user.addProperty("HeadImage", path);
        return Reply.ok(Store.map("Avatar", path));
    }

    /**
     * User.Info.UpdateUser: changes only the fields sent (nickName, singature, phone). A new phone
     * must be free and matched with a code (Common.MatchingVerificationCode) that no update used yet.
     */
    static Reply updateUser(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        String nickName = Params.str(p, "nickName");
        if (nickName != null && nickName.trim().isEmpty()) {
            return Reply.of(-1, "昵称不能为空");
        }
        String phone = Params.str(p, "phone");
        JsonObject matched = null;
        if (phone != null) {
            phone = phone.trim();
            JsonObject owner = store.row("users", "Phone", phone);
            if (owner != null && owner != user) {
                return Reply.of(-1, "该手机号已注册");
            }
            long now = System.currentTimeMillis();
            final String number = phone;
            for (JsonObject code : store.rows("codes", r -> number.equals(Store.str(r, "Phone"))
                    && Store.flag(r, "Matched") && !Store.flag(r, "Applied")
                    && Long.parseLong(Store.str(r, "Expires")) >= now)) {
                matched = code;
            }
            if (matched == null && owner != user) {
                return Reply.of(-1, "请先验证新手机号");
            }
        }
        if (nickName != null) {
            user.addProperty("NickName", nickName);
        }
        if (Params.str(p, "singature") != null) {
            user.addProperty("Singature", Params.str(p, "singature"));
        }
        if (phone != null) {
            user.addProperty("Phone", phone);
            if (matched != null) {
                matched.addProperty("Applied", true);
            }
        }
        return Reply.of(1, "修改成功");
    }

    /** Common.MatchingVerificationCode: a new-phone code issued for this phone (kind 3 or 4), unexpired. */
    static Reply matchingVerificationCode(Store store, Map<String, Object> p) {
        String phone = Params.str(p, "phonenum", "").trim();
        String code = Params.str(p, "verificationCode", "").trim();
        String wrong = Account.checkCode(store, phone, code, true, "3", Account.NEW_PHONE);
        if (wrong != null) {
            return Reply.of(-1, wrong);
        }
        for (JsonObject row : store.rows("codes", r -> phone.equals(Store.str(r, "Phone"))
                && code.equals(Store.str(r, "Code")))) {
            row.addProperty("Matched", true);
        }
        return Reply.of(0, "");
    }

    // ---- addresses ----

    /** User.Address.Addresslist: the user's addresses, the default first, a page at a time. */
    static Reply addressList(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        int userId = Store.num(user, "UserId");
        List<JsonObject> rows = store.rows("addresses", r -> Store.num(r, "UserId") == userId);
        rows.sort(Comparator.comparing((JsonObject r) -> !Store.flag(r, "HasDefault"))
                .thenComparing(r -> Store.num(r, "Id")));
        int size = Math.max(1, Params.num(p, "pageSize", 10));
        int from = Math.max(0, (Params.num(p, "pageIndex", 1) - 1) * size);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            JsonObject r = rows.get(i);
            page.add(Store.map("Id", Store.num(r, "Id"), "RegionId", Store.num(r, "RegionId"),
                    "Name", Store.str(r, "Name"), "Phone", Store.str(r, "Phone"),
                    "AddressArea", regionName(Store.str(r, "RegionId")), "AreaDetail", Store.str(r, "AreaDetail"),
                    "HasDefault", Store.flag(r, "HasDefault")));
        }
        return Reply.page(page, from + size < rows.size());
    }

    /**
     * User.Address.SaveAddress: id 0 adds, another id edits the user's own address (a regionId left
     * out keeps the old region); isDefault 1 makes it the one default address.
     */
    static Reply saveAddress(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        int userId = Store.num(user, "UserId");
        int id = Params.num(p, "id", 0);
        JsonObject row = null;
        if (id != 0) {
            row = store.row("addresses", "Id", id);
            if (row == null || Store.num(row, "UserId") != userId) {
                return Reply.of(-1, "地址不存在");
            }
        }
        String name = Params.str(p, "name", "").trim();
        String phone = Params.str(p, "celphone", "").trim();
        String detail = Params.str(p, "areadetail", "").trim();
        String region = Params.str(p, "regionId", row == null ? "" : Store.str(row, "RegionId")).trim();
        if (name.isEmpty()) {
            return Reply.of(-1, "请填写收货人");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.of(-1, "手机号码有误");
        }
        if (regionName(region) == null) {
            return Reply.of(-1, "请选择所在地区");
        }
        if (detail.isEmpty()) {
            return Reply.of(-1, "请填写详细地址");
        }
        boolean makeDefault = Params.num(p, "isDefault", 0) == 1
                || store.rows("addresses", r -> Store.num(r, "UserId") == userId).isEmpty();
        if (row == null) {
            row = store.insert("addresses", "Id", Store.obj("UserId", userId, "HasDefault", false));
        }
        row.addProperty("Name", name);
        row.addProperty("Phone", phone);
        row.addProperty("RegionId", Integer.parseInt(region));
        row.addProperty("AreaDetail", detail);
        if (makeDefault) {
            for (JsonObject other : store.rows("addresses", r -> Store.num(r, "UserId") == userId)) {
                other.addProperty("HasDefault", false);
            }
            row.addProperty("HasDefault", true);
        }
        return Reply.of(1, "保存成功");
    }

    /** User.Address.DelShippAddress: removes one of the user's own addresses. */
    static Reply deleteAddress(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject row = store.row("addresses", "Id", Params.num(p, "id", 0));
        if (user == null || row == null || Store.num(row, "UserId") != Store.num(user, "UserId")) {
            return Reply.of(-1, "地址不存在");
        }
        store.remove("addresses", row);
        return Reply.of(1, "删除成功");
    }

    private static Map<String, String> regions;

    /** Province + city + district names of a district id, from the app's city.json (GBK); null if unknown. */
    static synchronized String regionName(String districtId) {
        if (regions == null) {
            regions = new HashMap<>();
            Path file = Paths.get(System.getProperty("backend.dir", "stubs/backend"), "../../src/main/assets/city.json");
            try {
                String text = new String(Files.readAllBytes(file), Charset.forName("GBK"));
                for (JsonElement province : new JsonParser().parse(text).getAsJsonArray()) {
                    for (JsonElement city : children(province)) {
                        for (JsonElement district : children(city)) {
                            regions.put(Store.str(district.getAsJsonObject(), "id"), name(province) + name(city) + name(district));
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                System.out.println("[backend] no regions from " + file + ": " + e);
            }
        }
        return districtId == null ? null : regions.get(districtId);
    }

    /** "childlist" as a nested array or as JSON text, as the app reads it. */
    private static JsonArray children(JsonElement area) {
        JsonElement list = area.getAsJsonObject().get("childlist");
        if (list == null || list.isJsonNull()) {
            return new JsonArray();
        }
        return list.isJsonArray() ? list.getAsJsonArray() : new JsonParser().parse(list.getAsString()).getAsJsonArray();
    }

    private static String name(JsonElement area) {
        return Store.str(area.getAsJsonObject(), "name");
    }

    // ---- invoice profiles ----

    private static final String[] INVOICE_FIELDS = {"InvoiceType", "InvoiceName", "TrueName", "TaxpayerNumber",
            "Address", "Phone", "OpeningBank", "AccountNumber"};

    /** User.InvoiceManage: the user's invoice profiles. */
    static Reply invoiceManage(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        int userId = Store.num(user, "UserId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.rows("invoices", r -> Store.num(r, "UserId") == userId)) {
            list.add(invoiceView(r));
        }
        return Reply.page(list, false);
    }

    /** User.InvoiceDetails: one of the user's own invoice profiles, as a one-item list. */
    static Reply invoiceDetails(Store store, Map<String, Object> p) {
        JsonObject row = ownInvoice(store, p);
        if (row == null) {
            return Reply.of(-1, "发票信息不存在");
        }
        return Reply.page(List.of(invoiceView(row)), false);
    }

    /**
     * User.InvoiceAction: actionType 0 deletes, 1 adds (invoiceId not used), 2 modifies one of the
     * user's own profiles; invoiceInfo = type|alias|name|taxpayer no.|address|phone|bank|account.
     */
    static Reply invoiceAction(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        if (user == null) {
            return Reply.of(-1, "用户不存在");
        }
        int action = Params.num(p, "actionType", -1);
        JsonObject row = null;
        if (action == 0 || action == 2) {
            row = ownInvoice(store, p);
            if (row == null) {
                return Reply.of(-1, "发票信息不存在");
            }
        } else if (action != 1) {
            return Reply.of(-1, "操作类型有误");
        }
        if (action == 0) {
            store.remove("invoices", row);
            return Reply.of(0, "");
        }
        String[] fields = Params.str(p, "invoiceInfo", "").split("\\|", -1);
        if (fields.length != INVOICE_FIELDS.length || !fields[0].matches("[12]")) {
            return Reply.of(-1, "发票信息有误");
        }
        for (String field : fields) {
            if (field.trim().isEmpty()) {
                return Reply.of(-1, "发票信息不完整");
            }
        }
        if (row == null) {
            row = store.insert("invoices", "InvoiceId", Store.obj("UserId", Store.num(user, "UserId")));
        }
        row.addProperty("InvoiceType", Integer.parseInt(fields[0]));
        for (int i = 1; i < fields.length; i++) {
            row.addProperty(INVOICE_FIELDS[i], fields[i]);
        }
        return Reply.of(0, "");
    }

    private static JsonObject ownInvoice(Store store, Map<String, Object> p) {
        JsonObject user = Account.user(store, p, "userId");
        JsonObject row = store.row("invoices", "InvoiceId", Params.num(p, "invoiceId", 0));
        return user == null || row == null || Store.num(row, "UserId") != Store.num(user, "UserId") ? null : row;
    }

    private static JsonObject invoiceView(JsonObject row) {
        JsonObject view = new JsonObject();
        view.add("InvoiceId", row.get("InvoiceId"));
        for (String key : INVOICE_FIELDS) {
            view.add(key, row.get(key));
        }
        return view;
    }

    /** DownloadLink: the app download address with this id. */
    static Reply downloadLink(Store store, Map<String, Object> p) {
        JsonObject link = store.row("downloadLinks", "Id", Params.num(p, "id", 0));
        if (link == null) {
            return Reply.of(-1, "暂无下载链接");
        }
        return Reply.ok(Store.map("Url", Store.str(link, "Url")));
    }
}
