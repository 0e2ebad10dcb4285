/*
 * Lists service items, each with a quantity stepper, and gathers the chosen quantities into a JSON
 * array when the submit TextView given to the constructor is tapped. The plus and minus buttons
 * read the current count from the row's text, change it, show count times unit price, and write
 * the count back to the model with setNumbera. The submit handler is attached again on every bind.
 * It walks the whole list and reports each item with a nonzero count to OnItem as an object with
 * Aid and Number. If setDatas gets a null list, the ScrollView given to the constructor is hidden.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelGetMyServiceInfo;

public class MyService6Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    private LayoutInflater mLayoutInflater;
    private List<ModelGetMyServiceInfo.WineBean> mWineBeen = new ArrayList<>();
    private int num = 0;//服务数量
    private TextView mTvSubmit;
    private OnItem mOnItem;
    /**
     * Both num and this field are scratch values shared by all rows' click handlers. Each click
     * recomputes them before use, so they only hold the last click's values.
     */
    private int price;
    /**
     * Replaced with a new array on each submit tap, so entries from earlier submits never build
     * up.
     */
    private JSONArray mArray = new JSONArray();
    private ScrollView mSvMs6;

    public MyService6Adapter(Context context, TextView mTvSubmit, ScrollView svMs6) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.mTvSubmit = mTvSubmit;
        this.mSvMs6 = svMs6;
    }

    public void setOnItem(OnItem onItem) {
        mOnItem = onItem;
    }

    /**
     * A null list keeps the previous items and hides the ScrollView; notifyDataSetChanged runs in
     * both cases.
     */
    public void setDatas(List<ModelGetMyServiceInfo.WineBean> wineBeen) {
        if (wineBeen != null) {
            mWineBeen = wineBeen;
            LogUtils.log(wineBeen.size());
        } else {
            mSvMs6.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myservice6, parent, false);
        return new MyHoler(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyHoler) holder).mTvNum.setText(String.valueOf(mWineBeen.get(position).getNumbera()));
        ((MyHoler) holder).mTvName.setText(mWineBeen.get(position).getTitle());
        ((MyHoler) holder).mTvUnit.setText(mWineBeen.get(position).getUnt());
        ((MyHoler) holder).mTvUnitPrice.setText(String.valueOf(mWineBeen.get(position).getPrice()));
        ((MyHoler) holder).mTvNumJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the displayed text, so the TextView holds the row's
                // count between clicks. Example: text 2 and unit price 15 give a count of 3 and a
                // price text of 45.
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                num++;
                ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                price = mWineBeen.get(position).getPrice();
                ((MyHoler) holder).mTvPrice.setText(String.valueOf(num * price));
                mWineBeen.get(position).setNumbera(num);
            }
        });
        ((MyHoler) holder).mTvNumJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                // The count stops at 0, so a tap at 0 changes neither the text nor the model.
                if (num != 0) {
                    num--;
                    ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                    price = mWineBeen.get(position).getPrice();
                    ((MyHoler) holder).mTvPrice.setText(String.valueOf(num * price));
                    mWineBeen.get(position).setNumbera(num);
                }
            }
        });
        // Every bind sets a new listener on the single shared submit view, and the last one set
        // wins. Each listener reads the whole list, so the submitted result does not depend on
        // which row was bound last.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArray = new JSONArray();
                for (int i = 0; i < mWineBeen.size(); i++) {
                    if (mWineBeen.get(i).getNumbera() != 0) {
                        try {
                            // Items with a count of 0 are skipped, so a list where nothing was
                            // chosen submits an empty array.
                            mArray.put(new JSONObject().put("Aid", mWineBeen.get(i).getAid()).put("Number", mWineBeen.get(i).getNumbera()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mOnItem.onItem(mArray);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mWineBeen == null) {
            mSvMs6.setVisibility(View.GONE);
            return 0;
        } else {
            return mWineBeen.size();
        }

    }

    /**
     * Receives the submitted array: one {Aid, Number} object per item with a nonzero count, in
     * list order.
     */
    public interface OnItem {
        void onItem(JSONArray jsonArray);
    }

    class MyHoler extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private TextView mTvUnit;
        private TextView mTvUnitPrice;
        private TextView mTvNumJian;
        private TextView mTvNum;
        private TextView mTvNumJia;
        private TextView mTvPrice;

        public MyHoler(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvUnit = itemView.findViewById(R.id.tv_unit);
            mTvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            mTvNumJian = itemView.findViewById(R.id.tv_num_jian);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvNumJia = itemView.findViewById(R.id.tv_num_jia);
            mTvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
