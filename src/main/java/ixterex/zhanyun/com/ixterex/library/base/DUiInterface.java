/*
 * Setup contract that DActivity and DFragment call in order: getLayoutId, then bindView with the
 * binding, then initData.
 */
package ixterex.zhanyun.com.ixterex.library.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import org.json.JSONException;

public interface DUiInterface {

    int getLayoutId();

    void bindView(ViewDataBinding viewDataBinding);

    void initData(Bundle savedInstanceState) throws JSONException;
}
