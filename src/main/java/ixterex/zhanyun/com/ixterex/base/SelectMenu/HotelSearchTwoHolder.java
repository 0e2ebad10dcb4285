/*
 * Holder for a panel of seven price labels, six type labels and tvHotelSure. Its fields can be
 * filled in two ways. createView looks up the seven price views itself, while
 * HotelSearchTwoHolder_ViewBinding assigns all fourteen from the @BindView ids. The fields are
 * package-private so that the binding class, in the same package, can write them directly.
 */
package ixterex.zhanyun.com.ixterex.base.SelectMenu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ixterex.zhanyun.com.ixterex.R;

public class HotelSearchTwoHolder  extends BaseWidgetHolder {
    /**
     * Each id here is repeated in HotelSearchTwoHolder_ViewBinding, so changing an id means
     * changing it in both places.
     */
    @BindView(R.id.tv_hotel_search_price_one)
     TextView tvHotelSearchPriceOne;
    @BindView(R.id.tv_hotel_search_price_two)
     TextView tvHotelSearchPriceTwo;
    @BindView(R.id.tv_hotel_search_price_three)
     TextView tvHotelSearchPriceThree;
    @BindView(R.id.tv_hotel_search_price_four)
     TextView tvHotelSearchPriceFour;
    @BindView(R.id.tv_hotel_search_price_five)
     TextView tvHotelSearchPriceFive;
    @BindView(R.id.tv_hotel_search_price_six)
     TextView tvHotelSearchPriceSix;
    @BindView(R.id.tv_hotel_search_price_seven)
     TextView tvHotelSearchPriceSeven;
    @BindView(R.id.tv_hotel_search_type_one)
     TextView tvHotelSearchTypeOne;
    @BindView(R.id.tv_hotel_search_type_two)
     TextView tvHotelSearchTypeTwo;
    @BindView(R.id.tv_hotel_search_type_three)
     TextView tvHotelSearchTypeThree;
    @BindView(R.id.tv_hotel_search_type_four)
     TextView tvHotelSearchTypeFour;
    @BindView(R.id.tv_hotel_search_type_five)
     TextView tvHotelSearchTypeFive;
    @BindView(R.id.tv_hotel_search_type_six)
     TextView tvHotelSearchTypeSix;
    @BindView(R.id.tv_hotel_sure)
     TextView tvHotelSure;
    public HotelSearchTwoHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // Only the price views are looked up here. The type views and tvHotelSure stay null until
        // a HotelSearchTwoHolder_ViewBinding is built for this holder.
        View view=View.inflate(context, R.layout.layout_hotel_search_two, null);
        tvHotelSearchPriceOne = (TextView) view.findViewById(R.id.tv_hotel_search_price_one);
        tvHotelSearchPriceTwo = (TextView) view.findViewById(R.id.tv_hotel_search_price_two);
        tvHotelSearchPriceThree = (TextView) view.findViewById(R.id.tv_hotel_search_price_three);
        tvHotelSearchPriceFour = (TextView) view.findViewById(R.id.tv_hotel_search_price_four);
        tvHotelSearchPriceFive = (TextView) view.findViewById(R.id.tv_hotel_search_price_five);
        tvHotelSearchPriceSix = (TextView) view.findViewById(R.id.tv_hotel_search_price_six);
        tvHotelSearchPriceSeven = (TextView) view.findViewById(R.id.tv_hotel_search_price_seven);
        return view;
    }

}
