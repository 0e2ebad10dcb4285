// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/**
 * A friend request in the "sysfrdreq" conversation: its author is the user who asks, its content
 * the words he sent; answered by IYWContactService.ackAddContact (accepted or ignored).
 */
public class YWSystemMessage extends YWMessage {
    private boolean mAccepted;
    private boolean mIgnored;

    YWSystemMessage(String content) {
        super(content);
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    public void setIsAccepted(boolean accepted) {
        mAccepted = accepted;
    }

    public boolean isIgnored() {
        return mIgnored;
    }

    public void setIsIgnored(boolean ignored) {
        mIgnored = ignored;
    }
}
