// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    /** one-to-one chat with a user */
    P2P,
    /** group chat (never created by the stand-in) */
    Tribe,
    /** customer-service chat (EServiceContact) */
    SHOP,
    /** app-defined conversation (updateOrCreateCustomConversation) */
    Custom
}
