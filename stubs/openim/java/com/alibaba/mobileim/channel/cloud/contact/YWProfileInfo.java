// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.channel.cloud.contact;

/** Profile of one user, as answered by IYWContactService.fetchUserProfile. */
public class YWProfileInfo {
    public String userId;
    public String nick;
    /** Head image path or url; null when unknown. */
    public String icon;
}
