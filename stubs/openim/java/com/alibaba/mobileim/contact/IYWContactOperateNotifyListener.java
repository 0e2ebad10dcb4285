// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

/**
 * Friend events. The stand-in adds friends at once (no verification): the adder gets
 * onSyncAddOKNotify, the added user (if its kit exists in this process) onNotifyAddOK, and
 * delContact gives onDeleteOKNotify. Verify/accept/deny are never sent.
 */
public interface IYWContactOperateNotifyListener {
    void onVerifyAddRequest(IYWContact contact, String message);

    void onAcceptVerifyRequest(IYWContact contact);

    void onDenyVerifyRequest(IYWContact contact);

    void onSyncAddOKNotify(IYWContact contact);

    void onDeleteOKNotify(IYWContact contact);

    void onNotifyAddOK(IYWContact contact);
}
