/*
 * Reads a QR code either live from the camera or from an image the user picks. initData puts a
 * CaptureFragment with a custom layout into the container and hands it analyzeCallback. That
 * callback packs the decoded text, or an empty string on failure, into the result Intent and
 * finishes, so the caller reads the outcome in its own onActivityResult. Tapping the album entry
 * opens an image picker, and the chosen image is decoded here. If that image yields a friend id,
 * the screen opens AddFriendsActivity and returns no scan result.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citylist.Toast.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.Activity.FindContactActivity;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.until.UriUtil;

public class MyCaptureActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Request code (91) that picks out the image picker's answer in onActivityResult.
     */
    private int pictureCode = 91;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_capture;
    }

    @Override
    public void bindView() {
        title.setText(R.string.my_capture_activity_title_QR_code);
    }

    @Override
    public void initData(Bundle args) throws JSONException {
        // The fragment runs the camera preview and the decoding; fragment_my_camera replaces its
        // default scanner layout.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        //替换该布局文件到对应布局
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created by a field initializer, so it already exists when initData passes it to the
     * fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            // On success RESULT_TYPE is RESULT_SUCCESS and RESULT_STRING holds the decoded text.
            MyCaptureActivity.this.setResult(RESULT_OK, resultIntent);
            MyCaptureActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            // Failure is also reported as RESULT_OK, so a caller must read RESULT_TYPE, here
            // RESULT_FAILED, to tell the two cases apart.
            MyCaptureActivity.this.setResult(RESULT_OK, resultIntent);
            MyCaptureActivity.this.finish();
        }
    };

    @OnClick(R.id.tv_album)
    public void onViewClicked() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, pictureCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's answer is handled, and only when data is non-null; resultCode itself
        // is not read.
        if (requestCode == pictureCode) {
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();
                try {
                    // getBitmap throws if the URI cannot be read, which jumps to the catch block
                    // and its toast before any decoding starts.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                    // analyzeBitmap works from a file path, so UriUtil turns the content URI into
                    // one first.
                    String path = UriUtil.getPath(this, uri);
                    CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                            // A null from analysisQRCode means the text holds no friend id.
                            // Otherwise the id string is parsed to an int and passed to
                            // AddFriendsActivity as "userId", and this screen closes.
                            String friendId = FindContactActivity.analysisQRCode(result);
                            if (friendId != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("userId", Integer.parseInt(friendId));
                                goActivity(AddFriendsActivity.class, bundle);
                                finish();
                            } else {
                                ToastUtils.a(MyCaptureActivity.this, getString(R.string.find_countact_activity_toast_parsing_failure));
                            }
                        }
                        @Override
                        public void onAnalyzeFailed() {
                            ToastUtils.a(MyCaptureActivity.this, getString(R.string.find_countact_activity_toast_parsing_failure));
                        }
                    });
                    // The loaded Bitmap is released right after analyzeBitmap returns.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.a(MyCaptureActivity.this, getString(R.string.find_countact_activity_toast_parsing_failure));
                }
            }
        }
    }
}
