/*
 * Holder whose view is only the inflated layout_hotel_search_four layout, with no fields or
 * listeners.
 */
package ixterex.zhanyun.com.ixterex.base.SelectMenu;

import android.content.Context;
import android.view.View;

import ixterex.zhanyun.com.ixterex.R;

public class HotelSearchFourHolder  extends BaseWidgetHolder{


    public HotelSearchFourHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return View.inflate(context, R.layout.layout_hotel_search_four, null);
    }

}
