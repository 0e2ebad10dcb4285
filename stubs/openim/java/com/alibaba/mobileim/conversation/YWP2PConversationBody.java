// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/** Body of P2P and SHOP conversations: the other user. */
public class YWP2PConversationBody extends YWConversationBody {
    private final IYWContact mContact;

    public YWP2PConversationBody(IYWContact contact) {
        mContact = contact;
    }

    public IYWContact getContact() {
        return mContact;
    }
}
