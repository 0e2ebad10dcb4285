/*
 * Shows a single-choice list of place names in which one item at a time is highlighted. The
 * constructor marks the first item selected on the caller's own list objects. Bind paints the
 * selected item white and the others grey. A tap reports the position to the listener and then
 * moves the highlight to the tapped row.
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

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHotelLocationPlace;

public class HotelLocationPlaceAdapter extends RecyclerView.Adapter<HotelLocationPlaceAdapter.MyHoler> {

    private Context context;
    private HotelSearchChooseAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Position of the highlighted item. It starts at 0 to match the constructor and must point to
     * the one item whose flag is true.
     */
    private int index = 0;
    private List<ModelHotelLocationPlace> datas;



    public HotelLocationPlaceAdapter(Context context, List<ModelHotelLocationPlace> datas) {
        this.context = context;
        this.datas = datas;
        // 初始默认定位在第一个Item
        for(int i =0;i<datas.size();i++){
            if (i == 0){
                datas.get(i).setIndex(true);
            } else {
                datas.get(i).setIndex(false);
            }
        }

    }



    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        //把item的布局加载到viewholder中，然后传递给已创建的MyHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_address_one,parent,false);
        MyHoler holder = new MyHoler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHoler holer, final int position) {
        //设置数据
        //设置Item的背景颜色
        if (datas.get(position).isIndex()){
            holer.tvName.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            holer.tvName.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        holer.tvName.setText(datas.get(position).getT_Name());

        holer.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves, so while it runs the old item
                // still holds the flag.
                mOnItemClickListener.onItemClick(v,position);

                // 将点击的item背景置为白色
                if (index != position){
                    datas.get(index).setIndex(false);
                    notifyItemChanged(index);
                    index = position;
                    datas.get(position).setIndex(true);
                    notifyItemChanged(index);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    class MyHoler extends RecyclerView.ViewHolder{

        TextView tvName;
        LinearLayout llChoose;

        public MyHoler(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_choose);
            llChoose = (LinearLayout) itemView.findViewById(R.id.ll_choose);
        }
    }

    public void setOnItemClickListener(HotelSearchChooseAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
