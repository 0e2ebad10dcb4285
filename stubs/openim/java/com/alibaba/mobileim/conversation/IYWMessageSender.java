// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Sends messages into one conversation (an interface in the SDK, a plain class here). */
public class IYWMessageSender {
    private final YWConversation mConversation;

    IYWMessageSender(YWConversation conversation) {
        mConversation = conversation;
    }

    /**
     * Adds the message to the conversation and, for P2P, to the other user's conversation
     * (in this process). Fails with code -1 when the kit is not logged in. timeout is ignored.
     */
    public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
        String error = mConversation.getService().send(mConversation, message);
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess(message);
        } else {
            callback.onError(-1, error);
        }
    }
}
