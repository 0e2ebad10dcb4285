/*
 * MVP contract for the settings screen: the view writes preferences, closes and shows prompts; the
 * presenter handles the toggles, the cache and logout; the model performs logout.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPSeeting.contract;

import android.content.Context;

//设置界面相关
public interface SettingContract {

        interface View{
            /**
             * SettingActivity acts only on WriteMode 2, which stores a boolean.
             */
            void writePreferences(int WriteMode,String key,boolean value);
            void Finish();
            void showPrompt(String message);
        }

        interface Presenter{
            void exit(Context context);
            void cleanCache(Context context);
            void setMsgSound(boolean isAllowed);
            void setMsgVibrate(boolean allow);
            String getCacheSize(Context context);
            /**
             * Both getters report the stored settings, not the button state.
             */
            boolean getMsgSound();
            boolean getMsgVibrate();
        }

        interface Model{
            //注销
            void exit(View view,Context context);
        }
}
