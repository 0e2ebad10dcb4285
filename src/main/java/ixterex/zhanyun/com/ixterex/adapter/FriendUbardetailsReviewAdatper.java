/*
 * Shows comments on a circle post, one row per comment with avatar, nickname, text and creation
 * date. The comment list passed to the constructor backs the rows directly. Binding fetches the
 * server URL, loads the avatar as a rounded image with a placeholder through GlideUtils, and fills
 * the text views. Tapping a row reports the view and the bind-time position to the ItemClick
 * callback.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelCircleDetailComment;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * 评论
 */

public class FriendUbardetailsReviewAdatper extends RecyclerView.Adapter<FriendUbardetailsReviewAdatper.MyReview> {

    private List<ModelCircleDetailComment> datas = new ArrayList<>();

    public Context context;

    public FriendUbardetailsReviewAdatper(Context context, List<ModelCircleDetailComment> datas) {
        this.context = context;
        if (datas != null) {
            // Keeps the caller's list object. A null list leaves the empty list in place.
            this.datas = datas;
        }
    }

    @Override
    public MyReview onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the item's root are not turned
        // into layout params at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ubar_details_review, null);
        MyReview myUBar = new MyReview(view);

        return myUBar;
    }

    @Override
    public void onBindViewHolder(MyReview holder, final int position) {
        // Looked up on every bind, so a changed server URL applies to rows bound later.
        String url = UserHelper.getInstance().getServerUrl();
        // The avatar URL is the server URL followed by the comment's gravatar path. The last
        // argument is passed through to GlideUtils' rounded loader.
        GlideUtils.loadRoundedWithPlaceholder(context, holder.Gravatar, url + datas.get(position).getGravatar(), 5);
        holder.linearitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes setItemOnClick was called before the first tap.
                itemOnClick.ItemClick(v, position);
            }
        });
        holder.NickName.setText(datas.get(position).getNickName());
        holder.Description.setText(datas.get(position).getDescription());
        holder.CreatedDate.setText(datas.get(position).getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyReview extends RecyclerView.ViewHolder {
        RelativeLayout linearitem;
        ImageView Gravatar;
        TextView NickName, Description, CreatedDate;

        public MyReview(View itemView) {
            super(itemView);
            linearitem = (RelativeLayout) itemView.findViewById(R.id.circle_detail_item);
            Gravatar = (ImageView) itemView.findViewById(R.id.ubar_img_review);
            NickName = (TextView) itemView.findViewById(R.id.ubar_tv_name);
            Description = (TextView) itemView.findViewById(R.id.ubar_tv_message);
            CreatedDate = (TextView) itemView.findViewById(R.id.ubar_tv_time);

        }
    }

    /**
     * Receives row taps. It stays null until setItemOnClick is called.
     */
    private ItemClick itemOnClick;

    public interface ItemClick {
        void ItemClick(View v, int position);
    }

    public void setItemOnClick(ItemClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }
}
