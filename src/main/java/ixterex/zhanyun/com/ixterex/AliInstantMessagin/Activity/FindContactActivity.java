/*
 * Hosts one container in which contact-finding fragments are swapped, and acts as their parent
 * through the IParent callbacks. Fragments share a profile object and a flag through this
 * activity, push or pop themselves on the back stack, and ask it to start a QR scan. A scan first
 * needs the camera permission: if it is missing it is requested, and a grant in the callback
 * retries the scan. The scanner's result returns in onActivityResult, where the scanned text is
 * turned into a user id that opens the add-friends screen.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.lljjcoder.citylist.Toast.ToastUtils;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Fragment.FindContactFragment;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.IParent;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.AddFriendsActivity;
import ixterex.zhanyun.com.ixterex.activity.MyCaptureActivity;
import ixterex.zhanyun.com.ixterex.activity.person.QRcodeActivity;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.untit.AESHelper;

public class FindContactActivity extends WActivity implements IParent {

    private boolean hasContactAlready;

    private YWProfileInfo ywProfileInfo;

    private Fragment mCurrentFrontFragment;

    /**
     * Tags the scanner launch so its result can be recognised in onActivityResult.
     */
    private int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 marks a successful scan. Any other value, including a missing key
            // (getInt then gives 0), shows the parsing-failure toast.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                String userId = analysisQRCode(result);
                if (userId != null) {
                    Bundle arg = new Bundle();
                    // The id reaches AddFriendsActivity as an int under the key userId.
                    arg.putInt("userId", Integer.parseInt(userId));
                    goActivity(AddFriendsActivity.class, arg);
                } else {
                    ToastUtils.b(this, getString(R.string.find_countact_activity_toast_parsing_failure));
                }
            } else {//解析失败
                ToastUtils.b(this, getString(R.string.find_countact_activity_toast_parsing_failure));
            }
        }
        // Forwarded for every request code, the scan result included, so the front fragment can
        // handle results of activities it started itself.
        if(mCurrentFrontFragment != null){
            mCurrentFrontFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Takes the text after the first "userID=" marker, decrypts it with AESHelper, splits the
     * plaintext at QRcodeActivity.sSrc and returns the piece after that separator. For example, if
     * the plaintext is "a" + sSrc + "42", the result is "42". A missing marker or separator (index
     * 1 out of bounds) or a decryption error is caught and yields null. split treats both markers
     * as regular expressions.
     */
    public static String analysisQRCode(String string) {
        if(string != null) {
            String userId = null;
            String[] string1 = string.split("userID=");
            try {
                String file_location = AESHelper.getInstance().decrypt(string1[1]);
                String[] str = file_location.split(QRcodeActivity.sSrc);
                userId = str[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userId;
        }else{
            return null;
        }
    }

    @Override
    public void addFragment(Fragment fragment, boolean needBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.rl_communication, fragment);
        if (needBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
        // Remembered so that later activity results are forwarded to this fragment.
        mCurrentFrontFragment = fragment;
    }

    @Override
    public void finish(boolean flag) {
        // true pops every back-stack entry, since a null name with POP_BACK_STACK_INCLUSIVE clears
        // the whole stack. false pops only the top entry. The activity itself stays open.
        if (flag) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public YWProfileInfo getYWProfileInfo() {
        return ywProfileInfo;
    }

    @Override
    public void setYWProfileInfo(YWProfileInfo info) {
        ywProfileInfo = info;
    }

    @Override
    public boolean isHasContactAlready() {
        return hasContactAlready;
    }

    @Override
    public void setHasContactAlready(boolean flag) {
        hasContactAlready = flag;

    }

    @Override
    public void onCapture() {
        goCaptureActivity();
    }

    private void goCaptureActivity(){
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 here is matched by case 0 in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.CAMERA},
                    0);
        }else {
            goActivityResult(MyCaptureActivity.class,REQUEST_CODE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_communication;
    }

    @Override
    public void bindView() {
        // The first fragment skips the back stack, so Back from it leaves the activity.
        addFragment(new FindContactFragment(),false);
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 0:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before reading it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goCaptureActivity();
                } else {
                    Toast.makeText(getContext(),"请至权限中心打开本应用的相机访问权限",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    }
}
