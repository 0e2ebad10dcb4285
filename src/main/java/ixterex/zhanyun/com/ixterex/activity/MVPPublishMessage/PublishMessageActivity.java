/*
 * Screen for writing and publishing a wiki-style post: the user adds a cover image and body images
 * from the gallery or camera, types a title, summary and body, then picks a category and
 * publishes. Each image button sets isType and opens a picker; onActivityResult sends the returned
 * path to the presenter, which either shows it as the cover through setImageBitmap or inserts an
 * image tag into the body editor. The confirm button asks the presenter for categories, which
 * arrive later through setContentClass, and opens a popup whose three buttons call initDate with a
 * category id. initDate swaps body image tags for numbered placeholders, has the presenter
 * Base64-encode the body images and cover, and submits; a successful publish comes back through
 * starActivity.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.contract.PublishMessageContract;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.model.PublishMessageModel;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.presenter.PublishMessagePresenter;
import ixterex.zhanyun.com.ixterex.activity.MVPTravelNotes.TravelNotesActivity;
import ixterex.zhanyun.com.ixterex.databinding.WikipediaPublishActivity;
import ixterex.zhanyun.com.ixterex.library.base.DActivity;
import ixterex.zhanyun.com.ixterex.model.ModelContentClass;
import ixterex.zhanyun.com.ixterex.until.CustomPoWindow;
import ixterex.zhanyun.com.ixterex.until.UriUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * The two picker codes are bytes that are widened to int both when passed to
 * startActivityForResult and when compared in onActivityResult; isType records which button
 * started the current pick (1 cover, 2 body).
 */
