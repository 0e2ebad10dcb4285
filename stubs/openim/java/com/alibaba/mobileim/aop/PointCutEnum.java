// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop;

/** The places of the IM screens an app can customise (see AdviceBinder). */
public enum PointCutEnum {
    /** conversation list look: IMConversationListUI */
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    /** conversation list actions: IMConversationListOperation */
    CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
    /** chatting screen look: IMChattingPageUI */
    CHATTING_FRAGMENT_UI_POINTCUT,
    /** chatting screen actions: IMChattingPageOperateion */
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    /** contact list look: IMContactsUI */
    CONTACTS_UI_POINTCUT,
    /** contact list actions: IMContactsOperation */
    CONTACTS_OP_POINTCUT
}
