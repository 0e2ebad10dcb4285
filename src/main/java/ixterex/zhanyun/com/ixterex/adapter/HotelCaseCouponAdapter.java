/*
 * Binds a list of ModelCashCoupon entries into a single-choice RecyclerView list that ends with
 * one footer row. Coupon rows are view type 1 and the footer is type 2. getItemViewType picks the
 * type by comparing the position with the data size, and onCreateViewHolder inflates the matching
 * holder. indexPosition is the shared selection state: setIndexPosition seeds it, onBindViewHolder
 * draws the checked or unchecked icon from it, and a row tap moves it, rebinds the two affected
 * rows and reports the coupon through OnItem. setViewType chooses the footer text, which takes
 * effect the next time the footer is bound.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelCashCoupon;

public class HotelCaseCouponAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ModelCashCoupon> datas;
    private LayoutInflater mLayoutInflater;
    private OnItem onItem;
    /**
     * True shows the loading text in the footer and false shows the no-more-results text; it is
     * read only when the footer row is bound.
     */
    private boolean index = true;
    /**
     * Position of the selected coupon row; -1 matches no row, so every coupon starts with the
     * unchecked icon.
     */
    private int indexPosition = -1;
    private Context context;

    public HotelCaseCouponAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy. A null argument leaves the current list in place
     * but still refreshes the whole list.
     */
    public void setDatas(List<ModelCashCoupon> datas) {
        if(datas!=null){
            this.datas = datas;
            LogUtils.log(datas.size());
        }
        notifyDataSetChanged();
    }
    /**
     * Only stores the value without notifying, so the new selection shows only on rows bound after
     * this call, for example after setDatas.
     */
    public void setIndexPosition(int indexPosition){
        this.indexPosition = indexPosition;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HotelCaseCouponAdapter.MyHoler(mLayoutInflater.inflate(R.layout.item_hotel_cash_coupon, parent, false));
        }else if (viewType == 2){
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }
    public interface OnItem {
        void onItem(int id, int position,String name);

    }
    public void setOnItem(OnItem onItem){
        this.onItem = onItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotelCaseCouponAdapter.MyHoler) {//明细
            if (indexPosition == position ) {
                ((HotelCaseCouponAdapter.MyHoler) holder).imgCashCoupon.setImageResource(R.mipmap.ic_coupon);
            } else  {
                ((HotelCaseCouponAdapter.MyHoler) holder).imgCashCoupon.setImageResource(R.mipmap.ic_uncoupon);
            }
            ((MyHoler) holder).tvName.setText(datas.get(position).getR_Rulename());
            ((MyHoler) holder).tvCash.setText(datas.get(position).getC_Price());
            // An empty end time means the coupon never expires. The layout's own label is put back
            // from endTimeLabel because a recycled holder may still show the no-limit text from an
            // earlier coupon.
            if (datas.get(position).getR_UseEndTime().length() != 0) {
                ((MyHoler) holder).usableTime.setText(datas.get(position).getR_UseEndTime());
                ((MyHoler) holder).tvEndTime.setText(((MyHoler) holder).endTimeLabel);
            } else {
                ((MyHoler) holder).usableTime.setText("");
                ((MyHoler) holder).tvEndTime.setText("无限期");
            }
            ((HotelCaseCouponAdapter.MyHoler) holder).usebleCash.setText(datas.get(position).getC_LimitPrice());
            ((HotelCaseCouponAdapter.MyHoler) holder).llHotelCashCoupons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping row 0 while row 2 is selected sets indexPosition to 0 and
                    // rebinds rows 0 and 2, so row 0 gets ic_coupon and row 2 drops back to
                    // ic_uncoupon. Tapping the selected row again still rebinds it and reports it
                    // again. position is the one captured at bind time, and each rebind installs a
                    // fresh listener.
                    int oldIndex = indexPosition;
                    indexPosition = position;
                    notifyItemChanged(indexPosition);
                    notifyItemChanged(oldIndex);
                    onItem.onItem(datas.get(position).getCouponsID(),position,datas.get(position).getR_Rulename());

                }
            });

        } else if (holder instanceof BottomViewHolder) {
            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");

            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 3 coupons, positions 0 to 2 return 1 for coupon rows and position 3 returns 2 for
        // the footer.
        if (position >= getContentItemCount()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. Before any list is set there are no rows at all, not even
        // the footer.
        return  datas == null ? 0 : datas.size() + 1;
    }
    public int getContentItemCount() {
        return datas.size();
    }

    public void setViewType(boolean index) {
        this.index = index;
    }

    class MyHoler extends RecyclerView.ViewHolder {
        TextView tvCash, usableTime,usebleCash,tvName,tvEndTime;
        /**
         * The end-time label exactly as inflated from the layout, saved before any binding
         * overwrites tvEndTime.
         */
        CharSequence endTimeLabel;
        LinearLayout llHotelCashCoupons;
        ImageView imgCashCoupon;

        public MyHoler(View view) {
            super(view);
            tvCash = (TextView) view.findViewById(R.id.tv_cash);
            usableTime = (TextView) view.findViewById(R.id.tv_usable_time);
            usebleCash = (TextView) view.findViewById(R.id.tv_usable_case);
            llHotelCashCoupons = (LinearLayout) view.findViewById(R.id.ll_hotel_cash_coupons);
            imgCashCoupon = (ImageView) view.findViewById(R.id.img_cash_coupons);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
            endTimeLabel = tvEndTime.getText();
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
