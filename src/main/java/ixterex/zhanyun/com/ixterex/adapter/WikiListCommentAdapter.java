/*
 * Shows wiki comments through data binding. Each holder keeps the binding made when its view was
 * inflated. Binding puts the row's model into that binding and applies it at once. The list comes
 * from the constructor, and setData can replace it.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.WikiListCommentModel;

public class WikiListCommentAdapter extends RecyclerView.Adapter<WikiListCommentAdapter.MyHolder> {

    /**
     * Must not be null, because getItemCount reads its size before any setData call.
     */
    private List<WikiListCommentModel> date;
    private Context context;

    public WikiListCommentAdapter(Context context, List<WikiListCommentModel> commentModels) {
        this.context = context;
        this.date = commentModels;
    }

    /**
     * A null or empty list is ignored, so the current comments stay on screen and this method
     * cannot empty the list. The view is refreshed either way.
     */
    public void setData(List<WikiListCommentModel> commentModels) {
        if (commentModels != null && commentModels.size() != 0) {
            this.date = commentModels;
        }
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_wiki_comment, parent, false);
        MyHolder holder = new MyHolder(binding.getRoot());
        // Set right after creation, so every holder has a binding by the time it is bound.
        holder.binding = binding;
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // data binding variable id of the item model
        holder.binding.setVariable(31, date.get(position));
        // Applies the bound values at once, so the row shows this item's data in the layout pass
        // that follows instead of a frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return date.size();
    }



    public class MyHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
