// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** One chat message: author, text and time (location messages carry their text form). */
public class YWMessage {
    private final String mContent;
    private String mAuthorUserId;
    private String mAuthorAppKey;
    private long mTime;

    YWMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    public String getAuthorUserId() {
        return mAuthorUserId;
    }

    public String getAuthorAppKey() {
        return mAuthorAppKey;
    }

    public long getTimeInMillisecond() {
        return mTime;
    }

    void stamp(String authorUserId, String authorAppKey, long time) {
        mAuthorUserId = authorUserId;
        mAuthorAppKey = authorAppKey;
        mTime = time;
    }
}
