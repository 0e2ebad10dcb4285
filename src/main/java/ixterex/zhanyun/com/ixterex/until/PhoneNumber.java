/*
 * Checks whether a string, after trimming surrounding whitespace, is an 11-digit mobile number;
 * null gives false.
 */
package ixterex.zhanyun.com.ixterex.until;

import java.util.regex.Pattern;

/**
 * 手机号码校验
 */
public class PhoneNumber {
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