public class PublishMessageActivity extends DActivity implements PublishMessageContract.View {
    //获取上下文
    private Context mContext;
    //获取屏幕宽度
    private int screenWidth;
    //获取屏幕高度
    private int screenHeight;
    //图片路径
    private String imgPath = null;
    //发布布局视图
    private LinearLayout laPublish;
    //调用相册下标
    private byte IMG_CODE = (byte) 0x7F;
    //调用相机下标
    private byte CAPTURE_CODE = (byte) 0x7E;
    //PopuWindow
    private CustomPoWindow customPoWindow;
    //dataBinding声明
    public  WikipediaPublishActivity PublishActivityBinding;
    //请求类型：0、代表正文视图，1、标题图片，2、正文图片
    private int isType = 0;
    //图片布局视图
    private  RelativeLayout imageLayout;
    //KP声明
    private PublishMessagePresenter publishMessagePresenter;
    /**
     * Category list filled by the presenter through setContentClass; the popup buttons read it by
     * position, so its order decides which category each button submits.
     */
    private List<ModelContentClass> classList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wikipediapublish;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        // The screen size read here is the target size that every later image resize is measured
        // against.
        PublishActivityBinding= (WikipediaPublishActivity) binding;
        mContext=this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        //初始化KP层
        publishMessagePresenter=new PublishMessagePresenter(mContext,this,new PublishMessageModel());
        laPublish=PublishActivityBinding.laPublish;
        // Starts empty, so a popup tap made before the categories arrive hits the size guards in
        // HandleView and submits nothing.
        classList=new ArrayList<>();
        imageLayout=PublishActivityBinding.reTitle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path=null;
        if (resultCode == RESULT_OK) {
            // A camera result goes to the presenter, which saves the photo to a file; any other
            // successful request code is treated as a gallery pick whose URI UriUtil turns into a
            // path.
            if (requestCode == CAPTURE_CODE) {
                path=publishMessagePresenter.getCapturePath(data);
            }else {
                path = UriUtil.getPath(this, data.getData());
            }
            // Hides the reTitle layout once any image has come back.
            if (imageLayout.getVisibility()==View.VISIBLE) {
                imageLayout.setVisibility(View.GONE);
            }
            //刷新布局
            if (isType==1) {
                // Cover image: the presenter resizes it and shows it through setImageBitmap, and
                // the path is kept so initDate can Base64-encode the cover at publish time.
                publishMessagePresenter.getResizeBitMapImage(path,screenWidth,screenHeight);
                imgPath=path;
            }else {
                // Body image: inserted into editPublish at the cursor as an image tag, the text
                // that initDate later parses.
                publishMessagePresenter.getHandleResult(path,screenWidth,screenHeight,PublishActivityBinding.editPublish);
                //打印数据
                Log.d("日志",PublishActivityBinding.editPublish.getText().toString());
            }
        }
    }

    //点击增加图片按钮
    public void addImageClick(View view){
        // chooseImage only shows the dialog and returns, so isType is set before the user picks
        // and before onActivityResult reads it.
        chooseImage();
        isType=2;
    }
    //点击添加图片点击
    public void addImagetTitle(View view){
        chooseImage();
        isType=1;
    }
    //点击确认按钮
    public void comfirmMessageClick(View view){
        //先获取类别内容
        publishMessagePresenter.getContentClass();
        // The popup is shown at once, while the category request started above may still be
        // running.
        View popuView= LayoutInflater.from(mContext).inflate(R.layout.item_wikipedia_publish,null);
        HandleView(popuView);
        customPoWindow = new CustomPoWindow.PopupWindowBuilder(this)
                .setContentView(popuView)
                .setBackgroundDark(true)        //设置背景是否昏暗
                .setBackgroundDarkValue(0.4f)   //设置背景昏暗度
                .setAnimationStyle(R.style.AnimationPopupwindow)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("Windoew", "关闭");
                    }
                })
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(laPublish, Gravity.BOTTOM, 0, -5);
    }

    /**
     * Item 0 opens the gallery and item 1 the camera; the chosen request code decides how
     * onActivityResult reads the result.
     */
    private void chooseImage() {
        final CharSequence[] items = { "手机相册", "相机拍摄"};
        AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                // 调用系统的相册
                                searchImage(IMG_CODE);
                                break;
                            case 1:
                                // 调用相机拍摄
                                searchImage(CAPTURE_CODE);
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        dlg.show();
    }

    /**
     * The byte passed in becomes the request code; any value other than IMG_CODE opens the camera.
     */
    private void searchImage(byte resultCode) {
        if (resultCode ==IMG_CODE ) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, resultCode);
        }else {
            //调用相机开启
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent,CAPTURE_CODE);
        }

    }
    //显示图片标题
    @Override
    public void setImageBitmap(Bitmap bitmap){
        ImageView imageView=PublishActivityBinding.imgTitle;
        // The cover view is unhidden the first time a cover arrives and stays visible after that.
        if (imageView.getVisibility()==View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setImageBitmap(bitmap);
    }
    @Override
    public void setContentClass(List<ModelContentClass> list){
        // Replaces the whole list, so a later category response overrides an earlier one.
        classList=list;
    }

    /*PopuWindow处理视图
    * */
    private  void HandleView(View view){
        // One listener serves all three popup buttons; it dismisses the popup first, so the popup
        // closes even when no category can be submitted.
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭PopuWindow
                if (customPoWindow!=null) {
                    customPoWindow.dissmiss();
                }
                if (classList == null) {
                    return;
                }
                //处理结点
                switch (v.getId()) {
                    case R.id.tx_hotel:
                        // tx_hotel maps to category 0, tx_travel to 1 and btn_attractions to 2; if
                        // the list is shorter than that, the tap does nothing.
                        if (classList.size() > 0) {
                            initDate(classList.get(0).getClassID());
                        }
                        break;
                    case R.id.tx_travel:
                        if (classList.size() > 1) {
                            initDate(classList.get(1).getClassID());
                        }
                        break;
                    case R.id.btn_attractions:
                        if (classList.size() > 2) {
                            initDate(classList.get(2).getClassID());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.tx_hotel).setOnClickListener(listener);
        view.findViewById(R.id.tx_travel).setOnClickListener(listener);
        view.findViewById(R.id.btn_attractions).setOnClickListener(listener);
    }

    public void initDate(int id) {
        // Without a login only the login screen opens and nothing is sent; the user has to confirm
        // again after logging in.
        if (!UserHelper.getInstance().isLoggedIn()) {
            //跳转到登录界面
            startActivity(new Intent(getContext(), LoginActivity.class));
        }else {
            //初始化
            ArrayList<String> base64List=new ArrayList<>();
            String title= PublishActivityBinding.editTitle.getText().toString();
            String originalCon= PublishActivityBinding.editPublish.getText().toString();
            String contentText=originalCon;
            String summary = PublishActivityBinding.editSummary.getText().toString();
            //进行正则匹配，替换内容
            int i=0;
            // Splits on quote and space characters, so a body tag written as <img
            // src="file:/sdcard/a.jpg" /> gives the token file:/sdcard/a.jpg.
            String[] str=contentText.split("[\"\" \"\"]");
            for (int j = 0; j < str.length; j++) {
                // Only tokens longer than five characters that start with "file" count as image
                // paths, which matches the tag format the model inserts.
                if (str[j].length()>5&&str[j].substring(0, 4).equals("file")) {
                    // Pattern.quote makes the whole tag match literally, and the escaped dollar
                    // keeps replaceAll from reading it as a group reference; e.g. the first
                    // image's tag becomes the placeholder ending in 0. If the same tag appears
                    // twice, its first match replaces every copy with one index, and the second
                    // match changes no text but still adds a list entry and bumps i.
                    contentText=contentText.replaceAll(Pattern.quote("<img src=\"" + str[j] + "\" />"), "{ba\\$s#e@6*4Image" + i + "}");
                    i++;
                    // The path is added with "file:" removed, in the same order as the placeholder
                    // indexes, so entry i of the encoded array belongs to placeholder i.
                    base64List.add(str[j].replace("file:",""));
                }
            }
            // A cover is required; body images are not, and with none the encoded list is an empty
            // array.
            if (imgPath!=null) {
                publishMessagePresenter.getPublishWiki( title,publishMessagePresenter.getBase64ImagTitle(imgPath),contentText,publishMessagePresenter.getBase64Splice(base64List),summary,id);
            }else {
                showToast("请添加封面图");
            }
        }
    }

    @Override
    public void showToast(String error){
        Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
    }

    //跳转详情界面
    @Override
    public void starActivity(int contentID){
        Bundle bundle=new Bundle();
        // The content id is passed as a string under "contentId" to the detail screen.
        bundle.putString("contentId", String.valueOf(contentID));
        goActivity(TravelNotesActivity.class,bundle);
    }
}
