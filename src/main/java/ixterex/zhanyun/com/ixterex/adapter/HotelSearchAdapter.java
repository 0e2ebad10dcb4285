/*
 * Lists hotel search results followed by one extra footer row. getItemCount reports the result
 * count plus one, getItemViewType maps every position inside the results to type 1 and the
 * position after them to type 2, and onCreateViewHolder builds a result row or the footer to
 * match. Result rows are filled from the ModelHotelSearch at their position and pass taps to the
 * ItemOnclick set by the caller. The footer shows one of two texts, chosen by the flag set through
 * setViewType.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelSearch;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class HotelSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ModelHotelSearch> datas;

    private LayoutInflater mLayoutInflater;
    private HotelSearchAdapter.ItemOnclick itemOnclick;
    private String http = UserHelper.getInstance().getServerUrl();
    /**
     * Footer flag, true at start: true shows the loading text and false shows the no-more-results
     * text.
     */
    private boolean index = true;

    /**
     * Holder for the single footer row, view type 2.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }

    /**
     * Holder for a hotel result row, view type 1; it looks up every field view once so that
     * binding only sets values.
     */
    class MyHoler extends RecyclerView.ViewHolder {
        LinearLayout llComment;
        RelativeLayout llRecentordertime;
        TextView tvHotelPrice;
        TextView tvHotelRecentordertime;
        TextView tvHotelAddress;
        TextView tvHotelLevel;
        TextView tvHotelName;
        LinearLayout llItemHotelsearch;
        TextView hotelType;
        TextView tvDistance;
        TextView tvComment;
        ImageView ivHotelCover;
        TextView tvHotelCaseCoupon;
        TextView tvHotelCoupon;
        TextView tvHotelletter;

        public MyHoler(View view) {
            super(view);
            llComment = (LinearLayout) view.findViewById(R.id.ll_comment);
            llRecentordertime = (RelativeLayout) view.findViewById(R.id.ll_hotel_recentordertime);
            tvHotelPrice = (TextView) view.findViewById(R.id.tv_hotel_price);
            tvHotelRecentordertime = (TextView) view.findViewById(R.id.tv_hotel_recentordertime);
            tvHotelAddress = (TextView) view.findViewById(R.id.tv_hotel_address);
            tvHotelLevel = (TextView) view.findViewById(R.id.tv_hotel_level);
            tvHotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
            llItemHotelsearch = (LinearLayout) view.findViewById(R.id.ll_item_hotel_search);
            hotelType = (TextView) view.findViewById(R.id.tv_hotel_type);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            ivHotelCover = (ImageView) view.findViewById(R.id.iv_hotel_cover);
            tvHotelCaseCoupon = (TextView) view.findViewById(R.id.tv_hotel_cash_coupon);
            tvHotelCoupon = (TextView) view.findViewById(R.id.tv_hotel_coupon);
            tvHotelletter = (TextView) view.findViewById(R.id.tv_hotel_letter);
        }
    }

    /**
     * Callback for taps on a result row, receiving the tapped view and the row's adapter position.
     */
    public static interface ItemOnclick {
        public void ItemOnClick(View view, int position);
    }

    public HotelSearchAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setItemOnclick(ItemOnclick itemOnclick) {
        this.itemOnclick = itemOnclick;
    }

    /**
     * A null argument keeps the existing list but still refreshes. The list is kept by reference,
     * so any later change the caller makes to it shows up after the next notify.
     */
    public void setDatas(List<ModelHotelSearch> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The types come from getItemViewType: 1 builds a hotel row from item_hotel_search and 2
        // builds the footer from layout_foot.
        switch (viewType) {
            case 1:
                holder = new MyHoler(mLayoutInflater.inflate(R.layout.item_hotel_search, parent, false));
                break;
            case 2:
                holder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, picks the branch, and it always matches the type
        // that getItemViewType chose for that position.
        if (holder instanceof MyHoler) {
            ((MyHoler) holder).llItemHotelsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed on, so it is the row's position
                    // when it was last bound.
                    itemOnclick.ItemOnClick(v, position);
                }
            });
            // A null image URL still goes through Glide, with a null model, so a request is issued
            // for this view whether or not an image exists.
            if (datas.get(position).getBgImage() != null) {
                Glide.with(context).load(datas.get(position).getBgImage())
                        .into(((MyHoler) holder).ivHotelCover);
            } else {
                Glide.with(context).load((String) null).into(((MyHoler) holder).ivHotelCover);
            }
            LogUtils.log("图片", datas.get(position).getBgImage());
            ((MyHoler) holder).tvHotelName.setText(datas.get(position).getHotelName());
            ((MyHoler) holder).tvHotelLevel.setText(datas.get(position).getStartLevel() + "");
            ((MyHoler) holder).tvHotelAddress.setText(datas.get(position).getAddress());
            ((MyHoler) holder).tvComment.setText(datas.get(position).getH_AllCommentsNum() + "");

            // An empty recent-order time hides the text with INVISIBLE, which keeps its space in
            // the layout. The coupon and credit badges below use GONE instead and collapse.
            if (!datas.get(position).getRecentOrderTime().isEmpty()) {
                ((MyHoler) holder).tvHotelRecentordertime.setVisibility(View.VISIBLE);
                ((MyHoler) holder).tvHotelRecentordertime.setText(datas.get(position).getRecentOrderTime());
            } else {
                ((MyHoler) holder).tvHotelRecentordertime.setVisibility(View.INVISIBLE);
            }

            ((MyHoler) holder).tvDistance.setText(datas.get(position).getDistance() + "");
            ((MyHoler) holder).tvHotelPrice.setText("¥" + datas.get(position).getMinPrice());
            ((MyHoler) holder).hotelType.setText(datas.get(position).getTypeName());

            // Each badge flag shows its badge only when it equals 1; every other value hides the
            // badge with GONE.
            if (datas.get(position).getIsCashCoupons() == 1) {
                ((MyHoler) holder).tvHotelCaseCoupon.setVisibility(View.VISIBLE);
            } else {
                ((MyHoler) holder).tvHotelCaseCoupon.setVisibility(View.GONE);
            }
            if (datas.get(position).getIsCoupon() == 1) {
                ((MyHoler) holder).tvHotelCoupon.setVisibility(View.VISIBLE);
            } else {
                ((MyHoler) holder).tvHotelCoupon.setVisibility(View.GONE);
            }
            if (datas.get(position).getIsCreditLive() == 1) {
                ((MyHoler) holder).tvHotelletter.setVisibility(View.VISIBLE);
            } else {
                ((MyHoler) holder).tvHotelletter.setVisibility(View.GONE);
            }
        } else if (holder instanceof BottomViewHolder) {
            // The footer text is read from index each time the footer is bound, and setViewType
            // does not trigger a refresh. A change therefore appears only after the footer row is
            // rebound.
            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Leaves one extra slot for the footer: 10 results give 11 items, an empty list gives 1
        // item (the footer alone), and a null list gives 0 items.
        return datas == null ? 0 : datas.size() + 1;
    }

    /**
     * Only stores the flag, with no notify call.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    @Override
    public int getItemViewType(int position) {
        // For 10 results, positions 0 to 9 return type 1 and position 10 returns type 2.
        return position >= getContentItemCount() ? 2 : 1;
    }

    /**
     * Counts the results alone, without the footer slot.
     */
    public int getContentItemCount() {
        return datas.size();
    }

}
