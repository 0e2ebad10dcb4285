/*
 * Shows recharge amounts as tiles and keeps at most one of them highlighted. The constructor
 * copies the given options, and index remembers the selected position. A tile click highlights
 * that tile at once, moves index, and asks the adapter to rebind the new and previous positions.
 * It then reports the choice to the OnItem listener.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelCharge;

public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.MyHoler>{

    private Context context;
    private List<ModelCharge.RechargeGiveBean> datas = new ArrayList<>();
    private OnItem onItem;

    /**
     * -1 means no tile has been chosen yet.
     */
    private int index = -1;

    /**
     * Copies the entries into this adapter's own list. A null list gives no tiles.
     */
    public ChargeAdapter(Context context,List<ModelCharge.RechargeGiveBean> list){
        this.context = context;
        if(list != null){
            datas.addAll(list);
        }

    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charge,parent,false);
        MyHoler myHoler = new MyHoler(view);
        return myHoler;
    }

    public void setOnItem(OnItem onItem){
        this.onItem = onItem;
    }

    @Override
    public void onBindViewHolder(final MyHoler holder, final int position) {
        // Until the first click, binding applies no highlight styling, so tiles keep the look from
        // the layout. After that, the selected position shows white text on the selected
        // background and the others show blue text on the plain background.
        if(index != -1){
            if(position == index){
                holder.llCharge.setBackgroundResource(R.drawable.bg_charge);
                holder.tvCharge.setTextColor(Color.parseColor("#ffffff"));
                holder.tvSign.setTextColor(Color.parseColor("#ffffff"));
            }else {
                holder.llCharge.setBackgroundResource(R.drawable.bg_charge_used);
                holder.tvCharge.setTextColor(Color.parseColor("#3e93fa"));
                holder.tvSign.setTextColor(Color.parseColor("#3e93fa"));
            }
        }
        holder.tvCharge.setText(datas.get(position).getS_Money()+"");
        holder.llCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the clicked tile directly, so it changes even when it is already
                // selected and no rebind follows.
                holder.llCharge.setBackgroundResource(R.drawable.bg_charge);
                holder.tvCharge.setTextColor(Color.parseColor("#ffffff"));
                holder.tvSign.setTextColor(Color.parseColor("#ffffff"));
                // Example: with tile 2 selected, clicking tile 5 sets index to 5 and rebinds
                // positions 5 and 2, which repaints tile 2 as unselected.
                if(position != index){

                    int lastIndex = index;
                    index = position;
                    notifyItemChanged(index);
                    notifyItemChanged(lastIndex);

                }
                // The listener is called without a null check, so setOnItem must be called before
                // any tile can be clicked. It receives the rule id first, then the description and
                // amount.
                onItem.onItem(datas.get(position).getSetMoneyRuleID());
                onItem.getItem(datas.get(position).getDescribe(),datas.get(position).getS_Money());

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHoler extends RecyclerView.ViewHolder{

         LinearLayout llCharge;
         TextView tvCharge,tvSign;

        public MyHoler(View view) {
            super(view);

            llCharge = view.findViewById(R.id.ll_charge);
            tvCharge = view.findViewById(R.id.tv_charge);
            tvSign = view.findViewById(R.id.tv_charge_sign);
        }
    }

    /**
     * Receives a chosen tile's rule id through onItem and then its description and amount through
     * getItem.
     */
    public interface OnItem{
            void onItem(int position);
            void getItem(String describe,double m);
    }

}
