/*
 * Base activity like DActivity, but it sets a plain content view and binds ButterKnife fields
 * instead of using data binding. onCreate creates the swipe-back helper, sets the layout when
 * getLayoutId() is positive, binds ButterKnife after that so the views exist, then calls bindView
 * and initData. The activity joins the activity manager's list when paused and leaves it on
 * resume. It also offers one shared UiMethod and shortcuts to start other activities, optionally
 * finishing this one.
 */
package ixterex.zhanyun.com.ixterex.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.until.ActivityManageHelper;

public abstract class WActivity extends AppCompatActivity implements SwipeBackActivityBase, UiInterface {

    /**
     * Assigned in onCreate; getSwipeBackLayout and the methods built on it fail if called earlier.
     */
    private SwipeBackActivityHelper mHelper;
    private SwipeBackLayout mSwipeBackLayout;
    private UiMethod unbinder;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        mSwipeBackLayout = getSwipeBackLayout();
        // 按照根据布局 ID ,获取布局内容。
        if (getLayoutId() > 0) {
            // Skipped for a non-positive id, in which case ButterKnife binds against whatever
            // content the window already has.
            setContentView(getLayoutId());
        }
        // 初始化 ButterKnife
        ButterKnife.bind(this);
        context = this;
        bindView();
        // A JSONException from initData is printed and onCreate still completes normally.
        try {
            initData(savedInstanceState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is listed in the manager only from onPause until the next onResume.
        ActivityManageHelper.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManageHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The fallback lookup goes through the swipe-back helper; the null check guards calls that
        // come before onCreate.
        if (v == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Translucency comes first so the screen below is visible during the closing scroll.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    protected UiMethod getUiDelegate() {
        // Built once per activity and then reused by every caller.
        if (unbinder == null) {
            unbinder = UiMethod.create(getContext());
        }
        return unbinder;
    }

    protected Context getContext() {
        return this;
    }

    protected void goActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The next activity starts before this one finishes, so Back will not lead here.
     */
    protected void goActivityKill(Class<?> cls) {
        goActivity(cls);
        finish();
    }

    protected void goActivityKill(Class<?> cls, Bundle bundle) {
        goActivity(cls, bundle);
        finish();
    }

    protected void goActivityResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityResultKill(Class<?> cls, int requestCode) {
        goActivityResult(cls, requestCode);
        finish();
    }

    protected void goActivityResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityResultKill(Class<?> cls, int requestCode, Bundle bundle) {
        goActivityResult(cls, requestCode, bundle);
        finish();
    }

    /**
     * Fits the XML onClick signature and returns RESULT_CANCELED to a caller expecting a result.
     */
    public void back(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
