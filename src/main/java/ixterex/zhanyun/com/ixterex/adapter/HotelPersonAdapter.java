/*
 * Shows one EditText row per string in the list, and each row's hint is that string set between a
 * fixed prefix and a fixed suffix. setData swaps in a new list and redraws, so the row count
 * always follows the current list.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;

public class HotelPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns zero before setData is called; setData keeps the
     * caller's list by reference instead of copying it.
     */
    private List<String> datas = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    public HotelPersonAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<String> datas) {
        // A null argument keeps the previous list but still triggers a full redraw.
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("OnCrea", "OnCrea");
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_person, parent, false);
        return new MyHolder(view);
    }

    /**
     * Only the hint is set from the item; for an item "2" the hint is the fixed prefix, then 2,
     * then the fixed suffix.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyHolder) holder).mEtPerson.setHint("入住人" + datas.get(position) + "（选填）");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private EditText mEtPerson;

        public MyHolder(View itemView) {
            super(itemView);
            mEtPerson = (EditText) itemView.findViewById(R.id.et_person);
        }
    }

}
