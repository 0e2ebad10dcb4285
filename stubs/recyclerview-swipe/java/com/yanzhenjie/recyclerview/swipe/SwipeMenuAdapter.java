/*
 * Stand-in for the 1.0.x API of recyclerview-swipe (com.yanzhenjie.recyclerview.swipe; not served
 * by any registry), written from the app's calls in MyCommentActivity, ControlOverInvoicesActivity,
 * MyCollectionFragment, MyCommentAdapter and ControlOverInvoicesAdapter.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter whose rows carry swipe menus. Subclasses make the row content in
 * {@link #onCreateContentView} and the holder in {@link #onCompatCreateViewHolder}; the view
 * handed to the latter is the row that wraps the content (find the content's views in it).
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        if (content == null) {
            content = new View(parent.getContext());
        }
        SwipeMenuRow row = new SwipeMenuRow(parent.getContext(), content, viewType);
        if (parent instanceof SwipeMenuRecyclerView) {
            row.ensureMenus(((SwipeMenuRecyclerView) parent).getCreator());
        }
        return onCompatCreateViewHolder(row, viewType);
    }

    @Override
    public void onViewRecycled(VH holder) {
        if (holder.itemView instanceof SwipeMenuRow) {
            ((SwipeMenuRow) holder.itemView).closeNow();
        }
        super.onViewRecycled(holder);
    }

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);
}
