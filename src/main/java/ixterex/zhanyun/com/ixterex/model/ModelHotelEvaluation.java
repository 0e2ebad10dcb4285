/*
 * Holds one review entry: its text, star count, reply text and reply status, room details, author
 * details, time, and a list of attached images. Every member is a plain stored value. Unlike
 * ModelHotelDetails, neither this class nor ImageBean implements Serializable, so writing an
 * instance with ObjectOutputStream throws NotSerializableException.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelHotelEvaluation {

    private String Gravatar;
    private String C_Content;
    private String C_ReplyContent;
    private String C_RoomTypeID;
    /**
     * An int, so it is 0 when never set. Zero stars cannot be told apart from a missing value.
     */
    private int C_StarNum;
    /**
     * Stored exactly as given. Nothing here ties its value to whether C_ReplyContent is null or
     * filled.
     */
    private int C_ReplyStatus;
    private int CheckInCommentID;
    private String RoomName;
    private String UserName;
    /**
     * Kept as raw text; nothing here parses it or checks its format.
     */
    private String Time;
    private int UserID;
    /**
     * Null unless set, so check for null before iterating. The getter returns this same list, not
     * a copy.
     */
    private List<ImageBean> Image;

    public String getGravatar() {
        return Gravatar;
    }

    public void setGravatar(String Gravatar) {
        this.Gravatar = Gravatar;
    }

    public String getC_Content() {
        return C_Content;
    }

    public void setC_Content(String C_Content) {
        this.C_Content = C_Content;
    }

    public String getC_ReplyContent() {
        return C_ReplyContent;
    }

    public void setC_ReplyContent(String C_ReplyContent) {
        this.C_ReplyContent = C_ReplyContent;
    }

    public int getC_StarNum() {
        return C_StarNum;
    }

    public void setC_StarNum(int C_StarNum) {
        this.C_StarNum = C_StarNum;
    }

    public int getCheckInCommentID() {
        return CheckInCommentID;
    }

    public void setCheckInCommentID(int CheckInCommentID) {
        this.CheckInCommentID = CheckInCommentID;
    }

    public String getC_RoomTypeID() {
        return C_RoomTypeID;
    }

    public void setC_RoomTypeID(String C_RoomTypeID) {
        this.C_RoomTypeID = C_RoomTypeID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getC_ReplyStatus() {
        return C_ReplyStatus;
    }

    public void setC_ReplyStatus(int C_ReplyStatus) {
        this.C_ReplyStatus = C_ReplyStatus;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public List<ImageBean> getImage() {
        return Image;
    }

    public void setImage(List<ImageBean> Image) {
        this.Image = Image;
    }

    /**
     * Each entry holds a thumbnail value and a full image value. The two field names differ in
     * their first-letter casing (thumImg versus ImgUrl), so a name-based mapper needs source keys
     * with that exact casing.
     */
    public static class ImageBean {

        private String thumImg;
        private String ImgUrl;

        public String getThumImg() {
            return thumImg;
        }

        public void setThumImg(String thumImg) {
            this.thumImg = thumImg;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
