// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    /** Name to show; may be null when none is known. */
    String getShowName();

    String getAvatarPath();
}
