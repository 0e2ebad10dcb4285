/*
 * Lists income detail entries (name, quantity, fee) followed by one footer row that shows loading
 * or no-more-results text. setData replaces the list and refreshes it. getItemViewType marks
 * positions inside the list as FLAG_NO_ONE and the position just past it as FLAG_NO_TWO, and
 * onCreateViewHolder inflates the matching layout. The footer reuses
 * CircleOneAdapter.BottomViewHolder and writes to its mFoot view. setViewType changes the footer
 * text only when the footer is next bound.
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
import ixterex.zhanyun.com.ixterex.model.ModelDistributionDetail;

/**
 *收益明细的适配器
 */

public class DistributionAdapter extends RecyclerView.Adapter{
    private List<ModelDistributionDetail> data;

    /**
     * Unlike the other setters, this stores null as given, which makes getItemCount return 0.
     */
    public void setData(List<ModelDistributionDetail> data){
        this.data = data;
        notifyDataSetChanged();
    }

    private Context context;
    private LayoutInflater layoutInflater;

    public DistributionAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }



    /**
     * View type for a detail row. FLAG_NO_TWO is the footer.
     */
    private final static int FLAG_NO_ONE = 1;
    private final static int FLAG_NO_TWO = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FLAG_NO_ONE){
            return  new DistributionInfo(layoutInflater.inflate(R.layout.item_distribution_info,parent,false));
        }else if (viewType == FLAG_NO_TWO){
            return new CircleOneAdapter.BottomViewHolder(layoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }

    private boolean index = true;
    /**
     * 加载更多的时候
     */
    public void setViewType(boolean type) {
        index = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DistributionInfo){
            String name =  data.get(position).getName();
            ((DistributionInfo)holder).tvName.setText(name);

            // The quantity is shown after a string-resource prefix, so a quantity of 2 shows as
            // that prefix followed by "2".
            String Quantity =  context.getString(R.string.distribution_adapter_str_X)+String.valueOf(data.get(position).getQuantity());
            ((DistributionInfo)holder).tvQuantity.setText(Quantity);

            // The fee is shown first and the unit string resource follows it.
            String Fee =  String.valueOf(data.get(position).getFee())+context.getString(R.string.distribution_adapter_str_element);    //元
            ((DistributionInfo)holder).tvMoney.setText(Fee);
        }else if (holder instanceof CircleOneAdapter.BottomViewHolder) {
            //底部视图
            if (index) {
                ((CircleOneAdapter.BottomViewHolder) holder).mFoot.setText("加载中");
            } else {
                ((CircleOneAdapter.BottomViewHolder) holder).mFoot.setText("没有更多结果了");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer. With 5 entries the count is 6.
        return data != null ? data.size() + 1:0;
    }

    /**
     * 内容条目数量
     * @return
     */
    private int getItemViewCount(){
        return data.size();
    }
    /**
     * 初始化条目类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // With 5 entries, positions 0 to 4 are detail rows and position 5 is the footer.
        return getItemViewCount() > position  ? FLAG_NO_ONE:FLAG_NO_TWO;//内容条目返回FLAG_NO_ONE，底部尾巴返回FLAG_NO_TWO

    }

    /**
     * 收益明细的内容
     */
    private class DistributionInfo extends RecyclerView.ViewHolder{
        TextView tvMoney,tvName,tvQuantity;
        DistributionInfo(View v){
            super(v);
            tvMoney = (TextView) v.findViewById(R.id.tv_money);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvQuantity = (TextView) v.findViewById(R.id.tv_Quantity);
        }
    }
}
