/*
 * Defines the contract between the hotel-booking screen and its presenter. The View side receives
 * selection text, hotspot and star choices, seven price brackets given as minimum and maximum
 * strings, and the outcome of a picture load through onSuccess, onFinish or onFailure. The
 * Presenter side builds the popup, responds to resume, starts the data load and converts a week
 * value.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelBook;

import android.widget.PopupWindow;

import java.util.List;

import ixterex.zhanyun.com.ixterex.library.mvp.BasePresenter;
import ixterex.zhanyun.com.ixterex.library.mvp.BaseView;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexPicture;

public interface HotelBookContract {
    //View接口
    interface View extends BaseView<Presenter> {
        void setSelectText(String string);
        void setIdandStar(String HotSpot, List<String> Star);
        void setPriceOne(String MinPrice, String MaxPrice);
        void setPriceTwo(String MinPrice, String MaxPrice);
        void setPriceThree(String MinPrice, String MaxPrice);
        void setPricefour(String MinPrice, String MaxPrice);
        void setPricefive(String MinPrice, String MaxPrice);
        void setPricesix(String MinPrice, String MaxPrice);
        void setPriceseven(String MinPrice, String MaxPrice);
        void onSuccess(ModelHotelIndexPicture modelHotelIndexPicture);
        void onFinish(long time);
        /**
         * Besides the elapsed time and message, onFailure receives a numeric code and a flag
         * telling the view whether the failure came from an invalid token.
         */
        void onFailure(long time, String message, int code, boolean onTokenInvalid);
     }

    //Presenter接口
    interface Presenter extends BasePresenter {
        PopupWindow initPopuptWindow();
        void onResume();
        void getData();
        String getWeek(String week);
    }
}
