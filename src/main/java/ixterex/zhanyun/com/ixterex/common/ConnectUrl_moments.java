package ixterex.zhanyun.com.ixterex.common;

/**
 * 动态
 */

public interface ConnectUrl_moments {
    //发布动态
    String method_album_publishedcontent="Album.PublishedContent";
}
