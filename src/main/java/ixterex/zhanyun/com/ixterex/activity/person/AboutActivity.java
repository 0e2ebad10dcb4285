/*
 * Builds the about screen and its update check. bindView sets the layout through data binding,
 * fills the display model with the app name and installed version, and reads the saved update
 * record and the installed version name. initData then uses them to show or hide a red dot on the
 * update entry. Click handlers in OnAboutClick open QR code screens, a website, an in-app web view
 * and a call prompt. The update handler either reports no update or hands the saved record's URL,
 * version and notes to DownLoadUtil.checkUpdate.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.databinding.AboutBinding;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.model.AppUpDataModel;
import ixterex.zhanyun.com.ixterex.model.ModelEventAbout;
import ixterex.zhanyun.com.ixterex.until.DownLoadUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class AboutActivity extends WActivity {

    private AboutBinding binding;//操作布局的窗口值来改变关于页面里面的控件显示
    private ModelEventAbout about;//关于页面中的一些值的设置和显示，关于页面的ImageView，TextView的实体类
    private OnAboutClick click;//设置点击事件的方法
    private AppUpDataModel upDataModel;//APP更新的实体类
    private String versionName;//版本信息文字
    private ImageView ivMessageUpdate;//小红点

    @Override
    public void bindView() {
        upDataModel = new AppUpDataModel();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        about = new ModelEventAbout();
        click = new OnAboutClick();
        about.setName("云帆旅行");
        // The display text is "V" plus the package versionName, for example "V1.2.0"; versionName
        // below keeps the bare name for comparison with the saved version.
        about.setVersion("V" + DownLoadUtil.getPackageInfo(this).versionName);
        binding.setModelEvent(about);
        binding.setOnAboutClick(click);
        binding.imageIcon.setImageResource(R.mipmap.ic_about);
        getUiDelegate().setText("关于", (TextView) findViewById(R.id.title));
        ivMessageUpdate=(ImageView)findViewById(R.id.iv_message_update);
        // Replaces the model created at the start of this method with the saved update record; it
        // may be null, and both checkUpdateState and onUpdateClick handle that case.
        upDataModel = UserHelper.getInstanceSynchronized().getAppUpdateModel(); //获取保存的app更新数据
        versionName = DownLoadUtil.getPackageInfo(getContext()).versionName;//获取当前app的版本号
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkUpdateState();
    }

    /**
     * Returns 0; this screen's layout is set directly in bindView through
     * DataBindingUtil.setContentView.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 红点更新的方法
     */
    private void checkUpdateState(){
        // Relies on bindView having set upDataModel, versionName and ivMessageUpdate. With no
        // saved record the dot keeps the visibility it has in the layout.
        if (upDataModel!=null){//如果保存有最新版本的app更新信息
            // The comparison is exact string equality: installed "1.2.0" against saved "1.3.0"
            // shows the dot, and so would "1.3" against "1.3.0", since no version ordering is
            // applied.
            if (versionName.equals(upDataModel.getAppVer())){//如果={最新版本的App版本号}与{获取到当前app的版本号}进行比较，结果一样，则为最新版本，不显示小红点。
                ivMessageUpdate.setVisibility(View.GONE);
            }else {//否则结果不同，则为非最新版本，需要显示小红点。
                ivMessageUpdate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Its methods take a View so the layout's click bindings can call them; the instance is
     * attached in bindView through setOnAboutClick.
     */
    public class OnAboutClick {//设置点击事件
        public void openQrCodeGenerate(View view) {//打开二维码生成
            Bundle bundle = new Bundle();
            // Both QR entry points open the same QRcodeActivity and differ only in the "code"
            // extra: 1 here, 0 in openQrCodeScan.
            bundle.putInt("code", 1);
            goActivity(QRcodeActivity.class, bundle);
        }

        public void openWebsite(View view) {//打开公司的链接地址
            // ACTION_VIEW with an http URI lets the system choose the app that opens the page.
            startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("http://www.about.example")));
        }

        public void openWebView(View view) {
            Intent intent = new Intent();
            // Explicit intent to the app's WebView activity, with no extras.
            intent.setClass(context, WebView.class);
            startActivity(intent);
        }

        public void openQrCodeScan(View view) {//打开二维码扫描
            Bundle bundle = new Bundle();
            bundle.putInt("code", 0);
            goActivity(QRcodeActivity.class, bundle);
        }

        public void callPhone(View view) {//点击拨打电话
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("提示框");
            builder.setMessage("是否拨打电话给:+" + "12300000000");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL places the call without the dialer and needs the phone
                    // permission, so without it this tap only requests the permission and the user
                    // has to confirm the dialog again after granting it.
                    if (!PermissionUtil.hasPhonePermission(context)) {
                        PermissionUtil.from(AboutActivity.this).withPermissions(PermissionUtil.phonePermissions).request();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12300000000"));
                        startActivity(intent);
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        /**
         * 检查更新的触发点击事件
         */
        public void onUpdateClick(View view){
            //检查更新
            if (upDataModel!=null){//如果获取到APP更新的实体类，则走更新检测
                if (versionName.equals(upDataModel.getAppVer())){//如果={最新版本的App版本号}与{获取到当前app的版本号}进行比较，结果一样，则为最新版本
                    DownLoadUtil.getInstance().showNoUpdateDialog(getContext());//进行弹框提示
                }else {//否则结果不同，则为非最新版本，则触发更新操作
                    // The URL, version and notes come straight from the saved record; cancelling
                    // only shows a short toast.
                    DownLoadUtil.getInstance().checkUpdate(getContext(),true,upDataModel.getAppUrl(),upDataModel.getAppVer(),upDataModel.getAppNote(), new DownLoadUtil.UpdateListener() {
                        @Override
                        public void onCancelClick() {
                            Toast.makeText(AboutActivity.this.getContext(), "取消操作", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else {//如果upDataModel为空，则不进行更新检测
                DownLoadUtil.getInstance().showNoUpdateDialog(getContext());//进行弹框提示
            }
        }
    }
}
