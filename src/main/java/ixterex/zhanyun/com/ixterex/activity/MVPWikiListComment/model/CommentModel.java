/*
 * Sends the two comment requests for a wiki entry and routes each reply to the view given at
 * construction. getDate posts content id, page index and page size under the
 * "Knowledge.WikiComments" method and hands the parsed comment list to the view. addComment posts
 * a new comment with the current user's nickname and id under "Knowledge.PublishComment" and
 * reports success as a message. Both requests hide the view's prompt in onFinish and show the
 * error text in onFailure.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.contract.CommentContract;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.WikiListCommentModel;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * MVPWikiListComment
 */
public class CommentModel implements CommentContract.Model {
    /**
     * Set once in the constructor; both request listeners call back into this same view.
     */
    private CommentContract.View view;
    public CommentModel(CommentContract.View view) {
        this.view = view;
    }

    @Override
    public void getDate(int contentId,int pageIndex,int pageSize) {
        List<ZYKeyValue> values = new ArrayList<>();
        values.add(new ZYKeyValue("contentId",contentId));
        values.add(new ZYKeyValue("pageIndex",pageIndex));
        values.add(new ZYKeyValue("pageSize",pageSize));
        final NetSendToolRPC net = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                view.hidePrompt();
            }

            @Override
            public void onSuccess(long netTag, String userTag, boolean isMessage) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // RPCBaseResultModelT wrapper with WikiListCommentModel items instead of untyped
                // maps.
                RPCBaseResultModelT<WikiListCommentModel> t = JSONUtil.fromJson(userTag, new TypeToken<RPCBaseResultModelT<WikiListCommentModel>>() {
                });
                // A failed parse, a null result or a null list gives no view update. The screen
                // keeps its old list and only the prompt and the spinner are hidden.
                if (t != null &&t.getResult()!=null&& t.getResult().getList()!=null) {
                    view.getWikiList(t.getResult().getList());
                }
            }
            @Override
            public void onFailure(long netTag, String errMsg, int errorCode, boolean isMessage) {
                view.showMessage(errMsg);
            }
        });

        // All comment traffic goes to one service address; the third argument names the remote
        // method, here the comment-page query.
        net.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,values,"Knowledge.WikiComments");
    }

    /**
     * Not part of CommentContract.Model, so callers need a CommentModel reference. It shows no
     * prompt itself, but its onFinish still calls hidePrompt on the view.
     */
    public void addComment(int contentId, String description){
        List<ZYKeyValue> values = new ArrayList<>();
        values.add(new ZYKeyValue("contentId",contentId));
        // Nickname and user id are read from the current user at the moment of the call and are
        // not stored in the model.
        values.add(new ZYKeyValue("nickName", UserHelper.getInstance().getUser().getNickName()));
        values.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        values.add(new ZYKeyValue("description",description));
        final NetSendToolRPC net = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                view.hidePrompt();

            }

            @Override
            public void onSuccess(long netTag, String userTag, boolean isMessage) {
                // Success only shows a fixed message; the comment list is not reloaded here, so a
                // caller that wants the new comment on screen has to call getDate again.
                view.showMessage("评论成功");
            }
            @Override
            public void onFailure(long netTag, String errMsg, int errorCode, boolean isMessage) {
                view.showMessage(errMsg);
            }
        });
        net.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,values,"Knowledge.PublishComment");
    }
}
