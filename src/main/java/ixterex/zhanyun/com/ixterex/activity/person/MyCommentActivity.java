/*
 * Shows the signed-in user's hotel reviews as a paged list, with pull-to-refresh and swipe actions
 * to edit or delete a review. The fields pageIndex and datas are shared by every path: getData
 * posts userId, pageindex and pageSize to Hotel.GetEvaluateInfo, and the result replaces datas
 * when pageIndex is 1 and is appended otherwise. Reaching the end of the list raises pageIndex,
 * while a pull or onResume sets it back to 1. A swipe menu click either sends a delete or opens a
 * prefilled dialog that sends an edit, both through modifyComment to Hotel.EvaluateOperation,
 * which then reloads from page 1.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.MyCommentAdapter;
import ixterex.zhanyun.com.ixterex.base.EndLessOnScrollListener;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.UiMethod;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelMyCollection;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 标题：我的评论
 * 功能：获取评价列表，点击修改，确定修改，取消
 */
public class MyCommentActivity extends WActivity {

    @BindView(R.id.rl_my_comment)
    SwipeMenuRecyclerView rlMyComment;
    @BindView(R.id.sw_fresh)
    SwipeRefreshLayout swFresh;
    /**
     * Read once in initData and sent with every list, edit and delete request.
     */
    private int userId;
    /**
     * Rows asked for per request, so page 3 means the third block of 15 reviews.
     */
    private int pageSize = 15;
    /**
     * One-based page that getData asks for next; the value 1 makes the response replace the list
     * instead of extending it.
     */
    private int pageIndex = 1;
    private MyCommentAdapter myComentAdapter;
    /**
     * Backs the adapter; swipe-menu adapter positions are used as indexes into this list, so it
     * has to hold exactly the rows on screen.
     */
    private List<ModelMyCollection> datas = new ArrayList<>();
    /**
     * Set true by a pull refresh and reset to false when a later page is appended.
     */
    private boolean swIndex = false;
    /**
     * Hold the content and star count most recently passed to modifyComment.
     */
    private String ReviewContent;
    private int starnum;

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getUiDelegate().setTitle("我的评论", (TextView) findViewById(R.id.title));
        // getUser() is dereferenced directly, so this screen expects a signed-in user.
        userId = UserHelper.getInstance().getUser().getUserId();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rlMyComment.setLayoutManager(linearLayoutManager);
        myComentAdapter = new MyCommentAdapter(getContext());
        rlMyComment.setAdapter(myComentAdapter);
        // getData reads pageIndex, not currentPage, so the next page is counted there.
        rlMyComment.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                pageIndex++;
                getData();
            }
        });
        swFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1 so the response replaces datas rather than being
                // appended.
                pageIndex = 1;
                swIndex = true;
                getData();
            }
        });
        rlMyComment.setSwipeMenuCreator(swipeMenuCreatormolify);
        rlMyComment.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads and replaces the list from the first page.
        pageIndex = 1;
        getData();
    }


    /**
     * Shows the refresh spinner, posts the page request, and hides the spinner in onFinish.
     */
    private void getData() {
        swFresh.setProgressViewOffset(false, 0, 100);
        swFresh.setRefreshing(true);

        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", userId));
        keyValues.add(new ZYKeyValue("pageindex", pageIndex));
        keyValues.add(new ZYKeyValue("pageSize", pageSize));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // The reply can arrive after unbind has set swFresh to null, so it is checked
                // first.
                if (swFresh != null) {
                    swFresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                RPCBaseResultModelT<ModelMyCollection> rpcBaseResultModelT = JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelMyCollection>>() {
                });
                // A reply with no result or no list leaves datas and the adapter as they were.
                if (rpcBaseResultModelT == null || rpcBaseResultModelT.getResult() == null || rpcBaseResultModelT.getResult().getList() == null) {
                    return;
                }
                // With pageIndex 1 the list becomes just this page; with pageIndex 3 the third
                // page of up to 15 rows is added after the 30 already held.
                if (pageIndex == 1) {
                    datas.clear();
                    datas.addAll(rpcBaseResultModelT.getResult().getList());
                    myComentAdapter.setDatas(datas);
                } else if (pageIndex > 1) {
                    datas.addAll(rpcBaseResultModelT.getResult().getList());
                    myComentAdapter.setDatas(datas);
                    swIndex = false;
                }
                myComentAdapter.notifyDataSetChanged();
                // Passes the server's isNext flag to the adapter, telling it whether more pages
                // exist.
                myComentAdapter.setViewType(rpcBaseResultModelT.getResult().getProperty().isNext());
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                getUiDelegate().showMessage(result);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.GetEvaluateInfo");
    }


    /**
     * Builds the right-side swipe menu for each row.
     */
    private SwipeMenuCreator swipeMenuCreatormolify = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Items are added only when rightMenu.getViewType() returns 1. Any other value leaves
            // the menu empty.
            switch (rightMenu.getViewType()) {
                case 1:
                    // The add order sets menuPosition in the click listener: the edit item is 0
                    // and the delete item is 1.
                    SwipeMenuItem AddItem = new SwipeMenuItem(context)
                            .setBackgroundDrawable(R.drawable.bg_my_comment_molify)
                            .setText("修改")
                            .setTextColor(Color.WHITE)
                            .setTextSize(18)
                            .setWidth(150)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    SwipeMenuItem DeleteItem = new SwipeMenuItem(context)
                            .setBackgroundDrawable(R.drawable.bg_my_collection_delect)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setTextSize(18)
                            .setWidth(150)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(AddItem);
                    rightMenu.addMenuItem(DeleteItem);

                    break;
            }
        }
    };

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            LogUtils.log(menuPosition + " " + adapterPosition);
            if (menuPosition == 1) {
                ReviewContent = "";
                // A delete sends operationType 2 with empty content and a star count of 0, using
                // the row's comment id from datas.
                modifyComment(datas.get(adapterPosition).getCheckInCommentID(), 2, ReviewContent,0);
                closeable.smoothCloseMenu();
                // Installs a refresh listener that behaves the same as the one set in initData.
                swFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        swIndex = true;
                        getData();
                    }
                });
            } else {
                // Editing only opens the dialog; no request is sent until its confirm button is
                // pressed.
                AlterAialog(adapterPosition);
                closeable.smoothCloseMenu();
                swFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pageIndex = 1;
                        swIndex = true;
                        getData();
                    }
                });
            }

        }
    };

    /**
     * Builds an edit dialog prefilled with the row's current stars and text, and sends the edit
     * only from the positive button.
     */
    private void AlterAialog(int adapterPosition) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_evaluate_alter, null);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_rating);
        EditText contentEdit = (EditText) view.findViewById(R.id.et_review_content);
        ratingBar.setRating(datas.get(adapterPosition).getC_StarNum());
        contentEdit.setText(datas.get(adapterPosition).getC_Content());
        dialog.setView(view);
        dialog.setPositiveButton("修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The rating is truncated to an int, so 3.5 stars is sent as 3.
                starnum = (int) ratingBar.getRating();
                ReviewContent = contentEdit.getText().toString();
                // The row is looked up in datas again at click time, using the position captured
                // when the dialog opened.
                modifyComment(datas.get(adapterPosition).getCheckInCommentID(), 1, ReviewContent, starnum);
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Posts an edit or delete for one review; operationType 1 is reported as an edit and any other
     * value as a delete.
     */
    private void modifyComment(int checkInCommentID, final int operationType, String ReviewContent, int starnum) {
        // The reloads below start again at page 1, as a pull does.
        pageIndex = 1;
        List<ZYKeyValue> keyValues = new LinkedList<>();
        keyValues.add(new ZYKeyValue("userId", userId));
        keyValues.add(new ZYKeyValue("evaluateId", checkInCommentID));
        keyValues.add(new ZYKeyValue("operationType", operationType));
        keyValues.add(new ZYKeyValue("content", ReviewContent));
        keyValues.add(new ZYKeyValue("starNum", starnum));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Reloads the list once the request has finished.
                getData();
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // Both branches reload and differ only in the toast text.
                switch (operationType) {
                    case 1:
                        getData();
                        UiMethod.create(getContext()).showToast("修改成功");
                        break;
                    default:
                        getData();
                        UiMethod.create(getContext()).showToast("删除成功");
                }
            }

            @Override
            public void onFailure(long netTag, String result, int errorCode, boolean isMessage) {
                // Shows the server's message; datas is not changed on failure.
                getUiDelegate().showMessage(result);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, keyValues, "Hotel.EvaluateOperation");
    }
}
