/*
 * Holder for a row of four tabs, each a LinearLayout with a label and an icon. createView inflates
 * the layout, looks up all twelve views and wires each tab to report its position 0 to 3 to an
 * OnClick listener, then highlight itself. highlightTab shows only the chosen tab's icon and
 * colours its label with the highlight colour, returning the other three to the grey default. A
 * listener must be registered with setListener before the first tap.
 */
package ixterex.zhanyun.com.ixterex.base.SelectMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixterex.zhanyun.com.ixterex.R;

public class HotelSearchOneHolder extends BaseWidgetHolder {

    /**
     * These fields are assigned inside createView, which runs from the superclass constructor.
     * They have no initializers, so nothing resets them after createView returns.
     */
    private LinearLayout lowPriceLayout;
    private LinearLayout highPriceLayout;
    private LinearLayout highAppraisalLayout;
    private LinearLayout distanceLayout;
    private TextView hotelOneText;
    private TextView hotelTwoText;
    private TextView hotelThreeText;
    private TextView hotelFourText;
    private ImageView hotelOneImage;
    private ImageView hotelTwoImage;
    private ImageView hotelThreeImage;
    private ImageView hotelFourImage;
    /**
     * Set only through setListener and null until then; every tab click dereferences it without a
     * check.
     */
    private OnClick listener;
    public HotelSearchOneHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.layout_hotel_search_one, null);
        lowPriceLayout = (LinearLayout) view.findViewById(R.id.ll_low_price);
        highPriceLayout = (LinearLayout) view.findViewById(R.id.ll_hight_price);
        highAppraisalLayout = (LinearLayout) view.findViewById(R.id.ll_appraisal_hight);
        distanceLayout = (LinearLayout) view.findViewById(R.id.ll_distance);
        hotelOneText = (TextView) view.findViewById(R.id.tv_hotel_one);
        hotelTwoText = (TextView) view.findViewById(R.id.tv_hotel_two);
        hotelThreeText = (TextView) view.findViewById(R.id.tv_hotel_three);
        hotelFourText = (TextView) view.findViewById(R.id.tv_hotel_four);
        hotelOneImage = (ImageView) view.findViewById(R.id.img_hotel_one);
        hotelTwoImage = (ImageView) view.findViewById(R.id.img_hotel_two);
        hotelThreeImage = (ImageView) view.findViewById(R.id.img_hotel_three);
        hotelFourImage = (ImageView) view.findViewById(R.id.img_hotel_four);
        lowPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the highlight changes, so during onClick the views
                // still show the previously chosen tab.
                listener.onClick(0);
                highlightTab(0);
            }
        });
        highPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(1);
                highlightTab(1);
            }
        });
        highAppraisalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(2);
                highlightTab(2);
            }
        });
        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(3);
                highlightTab(3);
            }
        });
        return view;
    }
    /**
     * Receives the tab position: 0 lowPriceLayout, 1 highPriceLayout, 2 highAppraisalLayout, 3
     * distanceLayout.
     */
    public interface OnClick {
        public void onClick(int position);
    }
    /**
     * Replaces any earlier listener; passing null makes the next tab click throw.
     */
    public void setListener(final OnClick listener) {
        this.listener = listener;
    }
    /**
     * 点亮选中 设置图标
     */
    private void highlightTab(int position) {
        // Each case sets all four tabs, so the result does not depend on what was highlighted
        // before. For example, position 2 shows hotelThreeImage, recolours hotelThreeText and
        // hides the other icons. INVISIBLE rather than GONE keeps each icon's space, so labels do
        // not shift. Positions outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                hotelOneImage.setVisibility(View.VISIBLE);
                hotelOneText.setTextColor(Color.parseColor("#0094ff"));
                hotelTwoImage.setVisibility(View.INVISIBLE);
                hotelTwoText.setTextColor(Color.parseColor("#333333"));
                hotelThreeImage.setVisibility(View.INVISIBLE);
                hotelThreeText.setTextColor(Color.parseColor("#333333"));
                hotelFourImage.setVisibility(View.INVISIBLE);
                hotelFourText.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                hotelOneImage.setVisibility(View.INVISIBLE);
                hotelOneText.setTextColor(Color.parseColor("#333333"));
                hotelTwoImage.setVisibility(View.VISIBLE);
                hotelTwoText.setTextColor(Color.parseColor("#0094ff"));
                hotelThreeImage.setVisibility(View.INVISIBLE);
                hotelThreeText.setTextColor(Color.parseColor("#333333"));
                hotelFourImage.setVisibility(View.INVISIBLE);
                hotelFourText.setTextColor(Color.parseColor("#333333"));

                break;
            case 2:
                hotelOneImage.setVisibility(View.INVISIBLE);
                hotelOneText.setTextColor(Color.parseColor("#333333"));
                hotelTwoImage.setVisibility(View.INVISIBLE);
                hotelTwoText.setTextColor(Color.parseColor("#333333"));
                hotelThreeImage.setVisibility(View.VISIBLE);
                hotelThreeText.setTextColor(Color.parseColor("#0094ff"));
                hotelFourImage.setVisibility(View.INVISIBLE);
                hotelFourText.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                hotelOneImage.setVisibility(View.INVISIBLE);
                hotelOneText.setTextColor(Color.parseColor("#333333"));
                hotelTwoImage.setVisibility(View.INVISIBLE);
                hotelTwoText.setTextColor(Color.parseColor("#333333"));
                hotelThreeImage.setVisibility(View.INVISIBLE);
                hotelThreeText.setTextColor(Color.parseColor("#333333"));
                hotelFourImage.setVisibility(View.VISIBLE);
                hotelFourText.setTextColor(Color.parseColor("#0094ff"));
                break;
        }
    }
}
