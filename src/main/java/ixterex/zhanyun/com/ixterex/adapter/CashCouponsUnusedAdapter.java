/*
 * Feeds a RecyclerView with unused cash coupons followed by one footer row. setDatas swaps in the
 * list and refreshes it. getItemViewType sends each position below the list size to the coupon
 * layout and the one extra position to the footer. onBindViewHolder fills coupon rows with end
 * date, price, count and spending limit, and decides whether the expiring tag shows. The footer
 * text follows the flag set through setViewType, and the date fields are scratch state that every
 * coupon bind overwrites.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelGetCashCouponInfo;

public class CashCouponsUnusedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Starts empty rather than null, so getContentItemCount and getItemCount work before any data
     * arrives.
     */
    private List<ModelGetCashCouponInfo> datas = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Footer state: true shows the loading text and false shows the no-more-results text.
     */
    private boolean index = true;

    private Calendar calendar;
    private SimpleDateFormat simpleDateFormat;
    private Date dEditTime,dBeforeDay,dCurrentDate;
    private String beforeDay,endTime,formatEditTime,currentDate;



    public CashCouponsUnusedAdapter(Context context){
        this.context=context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null list keeps the current one but still triggers a full refresh. A non-null list is held
     * as the given object and is not copied.
     */
    public void setDatas(List<ModelGetCashCouponInfo> datas) {
        if(datas!=null){
            this.datas = datas;
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 1 inflates a coupon row and type 2 the shared footer layout. Both are inflated
      // against the parent without attaching, because RecyclerView attaches them itself. Any other
      // type yields null.
      return viewType==1?new MyHoler(mLayoutInflater.inflate(R.layout.item_cash_coupons_unused,parent,false)):viewType == 2?new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false)):null;

    }

    /**
     * Only stores the flag. The footer shows the new text the next time it is bound, so callers
     * notify the adapter when they need it at once.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    @Override
    public int getItemViewType(int position) {
        // With three coupons, positions 0 to 2 are type 1 and position 3, the extra slot counted
        // by getItemCount, is type 2.
        return position >= getContentItemCount() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof MyHoler){
            // An empty end time means the coupon has no limit: the row shows "无限期" and no expiring
            // tag.
            if(!"".equals(datas.get(position).getR_UserEndTime())){
                simpleDateFormat =new SimpleDateFormat("yyyy/MM/dd");
                endTime =datas.get(position).getR_UserEndTime();
                try {
                    dEditTime = simpleDateFormat.parse(endTime);//Date
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                formatEditTime = simpleDateFormat.format(dEditTime);//String
                calendar = Calendar.getInstance();
                calendar.setTime(dEditTime);
                // Moves the end date back seven days to get the first day on which the expiring
                // tag appears.
                calendar.add(Calendar.DATE,-7);
                beforeDay = simpleDateFormat.format(calendar.getTime());
                System.out.println(beforeDay);
                currentDate = simpleDateFormat.format(new Date());
                try {
                    // Today is formatted and parsed back so that it loses its time of day, which
                    // makes the comparison below purely by calendar day. For example, an end date
                    // ten days away gives a threshold three days away and the tag stays hidden; at
                    // seven days or fewer the tag shows.
                    dCurrentDate = simpleDateFormat.parse(currentDate);
                    dBeforeDay = simpleDateFormat.parse(beforeDay);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // the expiring tag is hidden until seven days before the end date
                if(dCurrentDate.getTime()<dBeforeDay.getTime()){
                    ((MyHoler) holder).expiring.setVisibility(View.GONE);

                    ((MyHoler) holder).tvUseTime.setText(endTime);

                }else{
                    ((MyHoler) holder).expiring.setVisibility(View.VISIBLE);
                    ((MyHoler) holder).tvUseTime.setText(endTime);

                }
            }else{
                ((MyHoler) holder).tvUseTime.setText("无限期");
                ((MyHoler) holder).expiring.setVisibility(View.GONE);

            }
            ((MyHoler) holder).tvPrice.setText(datas.get(position).getC_Price());
            ((MyHoler) holder).tvNum.setText(datas.get(position).getNumber()+"张");
            ((MyHoler) holder).tvLimitUse.setText("消费满"+datas.get(position).getC_LimitPrice()+"即可使用，不可叠加");

        }else if(holder instanceof BottomViewHolder){
            if(index){
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            }else{
                ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");

            }

        }


    }

    @Override
    public int getItemCount() {
        // One more than the list size for the footer, so an empty list still shows the footer by
        // itself.
        return datas ==null?0:datas.size()+1;
    }

    public int getContentItemCount() {
        return datas.size();
    }



    /**
     * Holds the coupon row's views, looked up once for each inflated row.
     */
    class MyHoler extends  RecyclerView.ViewHolder{

        TextView tvName,expiring,tvUseTime,tvPrice,tvNum,tvLimitUse;

        public MyHoler(View view) {
          super(view);
            tvName= view.findViewById(R.id.tv_name);
            expiring= view.findViewById(R.id.tv_expiring);
            tvUseTime= view.findViewById(R.id.tv_use_time);
            tvPrice= view.findViewById(R.id.tv_price);
            tvNum= view.findViewById(R.id.tv_mun);
            tvLimitUse= view.findViewById(R.id.tv_limit_use);

        }
    }

    /**
     * Holds the footer's single text view, whose text depends on the index flag.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;
        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot=itemView.findViewById(R.id.tv_foot);
        }
    }
}
