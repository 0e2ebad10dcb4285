package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.io.Serializable;
import java.util.Calendar;

import ixterex.zhanyun.com.ixterex.base.DataBook.DatePickerController;

/**
 * Vertical list of month calendars. setParameter says which months to show and what is already
 * selected, and where the taps go.
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    public void setParameter(DataModel dataModel, DatePickerController controller) {
        mAdapter = new SimpleMonthAdapter(getContext(), dataModel, controller);
        setAdapter(mAdapter);
    }

    /**
     * What the calendar shows. Months are 0-based as in java.util.Calendar.
     */
    public static class DataModel implements Serializable {
        /**
         * The date the calendar opens at; its month is the first one listed. Defaults to today.
         */
        public int yearStart;
        public int monthStart;
        public int dayStart;
        /**
         * How many months are listed from the start month on.
         */
        public int monthCount = 6;
        /**
         * Most days a range may hold, both ends included; 0 or less for no limit.
         */
        public int mostDaysNum;
        /**
         * Small text under every selectable day; nothing when empty.
         */
        public String defTag = "";
        /**
         * Days already selected when the calendar opens; taps update it.
         */
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;

        public DataModel() {
            Calendar today = Calendar.getInstance();
            yearStart = today.get(Calendar.YEAR);
            monthStart = today.get(Calendar.MONTH);
            dayStart = today.get(Calendar.DAY_OF_MONTH);
        }
    }
}
