/*
 * Collects a hotel review and posts it to the hotel RPC service: four scores from 1 to 5 stars, a
 * comment of 5 to 500 characters, and up to nine gallery pictures. initData reads the hotel
 * identifiers from the launching Intent, points all four rating bars at one shared listener that
 * stores each score in an int field, and builds a grid whose first cell is the add-picture icon.
 * Each picked image appends its file path to imgPaths and a grid entry to imageItem, so grid
 * position p matches imgPaths index p-1, and deletion removes from both lists. On submit,
 * onViewClicked validates the input and checks storage permission, base64Splice turns the paths
 * into a JSON array string, and toComment sends everything behind a progress dialog.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultErrorModel;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.until.ImageHelper;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 酒店点评
 */

public class HotelCommentActivity extends WActivity {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.hotel_comment_name)
    TextView hotelCommentName;          //酒店名
    @BindView(R.id.hotel_comment_text)
    EditText hotelCommentText;          //评论
    @BindView(R.id.hotel_comment_size)
    TextView hotelCommentSize;  //字数
    @BindView(R.id.hotel_comment_bt)
    Button hotelCommentBt;
    private RatingBar ratingBar_health;
    private RatingBar ratingBar_service;
    private RatingBar ratingBar_environment;
    private RatingBar ratingBar_device;

    /**
     * Set to true by the text watcher while the text is over 500 characters, and back to false
     * once it drops to 500 or fewer after the limit was crossed.
     */
    private boolean textsize = false;
    /**
     * One Base64 string per entry of imgPaths, filled by base64Splice; onViewClicked uploads only
     * when this is non-null after that call.
     */
    private String[] image;                                      //图片的Base64
    private Bitmap bitmap;                                      //添加图片的图标
    private GridView gridView;                                  //九宫格
    private LinearLayout linearLayout;                          //点击评论文字框
    private SimpleAdapter simpleAdapter;
    private ProgressDialog dialog;                              //提交评论的等待框

    /**
     * One instance serves all four bars; it tells them apart by view id.
     */
    private RatingBarChangeLister ratingBarChangeLister = new RatingBarChangeLister();

    /**
     * Each score stays 0 until its bar is touched, and onViewClicked treats 0 as not rated, so all
     * four must reach at least one star before submitting.
     */
    private int health = 0;
    private int environment = 0;
    private int service = 0;
    private int device = 0;
    private int blockID;            //跳转上个页面传来的ID
    private String hotelCode;       //跳转上个页面的HotelCode
    private String roomTypeID;       //跳转上个页面的RoomTypeID
    /**
     * Holds the subCode of the last response whose error block was present and flagged isMessage.
     */
    private int code;               //返回码
    private String msg;
    /**
     * Index 0 always holds the add-picture bitmap; each later index holds one picked image.
     */
    private ArrayList<HashMap<String, Object>> imageItem = new ArrayList<>();       //九宫格图片
    /**
     * File paths of the picked images; index i belongs to grid entry i+1.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    private class RatingBarChangeLister implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
            // The float rating is cast to int; with a step size of 1 it arrives in whole stars, so
            // 3.0 is stored as 3.
            switch (ratingBar.getId()){
                case R.id.rating_bar_health:
                    health = (int) v;                   //清洁 舒适卫生评分
                    break;
                case R.id.rating_bar_environment:
                    environment = (int) v;             //环境 环境评分
                    break;
                case R.id.rating_bar_service:
                    service = (int) v;                 //服务
                    break;
                case R.id.rating_bar_device:
                    device = (int) v;                   //设施
                    break;
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_comment;
    }

    @Override
    public void bindView() {

    }

    /**
     * Needs the launching Intent to carry extras with BlockId, HotelCode, RoomTypeId and
     * HotelName, because getExtras is used without a null check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("点评酒店");

        Bundle bundle = getIntent().getExtras();
        blockID = bundle.getInt("BlockId");
        hotelCode = bundle.getString("HotelCode");
        roomTypeID = bundle.getString("RoomTypeId");
        hotelCommentName.setText(bundle.getString("HotelName"));


        //健康 清洗舒适卫生评分
        ratingBar_health = (RatingBar) findViewById(R.id.rating_bar_health);
        //环境
        ratingBar_environment = (RatingBar) findViewById(R.id.rating_bar_environment);
        //服务
        ratingBar_service = (RatingBar) findViewById(R.id.rating_bar_service);
        //设施
        ratingBar_device = (RatingBar) findViewById(R.id.rating_bar_device);

        //健康
        ratingBar_health.setNumStars(5);                    //星星的个数
        // The listener is attached only after this zero rating is set, so the score field keeps
        // its initial 0.
        ratingBar_health.setRating(0f);                     //显示一下星星
        // A step of one star means the listener gets only whole values, from 0 to 5.
        ratingBar_health.setStepSize(1f);                   //进度一格
        ratingBar_health.setOnRatingBarChangeListener(ratingBarChangeLister);

        //环境
        ratingBar_environment.setNumStars(5);                    //星星的个数
        ratingBar_environment.setRating(0f);                     //显示一下星星
        ratingBar_environment.setStepSize(1f);                   //进度一格
        ratingBar_environment.setOnRatingBarChangeListener(ratingBarChangeLister);

        //服务
        ratingBar_service.setNumStars(5);                    //星星的个数
        ratingBar_service.setRating(0f);                     //显示一下星星
        ratingBar_service.setStepSize(1f);                   //进度一格
        ratingBar_service.setOnRatingBarChangeListener(ratingBarChangeLister);

        //设施
        ratingBar_device.setNumStars(5);                    //星星的个数
        ratingBar_device.setRating(0f);                     //显示一下星星
        ratingBar_device.setStepSize(1f);                   //进度一格
        ratingBar_device.setOnRatingBarChangeListener(ratingBarChangeLister);

        //监听评论输入框
        hotelCommentText.addTextChangedListener(textWatcher);

        //点击评论框外面获取焦点进行评论
        linearLayout = (LinearLayout) findViewById(R.id.hotel_comment_text_target);
        // A tap anywhere in the surrounding area makes the editor focusable, focuses it and
        // toggles the soft keyboard, so the whole box acts as the input target.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotelCommentText.setFocusable(true);
                hotelCommentText.setFocusableInTouchMode(true);
                hotelCommentText.requestFocus();
                hotelCommentText.findFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) hotelCommentText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        gridView = (GridView) findViewById(R.id.hotel_comment_grid);
        // The add icon is placed at index 0 before any picture, which is why positions above 0 in
        // the grid are images.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ImageView", bitmap);
        imageItem.add(map);
        simpleAdapter = new SimpleAdapter(this, imageItem,
                R.layout.hotel_comment_item_imageview, new String[]{"ImageView"}, new int[]{R.id.hotel_comment_item});
        // Returns true only when it has set a Bitmap itself; otherwise SimpleAdapter binds the
        // value in its default way, which is the case for picked entries that hold a URI string.
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object o, String s) {
                boolean bool = false;
                if (view instanceof ImageView && o instanceof Bitmap) {
                    ImageView i = (ImageView) view;
                    i.setImageBitmap((Bitmap) o);
                    bool = true;
                }
                return bool;
            }
        });
        gridView.setAdapter(simpleAdapter);
        //点击监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position 0 is the add icon, and any position above it is a picked image, which leads
            // to the delete prompt.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A size of 10 means the icon plus nine pictures. Once that is reached, a tap on
                // the add icon only shows this toast.
                if (position == 0 && imageItem.size() == 10) {
                    Toast.makeText(getContext(), "图片已经超过9张", Toast.LENGTH_SHORT).show();
                } else if (position == 0) {
                    //添加图片
                    startActivityForResult(getImagePicker(), 1);
                } else if (position > 0) {
                    //提示是否删除图片
                    dialog(position);
                }
            }
        });
    }

    /**
     * ButterKnife.bind fills the annotated views and links the submit button through
     * HotelCommentActivity_ViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 评论输入框输入信息监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        // Stores the sequence passed to beforeTextChanged; afterTextChanged shows its length in
        // the counter and checks that length against 500.
        private CharSequence currentText;
        // Saved the first time the limit is crossed, so the counter's original colours can be
        // restored later.
        private ColorStateList defaultColors;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            currentText = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            hotelCommentSize.setText(currentText.length() + "");
            // Example: at 501 characters the counter shows 501, a toast appears on every further
            // edit, and the counter takes the limit colour; dropping back to 500 restores the
            // saved colours.
            if (currentText.length() > 500) {
                Toast.makeText(getContext(), "输入的字数超过了限制", Toast.LENGTH_SHORT).show();
                if (defaultColors == null) {
                    defaultColors = hotelCommentSize.getTextColors();
                }
                hotelCommentSize.setTextColor(hotelCommentSize.getResources().getColor(R.color.hotel_comment_textsize_color));
                textsize = true;
            } else if (defaultColors != null) {
                hotelCommentSize.setTextColor(defaultColors);
                textsize = false;
            }


        }
    };


    /**
     * Checks run in this order: all four scores set, text not empty, at least 5 characters, at
     * most 500, then storage permission. The first failing check shows its toast and ends the tap.
     */
    @OnClick(R.id.hotel_comment_bt)
    public void onViewClicked() {
        if (health == 0 || environment == 0 || service == 0 || device == 0) {
            Toast.makeText(HotelCommentActivity.this, "评分不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Length counts characters, so each Chinese character counts as one: four characters
            // are rejected and five pass.
            if (hotelCommentText.length() <= 0) {
                Toast.makeText(HotelCommentActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
            } else if (hotelCommentText.length() < 5){
                Toast.makeText(HotelCommentActivity.this, "评论不能少于5个字", Toast.LENGTH_SHORT).show();
            } else if (hotelCommentText.length() > 500){
                Toast.makeText(HotelCommentActivity.this, "评论不能超过500字", Toast.LENGTH_SHORT).show();
            } else {
                // When permission is missing, this tap only asks for it and nothing is uploaded;
                // the user has to tap submit again.
                if (!PermissionUtil.hasStoragePermission(context)) {
                    PermissionUtil.from(HotelCommentActivity.this)
                            .withPermissions(PermissionUtil.storagePermissions).request();
                } else {
                    base64Splice();
                    // image is null only when encoding threw an exception; with no pictures it is
                    // an empty array and the upload still runs.
                    if (image != null) {
                        toComment();
                    }
                }
            }
        }

    }

    /**
     * The JSON array of Base64 images built by base64Splice and sent as imagesData; it is null
     * when no pictures are picked.
     */
    String date = null;
    /**
     * Sent as isNoName; nothing in this class assigns it, so it goes out as null.
     */
    private String s = null;

    /**
     * 点击删除图片
     */
    protected void dialog(final int a) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HotelCommentActivity.this);
        builder.setMessage("确认删除图片?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // a is a grid position of at least 1, so removing a from imageItem and a-1 from
                // imgPaths keeps the lists aligned. Example: deleting position 2 removes
                // imageItem[2] and imgPaths[1].
                imageItem.remove(a);
                imgPaths.remove((a - 1));
                simpleAdapter.notifyDataSetChanged();

                Toast.makeText(HotelCommentActivity.this.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /*
     *点击添加图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the grid uses to open the gallery, so only that result is
        // handled here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {


                try {
                    ContentResolver resolver = getContentResolver();
                    //照片的原始资源地址
                    Uri originalUri = data.getData();
                    MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    //这里开始的第二部分，获取图片的路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //查询多媒体数据库
                    Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                    //获得用户选择的图片的索引值
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    String path = cursor.getString(column_index);
                    Log.d("测试用的", path);
                    // The file path goes to base64Splice for the upload, while the grid entry
                    // stores the content URI string for display.
                    imgPaths.add(path);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ImageView", data.getDataString());
                    imageItem.add(map);
                    simpleAdapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /*
     *选择图片的Intent
     */
    private static Intent getImagePicker() {
        // ACTION_PICK on the external images content URI opens a gallery chooser, which returns
        // the chosen image as a content Uri in the result data.
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }


    /**
     * Encodes every picked image as Base64 and joins the results into a JSON array string in date.
     * For example, two images encoding to aa and bb give ["aa","bb"]. With no picked images the
     * loops never run and date stays null.
     */
    private void base64Splice() {
        try {
            date = null;

            image = new String[imgPaths.size()];
            Bitmap[] bitmaps = new Bitmap[imgPaths.size()];
            String[] images = new String[imgPaths.size()];
            // An IOException from either ImageHelper call drops the whole batch and goes to the
            // catch block; a partly built date is discarded there through image being null.
            for (int i = 0; i < imgPaths.size(); i++) {
                bitmaps[i] = ImageHelper.decodeBitmap(imgPaths.get(i));
                images[i] = ImageHelper.bitmapToBase64(bitmaps[i]);
            }
            for (int i = 0; i < imgPaths.size(); i++) {
                image[i] = images[i];
            }
            for (int i = 0; i < image.length; i++) {
            }

            //拼成JSON数组字符串
            for (int i = 0; i < image.length; i++) {

                if (i == 0) {
                    date = "[";
                }

                date += "\"" + image[i] + "\"";

                // The closing bracket follows the last element and a comma follows each other one,
                // so a single image gives ["aa"].
                if (i + 1 == image.length) {
                    date += "]";
                } else {
                    date += ",";
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            // Setting image to null is what tells onViewClicked to skip toComment.
            image = null;
            Toast.makeText(HotelCommentActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 点评接口参数
     */
    private void toComment() {

        // The progress dialog is kept in a field so that onFinish can dismiss it once the request
        // ends, whether it succeeded or failed.
        dialog = CommonUtils.showProgressDialog(context, "提交中...");
        List<ZYKeyValue> values = new LinkedList<>();
        values.add(new ZYKeyValue("userID", UserHelper.getInstance().getUser().getUserId()));
        values.add(new ZYKeyValue("contentval", hotelCommentText.getText().toString()));
        values.add(new ZYKeyValue("isNoName", s));
        values.add(new ZYKeyValue("roomHealth", health));
        values.add(new ZYKeyValue("surroundings", environment));
        values.add(new ZYKeyValue("hotelService", service));
        values.add(new ZYKeyValue("equipment", device));
        values.add(new ZYKeyValue("blockID", blockID));
        values.add(new ZYKeyValue("hotelCode", hotelCode));
        values.add(new ZYKeyValue("roomTypeID", roomTypeID));
        // With no pictures this sends date as null, not an empty array.
        values.add(new ZYKeyValue("imagesData", date));

        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                RPCBaseResultErrorModel result = JSONUtil.fromJson(json, RPCBaseResultErrorModel.class);
                // Each level of the parsed response is checked for null before subCode is read, so
                // a reply with no error block does nothing.
                if (result != null && result.getResult() != null && result.getResult().getError() != null) {
                    if (isMessage) {
                        code = result.getResult().getError().getSubCode();
                        msg = result.getResult().getError().getSubMsg();
                        // Only subCode 1 counts as success: it shows the server message and closes
                        // the screen, and any other code leaves the screen open.
                        if (code == 1) {
                            CommonUtils.showToast(getContext(), msg);
                            finish();
                        }
                    }
                }
            }


            @Override
            public void onFailure(long netTag, String errorResult, int errorCode, boolean isMessage) {

                // A failure is shown to the user only when it is flagged isMessage.
                if (isMessage) {
                    CommonUtils.showToast(getContext(), errorResult);
                }
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, values, "Hotel.CheckInComment");
    }
}
