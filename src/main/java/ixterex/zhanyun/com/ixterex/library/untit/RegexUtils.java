package ixterex.zhanyun.com.ixterex.library.untit;

import java.util.regex.Pattern;

/**
 * 一些正则工具类
 */
public final class RegexUtils {


    /**
     * 手机号码 正则表达式验证
     *
     * @return
     */
    public static boolean isMobileNumber(final CharSequence input) {
        return matches("^[1]\\d{10}$", input);
    }

    /**
     * 验证是否匹配相同的字符窜
     *
     * @param regex 匹配的正则表达式
     * @param input 需要验证的内容
     * @return 是否与正则表达相同
     */
    public static boolean matches(final String regex, final CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

}
