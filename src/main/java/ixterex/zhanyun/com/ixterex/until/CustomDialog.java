package ixterex.zhanyun.com.ixterex.until;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ixterex.zhanyun.com.ixterex.model.ModelAddDate;

/**
 * Form dialog built from a layout: the views with the given click ids report to
 * OnCustomItemClickListener, the spinner lists the brand names of a list that may still be filled
 * after construction, and src holds the BrandID of the brand picked in it.
 */
public class CustomDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * BrandID of the brand selected in the spinner; 0 while the list is empty.
     */
    public int src;
    private View content;
    private List<ModelAddDate> list;
    private BrandAdapter brandAdapter;
    private OnCustomItemClickListener listener;

    public CustomDialog(Context context, int theme, int layoutId, int[] clickIds, int spinnerId, List<ModelAddDate> list) {
        super(context, theme);
        this.list = list;
        content = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(content);
        for (int id : clickIds) {
            View view = content.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        Spinner spinner = (Spinner) content.findViewById(spinnerId);
        if (spinner != null) {
            brandAdapter = new BrandAdapter();
            spinner.setAdapter(brandAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    src = CustomDialog.this.list.get(position).getBrandID();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    src = 0;
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is shared with the caller and may have been filled since the last show.
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the text view with this id a date field: it cannot be typed into, and a tap opens a
     * date picker whose choice is written as yyyy-MM-dd.
     */
    public void setDate(int viewId) {
        final TextView dateView = (TextView) content.findViewById(viewId);
        if (dateView == null) {
            return;
        }
        dateView.setFocusable(false);
        dateView.setCursorVisible(false);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                String[] parts = dateView.getText().toString().split("-");
                if (parts.length == 3) {
                    try {
                        calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                    } catch (NumberFormatException e) {
                        calendar = Calendar.getInstance();
                    }
                }
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        dateView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    public void setOnCenterItemClickListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
    }

    public interface OnCustomItemClickListener {
        void OnCenterItemClick(CustomDialog dialog, View view);
    }

    /**
     * Shows BrandName of each entry with the framework's spinner rows.
     */
    private class BrandAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return list.get(position).getBrandID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        }

        private View bind(int position, View convertView, ViewGroup parent, int rowLayout) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
            row.setText(list.get(position).getBrandName());
            return row;
        }
    }
}
