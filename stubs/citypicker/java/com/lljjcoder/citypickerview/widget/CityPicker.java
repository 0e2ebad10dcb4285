// Stand-in for the citypicker library (com.lljjcoder, not served by any registry), written from the
// app's calls (Add_AddressAcitivity). Shows province/city/district wheels (NumberPickers) in a
// PopupWindow over the calling activity, filled from the app's assets/city.json, and reports the
// chosen names to the listener on confirm. The builder keeps the one-letter setter names the app
// calls; each says what it sets.
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    /** Called with province, city and district (in that order) on confirm, or onCancel. */
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private int backgroundPop = 0xA0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#333333";
        private String confirmTextColor = "#0A8CE6";
        private String cancelTextColor = "#0A8CE6";
        private String province;
        private String city;
        private String district;
        private int textColor = 0xFF333333;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity = false;

        public Builder(Context context) {
            this.context = context;
        }

        /** c(int): wheel text size in sp. */
        public Builder c(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** c(String): title shown between cancel and confirm. */
        public Builder c(String title) {
            this.title = title;
            return this;
        }

        /** a(int): colour of the dimmed area around the picker panel. */
        public Builder a(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        /** a(String): title bar background colour ("#RRGGBB"). */
        public Builder a(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** b(String): title text colour. */
        public Builder b(String color) {
            this.titleTextColor = color;
            return this;
        }

        /** g(String): confirm button text colour. */
        public Builder g(String color) {
            this.confirmTextColor = color;
            return this;
        }

        /** h(String): cancel button text colour. */
        public Builder h(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** d(String): province selected when the picker first opens. */
        public Builder d(String province) {
            this.province = province;
            return this;
        }

        /** e(String): city selected when the picker first opens. */
        public Builder e(String city) {
            this.city = city;
            return this;
        }

        /** f(String): district selected when the picker first opens. */
        public Builder f(String district) {
            this.district = district;
            return this;
        }

        /** b(int): wheel text colour (applied on Android 10+, where NumberPicker allows it). */
        public Builder b(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** b(boolean): province wheel wraps around. */
        public Builder b(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        /** c(boolean): city wheel wraps around. */
        public Builder c(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        /** d(boolean): district wheel wraps around. */
        public Builder d(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** d(int): number of visible wheel rows. Accepted for the chain; NumberPicker has a fixed row count. */
        public Builder d(int visibleItems) {
            return this;
        }

        /** e(int): horizontal padding of each wheel in dp. */
        public Builder e(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        /** a(boolean): hide the district wheel (the district is then reported as ""). */
        public Builder a(boolean onlyShowProvinceAndCity) {
            this.onlyShowProvinceAndCity = onlyShowProvinceAndCity;
            return this;
        }

        /** a(): builds the picker. */
        public CityPicker a() {
            return new CityPicker(this);
        }
    }

    /** One entry of city.json: a province, city or district with its children. */
    private static class Area {
        String name;
        List<Area> children = new ArrayList<>();
    }

    private final Builder config;
    private final List<Area> provinces;
    private OnCityItemClickListener listener;
    private PopupWindow popupWindow;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private boolean answered;

    private CityPicker(Builder builder) {
        this.config = builder;
        this.provinces = loadAreas(builder.context);
    }

    /** a: sets the listener that receives the choice. */
    public void a(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker at the bottom of the calling activity. */
    public void show() {
        Activity activity = findActivity(config.context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = createPopup(activity);
            int p = indexOf(provinces, config.province);
            fill(provincePicker, provinces, p, config.provinceCyclic);
            List<Area> cities = childrenAt(provinces, p);
            int c = indexOf(cities, config.city);
            fill(cityPicker, cities, c, config.cityCyclic);
            List<Area> districts = childrenAt(cities, c);
            fill(districtPicker, districts, indexOf(districts, config.district), config.districtCyclic);
        }
        if (popupWindow.isShowing()) {
            return;
        }
        answered = false;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow createPopup(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(parseColor(config.titleBackgroundColor, 0xFFE9E9E9));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        TextView cancel = button(context, "取消", config.cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(parseColor(config.titleTextColor, Color.BLACK));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView confirm = button(context, "确定", config.confirmTextColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        provincePicker = wheel(context, wheels);
        cityPicker = wheel(context, wheels);
        districtPicker = wheel(context, wheels);
        if (config.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Area> cities = childrenAt(provinces, newVal);
                fill(cityPicker, cities, 0, config.cityCyclic);
                fill(districtPicker, childrenAt(cities, 0), 0, config.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<Area> cities = childrenAt(provinces, provincePicker.getValue());
                fill(districtPicker, childrenAt(cities, newVal), 0, config.districtCyclic);
            }
        });

        PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Back key or any other dismissal without a button counts as cancel.
                if (!answered) {
                    answered = true;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
        return window;
    }

    private void confirm() {
        List<Area> cities = childrenAt(provinces, provincePicker.getValue());
        List<Area> districts = childrenAt(cities, cityPicker.getValue());
        String province = nameAt(provinces, provincePicker.getValue());
        String city = nameAt(cities, cityPicker.getValue());
        String district = config.onlyShowProvinceAndCity ? "" : nameAt(districts, districtPicker.getValue());
        answered = true;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private void cancel() {
        answered = true;
        popupWindow.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int pad = dp(context, config.itemPadding);
        picker.setPadding(pad, 0, pad, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            // Text size, like the colour, reaches the wheels only on Android 10 and later, because
            // NumberPicker gained setTextColor and setTextSize in API 29. On earlier devices this
            // stub shows the platform's default colour and size whatever b(int) and c(int) set,
            // unlike the library's own wheel views, which take both on every version.
            picker.setTextColor(config.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView button(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(parseColor(color, Color.BLACK));
        int pad = dp(context, 16);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static void fill(NumberPicker picker, List<Area> areas, int selected, boolean cyclic) {
        String[] names = new String[Math.max(areas.size(), 1)];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).name;
        }
        // The displayed values must be cleared before the range shrinks.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(Math.max(selected, 0), names.length - 1));
        picker.setWrapSelectorWheel(cyclic);
    }

    private static List<Area> childrenAt(List<Area> areas, int index) {
        return index >= 0 && index < areas.size() ? areas.get(index).children : new ArrayList<Area>();
    }

    private static String nameAt(List<Area> areas, int index) {
        return index >= 0 && index < areas.size() ? areas.get(index).name : "";
    }

    private static int indexOf(List<Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reads city.json the way the app does (GBK text: an array of provinces, each with "name"
     * and "childlist" of cities, each with "childlist" of districts). Tries the app's assets
     * first, then the class-loader path "assets/city.json" that Add_AddressAcitivity uses.
     */
    private static List<Area> loadAreas(Context context) {
        InputStream in = null;
        try {
            try {
                in = context.getAssets().open("city.json");
            } catch (IOException | RuntimeException e) {
                in = CityPicker.class.getClassLoader().getResourceAsStream("assets/city.json");
            }
            if (in == null) {
                return new ArrayList<>();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return parse(new JSONArray(out.toString("GBK")));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static List<Area> parse(JSONArray array) throws JSONException {
        List<Area> areas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Area area = new Area();
            area.name = object.optString("name");
            // Like the app, accept "childlist" as a nested array or as JSON text.
            String children = object.optString("childlist", "");
            if (children.length() > 0) {
                area.children = parse(new JSONArray(children));
            }
            areas.add(area);
        }
        return areas;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
