/*
 * The same setup contract without data binding, called by WActivity and WFragment.
 */
package ixterex.zhanyun.com.ixterex.library.base;

import android.os.Bundle;

import org.json.JSONException;

public interface UiInterface {

    int getLayoutId();

    void bindView();

    void initData(Bundle savedInstanceState) throws JSONException;
}
