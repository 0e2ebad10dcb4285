/*
 * Builds a city list from a JSON asset and lets the user pick one, returning its name and code to
 * the caller. loadCities fills two parallel lists, cityNames and cityCodes; filter then copies the
 * matching rows into shownNames, which backs the list adapter, and records their source indices in
 * shown. initData has to load the cities and create the adapter before the first filter call,
 * because filter ends by notifying that adapter. Tapping a list row or the current-city line both
 * go through pick, which sets RESULT_OK and finishes.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;

/**
 * 选择城市。城市取自 assets/city.json（GBK 编码，省 → 市 → 区三级，这里列出市级），
 * 可按名称过滤，也可直接选当前城市。
 * 选中后返回 RESULT_OK，"picked_city" 为城市名，"picked_mun" 为城市编码（如 440100）。
 */
public class CityPickerActivity extends WActivity {
    private static final String TAG = "CityPickerActivity";

    private TextView title;
    private TextView tvCurrentCity;
    private EditText etSearch;
    private ListView lvCity;

    /** 全部城市：名称与编码下标一一对应 */
    private final List<String> cityNames = new ArrayList<>();
    /**
     * Kept index-aligned with cityNames because loadCities adds to both lists in the same step.
     */
    private final List<String> cityCodes = new ArrayList<>();
    /** 当前显示（过滤后）的城市在全部城市中的下标 */
    private final List<Integer> shown = new ArrayList<>();
    /**
     * The adapter holds this exact list object, so filter clears and refills it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private final List<String> shownNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void bindView() {
        title = (TextView) findViewById(R.id.title);
        tvCurrentCity = (TextView) findViewById(R.id.tv_current_city);
        etSearch = (EditText) findViewById(R.id.et_city_search);
        lvCity = (ListView) findViewById(R.id.lv_city);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("选择城市");
        // Must run before the first filter call below, or that call would list nothing.
        loadCities();

        // 当前城市（酒店预订页保存的选择），有编码时可直接再选
        final String city = PreferencesUtils.getString3(context, "city");
        final String cityCode = PreferencesUtils.getString3(context, "cityCode");
        // Both values are needed because pick returns the code as well; a stored name without a
        // code leaves the shortcut hidden.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(cityCode)) {
            tvCurrentCity.setText("当前城市：" + city);
            tvCurrentCity.setVisibility(View.VISIBLE);
            tvCurrentCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(city, cityCode);
                }
            });
        } else {
            tvCurrentCity.setVisibility(View.GONE);
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shownNames);
        lvCity.setAdapter(adapter);
        // An empty keyword matches every city. This call has to follow the adapter assignment,
        // since filter calls notifyDataSetChanged on it.
        filter("");
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts rows in the filtered list, and shown maps it back to the full
                // lists. For example, if a keyword leaves cities 3 and 10, tapping row 1 gives
                // index 10.
                int index = shown.get(position);
                pick(cityNames.get(index), cityCodes.get(index));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input made only of spaces shows the full list again.
                filter(s.toString().trim());
            }
        });
    }

    private void pick(String city, String code) {
        Intent data = new Intent();
        data.putExtra("picked_city", city);
        data.putExtra("picked_mun", code);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A case-sensitive substring match that keeps the original file order; an empty keyword skips
     * the test.
     */
    private void filter(String keyword) {
        shown.clear();
        shownNames.clear();
        for (int i = 0; i < cityNames.size(); i++) {
            if (keyword.length() == 0 || cityNames.get(i).contains(keyword)) {
                shown.add(i);
                shownNames.add(cityNames.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 读出 city.json 中所有市级条目
     */
    private void loadCities() {
        // If reading fails, builder holds whatever was read so far. An empty or cut-off text then
        // makes the JSONArray constructor throw, so no city is added.
        StringBuilder builder = new StringBuilder();
        InputStream in = null;
        try {
            in = getAssets().open("city.json");
            // Decoded as GBK, so the names come out right only if the asset is stored in that
            // charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "GBK"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, which JSON accepts between tokens.
                builder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "read city.json failed", e);
        } finally {
            // Closing the underlying stream is enough here, because the reader only wraps it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            JSONArray provinces = new JSONArray(builder.toString());
            for (int i = 0; i < provinces.length(); i++) {
                // optJSONArray gives null when "childlist" is missing or is not an array, and such
                // provinces are skipped. Only this second level is read, so no districts are
                // listed.
                JSONArray cities = provinces.getJSONObject(i).optJSONArray("childlist");
                if (cities == null) {
                    continue;
                }
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    // optString returns "" for a missing key, so both lists still get an entry and
                    // stay aligned.
                    cityNames.add(city.optString("name"));
                    cityCodes.add(city.optString("id"));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "parse city.json failed", e);
        }
    }
}
