/*
 * Shows a user's hotel reviews in the same row layout as AddFriendCircleAdapter, this time using
 * every field. Each row gets a hotel name, a star rating, a comment time and the comment text. A
 * tap on the content area reports the row position through OnClickItemView. setData only replaces
 * the list when it is non-null and never calls notify, so the caller triggers the refresh.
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

public class AddFriendHisEvaluationAdapter extends RecyclerView.Adapter<AddFriendHisEvaluationAdapter.AddFriendHolder>{

    private List<ModelUsercenterChatTravelUserInfo.ArrHotelCommentBean> arrHotelCommentBeen = new ArrayList<>();
    private Context mContext;
    private OnClickItemView onClickItemView;
    private boolean index = true;

    public AddFriendHisEvaluationAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Null input keeps the old list, so getItemCount always has a list to size.
     */
    public void setData(List<ModelUsercenterChatTravelUserInfo.ArrHotelCommentBean> arrHotelCommentBeens){
        if (arrHotelCommentBeens!=null){
            arrHotelCommentBeen = arrHotelCommentBeens;
        }
    }
    @Override
    public AddFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_friends,parent,false);
        AddFriendHolder houser = new AddFriendHolder(view);
        return houser;
    }

    @Override
    public void onBindViewHolder(AddFriendHolder holder, int position) {
        // Every bind sets all four fields, so a recycled holder never shows the previous row's
        // values.
        holder.hotelName.setText(arrHotelCommentBeen.get(position).getHotelName());
        // The review's star value drives the RatingBar directly, so it is read in the bar's own
        // star units.
        holder.rating.setRating(arrHotelCommentBeen.get(position).getStar());
        holder.releaseTime.setText(arrHotelCommentBeen.get(position).getC_time());
        holder.evaluationContent.setText(arrHotelCommentBeen.get(position).getComment());
        holder.llEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OnClickItemView must be set before any tap; the position is fixed when the row
                // is bound.
                onClickItemView.evaluationOnClick(position, v);
            }
        });
    }

    public void setOnClickItemView(OnClickItemView onClickItemView) {
        this.onClickItemView = onClickItemView;
    }

    @Override
    public int getItemCount() {
        return arrHotelCommentBeen.size();
    }
    public class AddFriendHolder extends RecyclerView.ViewHolder{
        TextView releaseTime;
        TextView hotelName;
        RatingBar rating;
        TextView evaluationContent;
        LinearLayout llEvaluation;
        public AddFriendHolder(View itemView) {
            super(itemView);
            hotelName = itemView.findViewById(R.id.hotel_name);
            releaseTime = itemView.findViewById(R.id.release_time);
            evaluationContent = itemView.findViewById(R.id.his_evaluation_content);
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
