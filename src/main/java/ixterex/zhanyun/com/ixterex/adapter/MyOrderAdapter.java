/*
 * Binds a list of hotel-order models to a RecyclerView and adds one footer row after the last
 * order. getItemCount reports the list size plus one. getItemViewType gives positions below
 * getContentItemCount type 1, an order row held by MyHoler, and gives the last position type 2,
 * the footer held by BottomViewHolder. For each order row, onBindViewHolder chooses the visible
 * action buttons (pay, cancel, delete, comment) from the order's type and status string. It then
 * sends clicks on the row and on those buttons to the OnItem listener with the bound position.
 * setDatas rebinds at once, while setViewType only changes the footer text the next time the
 * footer is bound.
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

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelMyOrder;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference from setDatas and null until setDatas gets a non-null list; while it is
     * null, getItemCount reports 0 and no rows are created.
     */
    private List<ModelHotelMyOrder> datas;
    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Receives clicks on a row and its action buttons, each identified by the position captured at
     * bind time.
     */
    private OnItem onItem;
    /**
     * Footer text flag: true shows 加载中 and false shows 没有更多结果了; it starts as true.
     */
    private boolean index = true;

    public MyOrderAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument keeps the current list, but notifyDataSetChanged still runs, so every
     * visible row is rebound either way.
     */
    public void setDatas(List<ModelHotelMyOrder> datas) {
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates an order row and type 2 inflates the footer; getItemViewType only ever
        // returns these two values.
        return viewType == 1 ? new MyHoler(mLayoutInflater.inflate(R.layout.item_my_order, parent, false)) :
                viewType == 2 ? new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false)) : null;
    }

    public void setOnItem(OnItem onItem) {
        this.onItem = onItem;
    }

    /**
     * Only stores the flag without notifying, so the footer shows the new text once it is bound
     * again, for example after setDatas.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 orders, getItemCount is 4. Positions 0 to 2 are below
        // getContentItemCount (3) and get type 1, and position 3 gets type 2, the footer.
        return position >= getContentItemCount() ? 2 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders are recycled, so each branch below sets visibility in both directions; otherwise
        // a view would keep the state left by the previous order bound to this holder.
        if (holder instanceof MyHoler) {
            // Type 1 orders follow the model's isHead and isBottom flags for the header and footer
            // sections, load the image through loadUrl, show the quantity row and a
            // price-with-freight line, and hide tvTime. All other types always show both sections,
            // load the image through loadPath, hide the quantity row and may show a departure
            // date.
            if (datas.get(position).getType() == 1) {
                if (datas.get(position).isHead()) {
                    ((MyHoler) holder).headLayout.setVisibility(View.VISIBLE);
                } else {
                    ((MyHoler) holder).headLayout.setVisibility(View.GONE);
                }
                if (datas.get(position).isBottom()) {
                    ((MyHoler) holder).bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ((MyHoler) holder).bottomLayout.setVisibility(View.GONE);
                }
                GlideUtils.loadUrl(context, ((MyHoler) holder).img, datas.get(position).getThumb());
                ((MyHoler) holder).tvRoomtype.setText(datas.get(position).getRoomTypeRoomCount());
                ((MyHoler) holder).bottomcount.setVisibility(View.VISIBLE);
                ((MyHoler) holder).bottomCount.setText(String.valueOf(datas.get(position).getQuantity()));
                ((MyHoler) holder).bottomPrice.setText(datas.get(position).getTotalPrice() + ".00(含运费￥" + datas.get(position).getFreight() + ".00)");
                ((MyHoler) holder).tvTime.setVisibility(View.INVISIBLE);

                // A null status goes to the final else, which shows only the delete button.
                if (datas.get(position).getStatus() != null) {
                    // Statuses are matched by exact string equality. Finished and closed statuses
                    // show delete, awaiting payment shows pay and delete, in-progress and shipped
                    // statuses show cancel, and awaiting review shows comment and delete. A status
                    // that matches no branch leaves the four buttons as the holder last had them.
                    if (datas.get(position).getStatus().equals("交易完成")) {
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                    } else if (datas.get(position).getStatus().equals("待付款")) {
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlPay.setVisibility(View.VISIBLE);
                    } else if (datas.get(position).getStatus().equals("正在处理")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                    } else if (datas.get(position).getStatus().equals("待发货")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                    } else if (datas.get(position).getStatus().equals("已发货")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                    } else if (datas.get(position).getStatus().equals("已发货")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                    } else if (datas.get(position).getStatus().equals("已确认收货")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                    } else if (datas.get(position).getStatus().equals("交易关闭")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                    } else if (datas.get(position).getStatus().equals("待评价")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                    ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                    ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                    ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                }
            } else {
                ((MyHoler) holder).headLayout.setVisibility(View.VISIBLE);
                ((MyHoler) holder).bottomLayout.setVisibility(View.VISIBLE);
                // Orders that are not type 1 take their image through loadPath instead of loadUrl.
                GlideUtils.loadPath(context, ((MyHoler) holder).img, datas.get(position).getThumb());
                ((MyHoler) holder).tvRoomtype.setText(datas.get(position).getRoomTypeRoomCount());
                ((MyHoler) holder).bottomcount.setVisibility(View.GONE);
                // The status set here differs from the type 1 chain: it adds 未完成 and 其它情况.
                // Awaiting payment here shows cancel and pay, and 正在处理 shows both cancel and
                // delete.
                if (datas.get(position).getStatus() != null) {
                    if (datas.get(position).getStatus().equals("待评价")) {
                        ((MyHoler) holder).rlComment.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                        // tvTime shows the departure date when one exists. Without one, it is
                        // hidden.
                        if (datas.get(position).getDepDate() != null) {
                            ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                            ((MyHoler) holder).tvTime.setText(datas.get(position).getDepDate());
                        } else {
                            ((MyHoler) holder).tvTime.setVisibility(View.INVISIBLE);
                        }
                    } else if (datas.get(position).getStatus().equals("待付款")) {
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                        ((MyHoler) holder).rlPay.setVisibility(View.VISIBLE);
                        // When the departure date is null, this branch leaves tvTime's visibility
                        // and text as they were.
                        if (datas.get(position).getDepDate() != null) {
                            ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                            ((MyHoler) holder).tvTime.setText(datas.get(position).getDepDate());
                        }
                    } else if (datas.get(position).getStatus().equals("未完成")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        if (datas.get(position).getDepDate() != null) {
                            ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                            ((MyHoler) holder).tvTime.setText(datas.get(position).getDepDate());
                        }
                    } else if (datas.get(position).getStatus().equals("正在处理")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                        if (datas.get(position).getDepDate() != null) {
                            ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                            ((MyHoler) holder).tvTime.setText(datas.get(position).getDepDate());
                        }
                    } else if (datas.get(position).getStatus().equals("其它情况")) {
                        ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                        ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                        ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                        ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                        // Only this branch puts the 入住时间: label before the date, e.g. 入住时间:2 for a
                        // date string of 2.
                        if (datas.get(position).getDepDate() != null) {
                            ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                            ((MyHoler) holder).tvTime.setText("入住时间:" + datas.get(position).getDepDate());
                        }
                    }
                } else {
                    ((MyHoler) holder).rlPay.setVisibility(View.GONE);
                    ((MyHoler) holder).rlComment.setVisibility(View.GONE);
                    ((MyHoler) holder).rlCancel.setVisibility(View.GONE);
                    ((MyHoler) holder).rlDelect.setVisibility(View.VISIBLE);
                    if (datas.get(position).getDepDate() != null) {
                        ((MyHoler) holder).tvTime.setVisibility(View.VISIBLE);
                        ((MyHoler) holder).tvTime.setText(datas.get(position).getDepDate());
                    }
                }
            }
            ((MyHoler) holder).tvName.setText(datas.get(position).getHotelName());
            ((MyHoler) holder).tvType.setText(datas.get(position).getStatus());
            ((MyHoler) holder).tvPrice.setText("¥" + datas.get(position).getTotalPrice());
            ((MyHoler) holder).downorderTime.setText(datas.get(position).getDownOrderTime());
            ((MyHoler) holder).llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A whole-row click is dropped while no listener is set.
                    if (onItem != null) {
                        onItem.onItem(position);
                    }
                }
            });
            ((MyHoler) holder).rlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem.onCommentItem(position);
                }
            });
            ((MyHoler) holder).rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem.onCancelItem(position);
                }
            });
            ((MyHoler) holder).rlDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem.onDeleteItem(position);
                }
            });
            ((MyHoler) holder).rlAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem.onAgainItem(position);
                }
            });
            ((MyHoler) holder).rlPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem.onPayItem(position);
                }
            });

        } else if (holder instanceof BottomViewHolder) {
            // The footer text depends only on the index flag set through setViewType, not on the
            // list contents.
            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else {
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
            }

        }
    }


    @Override
    public int getItemCount() {
        // The +1 reserves the footer position. A null list gives no rows at all, not even the
        // footer.
        return datas == null ? 0 : datas.size() + 1;
    }

    /**
     * Counts only the orders, not the footer, and needs datas to be non-null. It is called from
     * getItemViewType, which runs only while getItemCount is above zero, and that happens only
     * once datas is set.
     */
    public int getContentItemCount() {
        return datas.size();
    }

    /**
     * Caches the view lookups for one order row. The rl* layouts are the click targets whose
     * visibility onBindViewHolder switches for each status.
     */
    class MyHoler extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;
        TextView tvTime;
        TextView tvRoomtype;
        TextView tvType;
        TextView tvPrice;
        LinearLayout llMain;
        TextView delect;
        TextView cancel;
        TextView comment;
        TextView again;
        TextView pay;
        TextView downorderTime;
        TextView bottomCount;
        TextView bottomPrice;
        RelativeLayout rlDelect;
        RelativeLayout rlCancel;
        RelativeLayout rlComment;
        RelativeLayout rlAgain;
        RelativeLayout rlPay;
        LinearLayout headLayout;
        LinearLayout bottomLayout;
        /**
         * Differs from bottomCount: this is the LinearLayout whose visibility is toggled by order
         * type, while bottomCount is the TextView that gets the quantity.
         */
        LinearLayout bottomcount;


        public MyHoler(View view) {
            super(view);
            img = view.findViewById(R.id.img_myorder);
            tvName = view.findViewById(R.id.tv_myorder_name);
            tvTime = view.findViewById(R.id.tv_myorder_time);
            tvRoomtype = view.findViewById(R.id.tv_myorder_roomtype);
            tvType = view.findViewById(R.id.tv_myorder_type);
            tvPrice = view.findViewById(R.id.tv_myorder_price);
            llMain = view.findViewById(R.id.ll_my_order_detail);
            delect = view.findViewById(R.id.tv_order_delect);
            cancel = view.findViewById(R.id.tv_order_cancel);
            comment = view.findViewById(R.id.tv_order_comment);
            again = view.findViewById(R.id.tv_order_pay_again);
            pay = view.findViewById(R.id.tv_order_right_off_pay);
            downorderTime = view.findViewById(R.id.tv_myorder_downorderTime);
            bottomCount = view.findViewById(R.id.tx_order_count);
            bottomPrice = view.findViewById(R.id.tx_order_price);
            rlDelect = view.findViewById(R.id.rl_order_delect);
            rlCancel = view.findViewById(R.id.rl_order_cancel);
            rlComment = view.findViewById(R.id.rl_order_comment);
            rlAgain = view.findViewById(R.id.rl_order_pay_again);
            rlPay = view.findViewById(R.id.rl_order_right_off_pay);
            headLayout = view.findViewById(R.id.list_head);
            bottomLayout = view.findViewById(R.id.list_bottom);
            bottomcount = view.findViewById(R.id.rl_order_count);

        }
    }

    /**
     * Footer row with a single TextView whose text switches between the loading and end-of-list
     * messages.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;

        public BottomViewHolder(View view) {
            super(view);
            tvFoot = view.findViewById(R.id.tv_foot);
        }
    }

    /**
     * Each callback receives the adapter position that was captured when the clicked row was last
     * bound.
     */
    public interface OnItem {

        void onCommentItem(int i);

        void onCancelItem(int i);

        void onDeleteItem(int i);

        void onItem(int i);

        void onAgainItem(int i);

        void onPayItem(int i);

        void onShareItem(int i);
    }

}
