/*
 * Screen that shows a DayPickerView seeded from the launching Intent's extras and hands the user's
 * choice back to the caller. initData reads year, month, day and a mode code, fills a DataModel,
 * then registers a DatePickerController whose callbacks end the screen. Code 1001 gives a
 * two-month single-day picker answered from onDayOfMonthSelected. Code 1002 gives a six-month
 * picker answered from onDateRangeSelected. The mode code also serves as the result code passed to
 * setResult.
 */
package ixterex.zhanyun.com.ixterex.base.DataBook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.DayPickerView;
import ixterex.zhanyun.com.ixterex.base.SimpleMonthAdapter;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class DataBookView extends WActivity {
    private DayPickerView dayPickerView;
    private TextView title;
    private int code;
    @Override
    public void bindView() {
        dayPickerView = (DayPickerView) findViewById(R.id.dpv_calendar);
        title = (TextView) findViewById(R.id.title);
        title.setText("日期选择");
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_data_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        DayPickerView.DataModel data = new DayPickerView.DataModel();
        Intent intent = getIntent();
        Bundle bundle2 = intent.getExtras();
        int mouth = bundle2.getInt("mouth");
        int year = bundle2.getInt("year");
        int day = bundle2.getInt("day");
        // code is kept in a field because the picker callbacks read it later to decide whether to
        // answer.
        code = bundle2.getInt("code");
        // Both branches preselect the passed date as the first selected day and differ only in
        // monthCount. Any other code leaves monthCount and selectedDays unset here.
        if (code == 1001 ) {
            data.monthCount = 2;
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> calendarDaySelectedDays = new SimpleMonthAdapter.SelectedDays<>();
            calendarDaySelectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(year, mouth, day));
            data.selectedDays = calendarDaySelectedDays;
        }
        if (code == 1002){
            data.monthCount = 6;
            SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> calendarDaySelectedDays = new SimpleMonthAdapter.SelectedDays<>();
            calendarDaySelectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(year, mouth, day));
            data.selectedDays = calendarDaySelectedDays;
        }
        // These apply in every mode: the calendar starts at the passed date, and mostDaysNum is
        // 60.
        data.yearStart = year;
            data.monthStart = mouth;
            data.dayStart =day;
            data.defTag = "";
            data.mostDaysNum = 60;

        dayPickerView.setParameter(data, new DatePickerController() {
            @Override
            public void alertSelectedFail(DatePickerController.FailEven even) {

                // The toast text says the maximum selectable time was exceeded; the screen stays
                // open so the user can pick again.
                Toast.makeText(context,"超出最大时间选取",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day) {
                // In 1001 mode one tap returns the tapped CalendarDay under "day" and closes the
                // screen; in 1002 mode single taps are ignored here.
                if (code == 1001 ){
                    Intent intent=new Intent();
                    intent.putExtra("day",day);
                    setResult(code, intent);
                    finish();
                }

            }

            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> days) {
                // Only the last day and the count are returned. For example, a picked range of 3
                // days sends days.get(2) as "day" and 3 as "size". An empty list would make
                // get(-1) throw.
                if (code == 1002){
                    Intent intent=new Intent();
                    intent.putExtra("day",days.get(days.size()-1));
                    intent.putExtra("size",days.size());
                    setResult(code, intent);
                    finish();
                }
            }
        });
    }
}
