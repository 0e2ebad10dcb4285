/*
 * Lists favourites followed by one extra footer row. getItemCount reports the data size plus one.
 * getItemViewType gives every data position the item layout and the final position the footer
 * layout. Item rows show an image, an address and a name. When typeId is 3, a contact view passes
 * the item's telephone to onItemPhone; otherwise the book and contact views are hidden. The footer
 * text depends on mIndex, which setViewType sets, and a tap on an item's target area sends its
 * position to the OnItemClickListener.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.annotation.SuppressLint;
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
import ixterex.zhanyun.com.ixterex.base.OnItem;
import ixterex.zhanyun.com.ixterex.base.SwipeMenu.OnItemClickListener;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelMyFavorList;

public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ModelMyFavorList> datas = new ArrayList<>();

    /**
     * typeId chooses the binding branch in onBindViewHolder and is fixed for the adapter's
     * lifetime.
     */
    public MyCollectionAdapter(Context context, int typeid) {
        this.context = context;
        this.typeId = typeid;

    }

    private int typeId;

    /**
     * Null is ignored apart from the redraw; a non-null list replaces the current one by
     * reference.
     */
    public void setDatas(List<ModelMyFavorList> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }


    /**
     * Receives the tapped item's telephone. It is wired only in the typeId 3 branch and must be
     * set before a contact view is tapped.
     */
    private OnItem onItemPhone;

    public void setOnItemPhone(OnItem onItemPhone) {
        this.onItemPhone = onItemPhone;
    }

    /**
     * Must be set before an item row is tapped, since the tap handler calls it unguarded.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    /**
     * View-type codes: 1 marks a data row and 2 the trailing footer. getItemViewType returns only
     * these two.
     */
    private static final int FLAG_FIRST_VIEW = 1;
    private static final int FLAG_SECOND_VIEW = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FLAG_FIRST_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false);
            return new DefaultViewHolder(view);
        } else if (viewType == FLAG_SECOND_VIEW) {
            return new BottomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_foot, parent, false));
        }
        // Reached only for a view type other than the two codes above, which getItemViewType never
        // produces.
        return null;
    }

    private String handleConnectUrl(String current, String pref) {
        if (!current.startsWith("http:")) {
            current = pref + current;
        }
        return current;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof DefaultViewHolder) {
            GlideUtils.loadPath(context, ((DefaultViewHolder) holder).imgHotel, handleConnectUrl(datas.get(position).getThumb0(), ConnectUrl.FINAL_IMAGE_URL));
            // A null address falls back to the description. An empty, non-null address is still
            // shown as is.
            String address = null;
            if(datas.get(position).getAddress()!=null){
                address = datas.get(position).getAddress();
            }else {
                address = datas.get(position).getDescription();
            }
            ((DefaultViewHolder) holder).hotelAddress.setText(address);
            String name = null;
            // Only this branch wires the contact tap. Because typeId never changes, a recycled row
            // never has to re-show the views the other branch hides.
            if (typeId == 3) {
                name = datas.get(position).getHotelName();
                ((DefaultViewHolder) holder).hotelName.setText(name);
                ((DefaultViewHolder) holder).hotelContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPhone.onItem(datas.get(position).getTelephone());

                    }
                });
            } else {
                // Prefers the title and uses the product name only when the title is null.
                if(datas.get(position).getTitle()!=null) {
                    name = datas.get(position).getTitle();
                }else {
                    name = datas.get(position).getProductName();
                }
                ((DefaultViewHolder) holder).hotelName.setText(name);
                ((DefaultViewHolder) holder).hotelBook.setVisibility(View.GONE);
                ((DefaultViewHolder) holder).hotelContact.setVisibility(View.GONE);
            }

            ((DefaultViewHolder) holder).targetId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position captured when this row was bound. A rebind replaces the
                    // listener with one for the new position.
                    mOnItemClickListener.onItemClick(position);
                }
            });

        } else if (holder instanceof BottomViewHolder) {
            // The footer shows loading text while mIndex is true and the no-more-results text once
            // it is false.
            if (mIndex) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }
        }


    }

    private boolean mIndex = true;//默认是正在加载中如果加载完成更改状态

    /**
     * Does not notify the adapter itself; the footer text changes only when that row is bound
     * again, for example after setDatas.
     */
    public void setViewType(boolean flag) {
        this.mIndex = flag;
    }

    @Override
    public int getItemViewType(int position) {

        // With 5 items, positions 0 to 4 get type 1 and position 5 gets type 2, the footer.
        return position < getItemViewCount() ? FLAG_FIRST_VIEW : FLAG_SECOND_VIEW;

    }

    private int getItemViewCount() {
        return datas.size();
    }

    @Override
    public int getItemCount() {
        // Data size plus the footer, so an empty list still yields one row: the footer alone.
        return datas == null ? 0 : datas.size() + 1;
    }


    /**
     * Holds the footer's single text view, which is updated from mIndex at bind time.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }

    /**
     * Caches the item row's views. hotelType is looked up here but is not bound in this adapter.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        ImageView imgHotel;
        LinearLayout targetId;
        TextView hotelName, hotelAddress, hotelType, hotelBook, hotelContact;

        private DefaultViewHolder(View view) {
            super(view);
            targetId = view.findViewById(R.id.ll_targetId);
            imgHotel = view.findViewById(R.id.img_collection);
            hotelName = view.findViewById(R.id.tv_hotel_name);
            hotelAddress = view.findViewById(R.id.tv_address);
            hotelType = view.findViewById(R.id.tv_hotel_type);
            hotelBook = view.findViewById(R.id.tv_hotel_book);
            hotelContact = view.findViewById(R.id.tv_contact);
        }
    }
}
