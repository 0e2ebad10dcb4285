/*
 * Shows a user's album posts as a list, reusing the hotel-review row layout. Binding hides that
 * layout's star rating and hotel name and fills only the post time and text. A tap on a row's
 * content area passes the row position to OnClickItemView. setData swaps the list but does not
 * refresh it, so callers must notify the adapter themselves.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelUsercenterChatTravelUserInfo;

public class AddFriendCircleAdapter extends RecyclerView.Adapter<AddFriendCircleAdapter.AddFriendHolder>{

    private List<ModelUsercenterChatTravelUserInfo.ArrAlbumContentBean> arrAlbumContentBeenLis = new ArrayList<>();
    private Context mContext;
    private OnClickItemView onClickItemView;
    private boolean index = true;

    public AddFriendCircleAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * A null list is ignored and the previous data is kept, so getItemCount never sees null.
     */
    public void setData(List<ModelUsercenterChatTravelUserInfo.ArrAlbumContentBean> arrAlbumContentBeens){
        if (arrAlbumContentBeens!=null){
            arrAlbumContentBeenLis = arrAlbumContentBeens;
        }
    }
    @Override
    public AddFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout_add_friends row that AddFriendHisEvaluationAdapter inflates; this list uses
        // only part of it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_friends,parent,false);
        AddFriendHolder houser = new AddFriendHolder(view);
        return houser;
    }

    @Override
    public void onBindViewHolder( AddFriendHolder holder, int position) {
        // Hidden on every bind because every holder here comes from this adapter, and no row
        // should ever show the review-only views.
        holder.rating.setVisibility(View.GONE);
        holder.hotelName.setVisibility(View.GONE);
        holder.releaseTime.setText(arrAlbumContentBeenLis.get(position).getM_time());
        holder.evaluationContent.setText(arrAlbumContentBeenLis.get(position).getContent());
        holder.llEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must have been set with setOnClickItemView before the first tap;
                // the position is the one captured at bind time.
                onClickItemView.evaluationOnClick(position, v);
            }
        });
    }

    public void setOnClickItemView(OnClickItemView onClickItemView) {
        this.onClickItemView = onClickItemView;
    }

    @Override
    public int getItemCount() {
        return arrAlbumContentBeenLis.size();
    }
    /**
     * Holds the shared layout's views, including the rating and hotel name that this adapter only
     * hides.
     */
    public class AddFriendHolder extends RecyclerView.ViewHolder{
        TextView releaseTime;
        TextView hotelName;
        RatingBar rating;
        TextView evaluationContent;
        LinearLayout llEvaluation;
        public AddFriendHolder(View itemView) {
            super(itemView);
            releaseTime = itemView.findViewById(R.id.release_time);
            evaluationContent = itemView.findViewById(R.id.his_evaluation_content);
            hotelName = itemView.findViewById(R.id.hotel_name);
            rating = itemView.findViewById(R.id.stars);
            llEvaluation = itemView.findViewById(R.id.ll_evaluation);
        }
    }

    public void setViewType(boolean index) {
        this.index = index;
    }

    public interface OnClickItemView{
        void evaluationOnClick(int Position,View v);
    }
}
