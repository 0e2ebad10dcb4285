package ixterex.zhanyun.com.ixterex.base.citypicker.utils;

public class StringUtils {
    /**
     * trim the county's suffix
     *
     * @param county the county name
     * @return the trimmed county name
     */
    public static String trimCountySuffix(String countyName, String county) {
        String result;
        if (county.contains("县")) {
            result = county.substring(0, county.length() - 1);
        } else {
            result = countyName.substring(0, countyName.length() - 1);
        }
        return result;
    }

}
