/*
 * Holds a traveller's profile: head image, nickname, signature, the remark the current user gave
 * them and whether they are friends, plus two lists of that traveller's hotel reviews and circle
 * posts. Each nested bean type describes one element of one list. All members are plain
 * properties, and the lists are stored by reference as set and stay null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

/**
 * 旅客资料（Chat.TravelUserInfo 返回）
 */
public class ModelUsercenterChatTravelUserInfo {

    private String HeadImage;  // 相对路径
    private String NickName;
    /**
     * The field is spelled Singature, and getSingature and setSingature follow that spelling.
     */
    private String Singature;  // 个性签名
    private String Remark;  // 我给他的备注
    private boolean IsFriend;
    private List<ArrHotelCommentBean> ArrHotelComment;  // 他的酒店评价
    private List<ArrAlbumContentBean> ArrAlbumContent;  // 他的圈子动态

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

    public String getSingature() {
        return Singature;
    }

    public void setSingature(String Singature) {
        this.Singature = Singature;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * The boolean getter adds the is prefix to the field name, giving isIsFriend.
     */
    public boolean isIsFriend() {
        return IsFriend;
    }

    public void setIsFriend(boolean IsFriend) {
        this.IsFriend = IsFriend;
    }

    public List<ArrHotelCommentBean> getArrHotelComment() {
        return ArrHotelComment;
    }

    public void setArrHotelComment(List<ArrHotelCommentBean> ArrHotelComment) {
        this.ArrHotelComment = ArrHotelComment;
    }

    public List<ArrAlbumContentBean> getArrAlbumContent() {
        return ArrAlbumContent;
    }

    public void setArrAlbumContent(List<ArrAlbumContentBean> ArrAlbumContent) {
        this.ArrAlbumContent = ArrAlbumContent;
    }

    /**
     * One hotel review by this traveller: hotel code and name, a float score, the comment time as
     * text and the comment body.
     */
    public static class ArrHotelCommentBean {

        private String HotelCode;
        private String HotelName;
        /**
         * A float, so fractional scores such as 4.5 are kept.
         */
        private float Star;  // 评分
        /**
         * Stored as a string, so no time parsing or time zone handling happens here.
         */
        private String C_time;  // 评论时间
        private String Comment;

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public float getStar() {
            return Star;
        }

        public void setStar(float Star) {
            this.Star = Star;
        }

        public String getC_time() {
            return C_time;
        }

        public void setC_time(String C_time) {
            this.C_time = C_time;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }
    }

    /**
     * One circle post by this traveller: an integer content id, the text and the posting time as a
     * string.
     */
    public static class ArrAlbumContentBean {

        private int ContentId;
        private String Content;
        private String M_time;  // 发布时间

        public int getContentId() {
            return ContentId;
        }

        public void setContentId(int ContentId) {
            this.ContentId = ContentId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getM_time() {
            return M_time;
        }

        public void setM_time(String M_time) {
            this.M_time = M_time;
        }
    }
}
