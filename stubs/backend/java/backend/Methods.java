// Stand-in for the app's backend server (the real one can't be had).
// The RPC methods answered so far, one line each; the handlers sit in one class per area.
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

final class Methods {

    private Methods() {
    }

    static void register(Dispatcher d, Store store) {
        // start
        d.add("APP.AppInstall", p -> Reply.ok(Map.of("Deviceid", store.addDevice(p))));
        d.add("Common.GetAdvertisement", p -> advertisement(store));

        // account
        d.add("User.GetVerificationCode", p -> Account.verificationCode(store, p));
        d.add("Common.GetVerificationCode", p -> Account.verificationCode(store, p));
        d.add("User.Register.Register", p -> Account.register(store, p));
        d.add("Common.ResetPassword", p -> Account.resetPassword(store, p));
        d.add("User.Login.Login", p -> Account.login(store, p));
        d.add("User.Login.OAuthLogin", p -> Account.weixinLogin(store, p));
        d.add("User.Login.OAuthLoginForQQ", p -> Account.qqLogin(store, p));

        // home and hotel search (Hotels)

        // hotel details (HotelDetails)

        // booking and payment (Booking)
        d.add("Pay.ShopOrderWxPay", p -> Booking.shopOrderWxPay(store, p));

        // orders and reviews (Orders)

        // me (Me)
        d.add("User.Info.UserInfo", p -> Me.userInfo(store, p));

        // wallet (Wallet)

        // perks and services (Perks)

        // wiki (Wiki)

        // circle (Circle)

        // friends and chat (Friends)

        // web mall, settings, app update (Mall)
    }

    private static Reply advertisement(Store store) {
        JsonElement ad = store.seed("advertisement");
        return ad == null ? Reply.of(2, "暂无广告") : Reply.ok(ad);
    }
}
