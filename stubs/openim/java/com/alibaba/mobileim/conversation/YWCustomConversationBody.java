// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** Body of Custom conversations: the identity given in the update model. */
public class YWCustomConversationBody extends YWConversationBody {
    private final String mIdentity;

    public YWCustomConversationBody(String identity) {
        mIdentity = identity;
    }

    public String getIdentity() {
        return mIdentity;
    }
}
