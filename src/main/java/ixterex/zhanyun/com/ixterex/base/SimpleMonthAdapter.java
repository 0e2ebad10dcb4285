/*
 * Builds a scrollable month calendar in which each RecyclerView row is a MonthHolder whose 42 day
 * cells are filled in onBindViewHolder from the shared DataModel. The constructor normalizes the
 * start month and any saved selection so every date uses the same rolled-over form, then records
 * today. Taps on enabled cells reach onDayTapped, which updates the model's SelectedDays, redraws
 * every row with notifyDataSetChanged and reports to the DatePickerController. CalendarDay is the
 * date value used for display, comparison and selection, and SelectedDays holds that selection
 * inside the model.
 */
package ixterex.zhanyun.com.ixterex.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ixterex.zhanyun.com.ixterex.base.DataBook.CalendarUtils;
import ixterex.zhanyun.com.ixterex.base.DataBook.DatePickerController;

/**
 * One row per month for DayPickerView, starting at the model's start month. Days before today
 * cannot be picked. A tap after the first selected day closes a range (limited to mostDaysNum
 * days); any other tap makes that day the new first day.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    /**
     * Header labels indexed from Sunday at 0 to Saturday at 6, which is why columns 0 and 6 get
     * the weekend color here and in the day cells.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.parseColor("#0094ff");
    private static final int COLOR_IN_RANGE = Color.parseColor("#D6ECFF");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEKEND = Color.parseColor("#FF6600");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    private Context mContext;
    /**
     * Shared with the caller: the constructor writes normalized values back into it and taps
     * change its selectedDays in place.
     */
    private DayPickerView.DataModel mModel;
    private DatePickerController mController;
    /**
     * Captured once in the constructor, and every bind compares against this date, so which days
     * are enabled does not follow the clock while the adapter lives.
     */
    private CalendarDay mToday;

    public SimpleMonthAdapter(Context context, DayPickerView.DataModel model, DatePickerController controller) {
        mContext = context;
        mModel = model;
        mController = controller;
        // A missing selection is replaced with an empty one so bind and tap code can call getFirst
        // and getLast without checking the container for null.
        if (mModel.selectedDays == null) {
            mModel.selectedDays = new SelectedDays<>();
        }
        // Callers may pass a month past December (e.g. 12 for January of the next year); such
        // dates are rolled over so they match the days shown.
        CalendarDay start = new CalendarDay(new CalendarDay(mModel.yearStart, mModel.monthStart, 1).toCalendar());
        // Writing the normalized start back matters because onBindViewHolder adds the position to
        // monthStart; e.g. yearStart 2020 with monthStart 12 becomes 2021 and 0.
        mModel.yearStart = start.year;
        mModel.monthStart = start.month;
        if (mModel.selectedDays.getFirst() != null) {
            // Re-created through toCalendar so a saved day such as month 12 compares equal to the
            // rolled-over day that a cell shows.
            mModel.selectedDays.setFirst(new CalendarDay(mModel.selectedDays.getFirst().toCalendar()));
        }
        if (mModel.selectedDays.getLast() != null) {
            mModel.selectedDays.setLast(new CalendarDay(mModel.selectedDays.getLast().toCalendar()));
        }
        mToday = new CalendarDay(Calendar.getInstance());
    }

    @Override
    public int getItemCount() {
        // A negative monthCount yields no rows instead of a negative count.
        return Math.max(0, mModel.monthCount);
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthHolder(mContext);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // Position counts months from the start month; e.g. monthStart 10 and position 3 give
        // monthIndex 13, so year is yearStart + 1 and month is 1 (February). This relies on the
        // constructor keeping monthStart within 0..11.
        int monthIndex = mModel.monthStart + position;
        int year = mModel.yearStart + monthIndex / 12;
        int month = monthIndex % 12;
        holder.title.setText(year + "年" + (month + 1) + "月");

        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so offset is 0..6, the number of blank
        // cells before day 1 in a Sunday-first grid.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = CalendarUtils.daysInMonth(month, year);
        CalendarDay selFirst = mModel.selectedDays.getFirst();
        CalendarDay selLast = mModel.selectedDays.getLast();

        for (int i = 0; i < holder.cells.length; i++) {
            TextView cell = holder.cells[i];
            // Cell i shows day i - offset + 1; e.g. with offset 3, cells 0..2 are blank and cell 3
            // is the 1st.
            int day = i - offset + 1;
            // Rows after the one holding the last day are hidden.
            holder.rows[i / 7].setVisibility(i / 7 * 7 < offset + days ? View.VISIBLE : View.GONE);
            // Holders are recycled across months, so the background, listener and clickability
            // left by an earlier bind are cleared before this cell is filled.
            cell.setBackgroundColor(Color.TRANSPARENT);
            cell.setOnClickListener(null);
            cell.setClickable(false);
            // Blank cells are emptied and skipped, so they stay transparent and cannot be tapped.
            if (day < 1 || day > days) {
                cell.setText("");
                continue;
            }
            final CalendarDay calendarDay = new CalendarDay(year, month, day);
            // Days before mToday are disabled; today itself is enabled.
            boolean enabled = calendarDay.compareTo(mToday) >= 0;
            // equals returns false for null, so with nothing selected no cell counts as an end.
            boolean isEnd = calendarDay.equals(selFirst) || calendarDay.equals(selLast);
            // Strictly between the two ends, and both must be set, so a lone first day highlights
            // nothing else.
            boolean inRange = selFirst != null && selLast != null
                    && calendarDay.compareTo(selFirst) > 0 && calendarDay.compareTo(selLast) < 0;
            String label = calendarDay.equals(mToday) ? "今天" : String.valueOf(day);
            // The model's defTag goes on a second line, and only under enabled days.
            if (enabled && !TextUtils.isEmpty(mModel.defTag)) {
                label = label + "\n" + mModel.defTag;
            }
            cell.setText(label);
            // An end day keeps the selected look even when disabled; other days get gray text when
            // disabled and the weekend color in columns 0 and 6, on top of the light in-range
            // background when they lie between the ends.
            if (isEnd) {
                cell.setBackgroundColor(COLOR_SELECTED);
                cell.setTextColor(Color.WHITE);
            } else {
                if (inRange) {
                    cell.setBackgroundColor(COLOR_IN_RANGE);
                }
                int column = i % 7;
                cell.setTextColor(!enabled ? COLOR_DISABLED : (column == 0 || column == 6) ? COLOR_WEEKEND : COLOR_TEXT);
            }
            // Only enabled days get a listener; calendarDay is final so the anonymous listener can
            // capture it.
            if (enabled) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayTapped(calendarDay);
                    }
                });
            }
        }
    }

    /**
     * Every tap is reported to the controller first, even one that later fails. A tap after an
     * open first day closes the range, and any other tap (no first day yet, a closed range, or a
     * day on or before the first) starts a new selection at that day.
     */
    private void onDayTapped(CalendarDay day) {
        mController.onDayOfMonthSelected(day);
        SelectedDays<CalendarDay> selected = mModel.selectedDays;
        CalendarDay first = selected.getFirst();
        if (first != null && selected.getLast() == null && day.compareTo(first) > 0) {
            List<CalendarDay> range = new ArrayList<>();
            Calendar calendar = first.toCalendar();
            CalendarDay current = first;
            // The range includes both ends and is walked with Calendar so month and year
            // boundaries roll over; e.g. first March 30 and a tap on April 2 give 30, 31, 1, 2,
            // four days.
            while (current.compareTo(day) <= 0) {
                range.add(current);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                // A new CalendarDay per step keeps each list entry distinct while calendar keeps
                // changing.
                current = new CalendarDay(calendar);
            }
            // The limit counts both ends, so with mostDaysNum 3 the four-day example above fails.
            // On failure the selection stays open, with no redraw and no range callback. A
            // mostDaysNum of 0 or less sets no limit.
            if (mModel.mostDaysNum > 0 && range.size() > mModel.mostDaysNum) {
                mController.alertSelectedFail(DatePickerController.FailEven.BEYOND_MOST_DAYS);
                return;
            }
            // last is stored before the redraw so bind shows both ends and the range, and the
            // controller receives the list afterwards.
            selected.setLast(day);
            notifyDataSetChanged();
            mController.onDateRangeSelected(range);
        } else {
            selected.setFirst(day);
            selected.setLast(null);
            notifyDataSetChanged();
        }
    }

    /**
     * A month: its title, a weekday header and six week rows of seven day cells.
     */
    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout[] rows = new LinearLayout[6];
        final TextView[] cells = new TextView[42];

        MonthHolder(Context context) {
            // Views are built in code, and this root LinearLayout becomes itemView.
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView.LayoutParams because itemView is attached directly to the RecyclerView;
            // it is full width and as tall as its content.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(0, 0, 0, (int) (8 * density));

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(COLOR_TEXT);
            title.setBackgroundColor(Color.parseColor("#F5F5F5"));
            int titlePadding = (int) (10 * density);
            title.setPadding(0, titlePadding, 0, titlePadding);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout header = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView week = new TextView(context);
                week.setText(WEEK_DAYS[i]);
                week.setGravity(Gravity.CENTER);
                week.setTextSize(13);
                week.setTextColor(i == 0 || i == 6 ? COLOR_WEEKEND : COLOR_TEXT);
                // Width 0 with weight 1 splits the row into seven equal columns; heights are dp
                // values scaled by the display density.
                header.addView(week, new LinearLayout.LayoutParams(0, (int) (32 * density), 1));
            }
            root.addView(header);

            for (int r = 0; r < rows.length; r++) {
                rows[r] = new LinearLayout(context);
                for (int c = 0; c < 7; c++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(14);
                    // Index r * 7 + c is the i used in onBindViewHolder, so there i / 7 is the row
                    // and i % 7 the column.
                    cells[r * 7 + c] = cell;
                    rows[r].addView(cell, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
                }
                root.addView(rows[r]);
            }
        }
    }

    /**
     * A calendar date; month is 0-based as in java.util.Calendar. Passed between screens as a
     * Serializable extra.
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = 1L;
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar) {
            // Only the date fields are read, so time of day is dropped.
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the time fields so calendars for the same day compare equal; set is
            // lenient by default, so out-of-range parts roll over, e.g. month 12 of 2020 reads
            // back as January 2021.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        /**
         * Orders by year, then month, then day, and agrees with equals: it returns 0 exactly when
         * all three fields match.
         */
        @Override
        public int compareTo(CalendarDay other) {
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return day < other.day ? -1 : (day == other.day ? 0 : 1);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CalendarDay)) {
                return false;
            }
            CalendarDay other = (CalendarDay) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            // Equal days give equal hashes; e.g. 2021, month 0, day 5 gives (2021 * 12 + 0) * 31 +
            // 5 = 751817.
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            // Prints the month 1-based and without padding; e.g. year 2021, month 0, day 5 gives
            // "2021-1-5".
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /**
     * The first and, once a range is closed, the last selected day.
     */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 1L;
        private K first;
        /**
         * Set only once the adapter closes a range; the adapter resets it to null whenever a tap
         * starts a new first day.
         */
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
