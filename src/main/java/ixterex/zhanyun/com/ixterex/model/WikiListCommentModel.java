/*
 * Holds one wiki comment as three Strings, each read and replaced through a plain getter and
 * setter, and all null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class WikiListCommentModel {                 //Wiki列表评论bean

    private String CreatedNickName;              //评论人昵称
    /**
     * CreatedDate stays in whatever String form it was set with, and no parsing or ordering by
     * date happens here.
     */
    private String CreatedDate;                  //评论时间
    private String Description;                  //评论内容


    public String getCreatedNickName() {
        return CreatedNickName;
    }

    public void setCreatedNickName(String createdNickName) {
        CreatedNickName = createdNickName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
