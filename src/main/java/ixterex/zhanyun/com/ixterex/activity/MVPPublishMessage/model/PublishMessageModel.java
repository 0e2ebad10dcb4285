/*
 * Does the image handling and network calls for publishing. A picked or captured image becomes a
 * file path, is resized to the screen, and goes into the body editor as an ImageSpan laid over an
 * <img src="file:..." /> tag. At publish time the images are Base64-encoded, the cover alone and
 * the body images as a JSON-style array. Two POST requests, one loading categories and one
 * publishing, each show a progress dialog and report back through the presenter passed in.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.contract.PublishMessageContract;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.presenter.PublishMessagePresenter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelContentClass;
import ixterex.zhanyun.com.ixterex.model.ModelPublishWikiReturn;
import ixterex.zhanyun.com.ixterex.until.BitmapUtil;
import ixterex.zhanyun.com.ixterex.until.ImageHelper;
import ixterex.zhanyun.com.ixterex.until.UpLoadPicSaveUtil;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class PublishMessageModel implements PublishMessageContract.Model {
    @Override
    public String getCapturePath(Intent data,Activity activity) {
        Bitmap photo = null;
        //获取照片的路径
        if (!data.hasExtra("data")) {
            Uri fileUri = data.getData();
            try {
                photo = BitmapUtil.decodeSampledBitmap(activity, fileUri);
            } catch (IOException e) {
                e.printStackTrace();
                // A URI that cannot be read yields null rather than a path.
                return null;
            }
        }else{
            photo = (Bitmap) data.getExtras().get("data");
            photo = BitmapUtil.compressBitmap(photo);
        }
        return UpLoadPicSaveUtil.savePicture(activity, photo);
    }

    @Override
    public void getHandleResult(String path,int screenWidth,int screenHeight, Context context, EditText editText){
        // The file is fully decoded once only to check that it is a readable image; a null result
        // shows the failure toast and changes nothing.
        if (BitmapFactory.decodeFile(path) != null) {
            // The text span shows the resized bitmap, while the editor's plain text keeps the tag
            // with the full file path that the activity later parses.
            Bitmap resizeBitmap=getResizeBitMapImage(path, screenWidth, screenHeight);
            //将图片插入到EditText当中
            //存入到ImageSpan当中
            ImageSpan imageSpan=new ImageSpan(context,resizeBitmap);
            //设置字参数
            String editParam="<img src=\"file:" + path + "\" />";
            //设置占位符号
            SpannableString spanString = new SpannableString(editParam);
            spanString.setSpan(imageSpan, 0, editParam.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int editIndex=editText.getSelectionStart();
            Editable editable=editText.getEditableText();
            //光标位置无效或在末尾时追加到末尾,否则插入到光标处
            if (editIndex < 0 || editIndex>= editable.length()) {
                editable.append(spanString);
                //在末尾插入换行符
                editable.append("\n");
            }else {
                editable.insert(editIndex, spanString);
                editable.insert(editIndex + spanString.length(), "\n");
                editText.setSelection(editText.length());
            }
            // Clearing focus and then requesting it again makes the field take focus after the
            // edit.
            editText.clearFocus();
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            Toast.makeText(context, "获取图片失败", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public Bitmap getResizeBitMapImage(String path,int screenWidth,int screenHeight){
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first decode reads only the bounds into op, so w and h are known without loading the
        // pixels.
        op.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, op);
        int w = op.outWidth;
        int h = op.outHeight;
        double nowCell = Math.abs(h - screenHeight);
        double sCell = Math.abs(w - screenWidth);
        double zoom=0.0;
        Boolean isRl=true;
        // Scales by the side that is further from the screen size. E.g. a 4000x3000 image on a
        // 1080x1920 screen gives a height gap of 1080 and a width gap of 2920, so the width is
        // used.
        if (nowCell < sCell) {
            isRl=false;
        }else {
            isRl=true;
        }
        // Images under this area threshold keep zoom 0, which BitmapFactory treats as a sample
        // size of 1.
        if ((w * h * 2)>=1638) {
            //计算像素比率，取不大于该值的2的幂
            double y=isRl==false? w / screenWidth: h / screenHeight;
            zoom = (int) Math.pow(2,Math.floor(Math.log(y)/Math.log(2)));
        }
        op.inJustDecodeBounds = false;
        op.inTempStorage = new byte[128];
        // If decoding throws an Exception, the sample size is doubled and decoding is tried again.
        while (true) {
            try {
                //设置比例，去解析文件
                op.inSampleSize = (int) zoom;
                bmp = BitmapFactory.decodeFile(path, op);
                return bmp;
            } catch (Exception e) {
                zoom*=2;
            }
        }
    }
    @Override
    public String getBase64Splice(ArrayList<String> path) {
        try {
                //定义bitmap数组，字符串数组
             Bitmap[] bitmap=new Bitmap[path.size()];
             String[] strBase64=new String[path.size()];
             // Loads and encodes each path in list order, so position i in the output matches the
             // body placeholder numbered i.
             for(int i = 0; i < path.size(); i++) {
                bitmap[i] = ImageHelper.loadBitmap(path.get(i));
                strBase64[i] = ImageHelper.toBase64(bitmap[i]);
            }
            //取出数据生成Json数据
            List<String> listImage = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                listImage.add(strBase64[i]);
            }
            // Wraps each string in quotes, joins them with commas and removes the last comma: two
            // images give ["A","B"], and an empty list gives [].
            StringBuilder sbr = new StringBuilder();
                //拼接字符串
            if (listImage != null && listImage.size() > 0) {
                for (String alsb : listImage) {
                    sbr.append("\"" + alsb + "\",");
                }
            }
            if (sbr.length() > 0) {
                sbr.deleteCharAt(sbr.length() - 1);
            }
            sbr.insert(0, "[");
            sbr.append("]");
            return sbr.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBase64ImagTitle(String path) {
        //异常处理生成Bitmap
        try {
            Bitmap bitmap=ImageHelper.loadBitmap(path);
            //转化成base64Str
            return ImageHelper.toBase64(bitmap);
        } catch (IOException e) {
            // An unreadable cover returns null, which is still passed on to the publish request.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getContentClass(PublishMessagePresenter presenter,Context context) {
        final PublishMessagePresenter publishMessagePresenters= presenter;
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("获取列表中,请稍后...");
        progressDialog.show();
        // The category request sends no parameters.
        List<ZYKeyValue> listMoudle = new ArrayList<>();

        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // Only a parsed reply with a non-null result updates the categories; otherwise the
                // activity keeps its previous list.
                RPCBaseResultModelT<ModelContentClass> rResult = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelContentClass>>() {});
                //设置类别内容
                if (rResult != null&&rResult.getResult()!=null) {
                    publishMessagePresenters.setContentClass(rResult.getResult().getList());
                }
            }
            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                publishMessagePresenters.showToast(errorMessage);
            }
        });
        // Both requests go to the same URL and are told apart by the method name.
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, listMoudle, "Knowledge.ContentClass");
    }
    
    @Override
    public void getPublishWiki(PublishMessagePresenter presenter,Context context,String titleText, String coverImage, String contentText,String imageDatas,String summary,int id) {
            //创建一个弹框
        final PublishMessagePresenter publishMessagePresenters= presenter;
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("发布中,请稍后...");
        progressDialog.show();
        List<ZYKeyValue> listMoudle = new ArrayList<>();
        // The user id is read here, so the caller must already be logged in; the activity checks
        // this before publishing.
        listMoudle.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        listMoudle.add(new ZYKeyValue("titleText",titleText));
        listMoudle.add(new ZYKeyValue("coverImage",coverImage));
        listMoudle.add(new ZYKeyValue("contentText",contentText));
        listMoudle.add(new ZYKeyValue("imageDatas", imageDatas));
        listMoudle.add(new ZYKeyValue("summary", summary));
        listMoudle.add(new ZYKeyValue("classId", id));
        NetSendToolRPC netSendToolRPC = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                progressDialog.dismiss();
            }
            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelPublishWikiReturn> rResult = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelPublishWikiReturn>>() {});
                // A reply without a content object does nothing beyond dismissing the dialog.
                if (rResult != null&&rResult.getResult()!=null&&rResult.getResult().getObj()!=null) {
                    int contentID=rResult.getResult().getObj().getContentid();
                    // The detail screen is opened before the current one is finished, so it
                    // receives the new post's id.
                    publishMessagePresenters.startActivity(contentID);
                    publishMessagePresenters.setFinish();
                }
            }
            @Override
            public void onFailure(long netTag, String errorMessage, int errorCode, boolean isMessage) {
                //提示内容
                publishMessagePresenters.showToast(errorMessage);
            }
        });
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, listMoudle, "Knowledge.PublishWiki");

    }
}
