/*
 * Places a WikipedialistFragmentV in the wikipedialist_fragment container and hands it the
 * launching intent's extras as its arguments. bindView keeps the data-binding object as the
 * concrete WikiMessageListDataBinding type. initData builds the fragment and commits the
 * transaction.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.databinding.WikiMessageListDataBinding;
import ixterex.zhanyun.com.ixterex.fragment.WikipedialistFragmentV;
import ixterex.zhanyun.com.ixterex.library.base.DActivity;

/**
 * 百科栏目列表页
 */
public class WikipediaMessageList extends DActivity {
    private WikiMessageListDataBinding binding;

    public WikipediaMessageList() {
    }

    public int getLayoutId() {
        return R.layout.activity_wikipedia_list;
    }


    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (WikiMessageListDataBinding) binding;
    }
    @Override
    public void initData(final Bundle savedInstanceState) throws JSONException {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fm_ = fm.beginTransaction();
        WikipedialistFragmentV listFragmentV = new WikipedialistFragmentV();
        // getExtras returns null when the intent carries no extras, so the fragment can receive
        // null arguments.
        Bundle intent = getIntent().getExtras();
        listFragmentV.setArguments(intent);
        // commit only schedules the transaction, so the fragment is attached on a later pass of
        // the main thread rather than inside this call.
        fm_.add(R.id.wikipedialist_fragment, listFragmentV).show(listFragmentV).commit();
    }
}
