/*
 * Right-hand options list for the current filter category, where each row shows a name and a tick
 * image. The first item acts as the default choice: it starts selected and is recorded in the
 * public hashMap, which maps the chosen names to their ids for the caller to read. The
 * multipleChoice flag of item 0 decides whether the whole list works as single or multiple choice.
 * In single mode a tap moves the selection and leaves only that item in the map. In multiple mode
 * items toggle on and off, and item 0 clears all the others. clean restores the default.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelScreening;

/**
 * 描述：点击筛选的右侧联动部分的适配器
 */

public class HotelSearchChooseRightAdapter extends RecyclerView.Adapter<HotelSearchChooseRightAdapter.MyHoler> {
    /**
     * The right-hand rows, copied from the constructor argument so that this adapter owns the list
     * itself.
     */
    private List<ModelHotelScreening.LListBean> datas = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * The selected row in single-choice mode; it starts at 0 to match the constructor, which marks
     * item 0.
     */
    private int mSelectedPos = 0;
    private String index;
    //将筛选中的小项存起来（名称 -> id）
    public Map<String, String> hashMap = new HashMap<>();

    //使用构造函数，获取contect和list
    public HotelSearchChooseRightAdapter(Context context, List<ModelHotelScreening.LListBean> datas, String index) {
        this.context = context;

        // Copies the items, then resets them so only item 0 is marked and put into the map; a new
        // adapter therefore always starts on the default. An empty list leaves nothing selected
        // and the map empty.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        for (int i = 0; i < this.datas.size(); i++) {
            this.datas.get(i).setSelect(false);
            if (i == 0) {
                this.datas.get(i).setSelect(true);
                hashMap.put(this.datas.get(0).getC_Name(), this.datas.get(0).getC_Id());
            }
        }

        this.index = index;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String s);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class MyHoler extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlName;
        ImageView imgName;

        public MyHoler(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_choose_right);
            imgName = (ImageView) view.findViewById(R.id.img_choose_right);
            rlName = (RelativeLayout) view.findViewById(R.id.rl_choose_one_seven);
        }
    }

    @Override
    public MyHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据视图返回Holer
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_search_choose_right, parent, false);
        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(MyHoler holer, final int position) {
        //绘制视图，定义参数给视图赋值
        holer.tvName.setText(datas.get(position).getC_Name());

        // Every row reads the mode from item 0, so that single flag decides the behaviour of the
        // whole list.
        if (!datas.get(0).isMultipleChoice()) { //单选的情况
            if (datas.get(position).isSelect()) {
                holer.imgName.setImageResource(R.mipmap.ic_choose_select);
            } else {
                holer.imgName.setImageResource(R.mipmap.ic_choose_nornal);
            }
            holer.rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tapping the selected row does nothing. Tapping another row clears the old
                    // one, sets the new one, refreshes both and rebuilds the map so it holds only
                    // the new name and id.
                    if (position != mSelectedPos) { //当前选中的 和 上一次选中的 不是同一个时
                        //将上一次选中的设置为false
                        datas.get(mSelectedPos).setSelect(false);
                        notifyItemChanged(mSelectedPos);

                        mSelectedPos = position; //重新设置当前选中的值
                        datas.get(mSelectedPos).setSelect(true);//将当前选中的设置为true

                        notifyItemChanged(mSelectedPos);//刷新中
                        //只保留当前选中项
                        hashMap.clear();
                        hashMap.put(datas.get(position).getC_Name(), datas.get(position).getC_Id());
                    }

                }
            });
        } else {
            //复选的情况
            if (datas.get(position).isSelect()) {
                holer.imgName.setImageResource(R.mipmap.ic_choose_select);
            } else {
                holer.imgName.setImageResource(R.mipmap.ic_choose_nornal);
            }

            holer.rlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping item 0 clears every other choice, selects item 0, leaves only item 0
                    // in the map and redraws all rows.
                    if (position == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelect(false);
                        }
                        datas.get(0).setSelect(true);

                        hashMap.clear();
                        hashMap.put(datas.get(0).getC_Name(), datas.get(0).getC_Id());
                        notifyDataSetChanged();
                    } else {

                        // These refreshes are requested before the flags change, but RecyclerView
                        // rebinds after the click handler returns, so the rows still draw the new
                        // state.
                        notifyItemChanged(0);
                        notifyItemChanged(position);
                        // Toggling can empty the map. Starting from a map holding only item 0,
                        // tapping item 2 selects it, clears item 0 and leaves only item 2 in the
                        // map. Tapping item 2 again deselects it and removes it, so the map ends
                        // up empty with nothing selected.
                        if (datas.get(position).isSelect()) { //选中状态
                            datas.get(position).setSelect(false);
                            notifyItemChanged(position);
                            //移除该项
                            hashMap.remove(datas.get(position).getC_Name());
                        } else {
                            datas.get(position).setSelect(true);
                            datas.get(0).setSelect(false);
                            hashMap.remove(datas.get(0).getC_Name());
                            hashMap.put(datas.get(position).getC_Name(), datas.get(position).getC_Id());
                        }


                    }
                }
            });

        }

    }

    /**
     * Restores the single default: only item 0 is selected and in the map, mSelectedPos is 0, and
     * index 0 is logged. No notify is sent, so the caller must refresh the list for the ticks to
     * update.
     */
    public void clean() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelect(false);
            if (i == 0) {
                datas.get(i).setSelect(true);
                hashMap.clear();
                hashMap.put(datas.get(0).getC_Name(), datas.get(0).getC_Id());
                LogUtils.logObject(Integer.valueOf(i));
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
