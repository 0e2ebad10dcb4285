/*
 * Lays out headline items two per row, pairing each item with the next one. The list is copied at
 * construction time, so later changes to the caller's list do not reach it.
 */
package ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexInfo;

public class HomeFragmentTopAdapter extends RecyclerView.Adapter<HomeFragmentTopAdapter.MyHoler> {
    private List<ModelHotelIndexInfo.AlbumInfoBean> datas = new ArrayList<>();
    private Context context;

    public HomeFragmentTopAdapter(Context context, List<ModelHotelIndexInfo.AlbumInfoBean> datas) {
        this.context = context;
        if (datas != null)
            this.datas.addAll(datas);
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_top, parent, false);
        return new MyHoler(inflate);
    }

    @Override
    public void onBindViewHolder(MyHoler holder, final int position) {
        holder.tv_one.setText(datas.get(position).getContent());
        // Reads position + 1, which stays in bounds only because getItemCount stops one short of
        // the list size.
        holder.tv_two.setText(datas.get(position + 1).getContent());
    }

    @Override
    public int getItemCount() {
        // Gives one row per adjacent pair. For example, 3 items give 2 rows, showing (0,1) and
        // (1,2). An empty list or a single item gives 0 rows, so the max keeps an empty list from
        // giving -1.
        return Math.max(0, datas.size() - 1);
    }

    class MyHoler extends RecyclerView.ViewHolder {

        private TextView tv_one, tv_two;

        public MyHoler(View itemView) {
            super(itemView);
            tv_one = (TextView) itemView.findViewById(R.id.tv_oneself_top_one);
            tv_two = (TextView) itemView.findViewById(R.id.tv_oneself_top_two);
        }
    }
}
