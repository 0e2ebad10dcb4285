/*
 * Groups the data of a wiki home page into three lists (carousel slides, hot entries and latest
 * entries), each made of a nested static class and read or replaced as a whole through a getter
 * and setter. The lists are null until set. The setters keep the caller's list reference, so
 * changes made through a returned list show up in the model. The nested entry classes are plain
 * records, and KnowledgeBean describes a fuller entry with int counters and boolean flags.
 */
package ixterex.zhanyun.com.ixterex.model;

import android.databinding.BaseObservable;

import java.util.List;

public class ModelWikidepia {

    /**
     * Carousel, hotWiki and latestWiki each have their own element type, so a HotWikiBean cannot
     * be stored in latestWiki without copying its fields into a LatestWikiBean.
     */
    private List<CarouselBean> Carousel;
    private List<HotWikiBean> hotWiki;
    private List<LatestWikiBean> latestWiki;

    public List<CarouselBean> getCarousel() {
        return Carousel;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is what writes the field, and
     * without it the value would be assigned to itself and the field would stay null.
     */
    public void setCarousel(List<CarouselBean> Carousel) {
        this.Carousel = Carousel;
    }

    public List<HotWikiBean> getHotWiki() {
        return hotWiki;
    }

    public void setHotWiki(List<HotWikiBean> hotWiki) {
        this.hotWiki = hotWiki;
    }

    public List<LatestWikiBean> getLatestWiki() {
        return latestWiki;
    }

    public void setLatestWiki(List<LatestWikiBean> latestWiki) {
        this.latestWiki = latestWiki;
    }

    /**
     * Stands for one carousel slide, made of the image address, two target addresses and an int
     * JumpType, all stored exactly as given.
     */
    public static class CarouselBean {

        private String FileUrl;                   //轮播图地址
        private String NavigateUrl;               //导航地址
        private String RedirectUrl;               //重定向地址
        /**
         * JumpType is a plain int, and this class fixes no allowed values for it.
         */
        private int JumpType;                     //跳转类型

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getNavigateUrl() {
            return NavigateUrl;
        }

        public void setNavigateUrl(String NavigateUrl) {
            this.NavigateUrl = NavigateUrl;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }

        public void setRedirectUrl(String RedirectUrl) {
            this.RedirectUrl = RedirectUrl;
        }

        public int getJumpType() {
            return JumpType;
        }

        /**
         * Every nested setter takes a parameter named like its field, so it relies on this. to
         * reach the field, the same as in the outer class.
         */
        public void setJumpType(int JumpType) {
            this.JumpType = JumpType;
        }
    }

    public static class HotWikiBean extends BaseObservable{

        /**
         * Every field here, including PvCount and TotalSupport, is a String, matching
         * LatestWikiBean and ModelWikiMessage field by field.
         */
        private String ContentID;
        private String Title;
        private String Content;
        private String ClassName;
        private String ImageUrl;
        private String Gravatar;
        private String NickName;
        private String PvCount;
        private String TotalSupport;


        public String getContentID() {
            return ContentID;
        }

        public void setContentID(String ContentID) {
            this.ContentID = ContentID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getGravatar() {
            return Gravatar;
        }

        public void setGravatar(String Gravatar) {
            this.Gravatar = Gravatar;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPvCount() {
            return PvCount;
        }

        public void setPvCount(String PvCount) {
            this.PvCount = PvCount;
        }

        public String getTotalSupport() {
            return TotalSupport;
        }

        public void setTotalSupport(String TotalSupport) {
            this.TotalSupport = TotalSupport;
        }

    }

    /**
     * LatestWikiBean has the same nine String fields as HotWikiBean but is a plain class without
     * BaseObservable, so code that takes one of the two types needs separate handling for the
     * other.
     */
    public static class LatestWikiBean {

        private String ContentID;                 //内容详情ID
        private String Title;                     //标题
        private String Content;                   //内容
        private String ClassName;                 //分类名
        private String ImageUrl;                  //图片URL
        private String Gravatar;                  //用户头像
        private String NickName;                  //用户昵称
        private String PvCount;                   //浏览次数
        private String TotalSupport;              //用户支持数

        public String getContentID() {
            return ContentID;
        }

        public void setContentID(String ContentID) {
            this.ContentID = ContentID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getGravatar() {
            return Gravatar;
        }

        public void setGravatar(String Gravatar) {
            this.Gravatar = Gravatar;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPvCount() {
            return PvCount;
        }

        public void setPvCount(String PvCount) {
            this.PvCount = PvCount;
        }

        public String getTotalSupport() {
            return TotalSupport;
        }

        public void setTotalSupport(String TotalSupport) {
            this.TotalSupport = TotalSupport;
        }


    }

    /**
     * KnowledgeBean uses int for ContentID, PvCount and TotalSupport where the other entry classes
     * use String, so moving an id between them needs an explicit conversion such as
     * Integer.parseInt or String.valueOf.
     */
    public static class KnowledgeBean {

        private int ContentID;
        private String Title;
        private String Content;
        private String ImageUrl;
        /**
         * LastEditDate is kept as the raw String that was set, with no date parsing.
         */
        private String LastEditDate;
        private int CreatedUserId;
        private String NickName;
        private String Gravatar;
        private int PvCount;
        private int TotalSupport;
        /**
         * IsFavorite and IsSupportUser are booleans, so they default to false when they are never
         * set.
         */
        private boolean IsFavorite;
        private boolean IsSupportUser;
        private String NavigateUrl;
        private String SubMsg;

        /**
         * getContentID returns 0 for a KnowledgeBean whose id was never set, since that is the int
         * default.
         */
        public int getContentID() {
            return ContentID;
        }

        public void setContentID(int ContentID) {
            this.ContentID = ContentID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getLastEditDate() {
            return LastEditDate;
        }

        public void setLastEditDate(String LastEditDate) {
            this.LastEditDate = LastEditDate;
        }

        public int getCreatedUserId() {
            return CreatedUserId;
        }

        public void setCreatedUserId(int CreatedUserId) {
            this.CreatedUserId = CreatedUserId;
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

        public int getPvCount() {
            return PvCount;
        }

        public void setPvCount(int PvCount) {
            this.PvCount = PvCount;
        }

        public int getTotalSupport() {
            return TotalSupport;
        }

        public void setTotalSupport(int TotalSupport) {
            this.TotalSupport = TotalSupport;
        }

        /**
         * The boolean getters are named isIsFavorite and isIsSupportUser, with the is prefix put
         * in front of the field name, so callers must use these exact names.
         */
        public boolean isIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(boolean IsFavorite) {
            this.IsFavorite = IsFavorite;
        }

        public boolean isIsSupportUser() {
            return IsSupportUser;
        }

        public void setIsSupportUser(boolean IsSupportUser) {
            this.IsSupportUser = IsSupportUser;
        }

        public String getNavigateUrl() {
            return NavigateUrl;
        }

        public void setNavigateUrl(String NavigateUrl) {
            this.NavigateUrl = NavigateUrl;
        }

    }
}
