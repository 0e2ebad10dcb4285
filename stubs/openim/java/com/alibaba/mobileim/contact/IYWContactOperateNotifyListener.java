// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

/**
 * Friend events, heard by a kit's listeners while its user is logged in: a request received
 * (onVerifyAddRequest), his request accepted or declined by the other, a friend added at once
 * because the other had asked first (onSyncAddOKNotify to the adder, onNotifyAddOK to the other),
 * and a friend deleted (onDeleteOKNotify).
 */
public interface IYWContactOperateNotifyListener {
    void onVerifyAddRequest(IYWContact contact, String message);

    void onAcceptVerifyRequest(IYWContact contact);

    void onDenyVerifyRequest(IYWContact contact);

    void onSyncAddOKNotify(IYWContact contact);

    void onDeleteOKNotify(IYWContact contact);

    void onNotifyAddOK(IYWContact contact);
}
