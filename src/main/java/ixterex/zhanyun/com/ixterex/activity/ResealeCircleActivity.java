/*
 * Lets the user write a post, pick photos from the gallery and publish them to a circle. Picked
 * images return through onActivityResult as file paths in imgPath, which backs a three-column
 * grid. Tapping a photo cell removes that photo, and tapping any other cell opens the picker. On
 * submit the text is checked and storage permission confirmed. Then every path is loaded and
 * Base64-encoded into one comma-joined string, and the city code must be nonzero before submit
 * posts everything behind a progress dialog.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.GridSelectedAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.fragment.CircleFragment;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.until.ImageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class ResealeCircleActivity extends WActivity {


    /**
     * Gallery file paths of the chosen photos, in pick order; base64Splice encodes them in this
     * same order, and each change here is followed by notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<String> imgPath = new ArrayList<>();
    /**
     * Request codes compared against requestCode in onActivityResult; getImagePicker is started
     * with ADD_CHOOSE.
     */
    private static final int MODIFY_CHOOSE = 1;
    private static final int ADD_CHOOSE = 0;
    private static final int MAX_PIC_NUM = 9;
    private GridSelectedAdapter gridSelectedAdapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_hotel_book_dialog_sure)
    TextView tvHotelBookDialogSure;
    /**
     * Set by base64Splice: the comma-joined Base64 of all chosen images, or null after an image
     * read fails, which stops the submit.
     */
    private String base64;
    private ProgressDialog pd;


    /**
     * City code sent as cityCode; a value of 0 blocks submission with a toast asking the user to
     * get a location first.
     */
    public int Code =0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reseale_circle;
    }

    @Override
    public void bindView() {
        title.setText("发布圈子");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read from the cityCode field of a newly constructed CircleFragment, so it holds whatever
        // that field starts with on a fresh instance.
        Code = new CircleFragment().cityCode;
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPath, MAX_PIC_NUM);
        gridSelectedAdapter.setOnImgClickListener(new GridSelectedAdapter.OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {
                // Positions below imgPath.size() are photos and tapping one removes it; any other
                // position acts as the add cell, e.g. with 2 photos a tap on position 2 opens the
                // picker.
                if (position < imgPath.size()) {
                    imgPath.remove(position);
                    gridSelectedAdapter.notifyDataSetChanged();
                 } else {
                    //添加图片
                    startActivityForResult(getImagePicker(), ADD_CHOOSE);
                }
            }
        });

        // Photos are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPhotos.setLayoutManager(gridLayoutManager);
        rvPhotos.setAdapter(gridSelectedAdapter);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        tvHotelBookDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: non-empty text, storage permission, readable images, then a
                // nonzero city code; each failing check returns before submit.
                if (TextUtils.isEmpty(etOpinion.getText())) {
                    getUiDelegate().showToast("请写下你想要分享的内容");
                    etOpinion.requestFocus();
                    return;
                }

                // When permission is missing only the request is made and nothing is sent, so the
                // user must tap again after granting it.
                if (!PermissionUtil.hasStoragePermission(context)) {
                    PermissionUtil.from(ResealeCircleActivity.this)
                            .withPermissions(PermissionUtil.storagePermissions)
                            .request();
                } else {
                    Log.i("image", "" + imgPath.size());
                    // This must run before the null check below, because base64 is null only when
                    // this call hit an image read error.
                    base64Splice();
                    if (base64 == null) {
                        return;
                    }
                    if ( Code == 0 ){
                        Toast.makeText(getContext(), "请先定位", Toast.LENGTH_SHORT).show();
                    }else{
                        submit();
                    }

                }
            }
        });


    }


    private void CheckPermission() {
    }

    // Joins the Base64 encodings of the selected images, separated by commas.
    private void base64Splice() {
        // With no images the result is an empty string. An IOException on any image sets
        // this.base64 to null and shows a toast.
        Bitmap[] bitmaps;
        String[] base64;
        try {
            bitmaps = new Bitmap[imgPath.size()];
            base64 = new String[imgPath.size()];
            for (int m = 0; m < imgPath.size(); m++) {
                bitmaps[m] = ImageHelper.loadBitmap(imgPath.get(m));
                base64[m] = ImageHelper.bitmapToBase64(bitmaps[m]);

            }
            List<String> bests = new ArrayList<>();

            for (int m = 0; m < imgPath.size(); m++) {
                bests.add(base64[m]);
            }

            StringBuilder sb = new StringBuilder();
            if (bests != null && bests.size() > 0) {
                for (String string : bests) {
                    sb.append(string + ",");
                }
            }
            // Drops the trailing comma, e.g. two images give "A,B," and then "A,B"; with no images
            // the builder stays empty and is left as is.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            this.base64 = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            this.base64 = null;
            getUiDelegate().showToast("图片读取失败，请重新选择");
        }
    }

    private void submit() {
        // Stays on screen until the listener's onFinish or onFailure dismisses it.
        pd = new ProgressDialog(context);
        pd.setMessage("提交中。。。");
        pd.show();
        // The request carries the user id from UserHelper, the post text, the joined images, fixed
        // label and circle values, and the city code.
        List<ZYKeyValue> requestBodys = new ArrayList<>();
        requestBodys.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        requestBodys.add(new ZYKeyValue("content", etOpinion.getText().toString()));
        requestBodys.add(new ZYKeyValue("picture64",  base64));
        requestBodys.add(new ZYKeyValue("lableList",  "1,2"));
        requestBodys.add(new ZYKeyValue("circleId",  "15"));
        requestBodys.add(new ZYKeyValue("cityCode",  Code));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                if (isMessage){
                    getUiDelegate().showToast("提交成功");
                }
                // The screen closes on every success. isMessage only controls whether the
                // toast appears.
                finish();
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                pd.dismiss();
                if (isMessage){
                    getUiDelegate().showToast(result);
                }
            }
        });

        // Posted to FINAL_MOMENTS_URL under the method name Album.PublishedContent; the outcome
        // comes back through the listener above.
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_MOMENTS_URL, requestBodys, "Album.PublishedContent");

    }

    /**
     * Opens the system gallery on external images; the chosen item's content URI comes back in
     * onActivityResult under ADD_CHOOSE.
     */
    private static Intent getImagePicker() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ResealeCircleActivity_ViewBinding; those fields are
        // null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> images = new ArrayList<>();
        if (resultCode == RESULT_OK && requestCode== MODIFY_CHOOSE){

        } else if (resultCode == RESULT_OK && requestCode == ADD_CHOOSE) {
            if (images == null) {
                return;
            }
            Bitmap bmp = null;
            try {
                ContentResolver resolver = getContentResolver();
                // The returned content URI is first decoded to a bitmap, so an IOException there
                // skips the path lookup and adds nothing.
                Uri originalUri = data.getData();
                bmp = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks MediaStore for the DATA column of that URI and reads the first row as the
                // file path, which base64Splice later loads and encodes.
                Cursor c = managedQuery(selectedImage, filePathColumn, null, null, null);
                int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                c.moveToFirst();
                String imagePath = c.getString(columnIndex);
                Log.d("测试用的", imagePath);
                imgPath.add(imagePath);
                gridSelectedAdapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
