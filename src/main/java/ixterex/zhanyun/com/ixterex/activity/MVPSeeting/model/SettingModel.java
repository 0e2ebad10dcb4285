/*
 * Logout for the settings screen. It marks the user as logged out and clears the stored login flag
 * through the view. It then closes all tracked activities, opens MainActivity and logs out of the
 * messaging service and the user session.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPSeeting.model;

import android.content.Context;
import android.content.Intent;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.contract.SettingContract;
import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.until.ActivityManageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class SettingModel implements SettingContract.Model {
    @Override
    public void exit(SettingContract.View view, Context context) {
        UserHelper.getInstance().setLoggedIn(false);
        //更改sharepreference中存的登录状态
        view.writePreferences(2,"login",false);
        //调用Activity 的关闭方法把所有Activity关闭并跳转回首页
        ActivityManageHelper.getInstance().finishAll();
        // Starts the home screen only after finishAll, so the new MainActivity is not among the
        // activities closed.
        context.startActivity(new Intent(context, MainActivity.class));
        AliInitHelper.getInstance().logout();
        UserHelper.getInstanceSynchronized().logout(context) ;
    }

}
