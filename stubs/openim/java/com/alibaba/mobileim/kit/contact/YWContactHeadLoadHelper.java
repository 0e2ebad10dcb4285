// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.kit.contact;

/** Handed to IMConversationListUI.getCustomItemView; the stand-in loads no heads, so it has no members. */
public class YWContactHeadLoadHelper {
}
