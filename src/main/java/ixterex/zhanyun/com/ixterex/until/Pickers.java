package ixterex.zhanyun.com.ixterex.until;

import java.io.Serializable;

/**
 * One entry of AiPickView: the text shown and an id the caller can read back on selection.
 */
public class Pickers implements Serializable {

    private String showConetnt;
    private int showId;

    public Pickers(String showConetnt, int showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    /**
     * Entry with text only; its id is 0.
     */
    public Pickers(String showConetnt) {
        this(showConetnt, 0);
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public int getShowId() {
        return showId;
    }
}
