/*
 * Presenter for the wiki-publishing screen. It forwards each call to PublishMessageModel and adds
 * the Context or activity the model needs. For the content-class and publish requests it also
 * passes itself to the model. Its set and show methods (setContentClass, setFinish, showToast,
 * startActivity) push results onto the activity. It holds no state beyond the three references set
 * in the constructor.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.PublishMessageActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.contract.PublishMessageContract;
import ixterex.zhanyun.com.ixterex.activity.MVPPublishMessage.model.PublishMessageModel;
import ixterex.zhanyun.com.ixterex.model.ModelContentClass;

//发布维基发布界面主持类
public class PublishMessagePresenter implements PublishMessageContract.Presenter{

    private PublishMessageActivity activity;
    private PublishMessageModel model;
    private  Context context;

    /**
     * The context is kept apart from the activity: model calls that take a Context get this one,
     * while UI updates and the capture-path lookup use the activity.
     */
    public PublishMessagePresenter(Context context,PublishMessageActivity activity,PublishMessageModel model){
        this.context=context;
        this.activity=activity;
        this.model=model;
    }

    @Override
    public String getCapturePath(Intent data) {
        return model.getCapturePath(data,activity);
    }

    @Override
    public void getHandleResult(String path, int screenWidth, int screenHeight, EditText mEt) {
        model.getHandleResult(path,screenWidth,screenHeight,context,mEt);
    }

    @Override
    public void getResizeBitMapImage(String path, int screenWidth, int screenHeight) {
         // The model's resized bitmap goes straight to the activity's image view, so this method
         // returns nothing to the caller.
         activity.setImageBitmap(model.getResizeBitMapImage(path,screenWidth,screenHeight));
    }

    @Override
    public String getBase64Splice(ArrayList<String> contentImgList) {
        return model.getBase64Splice(contentImgList);
    }

    @Override
    public String getBase64ImagTitle(String path) {
        return model.getBase64ImagTitle(path);
    }

    @Override
    public void getContentClass() {
        // Passes this presenter along so the reply can reach the screen through setContentClass.
        model.getContentClass(this,context);
    }

    @Override
    public void setContentClass(List<ModelContentClass> list) {
         activity.setContentClass(list);
    }

    @Override
    public void getPublishWiki(String title,String description,String contentImgList,String labels,String coverImgUrl,int kNClassId) {
        // The image list arrives as one string, such as the one built by getBase64Splice, not as a
        // list.
        model.getPublishWiki(this,context,title,description,contentImgList,labels,coverImgUrl,kNClassId);
    }

    @Override
    public void setFinish() {
         activity.finish();
    }

    @Override
    public void showToast(String message) {
        activity.showToast(message);
    }

    @Override
    public void startActivity(int SelectPictureCode) {
        // Delegates to the activity's starActivity, keeping that name as it stands, with the same
        // request code.
        activity.starActivity(SelectPictureCode);
    }
}
