/*
 * Comment list screen for one content id, loading pages of 10 through the presenter.
 * Pull-to-refresh and posting a comment both reset to page 1. Stopping a scroll with the last item
 * fully visible loads the next page. getWikiList replaces the list on page 1 and appends on later
 * pages, so pageIndex must be set before each request. The comment text is mirrored from the edit
 * field by onTextChanged and is sent by the publish button or the keyboard's send action.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment;

import android.app.ProgressDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.contract.CommentContract;
import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.model.CommentModel;
import ixterex.zhanyun.com.ixterex.activity.MVPWikiListComment.presenter.CommentPresenter;
import ixterex.zhanyun.com.ixterex.adapter.WikiListCommentAdapter;
import ixterex.zhanyun.com.ixterex.databinding.CommentDataBinding;
import ixterex.zhanyun.com.ixterex.library.base.DActivity;
import ixterex.zhanyun.com.ixterex.model.WikiListCommentModel;

public class WikiListCommentActivity extends DActivity implements CommentContract.View {

    private ProgressDialog progressDialog;
    private CommentDataBinding commentDataBinding;
    private CommentModel commentModel;
    private CommentPresenter presenter;
    private List<WikiListCommentModel> data;
    private LinearLayoutManager manager;
    private WikiListCommentAdapter wikiListCommentAdapter;
    private EditText commentContent;
    private String content = "";
    /**
     * Sent with every page request; the scroll check below assumes pages are appended in this
     * order.
     */
    private static final int pageSize = 10;
    /**
     * Each screen, and so each post's comments, starts at page 1.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 when the screen is opened without extras.
     */
    private int contentId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wikilist_comment;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        commentContent = (EditText) findViewById(R.id.et_comment_content);
        commentDataBinding = (CommentDataBinding) binding;
        ((TextView) findViewById(R.id.title)).setText("评价列表");
        // Exposes this activity to the layout's binding expressions.
        commentDataBinding.setActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        // The model is built first because the presenter takes it as a constructor argument.
        commentModel = new CommentModel(this);
        presenter = new CommentPresenter(this, commentModel);
        data = new ArrayList<>();
        manager = new LinearLayoutManager(getContext());
        // The adapter is given the same list that getWikiList later mutates in place.
        wikiListCommentAdapter = new WikiListCommentAdapter(getContext(), data);
        commentDataBinding.setLayoutManager(manager);
        commentDataBinding.setAdapter(wikiListCommentAdapter);

        if(getIntent().getExtras() != null){
            // The id arrives as a string extra. A non-numeric value makes parseInt throw
            // NumberFormatException.
            contentId = Integer.parseInt(getIntent().getExtras().getString("contentId"));
        }

        // Shows the spinner for the first load. hidePrompt turns it off when the request ends.
        commentDataBinding.setRefreshing(true);
        presenter.getDate(contentId, pageIndex,pageSize);
        commentDataBinding.srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the reply replaces the list instead of being
                // appended.
                pageIndex = 1;
                if(presenter != null){
                    presenter.getDate(contentId,pageIndex,pageSize);
                }
            }
        });
        commentDataBinding.rvComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by onScrolled and read when scrolling stops.
            int lastViewCount;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // With 10 items loaded and position 9 as the last fully visible item, 9 + 1 == 10
                // holds, so page 2 is requested.
                if (i == RecyclerView.SCROLL_STATE_IDLE && (lastViewCount + 1) == wikiListCommentAdapter.getItemCount()) {
                    pageIndex++;
                    presenter.getDate(contentId,pageIndex,pageSize);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取屏幕最后一条Item的下标
                lastViewCount = manager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrompt(String message) {
        // A new dialog is created on every call, and the field keeps only the latest one.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hidePrompt() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // A failed load or a reply without a list never reaches getWikiList.
        commentDataBinding.setRefreshing(false);
    }

    @Override
    public void getWikiList(List<WikiListCommentModel> listModel) {
        // On a refresh holding 25 items, a page-1 reply of 10 leaves exactly those 10. A page-2
        // reply of 10 on 10 items gives 20.
        if(pageIndex  == 1){
            // Both branches end with the same list. Clearing is simply skipped when the list is
            // already empty.
            if(data.size() != 0){
                data.clear();
                data.addAll(listModel);
            }else{
                data.addAll(listModel);
            }
        }else{
            data.addAll(listModel);
        }
        wikiListCommentAdapter.setData(data);
        commentDataBinding.setRefreshing(false);
    }

    public void publishCommentOnClick(View view){
        getTextContent(commentContent);
    }

    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only the IME send action posts a comment. Returning true consumes the event, and other
        // actions fall through to default handling.
        if(id == EditorInfo.IME_ACTION_SEND){
            getTextContent(commentContent);
            return true;
        }
        return false;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count){
        // Keeps content in step with the edit field, since getTextContent reads this copy rather
        // than the field.
        content = sequence.toString();
    }

    public void getTextContent(EditText editText){
        // Only an empty string is rejected. Whitespace-only text passes and is posted.
        if(content.equals("") || content.length() == 0){
            showMessage("评论内容不能为空");
        }else{
            editText.setText(content);
            // The comment is posted through the model directly rather than the presenter, and the
            // reload below is issued right after it.
            commentModel.addComment(contentId,editText.getText().toString());
            // Reloads from page 1 after posting so the list can show the new comment.
            pageIndex = 1;
            presenter.getDate(contentId,pageIndex,pageSize);
            editText.setText(null);
            editText.clearFocus();
        }
    }
}
