/*
 * Shows travel notes in a list with a fixed count of three rows, using the same item layout as the
 * review details adapter but with the rating view hidden. Binding sets nothing, so each row keeps
 * the layout's defaults. The list passed to the constructor is stored but not read.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;

/**
 *
 * 游记详情
 */

public class UbarTravelsDetailsAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<String> mlist;
    public Context context;

    public UbarTravelsDetailsAdatper(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
        // from is a static method, so calling it through the still-null field does not dereference
        // the field.
        layoutInflater = this.layoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_ubar_details_travels, parent, false);
        return new Travels(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three, whatever size mlist has.
        return 3;
    }

    class Travels extends RecyclerView.ViewHolder {

        TextView hotel_name;//酒店名称
        TextView hotel_rate;//酒店评分
        TextView review_time;//评论时间
        TextView review_content;//评论内容

        public Travels(View view) {
            super(view);
            hotel_name = (TextView) view.findViewById(R.id.hotel_name);
            hotel_rate = (TextView) view.findViewById(R.id.hotel_rate);
            // INVISIBLE rather than GONE keeps the rating's space in the layout, so the views
            // around it stay where they are in the shared layout.
            hotel_rate.setVisibility(View.INVISIBLE);
            review_time = (TextView) view.findViewById(R.id.review_time);
            review_content = (TextView) view.findViewById(R.id.review_content);

        }
    }
}
