/*
 * Feeds a RecyclerView with hotel review rows followed by one footer row. onBindViewHolder fills
 * each review row from the list given to setData: up to nine thumbnail slots loaded through Glide
 * with the server URL as prefix, a hotel reply line when there is one, the time, the text, the
 * star rating and a rounded avatar. Taps on a thumbnail or on the avatar are passed, with the row
 * position, to the ItemClick set through setItemOnClick. The footer shows loading text or
 * end-of-list text, chosen by the flag set through setViewType.
 */
package ixterex.zhanyun.com.ixterex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelEvaluation;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * View type 1 is a review row and type 2 is the footer. getItemViewType, onCreateViewHolder and
 * getItemCount must agree on these numbers and on the single extra footer slot.
 */
public class HotelEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private Context context;

    /**
     * Review rows in display order. setData stores the caller's list here without copying it, so
     * bind reads that same list.
     */
    List<ModelHotelEvaluation> mListHotelEvaluation = new ArrayList<>();

    /**
     * Scratch field for onBindViewHolder, which overwrites it with the images of whichever row it
     * bound last.
     */
    List<ModelHotelEvaluation.ImageBean> imageData = new ArrayList<>();

    private ItemClick itemOnClick;

    /**
     * When true the footer shows loading text, and when false it shows the no-more-results text;
     * it changes only through setViewType.
     */
    private boolean index = true;

    /**
     * Server address read once when the adapter is built and put in front of every image and
     * avatar path loaded here.
     */
    private String http = UserHelper.getInstance().getServerUrl();


    public HotelEvaluationAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and the current one is kept. The list is stored without copying, and
     * no notify call is made here, so the new rows appear only after the RecyclerView is
     * refreshed.
     */
    public void setData(List<ModelHotelEvaluation> list) {
        if (list != null) {
            mListHotelEvaluation = list;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 gets the review layout and type 2 the footer layout; getItemViewType only returns
        // these two values.
        if (viewType == 1) {
            return new HotelEvaluationHolder(mLayoutInflater.inflate(R.layout.layout_hotel_evaluation, parent, false));
        } else if (viewType == 2) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.layout_foot, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Number of thumbnail slots, matching the nine ImageViews in
        // HotelEvaluationHolder.imageViews.
        final int num = 9;

        if (holder instanceof HotelEvaluationHolder) {

            //根据position位置，获取图片
            imageData = mListHotelEvaluation.get(position).getImage();
            // 获取所有图片的 缩略图
            String[] ss = new String[num];
            // Copies at most the first nine thumbnail paths. A review with 12 images fills
            // ss[0..8] and drops the rest, while one with 3 images leaves ss[3..8] null.
            for ( int i =0; i < imageData.size(); i++){
                if (i < 9) {
                    ss[i] = imageData.get(i).getThumImg();
                }
            }

            // Each slot is shown when it has a path and hidden when it has none, so a recycled
            // holder does not keep the thumbnails of an earlier row visible. The Glide load is
            // issued for all nine slots.
            for ( int i =0; i < num; i++){
                if (ss[i] != null){
                    ((HotelEvaluationHolder) holder).imageViews[i].setVisibility(View.VISIBLE);
                }else {
                    ((HotelEvaluationHolder) holder).imageViews[i].setVisibility(View.GONE);
                }
                Glide.with(context).load(http + ss[i])
                        .override(280, 280)
                        .centerCrop()
                        .into(((HotelEvaluationHolder) holder).imageViews[i]);
                }

            // 判断是否有评价图片。有图则显示图片
            for (int i=0;i< mListHotelEvaluation.size();i++){
                // Only ss[0] decides whether the whole image strip is visible. Thumbnails fill
                // from index 0, so a null first slot means the review has no images. Every pass of
                // the surrounding loop gives the same result.
                if (ss[0] != null ){
                    ((HotelEvaluationHolder) holder).linearLayout.setVisibility(View.VISIBLE);
                }else {
                    ((HotelEvaluationHolder) holder).linearLayout.setVisibility(View.GONE);
                }
            }

            // 判断回复是否为空，不为空则显示回复的评价。
            String content = mListHotelEvaluation.get(position).getC_ReplyContent();
            // A null or empty reply hides the reply line; otherwise the line is shown with a label
            // in front. Both branches set visibility, so a recycled row never shows an older
            // reply.
            if (content == null || content.length() == 0 || content.isEmpty()){
                ((HotelEvaluationHolder) holder).tv_reply_content.setVisibility(View.GONE);
            }else {
                ((HotelEvaluationHolder) holder).tv_reply_content.setVisibility(View.VISIBLE);
                ((HotelEvaluationHolder) holder).tv_reply_content.setText("酒店回复:" + mListHotelEvaluation.get(position).getC_ReplyContent());
            }



            ((HotelEvaluationHolder) holder).tv_time.setText(mListHotelEvaluation.get(position).getTime());
            ((HotelEvaluationHolder) holder).tv_evaluation_content.setText(mListHotelEvaluation.get(position).getC_Content());
            ((HotelEvaluationHolder) holder).iv_stars.setRating(mListHotelEvaluation.get(position).getC_StarNum());
            // The avatar path is also relative to the server URL, and the helper is given a corner
            // radius of 20.
            GlideUtils.loadRoundedWithPlaceholder(context, ((HotelEvaluationHolder) holder).iv_head_portrait, http + mListHotelEvaluation.get(position).getGravatar(), 20);

            ((HotelEvaluationHolder) holder).One.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so the callback gets the index
                    // of the bound row in mListHotelEvaluation. Each thumbnail slot has its own
                    // ItemClick method.
                    itemOnClick.oneClick(v,position);

                }
            });
            ((HotelEvaluationHolder) holder).Two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.twoClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.threeClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.fourClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.fiveClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.sixClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.sevenClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.eightClick(v,position);
                }
            });
            ((HotelEvaluationHolder) holder).Nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick.nineClick(v,position);
                }
            });

            ((HotelEvaluationHolder) holder).iv_head_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Avatar taps go to headClick with the same bound position.
                    itemOnClick.headClick(view,position);
                }
            });



        } else if (holder instanceof BottomViewHolder) {

            // The footer text is read from the flag only when the footer is bound, so a changed
            // flag shows once that row is bound again.
            if (index) {
                ((BottomViewHolder) holder).tvFoot.setText("加载中");
            } else ((BottomViewHolder) holder).tvFoot.setText("没有更多结果了");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the content count is the footer. With 5 reviews, positions 0 to
        // 4 are type 1 and position 5 is type 2.
        if (position >= getContentItemCount()) {
            return 2;
        } else return 1;
    }

    public int getContentItemCount() {
        return mListHotelEvaluation.size();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still produces one row, the footer.
        return (mListHotelEvaluation == null) ? 0 : mListHotelEvaluation.size() + 1;
    }

    /**
     * Holds the views of one review row. imageViews lets the bind loop reach the nine thumbnail
     * views by slot index.
     */
    public class HotelEvaluationHolder extends RecyclerView.ViewHolder {

        ImageView iv_head_portrait;
        RatingBar iv_stars;
        ImageView Nine, Eight, Seven, Six, Five, Four, Three, Two, One;
        ImageView[] imageViews;
        TextView tv_evaluation_content, tv_time, tv_reply_content;
        View mOnClick;
        LinearLayout linearLayout;

        public HotelEvaluationHolder(View itemView) {
            super(itemView);

            iv_head_portrait = (ImageView) itemView.findViewById(R.id.head_portrait);
            iv_stars = (RatingBar) itemView.findViewById(R.id.stars);

            One = (ImageView) itemView.findViewById(R.id.hotel_item_ImageOne);
            Two = (ImageView) itemView.findViewById(R.id.hotel_item_ImageTwo);
            Three = (ImageView) itemView.findViewById(R.id.hotel_item_ImageThree);
            Four = (ImageView) itemView.findViewById(R.id.hotel_item_ImageFour);
            Five = (ImageView) itemView.findViewById(R.id.hotel_item_ImageFive);
            Six = (ImageView) itemView.findViewById(R.id.hotel_item_ImageSix);
            Seven = (ImageView) itemView.findViewById(R.id.hotel_item_ImageSeven);
            Eight = (ImageView) itemView.findViewById(R.id.hotel_item_ImageEight);
            Nine = (ImageView) itemView.findViewById(R.id.hotel_item_ImageNine);

            //imageview数组
            imageViews = new ImageView[9];
            imageViews[0] = One;
            imageViews[1] = Two;
            imageViews[2] = Three;
            imageViews[3] = Four;
            imageViews[4] = Five;
            imageViews[5] = Six;
            imageViews[6] = Seven;
            imageViews[7] = Eight;
            imageViews[8] = Nine;

            tv_evaluation_content = (TextView) itemView.findViewById(R.id.evaluation_content);
            tv_time = (TextView) itemView.findViewById(R.id.time);
            tv_reply_content = (TextView) itemView.findViewById(R.id.reply_content);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_images_layout);

            mOnClick = itemView;
        }
     }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvFoot;

        public BottomViewHolder(View itemView) {
            super(itemView);
            tvFoot = (TextView) itemView.findViewById(R.id.tv_foot);
        }
    }

    /**
     * Switches the footer between loading text and end-of-list text; the change shows when the
     * footer is next bound.
     */
    public void setViewType(boolean index) {
        this.index = index;
    }

    public void setItemOnClick(ItemClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    /**
     * One callback for each thumbnail slot plus one for the avatar, each given the tapped view and
     * the row position.
     */
    public interface ItemClick {
        void oneClick(View view, int position);
        void twoClick(View view, int position);
        void threeClick(View view, int position);
        void fourClick(View view, int position);
        void fiveClick(View view, int position);
        void sixClick(View view, int position);
        void sevenClick(View view, int position);
        void eightClick(View view, int position);
        void nineClick(View view, int position);

        void headClick(View view, int position);
    }

}
