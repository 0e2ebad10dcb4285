/*
 * Plain holder for one user-search result: a numeric user id, a head image path, a nickname and a
 * friend flag, each with a getter and setter. Until set, the id reads 0, the flag reads false and
 * the strings read null.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 查找好友结果（Chat.SearchTravelUser 返回）
 */
public class ModeAddContact {

    private int UserId;
    private String HeadImage;  // 相对路径
    private String NickName;
    private boolean IsFriend;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public boolean isIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(boolean IsFriend) {
        this.IsFriend = IsFriend;
    }
}
