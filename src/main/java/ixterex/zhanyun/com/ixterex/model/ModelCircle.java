/*
 * Holds one record made of a UserId, NickName and Gravatar, a ContentId with its Content text and
 * CreateOn string, a Number value, and a list of PhotoInfoBean items, each pairing an Original and
 * a Thumbnail string. The fields match ModelCirecleDetails except that this class has no ShareUrl,
 * and the two classes don't share a PhotoInfoBean type.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelCircle {

    private int UserId;
    private String NickName;
    private String Gravatar;
    private int ContentId;
    private String Content;
    /**
     * CreateOn is kept as a String, so ordering or date arithmetic needs parsing by the caller.
     */
    private String CreateOn;
    private int Number;
    /**
     * Null until set, and the getter exposes the stored list directly.
     */
    private List<PhotoInfoBean> PhotoInfo;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getGravatar() {
        return Gravatar;
    }

    public void setGravatar(String Gravatar) {
        this.Gravatar = Gravatar;
    }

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

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String CreateOn) {
        this.CreateOn = CreateOn;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public List<PhotoInfoBean> getPhotoInfo() {
        return PhotoInfo;
    }

    public void setPhotoInfo(List<PhotoInfoBean> PhotoInfo) {
        this.PhotoInfo = PhotoInfo;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class PhotoInfoBean {

        private String Original;
        private String Thumbnail;

        public String getOriginal() {
            return Original;
        }

        public void setOriginal(String Original) {
            this.Original = Original;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public void setThumbnail(String Thumbnail) {
            this.Thumbnail = Thumbnail;
        }
    }
}
