/*
 * Lists posts followed by one footer row. Each post shows the author's avatar, up to three
 * thumbnails, the name, a relative posting time, the text and a count. setData swaps the list
 * without refreshing, and getItemViewType gives posts type 1 and the extra last position type 2.
 * onBindViewHolder fills each post and wires row and avatar taps to the ItemClick listener. Image
 * paths from the data are prefixed with the server URL, and DateFormat turns each post's timestamp
 * into the time text.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelCircle;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class CircleOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Read once when the adapter is created and put in front of every avatar and thumbnail path.
     */
    private String http = UserHelper.getInstance().getServerUrl();
    private List<ModelCircle> modelCircle = new ArrayList<>();
    private ItemClick itemOnClick;
    private boolean index = true;

    public CircleOneAdapter(Context context){
        this.context = context;
        this.layoutInflater= LayoutInflater.from(context);
    }
    /**
     * Unlike the coupon adapters, this does not notify, so the caller refreshes the list after
     * calling it. A null list is ignored.
     */
    public void setData(List<ModelCircle> modelCircle){
        if(modelCircle!=null){
            this.modelCircle = modelCircle;
        }
    }

    /**
     * getItemViewType uses types 1 and 2 for the post row and the footer.
     */
    private static final int FLAG_NO_ZERO = 0;
    private static final int FLAG_NO_ONE = 1;
    private static final int FLAG_NO_TWO = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The post row is inflated without a parent, while the footer is inflated against the
        // parent without attaching. Any other type yields null.
        return viewType==FLAG_NO_ONE ? new MyHolder(layoutInflater.inflate(R.layout.circle_one_item,null))
                : viewType==FLAG_NO_TWO?new CircleOneAdapter.BottomViewHolder(layoutInflater.inflate(R.layout.layout_foot, parent, false)):null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        List<ModelCircle.PhotoInfoBean> mList = new ArrayList<>();

        if (holder instanceof MyHolder){

            ((MyHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no null check, so setItemOnClick must run before the first tap. The
                    // position is the one captured at bind time.
                    itemOnClick.ItemClick(view,position);
                }
            });

            // Loads the avatar through the app's rounded-image helper.
            GlideUtils.loadRounded(context, ((MyHolder) holder).title,http+modelCircle.get(position).getGravatar(),5);

            // mList is built afresh on every bind, so thumbnails from a recycled row never carry
            // over.
            mList.addAll(modelCircle.get(position).getPhotoInfo());

            // at most three thumbnails are shown
            String [] paths = new String[3];

            // Photos after the third are skipped, and slots with no photo stay null.
            for(int i=0; i<mList.size();i++){
                if(i<3){
                    paths[i] =  mList.get(i).getThumbnail();
                }
            }

            // Each slot is shown only when it has a path and is otherwise removed from the layout.
            // The load request still runs for all three slots, resized to 400 by 400 and
            // centre-cropped.
            for(int i=0;i<3;i++){
                if(paths[i]!=null){
                    ((MyHolder) holder).imageViews[i].setVisibility(View.VISIBLE);


                }else {
                    ((MyHolder) holder).imageViews[i].setVisibility(View.GONE);

                }
                Glide.with(context).load(http+paths[i]).override(400,400).centerCrop().into(((MyHolder) holder).imageViews[i]);
            }

            String time = DateFormat(modelCircle.get(position).getCreateOn());

            ((MyHolder) holder).name.setText(modelCircle.get(position).getNickName());
            ((MyHolder) holder).time.setText(time);
            ((MyHolder) holder).text.setText(modelCircle.get(position).getContent());
            ((MyHolder) holder).number.setText(""+modelCircle.get(position).getNumber());

            ((MyHolder) holder).title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   itemOnClick.titleOnClick(view,position);
                }
            });


        }else if(holder instanceof BottomViewHolder){
            // True shows "加载中" (loading) and false shows "没有更多结果了" (no more results).
            if(index){
                ((BottomViewHolder) holder).mFoot.setText("加载中");

            }else{
                ((BottomViewHolder) holder).mFoot.setText("没有更多结果了");

            }

        }

    }

    public int getItemViewCount(){
        return modelCircle.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With four posts, positions 0 to 3 are posts and position 4 is the footer.
        return getItemViewCount()>position ? FLAG_NO_ONE : FLAG_NO_TWO;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so an empty list shows only the footer.
        return modelCircle ==null?0:modelCircle.size()+1;
    }

    /**
     * Only stores the footer flag. The change appears on the footer's next bind.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    public void setItemOnClick(ItemClick itemOnClick){
        this.itemOnClick = itemOnClick;
    }

    /**
     * ItemClick fires for a tap on the row body, and titleOnClick for a tap on the avatar.
     */
    public interface ItemClick{
        void ItemClick(View view,int position);
        void titleOnClick(View view,int position);
    }
    /**
     * imageViews lists the three thumbnail views in order, so index i of the path array maps to
     * the i-th view.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        ImageView title,One,Two,Three;
        TextView name,time,text,number;
        ImageView[] imageViews;
        LinearLayout linearLayout,imageLayout;

        public MyHolder(View view) {
            super(view);

            linearLayout = view.findViewById(R.id.circle_item_pi);
            imageLayout = view.findViewById(R.id.circle_detail_item_image);
            title = view.findViewById(R.id.circle_item_ImageTitle);
            One = view.findViewById(R.id.circle_item_ImageOne);
            Two = view.findViewById(R.id.circle_item_ImageTwo);
            Three = view.findViewById(R.id.circle_item_ImageThree);
            name = view.findViewById(R.id.circle_item_name);
            time = view.findViewById(R.id.circle_item_Time);
            text = view.findViewById(R.id.circle_item_comment);
            number = view.findViewById(R.id.circle_item_commentsize);

            imageViews = new ImageView[]{One,Two,Three};
        }
    }
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView mFoot;
        public BottomViewHolder(View itemView) {
            super(itemView);
            mFoot=itemView.findViewById(R.id.tv_foot);
        }
    }

    // Turns a "yyyy-MM-dd HH:mm" timestamp into a relative time text; falls back to the current time string
    public String DateFormat(String createOn){

        // Fixed positions read the year from characters 0-3, the month from 5-6, the day from 8-9,
        // the hour from 11-12 and the minute from 14-15. createOn therefore needs at least 16
        // characters in that layout, or parsing throws.
        int year1 = Integer.parseInt(createOn.substring(0,4));
        int month1 = Integer.parseInt(createOn.substring(5,7));
        int day1 = Integer.parseInt(createOn.substring(8,10));
        int hour1 = Integer.parseInt(createOn.substring(11,13));
        int min1 = Integer.parseInt(createOn.substring(14,16));
        // The current time is formatted with the same field positions, so the same substrings pick
        // out its parts.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = formatter.format(new Date(System.currentTimeMillis()));

        int YEAR = Integer.parseInt(str.substring(0,4));
        int MONTH = Integer.parseInt(str.substring(5,7));
        int DAY = Integer.parseInt(str.substring(8,10));
        int HOUR = Integer.parseInt(str.substring(11,13));
        int MIN = Integer.parseInt(str.substring(14,16));

        // The field differences are carried from minute up to year so they give the elapsed time,
        // and the first positive difference from year down to minute decides the text. For example,
        // a post made at 10:50 and read at 11:05 the same day shows "15分钟前". A post made at 23:50
        // on the last day of a year and read at 00:05 the next day also shows "15分钟前".
        int yearss = YEAR-year1;
        int monthss = MONTH-month1;
        int dayss = DAY-day1;
        int hourss = HOUR - hour1;
        int minss = MIN - min1;
        if(minss < 0){
            minss += 60;
            hourss--;
        }
        if(hourss < 0){
            hourss += 24;
            dayss--;
        }
        if(dayss < 0){
            // A day borrow adds the length of the post's month. For example, a post on the 28th of
            // a 30-day month, read on the 3rd of the next month at the same time of day, gives 3 -
            // 28 = -25, plus 30 = 5, with a month difference of 0, so the text is "5天前".
            dayss += new GregorianCalendar(year1, month1-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            monthss--;
        }
        if(monthss < 0){
            monthss += 12;
            yearss--;
        }

        // After the carries, the month, day, hour and minute differences are never negative. So
        // once the year difference is 0 a text is always returned, and equal minutes give "0分钟前".
        if(yearss > 0){
            return yearss+"年前";
        }else if(yearss == 0){
            if(monthss > 0){
                return monthss+"月前";
            }else if(monthss == 0){
                if(dayss > 0){
                    return dayss+"天前";
                }else if(dayss == 0){
                    if(hourss > 0){
                        return hourss+"小时前";
                    }else if(hourss == 0){
                        return minss+"分钟前";
                    }
                }
            }
        }
        // Reached only when the carried year difference is negative, that is, when createOn is
        // later than the current minute.
        return str;
    }
}
