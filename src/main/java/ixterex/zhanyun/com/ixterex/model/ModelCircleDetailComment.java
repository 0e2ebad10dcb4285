/*
 * Holds one comment row as four strings (NickName, Gravatar, Description and CreatedDate) with
 * plain accessors.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelCircleDetailComment {

    /**
     * Each field starts as null until its setter is called.
     */
    private String NickName;
    private String Gravatar;
    private String Description;
    /**
     * Stored as a String, so any date handling or sorting needs parsing by the caller.
     */
    private String CreatedDate;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }
}
