/*
 * Shows hotel label entries as rows, each with a name and an icon requested from the label's icon
 * address through GlideUtils. The entries are fixed at construction and there is no setter, so the
 * row count does not change afterwards.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;

public class HotelDetailLableAdapter extends RecyclerView.Adapter<HotelDetailLableAdapter.MyHoler>{
    private List<ModelHotelDetails.HotelLabelsBean> datas = new ArrayList<>();
    private Context context;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown. A null list gives an empty adapter.
     */
    public HotelDetailLableAdapter(Context context, List<ModelHotelDetails.HotelLabelsBean> data){
        this.context = context;
        if(data!=null){
            datas.addAll(data);
        }
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_detail_lable, parent, false);
        return new MyHoler(view);
    }

    /**
     * Each bind sets the label name and asks GlideUtils to load that label's icon into the row's
     * image view.
     */
    @Override
    public void onBindViewHolder(final MyHoler holer, int position) {
        holer.tvName.setText(datas.get(position).getLabelName());
        GlideUtils.loadUrl(context,holer.img,datas.get(position).getLabelIcon());
    }

    @Override
    public int getItemCount() {
        return datas.size() ;
    }

    class MyHoler extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView img;

        public MyHoler(View view) {
            super(view);
            tvName =(TextView) view.findViewById(R.id.tv_hotel_detail);
            img = (ImageView) view.findViewById(R.id.img_hotel_detail);
        }
    }
}
