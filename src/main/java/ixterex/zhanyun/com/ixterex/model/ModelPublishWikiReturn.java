/*
 * Holds the single int id set after publishing content; it reads 0 until set.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelPublishWikiReturn {
    private int contentid;

    public int getContentid() {
        return contentid;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }
}
