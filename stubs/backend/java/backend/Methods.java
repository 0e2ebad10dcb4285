// Stand-in for the app's backend server (the real one can't be had).
// The RPC methods answered so far; add one line per method.
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

final class Methods {

    private Methods() {
    }

    static void register(Dispatcher d, Store store) {
        d.add("APP.AppInstall", p -> Reply.ok(Map.of("Deviceid", store.addDevice(p))));
        d.add("Common.GetAdvertisement", p -> advertisement(store));
    }

    private static Reply advertisement(Store store) {
        JsonElement ad = store.seed("advertisement");
        return ad == null ? Reply.of(2, "暂无广告") : Reply.ok(ad);
    }
}
