/*
 * Shows the user's saved invoice entries in a list whose rows can carry a swipe menu. The
 * swipe-menu base adapter asks onCreateContentView for each row's content and wraps it. It then
 * hands the result to onCompatCreateViewHolder, which builds the holder and gives it the current
 * click listener. onBindViewHolder fills in the name, invoice type, address and phone, and a tap
 * on a row reports its adapter position to that listener.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.base.SwipeMenu.OnItemClickListener;
import ixterex.zhanyun.com.ixterex.model.ModelUserInvoiceManage;

public class ControlOverInvoicesAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private  Context mContext;
    private List<ModelUserInvoiceManage> mData = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Sets the context that onCreateContentView inflates with, so it must be called before the
     * list creates its first row.
     */
    public void ControlOverInvoicesAdapter(Context context) {
        this.mContext =context;
    }

    /**
     * Replaces the list without notifying. A null list is ignored, and the caller refreshes the
     * view.
     */
    public void setData(List<ModelUserInvoiceManage> mData) {
        if(mData!=null){
            this.mData = mData;
        }
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return  LayoutInflater.from(mContext).inflate(R.layout.layout_control_over_invoices, parent, false);
    }

    @Override
    public InvoicesInfoView onCompatCreateViewHolder(View realContentView, int viewType) {
        InvoicesInfoView viewHolder = new InvoicesInfoView(realContentView);
        // The listener is copied into each holder when the holder is created.
        // setOnItemClickListener must therefore be called before rows are created, because holders
        // made earlier keep the old value.
        viewHolder.onItemClickListener = onItemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 reads as "普票". Every other value, including 0, reads as "专票".
        String invoiceType = mData.get(position).getInvoiceType()==1 ? "普票" : "专票";
        ((InvoicesInfoView) holder).tvNickName.setText(mData.get(position).getInvoiceName());
        ((InvoicesInfoView) holder).tvTypeInvoice.setText(invoiceType);
        ((InvoicesInfoView) holder).tvAddress.setText(mData.get(position).getAddress());
        ((InvoicesInfoView) holder).tvTelephone.setText(mData.get(position).getPhone());


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }



    class InvoicesInfoView extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvNickName,tvTypeInvoice,tvAddress,tvTelephone;
        OnItemClickListener onItemClickListener;
        public InvoicesInfoView(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvNickName = itemView.findViewById(R.id.tv_nickname);
            tvTypeInvoice = itemView.findViewById(R.id.tv_type_invoice);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTelephone = itemView.findViewById(R.id.tv_telephone);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // position it was bound at after the data changes. It can also be
                // RecyclerView.NO_POSITION while a layout update is pending.
                onItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }

}
