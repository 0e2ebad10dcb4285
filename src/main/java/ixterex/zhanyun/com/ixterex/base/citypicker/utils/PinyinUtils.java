/*
 * Returns the section header for a string by its first character alone. A Latin letter gives that
 * letter in upper case, so "beijing" gives "B". A leading "1" gives 热门. Anything else gives 定位,
 * including a leading "0", a digit or a Chinese character, and null or empty input.
 */
package ixterex.zhanyun.com.ixterex.base.citypicker.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * 根据传过来的内容获取分组标题
     *
     * @param content 目标内容
     */
    public static String getSectionTitle(String content) {
        String sectionTitle = "定位";
        if (TextUtils.isEmpty(content)) {
            return sectionTitle;
        }
        String section = content.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        Matcher matcher = pattern.matcher(section);
        if (matcher.matches()) {
            sectionTitle = section.toUpperCase();
        } else {
            if ("0".equals(section)) {
                sectionTitle = "定位";
            } else if ("1".equals(section)) {
                sectionTitle = "热门";
            } else {
                sectionTitle = "定位";
            }
        }
        return sectionTitle;
    }
}
