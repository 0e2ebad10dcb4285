/*
 * Shows extra items that cost money, as rows with a name, unit, unit price, count and line total,
 * and turns the chosen counts into an order. setDatas supplies the list. The plus and minus
 * handlers change a row's count, work out its total again, and write the count back into the
 * element. The submit button, passed in from outside, gathers every element with a non-zero count
 * into a JSONArray of Aid and Number objects for the OnItem listener, so setOnItem must be called
 * before the first tap.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelGetMyServiceInfo;

public class MyService82Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModelGetMyServiceInfo.AddItemsBean> mAddItemsBeen = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    public Context context;
    private TextView mTvSubmit;
    private OnItem mOnItem;
    /**
     * num and price are scratch values shared by all rows. Each click reloads them from the row's
     * text and its element, so neither holds state between clicks.
     */
    private int num = 0;
    private int price = 0;
    /**
     * Replaced by a new array on every submit tap, so an earlier tap leaves nothing behind in it.
     */
    private JSONArray mArray = new JSONArray();//物品下单

    public MyService82Adapter(Context context,TextView submit) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mTvSubmit = submit;
    }

    public void setOnItem(OnItem onItem) {
        mOnItem = onItem;
    }

    /**
     * A null list keeps the current one, but the view is still refreshed. A non-null list is used
     * as given, so count changes land in the caller's elements.
     */
    public void setDatas(List<ModelGetMyServiceInfo.AddItemsBean> AddItemsBeens) {
        if (AddItemsBeens != null) {
            this.mAddItemsBeen = AddItemsBeens;
            LogUtils.log(mAddItemsBeen.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myservice6, parent, false);
        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyHoler) holder).mTvName.setText(mAddItemsBeen.get(position).getTitle());
        ((MyHoler) holder).mTvUnit.setText(mAddItemsBeen.get(position).getUnt());
        ((MyHoler) holder).mTvUnitPrice.setText(String.valueOf(mAddItemsBeen.get(position).getPrice()));
        ((MyHoler) holder).mTvNum.setText(String.valueOf(mAddItemsBeen.get(position).getNumbera()));
        ((MyHoler) holder).mTvPrice.setText(String.valueOf(mAddItemsBeen.get(position).getNumbera() * mAddItemsBeen.get(position).getPrice()));
        ((MyHoler) holder).mTvNumJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the shown text. This works because every change sets the
                // text and the model together.
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                num++;
                ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                price = mAddItemsBeen.get(position).getPrice();
                ((MyHoler) holder).mTvPrice.setText(String.valueOf(num * price));
                // Storing the count in the model keeps it when the row is recycled, and submit
                // reads it from here.
                mAddItemsBeen.get(position).setNumbera(num);
            }
        });
        ((MyHoler) holder).mTvNumJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                // The count stops at zero. From 1, a tap shows a count of 0 and a total of 0, and
                // the item drops out of the order.
                if (num != 0) {
                    num--;
                    ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                    price = mAddItemsBeen.get(position).getPrice();
                    ((MyHoler) holder).mTvPrice.setText(String.valueOf(num * price));
                    mAddItemsBeen.get(position).setNumbera(num);
                }
            }
        });

        // Every bind replaces the submit button's listener. The handler walks the whole list, so
        // whichever listener was set last covers all rows.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArray = new JSONArray();
                for (int i = 0; i < mAddItemsBeen.size(); i++) {
                    // Only the id and the count are sent, never the price or the total. For
                    // example, counts 0 and 4 give one object, for the second element.
                    if (mAddItemsBeen.get(i).getNumbera() != 0) {
                        try {
                            mArray.put(new JSONObject().put("Aid", mAddItemsBeen.get(i).getAid()).put("Number", mAddItemsBeen.get(i).getNumbera()));
                        } catch (JSONException e) {
                            // A failed put skips only that element, and the rest are still sent.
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
        return mAddItemsBeen == null ? 0 : mAddItemsBeen.size();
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
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            mTvUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
            mTvNumJian = (TextView) itemView.findViewById(R.id.tv_num_jian);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvNumJia = (TextView) itemView.findViewById(R.id.tv_num_jia);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItem {
        void onItem(JSONArray array);
    }

}
