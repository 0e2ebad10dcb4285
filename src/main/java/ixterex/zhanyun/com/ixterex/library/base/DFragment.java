/*
 * Base fragment that inflates its layout once and keeps that view across view recreations. It runs
 * subclass setup in order: the view's data binding goes to bindView, stored login data is copied
 * into the app's preference keys, then initData runs. It caches the host activity and offers a
 * lazily made UiMethod. It also has shortcuts to start activities, where the Kill variants also
 * finish the host.
 */
package ixterex.zhanyun.com.ixterex.library.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public abstract class DFragment extends Fragment implements DUiInterface {

    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected AppCompatActivity mActivity;
    private UiMethod unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // The layout is inflated only on the first call. Later calls reuse it and first detach it
        // from its old parent, since a View that already has a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // The host must be an AppCompatActivity or this cast throws; every goActivity helper uses
        // mActivity set here.
        mActivity = (AppCompatActivity) getActivity();
        return rootView;
    }

    protected UiMethod getUiDelegate() {
        if (unbinder == null) {
            unbinder = UiMethod.create(getContext());
        }
        return unbinder;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view exists; any JSONException from initData is printed and ignored.
        bindView(DataBindingUtil.bind(view));
        getLoginData();
        try {
            initData(savedInstanceState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录数据
     */
    protected void getLoginData() {
        // Reads the "Chat" store in private mode (0). Missing keys come back as null and are still
        // written across to the app's keys.
        SharedPreferences preferences = getContext().getSharedPreferences("Chat", 0);
        String userId = preferences.getString("userId", null);
        String userNickname = preferences.getString("UserNickname", null);
        String passWord = preferences.getString("passWord", null);
        PreferencesUtils.putString(getContext(), getContext().getString(R.string.preferences_pwd), passWord);
        PreferencesUtils.putString(getContext(), getContext().getString(R.string.preferences_userid), userId);
        PreferencesUtils.putString(getContext(), getContext().getString(R.string.preferences_nickname), userNickname);
        // Login is marked only when a user id exists; with no id, nothing here clears a login flag
        // already stored.
        if (userId != null) {
            UserHelper.getInstance().setLoggedIn(true);
            PreferencesUtils.putBoolean(getContext(), "login", true);
        }
    }

    protected void goActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Finishes the whole host activity, not just this fragment, after starting the next one.
     */
    protected void goActivityKill(Class<?> cls) {
        goActivity(cls);
        mActivity.finish();
    }

    protected void goActivityKill(Class<?> cls, Bundle bundle) {
        goActivity(cls, bundle);
        mActivity.finish();
    }

    /**
     * Called on the fragment itself, so the result is delivered to this fragment's
     * onActivityResult.
     */
    protected void goActivityResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityResultKill(Class<?> cls, int requestCode) {
        goActivityResult(cls, requestCode);
        mActivity.finish();
    }

    protected void goActivityResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityResultKill(Class<?> cls, int requestCode, Bundle bundle) {
        goActivityResult(cls, requestCode, bundle);
        mActivity.finish();
    }
}
