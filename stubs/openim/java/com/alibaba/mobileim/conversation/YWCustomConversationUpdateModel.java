// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** Data for IYWConversationService.updateOrCreateCustomConversation. */
public class YWCustomConversationUpdateModel {
    private String mIdentity;
    private String mContent;
    private long mLastestTime;
    private int mSubType;
    private String mExtraData;
    private String mExtraData1;
    private String mExtraData2;

    public void setIdentity(String identity) {
        mIdentity = identity;
    }

    public String getIdentity() {
        return mIdentity;
    }

    /** Text shown as the conversation's latest content. */
    public void setContent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    /** Time of the update, epoch milliseconds. */
    public void setLastestTime(long time) {
        mLastestTime = time;
    }

    public long getLastestTime() {
        return mLastestTime;
    }

    // sub type and extra data are kept but not used by the stand-in
    public void setSubType(int subType) {
        mSubType = subType;
    }

    public void setExtraData(String extraData) {
        mExtraData = extraData;
    }

    public void setExtraData1(String extraData1) {
        mExtraData1 = extraData1;
    }

    public void setExtraData2(String extraData2) {
        mExtraData2 = extraData2;
    }
}
