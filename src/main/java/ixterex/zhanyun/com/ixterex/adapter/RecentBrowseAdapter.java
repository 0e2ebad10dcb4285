/*
 * Shows recently browsed hotels, with one extra footer row after them that reads either as loading
 * or as having no more results. getItemCount adds one to the list size, and getItemViewType marks
 * the last position as type 2 so that onCreateViewHolder inflates the footer layout for it, while
 * all other positions get the hotel layout. Hotel rows load the cover with Glide, show the text
 * fields, show or hide the recent order time and three badges, and send clicks to the ItemOnclick
 * listener with the row position. setViewType picks the footer text.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelRecentBrowse;

public class RecentBrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<ModelRecentBrowse> data;
    /**
     * True makes the footer read as loading, and false makes it read as having no more results.
     */
    private boolean index=true;
    public RecentBrowseAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public  interface ItemOnclick{
        void ItemOnClick(View v, int position);
    }

    private ItemOnclick itemOnclick;


    /**
     * A null list keeps the current one but still refreshes the view. Until a non-null list
     * arrives the count is 0, so no row is bound and data is never read while it is null.
     */
    public void setData(List<ModelRecentBrowse> data) {
        if (data!= null) {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    public void setItemOnclick( ItemOnclick itemOnclick){
        this.itemOnclick=itemOnclick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Only types 1 and 2 come from getItemViewType, so the null return below is never
                // reached.
                return new RecentBrowse(mLayoutInflater.inflate(R.layout.item_hotel_search, parent, false));
            case 2:
                return new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Numeric fields are turned into strings before setText, because an int passed to setText
        // would be taken as a resource id. The click listener holds the position from the moment
        // of binding, and setItemOnclick must be called before any row is tapped.
        if(holder instanceof RecentBrowse ) {
            ((RecentBrowse) holder).llItemHotelsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnclick.ItemOnClick(v,position);
                }
            });
            // When the URL is null, the cover is cleared instead.
            if(data.get(position).getBgImage()!=null){
                Glide.with(context).load(data.get(position).getBgImage())
                .into(((RecentBrowse) holder).ivHotelCover);
            }else{
                Glide.with(context).load((String) null)
                .into(((RecentBrowse) holder).ivHotelCover);
            }
            LogUtils.log("图片",data.get(position).getBgImage());
            ((RecentBrowse) holder).tvHotelName.setText(data.get(position).getHotelName());
            ((RecentBrowse) holder).tvHotelLevel.setText(""+data.get(position).getStartLevel());
            ((RecentBrowse) holder).tvHotelAddress.setText(data.get(position).getAddress());
            ((RecentBrowse) holder).tvComment.setText(""+data.get(position).getH_AllCommentsNum());
            // getRecentOrderTime must not return null here, because equals is called on it. An
            // empty string hides the block.
            if(!data.get(position).getRecentOrderTime().equals("")){
                ((RecentBrowse) holder).llRecentordertime.setVisibility(View.VISIBLE);
                ((RecentBrowse) holder).tvHotelRecentordertime.setText(data.get(position).getRecentOrderTime());
            }else{
                ((RecentBrowse) holder).llRecentordertime.setVisibility(View.GONE);
            }

            ((RecentBrowse) holder).tvDistance.setText(""+data.get(position).getDistance());
            ((RecentBrowse) holder).tvHotelPrice.setText("¥"+data.get(position).getMinPrice());
            ((RecentBrowse) holder).hotelType.setText(data.get(position).getTypeName());
            // A flag equal to 1 shows the badge. Any other value hides the badge.
            if(data.get(position).getIsCashCoupons()==1){
                ((RecentBrowse) holder).tvHotelCaseCoupon.setVisibility(View.VISIBLE);
            }else{
                ((RecentBrowse) holder).tvHotelCaseCoupon.setVisibility(View.GONE);
            }
            if(data.get(position).getIsCoupon()==1){
                ((RecentBrowse) holder).tvHotelCoupon.setVisibility(View.VISIBLE);
            }else{
                ((RecentBrowse) holder).tvHotelCoupon.setVisibility(View.GONE);
            }
            if(data.get(position).getIsCreditLive()==1){
                ((RecentBrowse) holder).tvHotelletter.setVisibility(View.VISIBLE);
            }else{
                ((RecentBrowse) holder).tvHotelletter.setVisibility(View.GONE);
            }
        }else if(holder instanceof BottomViewHolder ){
            // The flag is read only here, at bind time.
            if(index){
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            }else{
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }

    }
    /**
     * No notify call is made, so the footer text changes only when the footer is next bound.
     */
    public void setViewType(boolean index){
        this.index=index;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the footer. For example, 5 hotels give 6 rows, with
        // positions 0 to 4 for hotels and 5 for the footer.
        return data == null? 0:data.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // In the same example, position 5 is not below the content count of 5, so it is type 2,
        // the footer.
        return position>=getContentItemCount()?2:1;
    }

    public int getContentItemCount(){
        // This dereferences data, so it works only after setData has stored a list. RecyclerView
        // asks for view types only when the count is above zero, which already requires a list.
        return data.size();
    }
    class RecentBrowse extends RecyclerView.ViewHolder{
        TextView tvHotelName,hotelType,tvDistance,tvHotelPrice,tvHotelAddress,tvHotelLevel,tvHotelRecentordertime;
        TextView tvHotelCoupon,tvHotelCaseCoupon,tvHotelletter; //住云币，现金券，信用住
        LinearLayout llItemHotelsearch,llComment;
        ImageView ivHotelCover;
        TextView tvComment;
        /**
         * The recent order time block, which onBindViewHolder shows or hides as a unit.
         */
        RelativeLayout llRecentordertime;

        RecentBrowse(View v){
            super(v);
            llComment= (LinearLayout) v.findViewById(R.id.ll_comment);
            llRecentordertime= (RelativeLayout) v.findViewById(R.id.ll_hotel_recentordertime);
            tvHotelPrice= (TextView) v.findViewById(R.id.tv_hotel_price);
            tvHotelRecentordertime= (TextView) v.findViewById(R.id.tv_hotel_recentordertime);
            tvHotelAddress= (TextView) v.findViewById(R.id.tv_hotel_address);
            tvHotelLevel= (TextView) v.findViewById(R.id.tv_hotel_level);
            tvHotelName =(TextView) v.findViewById(R.id.tv_hotel_name);
            llItemHotelsearch = (LinearLayout) v.findViewById(R.id.ll_item_hotel_search);
            hotelType=(TextView) v.findViewById(R.id.tv_hotel_type);
            tvDistance=(TextView) v.findViewById(R.id.tv_distance);
            tvComment=(TextView) v.findViewById(R.id.tv_comment);
            ivHotelCover=(ImageView) v.findViewById(R.id.iv_hotel_cover);
            tvHotelCaseCoupon=(TextView) v.findViewById(R.id.tv_hotel_cash_coupon);
            tvHotelCoupon=(TextView) v.findViewById(R.id.tv_hotel_coupon);
            tvHotelletter=(TextView) v.findViewById(R.id.tv_hotel_letter);
        }
    }

    /**
     * The footer row, whose single text view is filled from index.
     */
    class BottomViewHolder extends RecyclerView.ViewHolder{
        TextView tvFoot;
        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot= (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }

}
