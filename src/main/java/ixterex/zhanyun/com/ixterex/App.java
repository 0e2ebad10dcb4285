/*
 * Sets up app-wide SDK state when the process starts: QR display options, the QQ and WeChat API
 * handles held in static fields, and the Alibaba IM SDK. Other code reads the statics instance and
 * applicationContext through getInstance and getContext, so both are null until onCreate has run.
 * The IM SDK starts only in the main process, and only when that process is not the TCMS service
 * process.
 */
package ixterex.zhanyun.com.ixterex;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.wxlib.util.SysUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;

public class App extends Application {
    /**
     * AppId who provided by Tencent
     */
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    private static  App instance;
    private static String deviceid = "" ;

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI iwxapi;
    /**
     * Shared slot for an authorization code. It starts empty and test reads it when it builds its
     * token URL.
     */
    public static String code = "";
    public static Tencent mtencent;

    //全局APPLICATION context
    public static Context applicationContext;

    @Override
    protected void attachBaseContext(Context base) {
        //启用MultiDex
        MultiDex.install(base);
        // Runs after MultiDex.install, so classes from secondary dex files are loadable from here
        // on.
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZXingLibrary.initDisplayOpinion(this);
        instance = this;
        // Must be set before mustRunFirstInsideApplicationOnCreate, which passes
        // applicationContext to the TCMS check.
        applicationContext = this;
        //这里初始化//
        initQQ();
        initLib();
        //只在主进程且非TCMS服务进程中初始化阿里IM
        if (!mustRunFirstInsideApplicationOnCreate()) {
            // Reached only outside the TCMS service process. This main-process check also keeps
            // other processes from starting the IM SDK.
            if(SysUtil.isMainProcess()){
                initAli();
            }
        }

    }

    //获取全局application context
    public static Context getContext(){
        return applicationContext;
    }

    private void initQQ() {
        mtencent = Tencent.createInstance(APP_ID, getApplicationContext());
    }

    private void initLib() {
        // The handle is registered under the same app id it was created with.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    private void initAli() {
       //初始化阿里IM
        AliInitHelper.getInstance().init(this);
    }

//getter&setter
    public static App getInstance() {
        return instance;
    }

    public static String getDeviceid() {
        return deviceid;
    }

    public static void setDeviceid(String deviceid) {
        App.deviceid = deviceid;

    }

    public static void setInstance(App instance) {
        App.instance = instance;
    }

    //把application交给SDK，并返回当前是否为TCMS服务进程
    private boolean mustRunFirstInsideApplicationOnCreate() {
        // Hands the Application to the SDK before asking which kind of process this is.
        SysUtil.setApplication(this);
        return SysUtil.isTCMSServiceProcess(applicationContext);
    }
}
