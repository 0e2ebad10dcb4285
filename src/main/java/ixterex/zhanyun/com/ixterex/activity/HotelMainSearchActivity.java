/*
 * Provides a hotel search entry screen whose past keywords are kept in the app-private file
 * HotelSearch.txt as a single line of comma-terminated entries. onResume reads that line and lists
 * the entries. Tapping an entry, or submitting the IME search action, starts HotelSearchActivity
 * with a "keyword" extra. Submitted keywords are appended by saveData unless they are blank,
 * contain a comma or are already stored. Cancel finishes with RESULT_CANCELED, and back hides the
 * soft keyboard before delegating.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch.HotelSearchActivity;
import ixterex.zhanyun.com.ixterex.base.ZYListView;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;

public class HotelMainSearchActivity extends WActivity {

    /**
     * 返回按钮
     */
    @BindView(R.id.back)
    ImageView back;
    /**
     * 取消按钮
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.cancle)
    RelativeLayout cancle;
    /**
     * 搜索输入框
     */
    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.ll_searchs)
    LinearLayout llSearchs;

    /**
     * 搜索记录
     */
    @BindView(R.id.listview)
    ZYListView listview;

    /**
     * Held so the editor listener can reach the current focus when hiding the keyboard.
     */
    protected AppCompatActivity mActivity = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_search_main;
    }

    /**
     * Only the search box's editor action is wired here; the history list is built in onResume so
     * it reflects keywords saved during earlier searches.
     */
    @Override
    public void bindView() {
        //输入框事件
        edtSearch.setOnEditorActionListener(new EditActionListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] list = null;
        // Reads the same file that saveData writes with openFileOutput, in the app's files
        // directory.
        File file = new File(this.context.getFilesDir(), "HotelSearch.txt");
        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is read; for example, the content "a,b," splits into ["a", "b"]
            // because split drops the trailing empty string.
            list = reader.readLine().split(",");
            inputStream.close();
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the file is missing, list stays null and no history adapter or click listener is
        // set.
        if (list != null) {
            listview.setVisibility(View.VISIBLE);
            final ArrayAdapter adapter = new ArrayAdapter<>(this.context, R.layout.list_item_search_note, list);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A tapped history entry fills the search box and launches the search
                    // directly, without being saved again.
                    String txt = ((TextView) view).getText().toString();
                    bundle.putString("keyword", txt);
                    edtSearch.setText(txt);
                    intent.putExtras(bundle);
                    intent.setClass(HotelMainSearchActivity.this.context, HotelSearchActivity.class);
                    HotelMainSearchActivity.this.startActivity(intent);
                }
            });
        }
    }

    private class EditActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled and consumed with true; other actions return false
            // so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) edtSearch.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                String keyword = edtSearch.getText().toString().trim();
                // The keyword is trimmed first, so whitespace-only input counts as blank: it shows
                // a toast and launches nothing.
                if (keyword.equals("")) {
                    getUiDelegate().showToast("请输入搜索词");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);

                    // Saved before the search screen is started, so the entry is on file by the
                    // time this activity resumes.
                    saveData(keyword);//保存搜索记录

                    intent.putExtras(bundle);
                    intent.setClass(HotelMainSearchActivity.this.context, HotelSearchActivity.class);
                    HotelMainSearchActivity.this.startActivity(intent);
                }
                return true;
            }
            return false;
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * 保存搜索词
     */
    private void saveData(String str) {
        // A keyword containing the separator cannot be kept as one entry, so it is not stored.
        if (str.contains(",")) return;
        File file = new File(this.context.getFilesDir(), "HotelSearch.txt");

        try {
            // Existing entries are checked for an exact match; with file content "a,b,", saving
            // "b" writes nothing, while saving "c" turns it into "a,b,c,".
            if (file.exists()) {
                FileInputStream inputStream = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String[] list = reader.readLine().split(",");
                inputStream.close();
                reader.close();
                for (String temp : list) {
                    if (temp.equals(str)) return;
                }
            }

            // MODE_APPEND adds to the end of the file, and the trailing comma keeps every entry on
            // the single line that onResume reads.
            FileOutputStream outputStream = this.context.openFileOutput("HotelSearch.txt", MODE_APPEND);
            outputStream.write((str + ",").getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void back(View view) {
        //返回则关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports itself active, then the base
        // back handling runs.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.back(view);
    }
}
