/*
 * Shows a single-choice list of third-level place entries, with the selected entry drawn in blue
 * text and the rest in dark grey. The constructor selects the first entry by setting flags on the
 * caller's objects. Bind reads each entry's flag to pick the colour. A tap first notifies the
 * shared listener type and then moves the selection so that only the old and new rows are redrawn.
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

public class HotelLocationPlaceThreeAdapter extends RecyclerView.Adapter<HotelLocationPlaceThreeAdapter.MyHoler> {

    private Context context;
    private HotelSearchChooseAdapter.OnItemClickListener mOnItemClickListener = null;
    /**
     * Position of the selected entry. It starts at 0, matching the constructor, and stays in step
     * with the one flag set to true.
     */
    private int index = 0;
    private List<ModelHotelLocationPlace.Child1Bean.Child2Bean> datas;



    public HotelLocationPlaceThreeAdapter(Context context, List<ModelHotelLocationPlace.Child1Bean.Child2Bean> datas) {
        this.context = context;
        this.datas = datas;
        // Marks exactly one entry, the first, as selected. The list is shared, so the caller sees
        // these flags, and an empty list ends up with no selection.
        for(int i =0;i<datas.size();i++){
            if (i == 0){
                datas.get(i).setSelect(true);
            } else {
                datas.get(i).setSelect(false);
            }
        }

    }



    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        //把item的布局加载到viewholder中，然后传递给已创建的MyHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_search_choose,parent,false);
        MyHoler holder = new MyHoler(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHoler holer, final int position) {
        //设置数据
        //设置Item的文字颜色
        if (datas.get(position).isSelect()){
            holer.tvName.setTextColor(Color.parseColor("#3e93fa"));
        }else {
            holer.tvName.setTextColor(Color.parseColor("#333333"));
        }

        holer.tvName.setText(datas.get(position).getL_Name());

        holer.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position before the selection state changes.
                mOnItemClickListener.onItemClick(v,position);

                // 将点击的item设为选中状态
                if (index != position){
                    datas.get(index).setSelect(false);
                    notifyItemChanged(index);
                    index = position;
                    datas.get(position).setSelect(true);
                    notifyItemChanged(position);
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
