/*
 * Presenter for the settings screen. Logout and the sound and vibrate writes are allowed only when
 * UserHelper reports a logged-in user; otherwise a prompt is shown. The cache is cleared and
 * measured through CleanMessageUtil, catching any exception. The sound and vibrate flags are
 * stored in KVStore as 1 or 0.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPSeeting.presenter;

import android.content.Context;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.KVStore;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.contract.SettingContract;
import ixterex.zhanyun.com.ixterex.until.CleanMessageUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.Model model;
    private SettingContract.View view;

    public  SettingPresenter(SettingContract.View view,SettingContract.Model model){
        this.view=view;
        this.model=model;
    }

    @Override
    public void exit(Context context) {
        // Logged-out users get the "尚未登录" prompt and the model is never called.
        if (UserHelper.getInstance().isLoggedIn()) {
            model.exit(view,context);
        } else {
            view.showPrompt("尚未登录");
        }
    }

    @Override
    public void cleanCache(Context context) {
          try {
              // Any exception from clearing is caught and reported as "清除失败" instead of "清除成功".
              CleanMessageUtil.clearCache(context);
              view.showPrompt("清除成功");
          }catch (Exception e){
              e.printStackTrace();
              view.showPrompt("清除失败");
          }
    }

    @Override
    public void setMsgSound(boolean isAllowed) {
         if(!UserHelper.getInstance().isLoggedIn()){
             view.showPrompt("请先登录");
         } else {
             // true is stored as 1 and false as 0, which getMsgSound reads back.
             KVStore.setNeedSound(isAllowed ? 1 : 0);
         }
    }

    @Override
    public void setMsgVibrate(boolean allow) {
        if(!UserHelper.getInstance().isLoggedIn()){
            view.showPrompt("请先登录");
        } else {
            KVStore.setNeedVibration(allow ? 1 : 0);
        }
    }

    @Override
    public String getCacheSize(Context context) {
       // Stays null when computing the size throws, and that null is what the screen binds.
       String size=null;
       try {
        size= CleanMessageUtil.getTotalCacheSize(context);
       }catch (Exception e){
           e.printStackTrace();
       }
        return size;
    }

    @Override
    public boolean getMsgSound() {
        // Only a stored value of exactly 1 counts as on; any other value reads as off.
        return KVStore.getNeedSound() == 1;
    }

    @Override
    public boolean getMsgVibrate() {
        return KVStore.getNeedVibration() == 1;
    }
}
