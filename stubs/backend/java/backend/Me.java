// Stand-in for the app's backend server (the real one can't be had).
// The user's own pages: the Me tab's summary.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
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
}
