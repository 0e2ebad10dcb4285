/*
 * Lists points records, one row per ModelMyItergralDetail, with no footer. Each row shows a
 * consumption line, an optional hotel name, the points count and the trade date. setDatas swaps
 * the list and redraws, and every row uses a single layout and holder type.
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
import ixterex.zhanyun.com.ixterex.model.ModelMyItergralDetail;

public class MyItegraldetailsAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Empty until setDatas, so getItemCount returns 0 at first.
     */
    private List<ModelMyItergralDetail> datacard = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    public MyItegraldetailsAdatper(Context context){
        this.context = context;
        mLayoutInflater = mLayoutInflater;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null is ignored apart from the redraw; a non-null list is kept by reference.
     */
    public void setDatas(List<ModelMyItergralDetail> datacard) {
        if (datacard != null) {
            this.datacard = datacard;
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_my_integral_hotel_detail,viewGroup,false);
        return new Hotel_Detail(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a hotel name, the consumption line is that name followed by a fixed suffix, and the
        // name view is shown. Without one, the remark is shown and the name view is set INVISIBLE,
        // which keeps its layout space instead of collapsing it.
        if (datacard.get(position).getHotelName() != null){
            ((Hotel_Detail)holder).hotel_consume.setText(datacard.get(position).getHotelName() + "消费");
            ((Hotel_Detail)holder).hotel_name.setText(datacard.get(position).getHotelName());
            ((Hotel_Detail)holder).hotel_name.setVisibility(View.VISIBLE);
        }else {
            ((Hotel_Detail)holder).hotel_consume.setText(datacard.get(position).getRemark());
            ((Hotel_Detail)holder).hotel_name.setVisibility(View.INVISIBLE);
        }
        ((Hotel_Detail)holder).additegral.setText(datacard.get(position).getIntegralCount());
        ((Hotel_Detail)holder).tiem.setText(datacard.get(position).getTradeDate());
    }

    @Override
    public int getItemCount() {
        // Exactly one row per record.
        return datacard.size();
    }
    /**
     * Keeps the inflated row and its four text views, so binding does no lookups.
     */
    class Hotel_Detail extends RecyclerView.ViewHolder {
        View view;
        TextView hotel_consume;
        TextView hotel_name;
        TextView additegral;
        TextView tiem;
        public Hotel_Detail(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            hotel_consume=itemView.findViewById(R.id.hotel_consume);
            hotel_name =itemView.findViewById(R.id.hotel_name);
            additegral=itemView.findViewById(R.id.addintergal);
            tiem=itemView.findViewById(R.id.intergaltime);
        }
    }
}
