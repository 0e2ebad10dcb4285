/*
 * Feeds a RecyclerView with used cash coupons followed by one footer row, binding the same row
 * fields as the unused-coupon list but without any expiry check. Data arrives through setDatas.
 * Positions below the list size bind coupon rows, and the extra last position binds the footer,
 * whose text follows the flag from setViewType.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelGetCashCouponInfo;

public class CashCouponsUsedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Null until setDatas receives a non-null list. Meanwhile getItemCount reports 0, so no view
     * type or bind is requested before then.
     */
    private List<ModelGetCashCouponInfo> datas;
    private LayoutInflater mLayoutInflater;
    private boolean index = true;


    public CashCouponsUsedAdapter(Context context){
        this.context=context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves the current list as it is but still notifies. A non-null list is kept
     * as the same object.
     */
    public void setDatas(List<ModelGetCashCouponInfo> datas) {
        if(datas!=null){
            this.datas = datas;
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return viewType==1?new MyHoler(mLayoutInflater.inflate(R.layout.item_cash_coupons_used,parent,false)):viewType == 2?new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false)):null;

    }

    public void setViewType(boolean index) {
        this.index = index;
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on datas being set. The position equal to the list size gets footer type 2.
        return position >= getContentItemCount() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The end time is shown as stored, even when empty. The expiring view is left as the
        // layout gives it.
        if(holder instanceof MyHoler){
            ((MyHoler) holder).tvUseTime.setText(datas.get(position).getR_UserEndTime());
            ((MyHoler) holder).tvPrice.setText(datas.get(position).getC_Price());
            ((MyHoler) holder).tvNum.setText(datas.get(position).getNumber()+"张");
            ((MyHoler) holder).tvLimitUse.setText("消费满"+datas.get(position).getC_LimitPrice()+"即可使用，不可叠加");

        }else if(holder instanceof BottomViewHolder){
            // True shows "加载中" (loading) and false shows "没有更多结果了" (no more results).
            if(index){
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            }else{
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");

            }

        }


    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer once a list exists.
        return datas ==null?0:datas.size()+1;
    }

    public int getContentItemCount() {
        return datas.size();
    }



    class MyHoler extends  RecyclerView.ViewHolder{

        TextView tvName,expiring,tvUseTime,tvPrice,tvNum,tvLimitUse;

        public MyHoler(View view) {
          super(view);
            tvName= view.findViewById(R.id.tv_name);
            expiring= view.findViewById(R.id.tv_expiring);
            tvUseTime= view.findViewById(R.id.tv_use_time);
            tvPrice= view.findViewById(R.id.tv_price);
            tvNum= view.findViewById(R.id.tv_mun);
            tvLimitUse= view.findViewById(R.id.tv_limit_use);

        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;
        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot=itemView.findViewById(R.id.tv_foot);
        }
    }
}
