// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** Body of group conversations (type only: the stand-in has no groups). */
public class YWTribeConversationBody extends YWConversationBody {
    private final YWTribe mTribe;

    public YWTribeConversationBody(YWTribe tribe) {
        mTribe = tribe;
    }

    public YWTribe getTribe() {
        return mTribe;
    }

    public static class YWTribe {
        private final String mName;

        public YWTribe(String name) {
            mName = name;
        }

        public String getTribeName() {
            return mName;
        }
    }
}
