// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.contact.IYWContact;

/** Actions of the contact list (PointCutEnum.CONTACTS_OP_POINTCUT). */
public class IMContactsOperation {
    public IMContactsOperation(Pointcut pointcut) {
        // the place is fixed by the class; nothing to keep
    }

    /** Not used by the stand-in (it has no online status). */
    public boolean enableSyncContactOnlineStatus(Fragment fragment, Context context) {
        return false;
    }

    /** true = handled; false = the list opens the chat. */
    public boolean onListItemClick(Fragment fragment, IYWContact contact) {
        return false;
    }

    /** true = handled; the default does nothing. */
    public boolean onListItemLongClick(Fragment fragment, IYWContact contact) {
        return false;
    }
}
