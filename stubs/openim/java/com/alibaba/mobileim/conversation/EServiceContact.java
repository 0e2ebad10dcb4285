// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.conversation;

/** A customer-service account to chat with (SHOP conversation). */
public class EServiceContact {
    private final String mUserId;
    private final int mGroupId;
    private boolean mNeedByPass = true;

    public EServiceContact(String userId, int groupId) {
        mUserId = userId;
        mGroupId = groupId;
    }

    public String getUserId() {
        return mUserId;
    }

    /** Kept only; the stand-in has no routing between service staff. */
    public void setNeedByPass(boolean needByPass) {
        mNeedByPass = needByPass;
    }
}
