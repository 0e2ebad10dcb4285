// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** What a conversation is about; see the subclasses. */
public abstract class YWConversationBody {
}
