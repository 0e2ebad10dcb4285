/*
 * Computes how many days a month has in a given year. Months are the zero-based Calendar
 * constants, and February follows the Gregorian leap-year rule.
 */
package ixterex.zhanyun.com.ixterex.base.DataBook;

import java.util.Calendar;

public class CalendarUtils {

    public static int daysInMonth(int month, int year) {
        int daysInMonth;
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                daysInMonth = 31;
                break;
            case Calendar.FEBRUARY:
                // Example: 2000 and 2024 give 29, while 1900 gives 28 because it divides by 100
                // but not by 400.
                daysInMonth = (isLeapYear(year)) ? 29 : 28;
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                daysInMonth = 30;
                break;
            // Any value outside Calendar.JANUARY to Calendar.DECEMBER (0 to 11), such as 12, lands
            // here and throws.
            default:
                throw new IllegalArgumentException(
                        "Invalid Month");
        }

        return daysInMonth;
    }

    private static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

}
