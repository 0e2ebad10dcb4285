/*
 * Shows hotel summaries in a RecyclerView. setDatas swaps the backing list and redraws every row.
 * onCreateViewHolder inflates a row, and its holder looks up the child views once.
 * onBindViewHolder then fills those views from the item at that position, shows or hides six
 * promotion labels from per-item flags, and wires a row tap that hands the item's hotel code to
 * the OnItem callback. The list is held by reference and read at bind and click time, so outside
 * changes to it appear only after another notify.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexInfo;

public class MainHotelListAdapter extends RecyclerView.Adapter<MainHotelListAdapter.MyHoler> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound before the first
     * setDatas call.
     */
    List<ModelHotelIndexInfo.HotelListBean> datas = new ArrayList<>();
    private Context context;

    public MainHotelListAdapter(Context context) {
        this.context = context;

    }

    /**
     * A null argument keeps the current list, but the full redraw still runs. A non-null list is
     * stored by reference, not copied.
     */
    public void setDatas(List<ModelHotelIndexInfo.HotelListBean> datas) {
        if (datas != null) {
            this.datas = datas;

        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // No parent is passed, so the row root is inflated without the RecyclerView's layout
        // parameters, and the holder takes the view as it comes.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_hotel_list, null);
        return new MyHoler(view);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItem onItem;

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHoler holer, final int postion) {
        // The listener captures this bind's position as a final value. Rebinding the holder to
        // another row installs a new listener that replaces this one, so a tap always reports the
        // row currently shown.
        holer.llHotelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem.onItem(datas.get(postion).getHotelCode());
            }
        });
        // Passes the adapter's context and the item's background image path to GlideUtils for this
        // row's ImageView.
        GlideUtils.loadPath(context, holer.img, datas.get(postion).getBgImage());
        holer.tvHotelName.setText(datas.get(postion).getHotelName());
        holer.tvHotelType.setText(datas.get(postion).getHotelType());
        holer.tvHotelLevel.setText(datas.get(postion).getStartLevel());
        // Concatenating with an empty string turns the count into a String, whatever its type.
        // This selects setText(CharSequence) rather than an int overload that would read the
        // number as a resource id.
        holer.tvHotelComment.setText("" + datas.get(postion).getCommentCount());
        holer.tvHotelAddress.setText(datas.get(postion).getAddress());
        holer.tvHotellistRecentordertime.setText(datas.get(postion).getRecentOrderTime());
        // The starting price is shown after a yen sign; a price of 199 displays as "¥199".
        holer.tvhotellistPrice.setText("¥" + datas.get(postion).getStartingPrice());
        // Each promotion label is made visible only when its flag equals 1. Any other value hides
        // the label.
        if (datas.get(postion).getIsGroupBuy() == 1) {
            holer.tvHotelListOneOne.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneOne.setVisibility(View.GONE);
        }
        if (datas.get(postion).getIsCashCoupons() == 1) {
            holer.tvHotelListOneTwo.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneTwo.setVisibility(View.GONE);
        }
        if (datas.get(postion).getIsCoupon() == 1) {
            holer.tvHotelListOneThree.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneThree.setVisibility(View.GONE);
        }
        if (datas.get(postion).getIshour() == 1) {
            holer.tvHotelListOneFour.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneFour.setVisibility(View.GONE);
        }
        if (datas.get(postion).getIsSpecialOffer() == 1) {
            holer.tvHotelListOneFive.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneFive.setVisibility(View.GONE);
        }
        if (datas.get(postion).getIsCreditLive() == 1) {
            holer.tvHotelListOneSix.setVisibility(View.VISIBLE);
        } else {
            holer.tvHotelListOneSix.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Counts exactly the hotel items; this adapter adds no footer row.
        return datas.size();
    }

    /**
     * Caches each child view found in the inflated row, so binding a recycled row does no further
     * view-tree lookups.
     */
    public class MyHoler extends RecyclerView.ViewHolder {
        LinearLayout llHotelList;
        TextView tvHotelName, tvHotelType, tvHotelLevel, tvHotelComment, tvHotelAddress, tvHotellistRecentordertime, tvhotellistPrice;
        ImageView img;
        TextView tvHotelListOneOne, tvHotelListOneTwo, tvHotelListOneThree, tvHotelListOneFour, tvHotelListOneFive, tvHotelListOneSix;

        public MyHoler(@NonNull View itemView) {
            super(itemView);
            llHotelList = itemView.findViewById(R.id.ll_hotel_list_one);
            tvHotelName = itemView.findViewById(R.id.tv_hotellist_name);
            img = itemView.findViewById(R.id.img_hotel_list);
            tvHotelType = itemView.findViewById(R.id.tv_hotel_type);
            tvHotelLevel = itemView.findViewById(R.id.tv_hotellist_level);
            tvHotelComment = itemView.findViewById(R.id.tv_hotellist_comment);
            tvHotelAddress = itemView.findViewById(R.id.tv_hotellist_address);
            tvHotellistRecentordertime = itemView.findViewById(R.id.tv_hotellist_recentordertime);
            tvhotellistPrice = itemView.findViewById(R.id.tv_hotel_list_price);
            tvHotelListOneOne = itemView.findViewById(R.id.tv_hotel_list_one_one);
            tvHotelListOneTwo = itemView.findViewById(R.id.tv_hotel_list_one_two);
            tvHotelListOneThree = itemView.findViewById(R.id.tv_hotel_list_one_three);
            tvHotelListOneFour = itemView.findViewById(R.id.tv_hotel_list_one_four);
            tvHotelListOneFive = itemView.findViewById(R.id.tv_hotel_list_one_five);
            tvHotelListOneSix = itemView.findViewById(R.id.tv_hotel_list_one_six);
        }
    }

    /**
     * Row-tap callback; it receives only the tapped hotel's code, not its position or view.
     */
    public interface OnItem {
        void onItem(String hotelCode);
    }
}
