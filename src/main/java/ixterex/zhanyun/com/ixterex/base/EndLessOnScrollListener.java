package ixterex.zhanyun.com.ixterex.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the user scrolls down to the last item. The next call waits
 * until the list has grown, so a page is not requested twice while one is loading; when the
 * list shrinks (a refresh back to page 1) the count starts over.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page number last handed to onLoadMore; the first load-more gets 2, page 1 being the
     * initial load.
     */
    private int currentPage = 1;
    /**
     * Item count when the last load-more started.
     */
    private int previousTotal = 0;
    private boolean loading = false;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        if (totalItemCount < previousTotal) {
            // The list was reloaded from its start.
            previousTotal = totalItemCount;
            currentPage = 1;
            loading = false;
        } else if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (dy <= 0) {
            return;
        }
        int lastVisible = mLinearLayoutManager.findLastVisibleItemPosition();
        if (!loading && totalItemCount > 0 && lastVisible >= totalItemCount - 1) {
            currentPage++;
            loading = true;
            previousTotal = totalItemCount;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
