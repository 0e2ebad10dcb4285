/*
 * Carries five String values for one item, each read and written through a plain getter and
 * setter, and all null until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelUbar {
    private String UbarImage;
    private String tvname;
    private String tvmessage;
    /**
     * tvtime and tvnum are Strings, so they are kept as given and never parsed as times or numbers
     * here.
     */
    private String tvtime;
    private String tvnum;

    public String getUbarImage() {
        return UbarImage;
    }

    public void setUbarImage(String ubarImage) {
        UbarImage = ubarImage;
    }

    public String getTvname() {
        return tvname;
    }

    public void setTvname(String tvname) {
        this.tvname = tvname;
    }

    public String getTvmessage() {
        return tvmessage;
    }

    public void setTvmessage(String tvmessage) {
        this.tvmessage = tvmessage;
    }

    public String getTvtime() {
        return tvtime;
    }

    public void setTvtime(String tvtime) {
        this.tvtime = tvtime;
    }

    public String getTvnum() {
        return tvnum;
    }

    public void setTvnum(String tvnum) {
        this.tvnum = tvnum;
    }
}
