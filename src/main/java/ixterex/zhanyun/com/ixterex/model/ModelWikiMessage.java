/*
 * Holds the detail of one wiki entry for Android data binding. It extends BaseObservable and marks
 * every getter @Bindable, so the binding compiler generates a BR id for each property (BR.title,
 * BR.content and so on) that layouts can bind to. All nine properties are Strings, including the
 * view and support counts.
 */
package ixterex.zhanyun.com.ixterex.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

//Wiki详情
public class ModelWikiMessage extends BaseObservable {

    private String ContentID;                 //内容详情ID
    private String Title;                     //标题
    private String Content;                   //内容
    private String ClassName;                 //分类名
    private String ImageUrl;                  //图片URL
    private String Gravatar;                  //用户头像
    private String NickName;                  //用户昵称
    private String PvCount;                   //浏览次数
    private String TotalSupport;              //用户支持数

    @Bindable
    public String getContentID() {
        return ContentID;
    }

    /**
     * Each setter only assigns its field and calls no notifyPropertyChanged, so a layout already
     * bound to this object shows a new value only after the binding is re-evaluated, for example
     * through notifyChange or by setting the variable again.
     */
    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    @Bindable
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Bindable
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Bindable
    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    @Bindable
    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Bindable
    public String getGravatar() {
        return Gravatar;
    }

    public void setGravatar(String gravatar) {
        Gravatar = gravatar;
    }

    @Bindable
    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    @Bindable
    public String getPvCount() {
        return PvCount;
    }

    public void setPvCount(String pvCount) {
        PvCount = pvCount;
    }

    @Bindable
    public String getTotalSupport() {
        return TotalSupport;
    }

    public void setTotalSupport(String totalSupport) {
        TotalSupport = totalSupport;
    }
}
