/*
 * Left-hand column of a filter panel, showing one row per ModelHotelScreening category with a
 * single highlighted row. The selection is held both in each model's select flag and in
 * mSelectedPos. The first bind of position 0 makes it the selection, and a tap sends the position
 * to the listener and moves the highlight by refreshing the old and new rows. clean resets the
 * selection to the first row.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHotelScreening;

public class HotelSearchChooseAdapter extends RecyclerView.Adapter<HotelSearchChooseAdapter.MyHoler> implements View.OnClickListener {
    private List<ModelHotelScreening> datas = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * -1 means no row is selected yet; the first bind of position 0 replaces it with 0.
     */
    private int mSelectedPos = -1;


    /**
     * Reads the position from the clicked view's tag, which must hold an Integer for the cast to
     * succeed. The rows bound in onBindViewHolder attach their own listeners instead.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //使用构造函数，获取contect和list
    public HotelSearchChooseAdapter(Context context, List<ModelHotelScreening> datas) {
        this.context = context;

        // Only the list is copied; the models are shared with the caller, so clearing their select
        // flags here also changes the caller's objects.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        for (int i = 0; i < this.datas.size(); i++) {
            this.datas.get(i).setSelect(false);
        }
    }

    class MyHoler extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llChoose;

        public MyHoler(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_choose);
            llChoose = (LinearLayout) view.findViewById(R.id.ll_choose);
        }

    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据视图返回Holer
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_search_choose, parent, false);
        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(MyHoler holer, final int position) {
        //绘制视图，定义参数给视图赋值
        holer.tvName.setText(datas.get(position).getL_Name());

        // The first time row 0 is bound with no selection, it becomes the default selection and
        // gets the white background.
        if (mSelectedPos == -1 && position == 0) {
            holer.tvName.setBackgroundColor(Color.parseColor("#ffffff"));//选中
            mSelectedPos = 0;
            datas.get(position).setSelect(true);
        }
        if (datas.get(position).isSelect()) { //选中状态
            holer.tvName.setBackgroundColor(Color.parseColor("#ffffff"));//选中
        } else {
            holer.tvName.setBackgroundColor(Color.parseColor("#eeeeee"));
        }

        holer.llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the selection changes. For example, tapping row 3 while
                // row 1 is selected clears row 1, sets row 3 and refreshes both rows, and tapping
                // the selected row changes nothing visible.
                mOnItemClickListener.onItemClick(view, position);
                datas.get(position).setSelect(true);
                if (mSelectedPos != position && mSelectedPos != -1) { //当前选中的 和 上一次选中的 不是同一个

                    datas.get(mSelectedPos).setSelect(false);
                    notifyItemChanged(mSelectedPos);

                    mSelectedPos = position;
                    datas.get(mSelectedPos).setSelect(true);
                    notifyItemChanged(mSelectedPos);
                }
            }
        });
    }

    /**
     * Leaves only row 0 flagged and sets mSelectedPos to 0, but it sends no notify, so the
     * backgrounds change only after the caller refreshes. With an empty list, mSelectedPos still
     * becomes 0.
     */
    public void clean() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
            if (i == 0) {
                datas.get(i).setSelect(true);
            }
        }
        mSelectedPos = 0;
    }

    @Override
    public int getItemCount() {
        //返回数据集合的长度
        return datas.size();
    }
}
