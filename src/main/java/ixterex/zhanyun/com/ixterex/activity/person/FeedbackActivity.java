/*
 * Lets the user send feedback text together with optional picked images, an email and a phone
 * number. initData sets up a three-column image grid whose tiles either remove a picked image or
 * launch the system image picker; the picker's result comes back through onActivityResult, which
 * appends the returned URI string to imgPaths. The confirm button checks that the opinion text is
 * present and encodes the images into the base64 field with base64Splice. Only if encoding
 * succeeds does it call submit, which posts all fields to the "Hotel.Feedback" method and closes
 * the screen on a success that carries a message.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.GridSelectedAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.ImageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class FeedbackActivity extends WActivity {

    /**
     * Request code given to startActivityForResult for the picker; onActivityResult appends a
     * result only when it carries this code.
     */
    private static final int ADD_CHOOSE = 0;// 直接添加
    private static final int  MODIFY_CHOOSE = 1;// 编辑修改
    /**
     * Upper bound on picked images; initData passes the same count, 9, to the adapter.
     */
    private static final int  MAX_PIC_NUM = 9;// 最多选择图片的个数
    @BindView(R.id.title)
    TextView          title;
    @BindView(R.id.et_opinion)
    EditText          etOpinion;
    @BindView(R.id.rv_photos)
    RecyclerView      rvPhotos;
    @BindView(R.id.tv_hotel_book_dialog_sure)
    TextView          tvHotelBookDialogSure;
    @BindView(R.id.ed_email)
    EditText          edEmail;
    @BindView(R.id.ed_phone)
    EditText          edPhone;
    private GridSelectedAdapter gridSelectedAdapter;// GridView连接的适配器
    /**
     * Passed to gridSelectedAdapter in initData; each add or remove here is followed by
     * notifyDataSetChanged so that the grid shows the change.
     */
    private ArrayList<String>   imgPaths  = new ArrayList<>();// 当前展示的图片
    /**
     * Picked images as comma-joined Base64, or "" when none are picked. If encoding throws, it
     * is set to null.
     */
    private String              base64;
    /**
     * A new dialog is created on each submit and dismissed in the network onFinish callback.
     */
    private ProgressDialog      progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void bindView() {
        title.setText("意见反馈");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, 9);
        gridSelectedAdapter.setOnImgClickListener(new GridSelectedAdapter.OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder holder, int position) {
                // Any position at or past imgPaths.size() opens the picker. With two images,
                // tapping position 1 removes the second image and tapping position 2 opens the
                // picker.
                if (position < imgPaths.size()) {// 点击已选图片则移除，否则为加号
                    imgPaths.remove(position);
                    gridSelectedAdapter.notifyDataSetChanged();
                } else {
                    startActivityForResult(getImagePicker(), ADD_CHOOSE);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPhotos.setLayoutManager(gridLayoutManager);
        rvPhotos.setAdapter(gridSelectedAdapter);
        rvPhotos.setItemAnimator(new DefaultItemAnimator());
        tvHotelBookDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and zero-length text as empty, so text made only
                // of spaces still passes this check.
                if (TextUtils.isEmpty(etOpinion.getText())) {
                    getUiDelegate().showToast("请写下你想要反馈的内容");
                    etOpinion.requestFocus();
                } else {
                    base64Splice();
                    // base64 is null only when encoding threw, so a failed image blocks sending;
                    // with no images it is "" and the feedback is still submitted.
                    if (base64 != null) {
                        submit();
                    }
                }
            }
        });
    }

    // 将所选图片转为Base64，并以逗号拼接
    private void base64Splice() {
        try {
            // Every path is decoded and encoded in turn; an IOException from any one image
            // abandons the whole join.
            Bitmap[] bitmaps = new Bitmap[imgPaths.size()];
            String[] base64Stringss = new String[imgPaths.size()];
            for (int i = 0; i < imgPaths.size(); i++) {
                bitmaps[i] = ImageHelper.decodeBitmap(imgPaths.get(i));
                base64Stringss[i] = ImageHelper.encodeBase64(bitmaps[i]);
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < imgPaths.size(); i++) {
                list.add(base64Stringss[i]);
            }
            // Each item is appended with a trailing comma and the last comma is then removed.
            // Images A, B, C give "A,B,C," and then "A,B,C"; with no images sb stays empty and
            // base64 becomes "".
            StringBuilder sb = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (String id : list) {
                    sb.append(id + ",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            base64 = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            base64 = null;
            getUiDelegate().showToast("图片处理失败，请重试");
        }
    }

    private void submit() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("意见提交中。。。");
        progressDialog.show();
        List<ZYKeyValue> list = new ArrayList<>();
        list.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        list.add(new ZYKeyValue("description", etOpinion.getText().toString()));
        list.add(new ZYKeyValue("imgBase64", base64));
        list.add(new ZYKeyValue("userEmail", edEmail.getText().toString()));
        list.add(new ZYKeyValue("phone", edPhone.getText().toString()));
        // The IP is sent as an empty string; no client address is gathered here.
        list.add(new ZYKeyValue("userIP", ""));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String returnString, boolean isMessage) {
                // The success toast and finish happen only when isMessage is true; otherwise
                // nothing is shown and the activity stays open.
                if (isMessage) {
                    getUiDelegate().showToast("提交成功");
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String errorCode, int errorType, boolean isMessage) {
                // The error is shown only when isMessage is set; otherwise the failure passes with
                // no message.
                if (isMessage) {
                    getUiDelegate().showToast(errorCode);
                }
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, list, "Hotel.Feedback");
    }

    /**
     * ACTION_PICK on the external image collection lets the user choose a single image; the
     * result's data URI is what onActivityResult stores.
     */
    private static Intent getImagePicker() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();// 设置编辑返回的集合
        // Only accepted picks from the add request are appended; cancelled picks and other request
        // codes are ignored.
        if (resultCode == RESULT_OK && requestCode == ADD_CHOOSE && paths != null) { // 如果是添加直接累加
            // This stores the content URI as a string, not a file path, and that string is later
            // handed to ImageHelper.decodeBitmap in base64Splice.
            imgPaths.add(data.getData().toString());
            gridSelectedAdapter.notifyDataSetChanged();
        }
    }
}
