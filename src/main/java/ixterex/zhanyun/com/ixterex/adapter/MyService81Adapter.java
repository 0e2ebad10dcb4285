/*
 * Shows borrowable items as rows with a name, a unit and a count that plus and minus buttons
 * change, and turns the chosen counts into an order. setDatas supplies the list, and each click
 * writes the new count back into that row's element through setNumbera. The submit button is
 * passed in from outside. Tapping it gathers every element with a non-zero count into a JSONArray
 * of Aid and Number objects and hands the array to the OnItemService81 listener, so
 * setOnItemService81 must be called before the first tap.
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

public class MyService81Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ModelGetMyServiceInfo.BorrowBean> mBorrowBeen = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    public Context context;
    private TextView mTvSubmit;
    private OnItemService81 mOnItem;
    /**
     * Scratch value shared by the plus and minus handlers of all rows. Each click reloads it from
     * that row's text first, so it carries nothing from one click to the next.
     */
    private int num = 0;
    /**
     * Replaced by a new array on every submit tap, so an earlier tap leaves nothing behind in it.
     */
    private JSONArray mArray = new JSONArray();//物品下单

    public MyService81Adapter(Context context,TextView submit) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mTvSubmit = submit;
    }

    public void setOnItemService81(OnItemService81 onItem) {
        mOnItem = onItem;
    }

    /**
     * A null list keeps the current one, but the view is still refreshed. A non-null list is used
     * as given, so count changes are written into the caller's own elements.
     */
    public void setDatas(List<ModelGetMyServiceInfo.BorrowBean> Beens) {
        if (Beens != null) {
            this.mBorrowBeen = Beens;
            LogUtils.log(mBorrowBeen.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myservice8_1, parent, false);
        return new MyHoler(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MyHoler) holder).mTvName.setText(mBorrowBeen.get(position).getTitle());
        ((MyHoler) holder).mTvUnit.setText(mBorrowBeen.get(position).getUnt());
        ((MyHoler) holder).mTvNum.setText(String.valueOf(mBorrowBeen.get(position).getNumbera()));
        ((MyHoler) holder).mTvNumJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the shown text, not the model. This works because every
                // change sets the text and the model together.
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                num++;
                ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                // Storing the count in the model keeps it when the row is recycled and bound
                // again, and it is the value that submit reads.
                mBorrowBeen.get(position).setNumbera(num);
            }
        });
        ((MyHoler) holder).mTvNumJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = Integer.parseInt(((MyHoler) holder).mTvNum.getText().toString());
                // The count stops at zero. From 1, a tap gives 0 and the item drops out of the
                // order. From 0, a tap does nothing.
                if (num != 0) {
                    num--;
                    ((MyHoler) holder).mTvNum.setText(String.valueOf(num));
                    mBorrowBeen.get(position).setNumbera(num);
                }
            }
        });

        // Every bind replaces the submit button's listener. The handler walks the whole list, so
        // whichever listener was set last covers all rows.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mArray = new JSONArray();
                for (int i = 0; i < mBorrowBeen.size(); i++) {
                    // For example, counts 2, 0 and 3 give an array of two objects, for the first
                    // and the third element.
                    if (mBorrowBeen.get(i).getNumbera() != 0) {
                        try {
                            mArray.put(new JSONObject().put("Aid", mBorrowBeen.get(i).getAid()).put("Number", mBorrowBeen.get(i).getNumbera()));
                        } catch (JSONException e) {
                            // A failed put skips only that element, and the others are still sent.
                            e.printStackTrace();
                        }

                    }
                }

                mOnItem.onItemService81(mArray);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The null check is only a guard, since setDatas never stores null.
        return mBorrowBeen == null ? 0 : mBorrowBeen.size();
    }


    class MyHoler extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvUnit;
        private TextView mTvNumJian;
        private TextView mTvNum;
        private TextView mTvNumJia;

        public MyHoler(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            mTvNumJian = (TextView) itemView.findViewById(R.id.tv_num_jian);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mTvNumJia = (TextView) itemView.findViewById(R.id.tv_num_jia);
        }
    }

    public interface OnItemService81 {
        void onItemService81(JSONArray array);
    }

}
