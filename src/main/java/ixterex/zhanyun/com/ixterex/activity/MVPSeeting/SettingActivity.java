/*
 * Settings screen with a cache-size readout, sound and vibrate toggles and a logout button.
 * bindView inflates the layout by data binding, creates the presenter and fills a SettingEvent
 * with the current cache size. initData then syncs the two toggle buttons with the stored
 * settings. The inner OnClickListener is bound as the layout's click handler; each toggle calls
 * the presenter and then rereads the stored values through CheckButton. The View methods let the
 * presenter and model show toasts, write a boolean preference and close the screen.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPSeeting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.contract.SettingContract;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.event.SettingEvent;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.model.SettingModel;
import ixterex.zhanyun.com.ixterex.activity.MVPSeeting.presenter.SettingPresenter;
import ixterex.zhanyun.com.ixterex.databinding.settingBinding;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;

//设置界面
public class SettingActivity extends WActivity implements SettingContract.View{

    private settingBinding Binding;
    private SettingEvent event;
    private SettingPresenter presenter;


    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set in bindView through DataBindingUtil instead.
        return 0;
    }

    @Override
    public void bindView() {
        //绑定标题
        Binding= DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The presenter must exist before the cache-size lookup below and before CheckButton runs
        // in initData.
        presenter=new SettingPresenter(this,new SettingModel());
        getUiDelegate().setTitle("设置",(TextView) findViewById(R.id.title));

        event = new SettingEvent();
        // Can be null when computing the size throws, because getCacheSize swallows the error.
        event.setCacheSize(presenter.getCacheSize(this));
        Binding.setModel(event);
        Binding.setClickHandler(new OnClickListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CheckButton();
    }

    /**
     * Sound is inverted: the button is selected when sound is off. Vibrate is selected when
     * vibrate is on.
     */
    private void CheckButton() {
        if (presenter.getMsgSound()) {
            Binding.leftButton.setSelected(false);
        } else {
            Binding.leftButton.setSelected(true);
        }
        if (presenter.getMsgVibrate()) {
            Binding.rightButton.setSelected(true);
        } else {
            Binding.rightButton.setSelected(false);
        }
    }

    public class OnClickListener {
        public void onCleanCacheClick(View view) {
            // Re-queries the size after clearing so the bound text shows the new figure through
            // SettingEvent's notifyChange.
            presenter.cleanCache(getContext());
            event.setCacheSize(presenter.getCacheSize(getContext()));
        }

        /**
         * Because sound is inverted, deselecting the button asks for sound on. CheckButton then
         * rereads the stored value, so if the presenter refuses the change (not logged in), the
         * button snaps back to its old state.
         */
        public void onSoundClick(View view) {
            if (view.isSelected()) {
                view.setSelected(false);
                presenter.setMsgSound(true);
            } else {
                view.setSelected(true);
                presenter.setMsgSound(false);
            }
            CheckButton();
        }
        /**
         * Unlike sound, selected here means vibrate on; CheckButton again corrects the button if
         * the write was refused.
         */
        public void onVibrateClick(View view) {
            if (view.isSelected()) {
                view.setSelected(false);
                presenter.setMsgVibrate(false);
            } else {
                view.setSelected(true);
                presenter.setMsgVibrate(true);
            }
            CheckButton();
        }

        /**
         * Takes no View parameter, unlike the other handlers.
         */
        public void onExitClick() {
            Exit();
        }
    }



    private void Exit() {
        // The presenter checks the login state and either runs the model's logout or shows a
        // prompt.
        presenter.exit(getContext());
    }

    @Override
    public void Finish() {
        finish();
    }

    @Override
    public void showPrompt(String message) {
          Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void writePreferences(int mode, String key, boolean value) {
           // 2: boolean value
           if(mode==2){
                PreferencesUtils.putBoolean(getContext(),key,value);
           }
    }
}
