/*
 * Shows account transactions, one row per bill entry, with type, description, signed amount and
 * time. onBindViewHolder switches on the entry's trade-type string to choose the label, the sign,
 * the amount field and its colour. Entries of unknown types fall back to the raw type text in the
 * layout's original amount colour. setDatas swaps the list and always refreshes the view.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelBillData;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.MyHoler> {

    private Context context;
    List<ModelBillData.ContentBean> datas;
    private boolean index =true;
    /**
     * The list is stored as given; getItemCount sizes it, so it must not be null.
     */
    public BillAdapter(Context context, List<ModelBillData.ContentBean> datas ) {

        this.context = context;
        this.datas=datas;


    }
    /**
     * A null list keeps the current data, but notifyDataSetChanged still runs.
     */
    public void setDatas(List<ModelBillData.ContentBean> datas){
        if(datas!=null){
            this.datas=datas;
        }
        notifyDataSetChanged();
    }
    @Override
    public MyHoler onCreateViewHolder( ViewGroup parent, int viewType) {
        View inflate =null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            inflate = inflater.inflate(R.layout.item_bill, null);

        MyHoler holder=new MyHoler(inflate);



        return holder;


    }

    @Override
    public void onBindViewHolder( MyHoler holer,  int i) {
      // Must be non-null, since switching on a null String throws NullPointerException.
      String stuats =  datas.get(i).getTradeType();


        switch (stuats) {
            // The two income-type cases prefix "+" and use the income field: an income of 50 shows
            // "+50元".
            case "收入":
                holer.type.setText("收入");
                holer.hotel.setText(datas.get(i).getRemark());
                holer.cash.setText("+" + datas.get(i).getIncome() + "元");
                holer.cash.setTextColor(context.getResources().getColor(R.color.bill_monenyin));
                holer.time.setText(datas.get(i).getTradeDate());
                break;

            case "在线充值":
                holer.type.setText("充值");
                holer.hotel.setText(datas.get(i).getRemark());
                holer.cash.setText("+" + datas.get(i).getIncome() + "元");
                holer.cash.setTextColor(context.getResources().getColor(R.color.bill_monenyin));
                holer.time.setText("" + datas.get(i).getTradeDate());
                break;
            // The two spending cases prefix "-" and use the expenses field in the expense colour.
            case "消费":
                holer.type.setText("消费");
                holer.hotel.setText("" + datas.get(i).getRemark());
                holer.cash.setText("-" + datas.get(i).getExpenses() + "元");
                holer.cash.setTextColor(context.getResources().getColor(R.color.bill_moneyex));
                holer.time.setText("" + datas.get(i).getTradeDate());
                break;
            case "预约酒店":
                holer.type.setText("预约酒店");
                holer.hotel.setText(datas.get(i).getRemark());
                holer.cash.setText("-" + datas.get(i).getExpenses() + "元");
                holer.cash.setTextColor(context.getResources().getColor(R.color.bill_moneyex));
                holer.time.setText("" + datas.get(i).getTradeDate());
                break;
            // Unknown types show the raw type and the hotel name, with no sign, in the layout's
            // own amount color.
            default:
                holer.type.setText( stuats);
                holer.hotel.setText(datas.get(i).getHotelName());
                holer.cash.setText(datas.get(i).getIncome() + "元");
                // Restores the colour captured from the layout, because the cases above overwrite
                // it and a recycled holder would otherwise keep green or red.
                holer.cash.setTextColor(holer.cashColors);
                holer.time.setText("" + datas.get(i).getTradeDate());
                break;

        }


        Toast.makeText(context,""+stuats,1);




    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public void setViewType(boolean index) {
        this.index = index;
    }


    public class MyHoler extends RecyclerView.ViewHolder{

        TextView type,hotel,cash,time;
        private ColorStateList cashColors;

        public MyHoler(View inflate) {
            super(inflate);
            type=inflate.findViewById(R.id.bill_type);
            hotel=inflate.findViewById(R.id.bill_hotel);

            cash=inflate.findViewById(R.id.bill_cash);
            // Captured right after lookup, before any bind changes it, so it holds the layout's
            // own amount colour for the default case.
            cashColors = cash.getTextColors();
            time =inflate.findViewById(R.id.bill_time);


        }
    }
}
