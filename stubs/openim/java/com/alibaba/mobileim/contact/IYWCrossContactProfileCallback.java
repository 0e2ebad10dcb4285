// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.contact;

import android.content.Intent;

import com.alibaba.mobileim.lib.model.contact.Contact;

/** Lets the app supply contact names and heads from its own user system. */
public interface IYWCrossContactProfileCallback {
    /** Asked by IYWContactService.getContactProfileInfo; null means "use the IM's own data". */
    IYWContact onFetchContactInfo(String userId, String appKey);

    /** Not called by the stand-in. */
    Intent onShowProfileActivity(String userId, String appKey);

    /** Not called by the stand-in. */
    void updateContactInfo(Contact contact);
}
