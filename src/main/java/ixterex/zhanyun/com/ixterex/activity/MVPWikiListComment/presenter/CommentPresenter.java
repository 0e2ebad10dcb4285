/*
 * Starts a comment-page load: getDate shows a loading prompt on the view, then passes the same
 * three arguments to the model, whose request listener hides the prompt when the request finishes.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.presenter;

import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.contract.CommentContract;

/**
 * MVPWikiListComment
 */
public class CommentPresenter implements CommentContract.Presenter {
    private CommentContract.View view;
    private CommentContract.Model model;
    public CommentPresenter(CommentContract.View view, CommentContract.Model model) {
        this.view=view;
        this.model=model;
    }

    @Override
    public void getDate(int contentId,int pageIndex,int pageSize) {
        view.showPrompt("获取信息中...");
        model.getDate(contentId,pageIndex,pageSize);
    }
}
