// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

import java.util.Locale;

/** Makes messages for IYWMessageSender.sendMessage. */
public final class YWMessageChannel {
    private YWMessageChannel() {
    }

    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text);
    }

    /** A location message; the stand-in keeps it as text "[位置] address (lat, lng)". */
    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new YWMessage(String.format(Locale.US, "[位置] %s (%.6f, %.6f)",
                address == null ? "" : address, latitude, longitude));
    }
}
