/*
 * Lets the user pick one string from a list of options and reports each new choice. The selected
 * position starts at 0. Binding draws the selected row in the highlighted colour and background,
 * and every other row in the plain style. Tapping a different row moves the selection, redraws the
 * old and new rows, and passes the tapped string to OnItem. setOnItem must be called before the
 * first tap.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;

public class HotelBookRoomMunAdapter extends RecyclerView.Adapter<HotelBookRoomMunAdapter.MyHoler>{
    private List<String> datas;
    private Context context;
    private OnItem onItem;
    public HotelBookRoomMunAdapter(Context context){
        this.context = context;

    }

    /**
     * A null list is ignored and the previous list is kept, but a refresh is still requested.
     */
    public void setDatas(List<String> datas){
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    public void setOnItem(OnItem onItem){
        this.onItem = onItem;
    }

    @Override
    public MyHoler onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are not applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotelbookroommun,null);
        MyHoler myHoler = new MyHoler(view);
        return myHoler;
    }

    /**
     * Selected position. Because it defaults to 0, the first item is highlighted before any tap.
     */
    private int index = 0;

    @Override
    public void onBindViewHolder(final MyHoler holer, final int position) {

        // Both branches set the colour and background, so each row ends up in exactly one of the
        // two styles.
        if (index == position){
            holer.mun.setTextColor(Color.parseColor("#0094ff"));
            holer.mun.setBackgroundResource(R.drawable.bg_shape_hotel_book_room_num_click);


        }else {
            holer.mun.setTextColor(Color.parseColor("#333333"));
            holer.mun.setBackgroundResource(R.drawable.bg_shape_hotel_book_room_num_unclick);
        }

        holer.mun.setText(datas.get(position));

        holer.mun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping the already selected row does nothing. With index 0, a tap on position 2
               // sets i to 0 and index to 2, redraws rows 0 and 2, then reports the string at
               // position 2.
               if ( position != index){
                   int i = index;
                   index = position;
                   notifyItemChanged(i);
                   notifyItemChanged(index);
                   onItem.onItem(datas.get(position));
               }

            }
        });
    }

    @Override
    public int getItemCount() {
        // No list means an empty selector.
        return datas == null ? 0 : datas.size();
    }

    public class MyHoler extends RecyclerView.ViewHolder{
        TextView mun;

        public MyHoler(View itemView){
            super(itemView);
            mun = (TextView) itemView.findViewById(R.id.tv_mun);
        }
    }

    public interface OnItem{
        void onItem(String item);
    }
}
