/*
 * Defines the three roles of the publish screen: the View (the activity) shows images and
 * messages, stores categories and opens the published post; the Presenter takes requests from the
 * view and relays results; the Model does the image work and network calls.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.presenter.PublishMessagePresenter;
import ixterex.zhanyun.com.ixterex.model.ModelContentClass;

public interface PublishMessageContract {
    /**
     * Callbacks the presenter uses to update the screen, some of them after a network reply.
     */
    interface View{
        //设置图片
        void setImageBitmap(Bitmap bitmap);
        //获取类别内容
        void setContentClass(List<ModelContentClass> list);
        //提示消息
        void showToast(String error);
        /**
         * Receives the id of the newly published post so the detail screen can be opened.
         */
        void  starActivity(int contentId);

    }
    /**
     * Mirrors the model's operations without the context or presenter arguments, and adds
     * callbacks the model uses to report back.
     */
    interface Presenter{
        //获取路径、回调函数
        String getCapturePath(Intent data);
        //处理正文图片
        void getHandleResult(String path,int screenWidth,int screenHeight,EditText editText);
        //处理标题图片
        void getResizeBitMapImage(String path,int screenWidth,int screenHeight);
        //处理base64String
        String getBase64Splice(ArrayList<String> path);
        //处理标题图片
        String getBase64ImagTitle(String path);
        //获取类别信息
        void  getContentClass();
        //返回类别
        void  setContentClass(List<ModelContentClass> list);
        //发布百科
        void getPublishWiki(String titleText, String coverImage, String contentText,String imageDatas,String summary,int id);
        //提示信息
        void showToast(String error);
        //跳转详情接口
        void startActivity(int contentid);
        //关闭当前
        void setFinish();
    }
    /**
     * Its network methods take the presenter so their asynchronous replies can call back into it.
     */
    interface Model{
        String getCapturePath(Intent data,Activity activity);
        void getHandleResult(String path,int screenWidth,int screenHeight, Context context,EditText editText);
        /**
         * Returns the resized bitmap instead of showing it, leaving display to the caller.
         */
        Bitmap getResizeBitMapImage(String path,int screenWidth,int screenHeight);
        String getBase64Splice(ArrayList<String> path);
        String getBase64ImagTitle(String path);
        void getContentClass(PublishMessagePresenter publishMessagePresenter,Context context);
        /**
         * imageDatas is the encoded array of body images, in the same order as the placeholders in
         * contentText.
         */
        void getPublishWiki(PublishMessagePresenter publishMessagePresenter,Context context,String titleText, String coverImage, String contentText,String imageDatas,String summary,int id);
    }
}
