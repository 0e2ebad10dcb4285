/*
 * Declares the three roles for loading one page of comments on a wiki entry. Presenter and model
 * both take a content id, page index and page size, and the model answers through the view's list,
 * message and prompt callbacks.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.contract;

import java.util.List;

import ixterex.zhanyun.com.ixterex.model.WikiListCommentModel;

/**
 * MVPWikiListComment
 */
public interface CommentContract {
    interface View {
        void getWikiList(List<WikiListCommentModel> modelRPCBaseResultModelRPC);

        void showMessage(String message);

        void showPrompt(String message);

        void hidePrompt();
    }

    interface Presenter {
        void getDate(int contentId,int pageIndex,int pageSize);
    }

    interface Model {
        void getDate(int contentId,int pageIndex,int pageSize);
    }
}
