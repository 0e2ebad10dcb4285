/*
 * Shows ModelHotelCoupon entries as a single-choice RecyclerView list followed by one footer row
 * whose text says whether more results are loading. getItemViewType returns 1 for coupon positions
 * and 2 for the slot after the last coupon, and onCreateViewHolder inflates item_hotel_coupon or
 * layout_foot to match. selectIndex holds the chosen row. setSelectIndex seeds it, binding draws
 * the checked icon for it, and tapping a different row moves it, rebinds the old and new rows and
 * passes the coupon id, position and name to OnItem.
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

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelCoupon;

public class HotelCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ModelHotelCoupon> datas;
    /**
     * True shows the loading footer text and false shows the no-more-results text; it is read only
     * when the footer is bound.
     */
    private boolean index = true;
    /**
     * Selected coupon position; -1 matches no row, so all coupons start unchecked.
     */
    private int selectIndex = -1;
    private OnItem onItem;
    public HotelCouponAdapter(Context context){
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * Only stores the value; rows already on screen keep their icon until they are rebound, for
     * example by setDatas.
     */
    public void setSelectIndex(int selectIndex){
        this.selectIndex=selectIndex;
    }
    /**
     * Stores the caller's list itself. A null argument keeps the previous list but still refreshes
     * every row.
     */
    public void setDatas(List<ModelHotelCoupon> datas) {
        if(datas!=null){
            this.datas = datas;
            LogUtils.log(datas.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HotelCouponAdapter.MyHoler(mLayoutInflater.inflate(R.layout.item_hotel_coupon, parent, false));
        }else if (viewType == 2){
            return new HotelCouponAdapter.BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }
    public interface OnItem {
        void onItem(int id, int position,String name);
    }
    public void setOnItem(OnItem onItem){
        this.onItem=onItem;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHoler) {
            ((MyHoler)holder).name.setText(datas.get(position).getR_Name());
            ((MyHoler)holder).tvDenomination.setText(datas.get(position).getC_Price()+"");
            ((MyHoler ) holder).limitUse.setText(datas.get(position).getC_LimitPrice()+"");
            // If either date is empty, the coupon shows the no-limit text and both dates are
            // blanked. Otherwise the row reads start date, the word for "to", then end date. Every
            // branch writes all three views, so a recycled holder keeps no stale dates.
            if ((datas.get(position).getR_UseStartTime().length()) == 0 || datas.get(position).getR_UseEndTime().length()==0) {
                ((MyHoler) holder).tvNoTime.setText("无限期");
                ((MyHoler) holder).startTime.setText("");
                ((MyHoler) holder).endTime.setText("");
            } else {
                ((MyHoler) holder).startTime.setText(datas.get(position).getR_UseStartTime());
                ((MyHoler) holder).tvNoTime.setText("至");
                ((MyHoler) holder).endTime.setText(datas.get(position).getR_UseEndTime());
            }
            if (position == selectIndex ){
                    ((HotelCouponAdapter.MyHoler) holder).imgSelect.setImageResource(R.mipmap.ic_coupon);
            }else {
                ((HotelCouponAdapter.MyHoler) holder).imgSelect.setImageResource(R.mipmap.ic_uncoupon);
            }
            ((MyHoler) holder).rlCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard makes a tap on the already selected row do nothing: there is no
                    // rebind and no callback. Example: with selectIndex 1, tapping row 4 rebinds
                    // rows 4 and 1 and reports row 4.
                    if (selectIndex != position){
                        int oldIndex = selectIndex;
                        selectIndex = position;
                        notifyItemChanged(selectIndex);
                        notifyItemChanged(oldIndex);
                        onItem.onItem(datas.get(position).getCouponsID(),position,datas.get(position).getR_Name());
                    }

                }
            });
        } else if (holder instanceof HotelCouponAdapter.BottomViewHolder) {
            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");

            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 coupons, positions 0 and 1 are coupon rows and position 2 is the footer.
        if (position >= getContentItemCount()){
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. Before any list is set the count is 0, so the footer is
        // not shown either.
        return datas == null ? 0 : datas.size() +1;
    }
    public int getContentItemCount(){
        return datas.size();
    }
    /**
     * Only stores the flag; the footer text changes the next time the footer row is bound.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    class MyHoler extends  RecyclerView.ViewHolder {
        TextView tvDenomination,name,limitUse,startTime,endTime,tvNoTime;
        ImageView imgSelect;
        RelativeLayout rlCoupon;
        public MyHoler(View view) {
            super(view);
            tvDenomination = (TextView) view.findViewById(R.id.tv_denomination);
            name = (TextView)view.findViewById(R.id.tv_name);
            limitUse = (TextView) view.findViewById(R.id.tv_limitprice);
            startTime = (TextView) view.findViewById(R.id.tv_usestartdate);
            endTime =(TextView) view.findViewById(R.id.tv_useenddate);
            imgSelect = (ImageView) view.findViewById(R.id.img_hotel_coupon);
            tvNoTime = (TextView) view.findViewById(R.id.tv_no_time);
            rlCoupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        }
    }
    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }
}
