/*
 * Lists membership cards, each showing a hotel name and a card code, with one footer row after
 * them. setDatas replaces the list and refreshes the whole view. Taps on a card row go to the
 * OnItemClickView given to setmOnItemClickView, and the position is read from the holder when the
 * tap happens.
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
import ixterex.zhanyun.com.ixterex.model.ModelHotelMembershipCard;

public class HotelMembershipCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private List<ModelHotelMembershipCard> datas = new ArrayList<>();

    private boolean index = true;
    private Context context;


    public HotelMembershipCardAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * A null argument keeps the current list but still triggers a full refresh. A non-null list is
     * stored without copying, and its size is logged.
     */
    public void setDatas(List<ModelHotelMembershipCard> datas) {
        if (datas != null) {
            this.datas = datas;
            LogUtils.log(datas.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a card row and type 2 the footer, matching getItemViewType.
        if (viewType == 1) {
            return new MyHoler(mLayoutInflater.inflate(R.layout.item_my_card, parent, false));
        } else if (viewType == 2) {
            return new BottomHoler(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the card count are the footer. With 3 cards, positions 0 to 2 are
        // cards and position 3 is the footer.
        if (position >= getContentItemCount()) {
            return 2;
        } else return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHoler) {
            ((MyHoler) holder).tvName.setText(datas.get(position).getH_Name());
            ((MyHoler) holder).tvCardnum.setText(datas.get(position).getC_CardCode());

            // The tap listener is attached only if a callback is already registered when the row
            // is bound. A callback registered later reaches only rows bound after that.
            if(mOnItemClickView !=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder when the tap happens instead of
                        // using the bind-time value, so the reported index follows the row's
                        // current place.
                        int position = holder.getPosition();
                        mOnItemClickView.onItemClick(holder.itemView, position);
                    }
                });

            }


        } else if (holder instanceof BottomHoler) {
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so an empty card list still shows a single row.
        return datas == null ? 0 : datas.size() + 1;
    }


    /**
     * Counts cards only, without the footer; getItemViewType uses it as the first footer position.
     */
    public int getContentItemCount() {
        return datas.size();
    }

    class MyHoler extends RecyclerView.ViewHolder {

        TextView tvName, tvCardnum;

        public MyHoler(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_card_name);
            tvCardnum = (TextView) view.findViewById(R.id.tv_card_number);
        }
    }

    class BottomHoler extends RecyclerView.ViewHolder {
        TextView tvFoot;

        public BottomHoler(View view) {
            super(view);
            tvFoot = (TextView) view.findViewById(R.id.tv_foot);
        }
    }


    /*
    *
    *        绑定点击监听
    *
    * */
    public OnItemClickView mOnItemClickView;
    /**
     * Register this before rows are bound, because onBindViewHolder checks it only at bind time.
     */
    public void setmOnItemClickView(OnItemClickView mOnItemClickView){
        this.mOnItemClickView = mOnItemClickView;
    }

    public interface OnItemClickView{
        void onItemClick(View view, int position);
    }
}
