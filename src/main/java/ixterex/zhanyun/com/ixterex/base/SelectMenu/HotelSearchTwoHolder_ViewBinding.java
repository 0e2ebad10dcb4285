/*
 * Binds every @BindView field of a HotelSearchTwoHolder to the matching child of a source view,
 * and clears those fields again on unbind. The constructor does all lookups at once and keeps the
 * holder so unbind can null the same fourteen fields. One binding object serves one bind and
 * unbind cycle: after unbind its target is null, and a second unbind throws.
 */
package ixterex.zhanyun.com.ixterex.base.SelectMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixterex.zhanyun.com.ixterex.R;

public class HotelSearchTwoHolder_ViewBinding implements Unbinder {
  private HotelSearchTwoHolder target;

  @UiThread
  public HotelSearchTwoHolder_ViewBinding(HotelSearchTwoHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing from source or the view is not a
    // TextView, and the quoted field name appears in that error. These lines overwrite any price
    // views createView already set.
    target.tvHotelSearchPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_one, "field 'tvHotelSearchPriceOne'", TextView.class);
    target.tvHotelSearchPriceTwo = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_two, "field 'tvHotelSearchPriceTwo'", TextView.class);
    target.tvHotelSearchPriceThree = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_three, "field 'tvHotelSearchPriceThree'", TextView.class);
    target.tvHotelSearchPriceFour = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_four, "field 'tvHotelSearchPriceFour'", TextView.class);
    target.tvHotelSearchPriceFive = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_five, "field 'tvHotelSearchPriceFive'", TextView.class);
    target.tvHotelSearchPriceSix = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_six, "field 'tvHotelSearchPriceSix'", TextView.class);
    target.tvHotelSearchPriceSeven = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_price_seven, "field 'tvHotelSearchPriceSeven'", TextView.class);
    target.tvHotelSearchTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_one, "field 'tvHotelSearchTypeOne'", TextView.class);
    target.tvHotelSearchTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_two, "field 'tvHotelSearchTypeTwo'", TextView.class);
    target.tvHotelSearchTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_three, "field 'tvHotelSearchTypeThree'", TextView.class);
    target.tvHotelSearchTypeFour = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_four, "field 'tvHotelSearchTypeFour'", TextView.class);
    target.tvHotelSearchTypeFive = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_five, "field 'tvHotelSearchTypeFive'", TextView.class);
    target.tvHotelSearchTypeSix = Utils.findRequiredViewAsType(source, R.id.tv_hotel_search_type_six, "field 'tvHotelSearchTypeSix'", TextView.class);
    target.tvHotelSure = Utils.findRequiredViewAsType(source, R.id.tv_hotel_sure, "field 'tvHotelSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the field be cleared before the holder's views are released; a
    // second call finds null and throws IllegalStateException.
    HotelSearchTwoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the view tree, and any later use of
    // these fields on the holder will hit null.
    target.tvHotelSearchPriceOne = null;
    target.tvHotelSearchPriceTwo = null;
    target.tvHotelSearchPriceThree = null;
    target.tvHotelSearchPriceFour = null;
    target.tvHotelSearchPriceFive = null;
    target.tvHotelSearchPriceSix = null;
    target.tvHotelSearchPriceSeven = null;
    target.tvHotelSearchTypeOne = null;
    target.tvHotelSearchTypeTwo = null;
    target.tvHotelSearchTypeThree = null;
    target.tvHotelSearchTypeFour = null;
    target.tvHotelSearchTypeFive = null;
    target.tvHotelSearchTypeSix = null;
    target.tvHotelSure = null;
  }
}
