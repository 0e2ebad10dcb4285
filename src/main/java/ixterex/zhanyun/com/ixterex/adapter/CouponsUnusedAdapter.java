/*
 * Shows a user's coupons as rows followed by one footer row, with usable or used styling chosen
 * for the whole list. setDatas supplies the list and refreshes it, and getItemCount adds one slot
 * for the footer. getItemViewType returns 1 for coupon rows and 2 for the footer, and
 * onCreateViewHolder inflates the matching layout. setState picks the coupon styling and
 * setViewType picks the footer text. Neither of these two setters notifies the view, so their
 * values apply only when rows are next bound.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHotelPersonalCenterCoupons;

/**
 * 个人中心未使用优惠券的适配器
 */
public class CouponsUnusedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<ModelHotelPersonalCenterCoupons> datas;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public CouponsUnusedAdapter(Context context){
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * A null list is ignored and the previous list is kept, but a refresh is still requested.
     */
    public void setDatas(List<ModelHotelPersonalCenterCoupons> datas){
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }
    /**
     * When this is 1, rows show the usable label in the layout's colours. Any other value,
     * including the default 0, greys the row out and marks it as used.
     */
    private int mState;
    public void setState(int state){
        mState = state;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new MyHoler(mLayoutInflater.inflate(R.layout.item_coupons_unused,parent,false));
        } else if (viewType == 2) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }

    /**
     * When true, the footer shows the loading text. When false, it shows the no-more-results text.
     */
    private boolean index =true;
    public void setViewType(boolean type){
        index = type;
    }

    @Override
    public int getItemViewType(int position) {
        int i = getContentItemCount();
        // The footer sits just past the last coupon. With 3 coupons the count is 4, positions 0 to
        // 2 return 1 and position 3 returns 2.
        return (position >= i) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof MyHoler) {
          ((MyHoler)holder).name.setText(datas.get(position).getName());
          ((MyHoler)holder).tvDenomination.setText(String.valueOf(datas.get(position).getPrice()));
          ((MyHoler)holder).limitUse.setText(String.valueOf(datas.get(position).getLimitPrice()));
          ((MyHoler)holder).startTime.setText(datas.get(position).getUseStartDate());
          ((MyHoler)holder).endTime.setText(datas.get(position).getUseEndDate());
          // Besides greying every text, this branch swaps the state label, its background and the
          // coupon icon background to their used variants.
          if (mState != 1) {
              ((MyHoler)holder).name.setTextColor(Color.GRAY);
              ((MyHoler)holder).tvDenomination.setTextColor(Color.GRAY);
              ((MyHoler)holder).limitUse.setTextColor(Color.GRAY);
              ((MyHoler)holder).startTime.setTextColor(Color.GRAY);
              ((MyHoler)holder).endTime.setTextColor(Color.GRAY);
              ((MyHoler)holder).tvState.setText("已使用");
              ((MyHoler)holder).tvState.setTextColor(Color.GRAY);
              ((MyHoler)holder).tvState.setBackgroundResource(R.drawable.bg_coupons_used);
              ((MyHoler)holder).icCoupon.setBackgroundResource(R.mipmap.ic_coupon_used);
              ((MyHoler)holder).tvSignDenomination.setTextColor(Color.GRAY);
              ((MyHoler)holder).tvReach.setTextColor(Color.GRAY);
          } else {
              ((MyHoler)holder).tvState.setText("可使用");
          }

        } else if (holder instanceof BottomViewHolder) {

            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no list there are no rows at all, not even the footer. Otherwise there is one row
        // per coupon plus one footer.
        return datas == null ? 0 : datas.size()+1;
    }

    /**
     * Dereferences datas directly, so it relies on setDatas having supplied a list.
     * getItemViewType only runs for positions below getItemCount, which is 0 while datas is null.
     */
    public int getContentItemCount(){
        return datas.size();
    }

    /**
     * Caches the views of one coupon row so binding does not look them up again.
     */
    class MyHoler extends RecyclerView.ViewHolder{
        TextView tvDenomination,name,endTime,startTime,limitUse,tvState,tvSignDenomination,tvReach;
        RelativeLayout icCoupon;
        public MyHoler(View itemView) {
            super(itemView);
            tvDenomination = (TextView) itemView.findViewById(R.id.tv_denomination);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            limitUse = (TextView) itemView.findViewById(R.id.tv_limitprice);
            startTime = (TextView) itemView.findViewById(R.id.tv_usestartdate);
            endTime = (TextView) itemView.findViewById(R.id.tv_useenddate);
            tvState = (TextView) itemView.findViewById(R.id.tv_coupons_state);
            icCoupon = (RelativeLayout) itemView.findViewById(R.id.rl_ic_coupon);
            tvSignDenomination= (TextView) itemView.findViewById(R.id.tv_sign_denomination);
            tvReach= (TextView) itemView.findViewById(R.id.tv_reach);

        }
    }
    /**
     * Holds the single footer text view.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }
}
