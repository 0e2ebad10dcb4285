/*
 * Shows the user's comments in a swipe-menu RecyclerView with a trailing footer row. The
 * SwipeMenuAdapter base splits row creation in two: onCreateContentView inflates the layout for a
 * view type, and onCompatCreateViewHolder wraps that view in a holder. Item rows show the hotel
 * name, comment time, content, reply and star rating, and the reply block is hidden when the reply
 * is empty. Taps are handled by the holder itself, which reports getAdapterPosition to the
 * listener copied in when the holder was created. The footer shows loading or finished text from
 * mIndex.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.OnItem;
import ixterex.zhanyun.com.ixterex.base.SwipeMenu.OnItemClickListener;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelMyCollection;

public class MyCommentAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Empty until setDatas, so the initial count is 1: the footer only.
     */
    private List<ModelMyCollection> datas = new ArrayList<>();
    private Activity activity;
    private LayoutInflater mLayoutInflater;

    public MyCommentAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);


    }

    /**
     * Null keeps the existing list; the full redraw runs either way.
     */
    public void setDatas(List<ModelMyCollection> datas) {
        if (datas != null) {
            this.datas = datas;

        }

        notifyDataSetChanged();
    }


    private OnItem onItemPhone;

    public void setOnItemPhone(OnItem onItemPhone) {
        this.onItemPhone = onItemPhone;
    }

    /**
     * It is copied into each DefaultViewHolder when that holder is created, so setting it later
     * does not reach holders that already exist.
     */
    private OnItemClickListener mOnItemClickListener;

    private static final int FLAG_FIRST_VIEW = 1;
    private static final int FLAG_SECOND_VIEW = 2;

    /**
     * Receives the code from getItemViewType: 1 inflates the comment row and 2 inflates the shared
     * footer layout.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        if (viewType == FLAG_FIRST_VIEW) {
            return mLayoutInflater.inflate(R.layout.item_my_comment, parent, false);
        } else if (viewType == FLAG_SECOND_VIEW) {
            return mLayoutInflater.inflate(R.layout.layout_foot, parent, false);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        // Only the footer code gets a BottomViewHolder; every other view type is wrapped as a
        // comment row.
        if (viewType == FLAG_SECOND_VIEW) {
            return new BottomViewHolder(itemView);
        }
        DefaultViewHolder dhv = new DefaultViewHolder(itemView);
        // Hands the listener to the holder now; the holder keeps this reference for its whole
        // life.
        dhv.mOnItemClickListener = mOnItemClickListener;
        return dhv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs the list size on every bind.
        LogUtils.debug("datas", datas.size());
        // The size check keeps a comment holder from reading past the end of the list, even though
        // getItemViewType already sends the last position to the footer.
        if (holder instanceof DefaultViewHolder && datas.size() > position) {
            ((DefaultViewHolder) holder).hotelName.setText(datas.get(position).getHotelName());
            ((DefaultViewHolder) holder).tvTime.setText(datas.get(position).getCommentTime());
            ((DefaultViewHolder) holder).tvContent.setText(datas.get(position).getC_Content());
            ((DefaultViewHolder) holder).tvRecontent.setText(datas.get(position).getC_ReplyContent());
            ((DefaultViewHolder) holder).rb_rating.setRating(datas.get(position).getC_StarNum());
            // Both branches set visibility because recycled rows may carry the other state. An
            // empty reply hides the block, and any other text shows it.
            if (datas.get(position).getC_ReplyContent().equals("")) {
                ((DefaultViewHolder) holder).llRecontent.setVisibility(View.GONE);
            } else {
                ((DefaultViewHolder) holder).llRecontent.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof BottomViewHolder) {
            if (mIndex) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }


    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * The holder registers itself as the row's click listener in its constructor, so each row gets
     * exactly one listener for its lifetime.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        OnItemClickListener mOnItemClickListener;
        TextView hotelName, tvTime, tvContent, tvRecontent;
        LinearLayout llRecontent;
        RatingBar rb_rating;

        public DefaultViewHolder(View itemView) {

            super(itemView);
            itemView.setOnClickListener(this);
            hotelName = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvRecontent = (TextView) itemView.findViewById(R.id.tv_recontent);
            llRecontent = (LinearLayout) itemView.findViewById(R.id.ll_recontent);
            rb_rating = (RatingBar) itemView.findViewById(R.id.rb_rating);
        }
        public void setData( String model) {
           }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at tap time. RecyclerView returns NO_POSITION (-1)
                // for a row whose removal has not yet been laid out.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }

    /**
     * The number of comment rows, which excludes the footer.
     */
    public int getItemViewCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions below the data size are comment rows; the single position equal to it is the
        // footer.
        return position < getItemViewCount() ? FLAG_FIRST_VIEW : FLAG_SECOND_VIEW;

    }

    private boolean mIndex = true;//默认是正在加载中如果加载完成更改状态

    /**
     * Sets the footer's state without notifying, so the text changes when the footer is next
     * bound.
     */
    public void setViewType(boolean flag) {
        this.mIndex = flag;
    }

    @Override
    public int getItemCount() {
        // Adds one to the data size for the footer row.
        return datas == null ? 0 : datas.size() + 1;
    }


}
