package ixterex.zhanyun.com.ixterex.base.DataBook;

import java.util.List;

import ixterex.zhanyun.com.ixterex.base.SimpleMonthAdapter;

/**
 * Receives the taps of DayPickerView. Every tap on a selectable day arrives in
 * onDayOfMonthSelected; a tap that closes a range after the first selected day then arrives in
 * onDateRangeSelected, or in alertSelectedFail when the range is longer than allowed.
 */
public interface DatePickerController {

    /**
     * Why a selection was refused.
     */
    enum FailEven {
        /**
         * The range would hold more days than DataModel.mostDaysNum.
         */
        BEYOND_MOST_DAYS
    }

    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);

    /**
     * Every day from the first to the last selected one, both included, in order.
     */
    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> days);

    void alertSelectedFail(FailEven even);
}
