/*
 * Holds one comment entry: its content, a reply, a star count, an int id, a hotel name and a time
 * string. The fields are scattered between the accessors, but all are ordinary private fields that
 * default to null or 0 until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelMyCollection {
    private String C_Content;
    private String C_ReplyContent;
    /**
     * An unchecked int; any limit on the star count has to be applied by the caller.
     */
    private int C_StarNum;
    private int CheckInCommentID;

    public int getCheckInCommentID() {
        return CheckInCommentID;
    }

    public void setCheckInCommentID(int checkInCommentID) {
        CheckInCommentID = checkInCommentID;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Declared after its accessors. Field placement has no effect in Java, because fields are
     * initialised before any method can run.
     */
    private String hotelName;

    public int getC_StarNum() {
        return C_StarNum;
    }

    public void setC_StarNum(int c_StarNum) {
        C_StarNum = c_StarNum;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public void setCommentTime(String commentTime) {
        CommentTime = commentTime;
    }

    /**
     * Kept as text and never parsed or compared here.
     */
    private String CommentTime;
    public String getC_Content() {
        return C_Content;
    }

    public void setC_Content(String c_Content) {
        C_Content = c_Content;
    }

    public String getC_ReplyContent() {
        return C_ReplyContent;
    }

    public void setC_ReplyContent(String c_ReplyContent) {
        C_ReplyContent = c_ReplyContent;
    }
}
