/*
 * Shows hotel room types as rows with a name, a price, the first thumbnail, a property summary and
 * a booking button. The room list is copied once at construction. Two kinds of tap go out through
 * OnItem: the booking button calls onItem for rooms that are not sold out, and the room-detail
 * area calls onRoomDetails. Both pass the bound position and are skipped while no listener is set.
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

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHetlDetailList;

public class HotelDetailListAdapter extends RecyclerView.Adapter<HotelDetailListAdapter.MyHoler>{
    private List<ModelHetlDetailList> datas = new ArrayList<>();

    private Context context;

    /**
     * Copies the given rooms into the adapter's own list; a null list leaves the adapter empty.
     */
    public HotelDetailListAdapter(Context context, List<ModelHetlDetailList> data){
        this.context = context;
        if(data!=null){
            datas.addAll(data);
        }
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_detail_list, parent, false);
        return new MyHoler(view);
    }
    public interface OnItem{
        void onItem(int position);
        void onRoomDetails(int position);
    }
    private OnItem onItem;

    public void setOnItem(OnItem onItem){
        this.onItem = onItem;
    }
    @Override
    public void onBindViewHolder(final MyHoler holer, final int position) {
        holer.tvHotelName.setText(datas.get(position).getRoomName());
        // The rate is shown after a yuan sign.
        holer.tvHotelPrice.setText("¥"+datas.get(position).getRatea());
        // A sold-out room gets a disabled button with the full-house text and the unselected
        // background. No listener is cleared here, so the disabled state is what stops the button
        // from delivering a booking tap on a recycled row.
        if (datas.get(position).isIsSoldOut()){//房间已满
            holer.tvBookHotel.setEnabled(false);
            holer.tvBookHotel.setText("客满");
            holer.tvBookHotel.setBackgroundResource(R.drawable.bg_hotel_book_unselect);
        } else {
            holer.tvBookHotel.setEnabled(true);
            holer.tvBookHotel.setBackgroundResource(R.drawable.bg_hotel_book_select);
            holer.tvBookHotel.setText("预订");
            holer.tvBookHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItem!=null){
                        onItem.onItem(position);
                    }
                }
            });
        }
        // Shows only the first thumbnail. With no thumbnails the image is cleared, so a recycled
        // row does not keep the previous room's picture.
        if (datas.get(position).getThumbs().size()>0){
            GlideUtils.loadPath(context,holer.imgHotel,datas.get(position).getThumbs().get(0));
        } else {
            holer.imgHotel.setImageDrawable(null);
        }
        holer.mLlRoomTypeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItem!=null){
                    onItem.onRoomDetails(position);
                }
            }
        });
        // Joins the room properties with "|". For example, ["Queen bed", "Breakfast"] becomes
        // "Queen bed|Breakfast", and no properties gives an empty string.
        String text = "";
        for (int i = 0; i < datas.get(position).getRoomProperties().size(); i++){
            if (i == 0){
                text +=datas.get(position).getRoomProperties().get(i);
            } else {
                text += "|"+datas.get(position).getRoomProperties().get(i);
            }
        }
        holer.tvHotelType.setText(text);
    }

    @Override
    public int getItemCount() {
        return datas.size() ;
    }

    class MyHoler extends RecyclerView.ViewHolder {
        TextView tvHotelName,tvHotelPrice, tvBookHotel,tvHotelType;
        ImageView imgHotel;
        LinearLayout mLlRoomTypeDetail;

        public MyHoler(View view) {
            super(view);
            tvHotelName = view.findViewById(R.id.tv_hotel_name);
            tvHotelPrice = view.findViewById(R.id.tv_hotel_price);
            tvBookHotel=view.findViewById(R.id.tv_book_hotel);
            imgHotel = view.findViewById(R.id.img_hotel);
            tvHotelType = view.findViewById(R.id.tv_hotel_type);
            mLlRoomTypeDetail = view.findViewById(R.id.ll_room_type_detail);

        }
    }
}
