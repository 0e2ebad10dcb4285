package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day and, when showSpecificTime(true), hour and
 * minute. Only times between the start and end given to the constructor ("yyyy-MM-dd HH:mm")
 * can be picked; 确定 hands the picked time to ResultHandler as "yyyy-MM-dd HH:mm", or
 * "yyyy-MM-dd" without the time wheels.
 */
public class CustomDatePicker {

    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    /**
     * Calendar fields in wheel order; a change in one wheel narrows the ranges of those after it.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar selectedCalendar;
    private boolean specificTime;
    private AppCompatDialog dialog;
    private AiPickView[] wheels = new AiPickView[FIELDS.length];

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
        if (startCalendar.after(endCalendar)) {
            startCalendar = (Calendar) endCalendar.clone();
        }
        selectedCalendar = (Calendar) startCalendar.clone();
        initDialog(context);
        showSpecificTime(false);
    }

    private void initDialog(Context context) {
        dialog = new AppCompatDialog(context);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#707070"));
        cancel.setTextSize(16);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#0094ff"));
        confirm.setTextSize(16);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = specificTime ? FORMAT_TIME : FORMAT_DAY;
                handler.handle(new SimpleDateFormat(format, Locale.CHINA).format(selectedCalendar.getTime()));
                dialog.dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            final int wheelIndex = i;
            wheels[i] = new AiPickView(context);
            wheels[i].setOnSelectListener(new AiPickView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    setField(FIELDS[wheelIndex], pickers.getShowId());
                    updateWheels(wheelIndex + 1);
                }
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, (int) (180 * density), 1));
        }
        root.addView(wheelRow);
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Whether a tap outside the dialog or the back key closes it.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Shows or hides the hour and minute wheels; without them the result carries the date only.
     */
    public void showSpecificTime(boolean show) {
        specificTime = show;
        wheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the dialog at this time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), moved into the allowed
     * range.
     */
    public void show(String time) {
        Calendar calendar = parse(time);
        if (calendar.before(startCalendar)) {
            calendar = (Calendar) startCalendar.clone();
        } else if (calendar.after(endCalendar)) {
            calendar = (Calendar) endCalendar.clone();
        }
        selectedCalendar = calendar;
        updateWheels(0);
        dialog.show();
    }

    /**
     * Refills the wheels from index first on: each gets the values the fields before it allow,
     * and the selected value is moved into that range.
     */
    private void updateWheels(int first) {
        for (int i = first; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = samePrefix(startCalendar, i) ? startCalendar.get(field) : selectedCalendar.getActualMinimum(field);
            int max = samePrefix(endCalendar, i) ? endCalendar.get(field) : selectedCalendar.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selectedCalendar.get(field)));
            setField(field, value);
            List<Pickers> data = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                int shown = field == Calendar.MONTH ? v + 1 : v;
                String text = field == Calendar.YEAR ? String.valueOf(shown) : String.format(Locale.CHINA, "%02d", shown);
                data.add(new Pickers(text + UNITS[i], v));
            }
            wheels[i].setData(data);
            wheels[i].setSelected(value - min);
        }
    }

    /**
     * Sets one field of the selection. A new year or month keeps the day within that month, so
     * 31 January moved to February becomes the last day of February, not a day in March.
     */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
            selectedCalendar.set(field, value);
            selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selectedCalendar.set(field, value);
        }
    }

    /**
     * True when the selection equals bound in every field before wheel index.
     */
    private boolean samePrefix(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != selectedCalendar.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", also without zero padding; anything else gives
     * the current time. Seconds are dropped.
     */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        if (time != null) {
            try {
                date = new SimpleDateFormat(FORMAT_TIME, Locale.CHINA).parse(time.trim());
            } catch (ParseException e) {
                try {
                    date = new SimpleDateFormat(FORMAT_DAY, Locale.CHINA).parse(time.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
