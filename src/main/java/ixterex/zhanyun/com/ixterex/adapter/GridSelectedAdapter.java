package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;

/**
 * Square grid cells for picked images (content URIs or file paths), followed by one "add" cell
 * while fewer than maxNum are picked. The list is the caller's own: it changes it and calls
 * notifyDataSetChanged. Taps on any cell go to OnImgClickListener with the cell's position, so a
 * position equal to the list size is the add cell.
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private Context context;
    private List<String> paths;
    private int maxNum;
    private OnImgClickListener onImgClickListener;

    public GridSelectedAdapter(Context context, List<String> paths, int maxNum) {
        this.context = context;
        this.paths = paths;
        this.maxNum = maxNum;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public int getItemCount() {
        int size = paths == null ? 0 : paths.size();
        return size < maxNum ? size + 1 : maxNum;
    }

    @Override
    public int getItemViewType(int position) {
        return paths == null || position >= paths.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // As tall as the grid column is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView remove = new TextView(context);
        remove.setText("×");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(Color.parseColor("#80000000"));
        remove.setGravity(Gravity.CENTER);
        remove.setPadding(padding * 2, 0, padding * 2, 0);
        cell.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, remove);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            Glide.clear(holder.image);
            holder.image.setImageResource(R.mipmap.icon_addpic);
            holder.remove.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(paths.get(position)).centerCrop().into(holder.image);
            holder.remove.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a cell bound before a removal reports where it is now.
                int current = holder.getAdapterPosition();
                if (onImgClickListener != null && current != RecyclerView.NO_POSITION) {
                    onImgClickListener.onClick(holder, current);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        /**
         * Corner mark on picked images showing that a tap removes them.
         */
        public TextView remove;

        public ViewHolder(View itemView, ImageView image, TextView remove) {
            super(itemView);
            this.image = image;
            this.remove = remove;
        }
    }

    public interface OnImgClickListener {
        void onClick(ViewHolder holder, int position);
    }
}
