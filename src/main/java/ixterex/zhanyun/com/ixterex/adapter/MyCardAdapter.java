/*
 * Lists cards, each row showing a brand name and a card code taken from the ModelMyCard at that
 * position. setDatas swaps the list and redraws. If a OnItemClickView is registered when a row is
 * bound, taps and long presses on that row are forwarded to it with the holder's position read at
 * the moment of the gesture.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelMyCard;

public class MyCardAdapter extends RecyclerView.Adapter<MyCardAdapter.MyCard> {
    private Context context;
    /**
     * Empty until setDatas is called, so the list starts with no rows.
     */
    private List<ModelMyCard> datacard = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public MyCardAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null input leaves the current list in place, but the adapter still notifies a full change.
     */
    public void setDatas(List<ModelMyCard> datacard) {
        if (datacard != null) {
            this.datacard = datacard;
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyCard onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false resolves the row's layout parameters against
        // the RecyclerView, while leaving the actual attaching to RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_my_card, parent, false);
        return new MyCard(view);
    }

    public OnItemClickView mOnItemClickView;

    public void setmOnItemClickView(OnItemClickView onItemClickView) {
        mOnItemClickView = onItemClickView;
    }

    public interface OnItemClickView {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyCard holder, int index) {
        holder.tv_name.setText(datacard.get(index).getBrandName());
        holder.tv_cardnum.setText(datacard.get(index).getC_CardCode());
        // Listeners are attached only when a callback exists at bind time. Rows bound before
        // setmOnItemClickView get none until they are bound again.
        if (mOnItemClickView != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time from the holder, not from the bind-time
                    // index, so it follows the row if items moved after binding.
                    int position = holder.getPosition();
                    mOnItemClickView.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getPosition();
                    mOnItemClickView.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for the same gesture.
                    return true;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Guards a null list with a count of 0.
        return datacard == null ? 0 : datacard.size();
    }

    class MyCard extends RecyclerView.ViewHolder {

        TextView tv_name, tv_cardnum;

        public MyCard(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_card_name);
            tv_cardnum = itemView.findViewById(R.id.tv_card_number);
        }
    }
}
