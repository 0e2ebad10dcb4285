/*
 * Lists ModelHotelBookDetail.ArrayBean entries in a RecyclerView, one row per entry showing its
 * date, meal count and rate. setDatas swaps in the caller's list and refreshes the whole list. All
 * rows share one view type, so onCreateViewHolder always builds the same holder.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelBookDetail;

public class HotelDetailDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Starts empty, so the list shows no rows until setDatas supplies data.
     */
    private List<ModelHotelBookDetail.ArrayBean> datas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public HotelDetailDialogAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than a copy. A null argument keeps the current list but still
     * triggers a full refresh.
     */
    public void setDatas(List<ModelHotelBookDetail.ArrayBean> datas) {
        if (datas != null) {
            this.datas = datas;
            LogUtils.log(datas.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_money_detail, parent, false);
        return new MyHoler(view);
    }


    /**
     * Writes the entry at the same position straight into the date, meal and price views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHoler) holder).mTvDate.setText(datas.get(position).getbData());
        ((MyHoler) holder).mTvBreakfast.setText(datas.get(position).getMeal_cnt());
        ((MyHoler) holder).mTvPrice.setText(datas.get(position).getRate());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyHoler extends RecyclerView.ViewHolder {

        private TextView mTvDate, mTvBreakfast, mTvPrice;

        public MyHoler(View view) {
            super(view);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvBreakfast = (TextView) view.findViewById(R.id.tv_is_breakfast);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);

        }
    }
}
