/*
 * Lists saved addresses with name, full address and phone. Each row has "default", "delete" and
 * "edit" actions, all sent by row position to one ItemClick callback. The default action's text
 * colour marks which entry is the default. The list given to setData replaces the current one
 * without a refresh call, so the caller must notify the adapter.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModuleAddresslist;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ModuleAddresslist> modelAddress = new ArrayList<>();
    private ItemClick itemOnClick;
    private Context context;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is not null-checked, and getItemCount sizes it directly, so callers must pass a
     * list.
     */
    public void setData(List<ModuleAddresslist> modelAddress) {
        this.modelAddress = modelAddress;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.item_addresslist, null);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).name.setText(modelAddress.get(position).getName());
        // Colour is set in both branches, so a recycled row never keeps the blue of a former
        // default address.
        if (modelAddress.get(position).isHasDefault() == true) {
            ((MyHolder) holder).defalut_address.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            ((MyHolder) holder).defalut_address.setTextColor(context.getResources().getColor(R.color.colorTintFont));
        }
        // Joined with no separator: area "Haidian District" and detail "No. 5" give "Haidian
        // DistrictNo. 5".
        String s = modelAddress.get(position).getAddressArea() + modelAddress.get(position).getAreaDetail();
        ((MyHolder) holder).address.setText(s);
        ((MyHolder) holder).phone.setText(modelAddress.get(position).getPhone());
        ((MyHolder) holder).defalut_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three actions report the bound position; the caller looks up the entry in
                // its own list, so its list and this one must stay in step.
                itemOnClick.defalut_address(view, position);
            }
        });
        ((MyHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOnClick.delete(view, position);
            }
        });
        ((MyHolder) holder).editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOnClick.editor(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelAddress.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * defalut_address, delete and editor are tappable text views, not buttons; the listeners
         * in onBindViewHolder make them act as actions.
         */
        private TextView name, address, phone, defalut_address, delete, editor;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.Address_list_name);
            address = itemView.findViewById(R.id.Address_list_address);
            phone = itemView.findViewById(R.id.Address_list_iphone);
            defalut_address = itemView.findViewById(R.id.Address_list_defalut_address);
            delete = itemView.findViewById(R.id.Address_list_delete);
            editor = itemView.findViewById(R.id.Address_list_editor);
        }
    }

    public interface ItemClick {
        void editor(View v, int position);

        void delete(View v, int position);

        void defalut_address(View v, int position);

    }

    /**
     * Must be called before any row action is tapped, because the listeners call itemOnClick
     * without a check.
     */
    public void setItemOnClick(ItemClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }
}
