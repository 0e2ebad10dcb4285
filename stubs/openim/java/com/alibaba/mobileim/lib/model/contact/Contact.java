// Stand-in for Ali OpenIM (not served by any registry), written from the app's calls.
package com.alibaba.mobileim.lib.model.contact;

import android.text.TextUtils;

import com.alibaba.mobileim.contact.IYWContact;

/** The IM's own record of a user: id, app key, nick name and remark (avatar unknown). */
public class Contact implements IYWContact {
    private final String mUserId;
    private final String mAppKey;
    private String mNick;
    private String mRemark;

    public Contact(String userId, String appKey, String nick) {
        mUserId = userId;
        mAppKey = appKey;
        mNick = nick;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getAppKey() {
        return mAppKey;
    }

    /** The remark when set, otherwise the nick name (null when none is known). */
    @Override
    public String getShowName() {
        return TextUtils.isEmpty(mRemark) ? mNick : mRemark;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    /** Stand-in helper: the nick name learnt from the app's profile. */
    public void setNick(String nick) {
        mNick = nick;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }
}
