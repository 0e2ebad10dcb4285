/*
 * Defines the two sides of the hotel search screen. Presenter loads a page of results from the
 * full set of query fields and builds the four filter popups. View receives result pages, the end
 * of each load and the filter choices made in those popups. Each popup-building method returns the
 * window, so the view can keep it and show it again.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch;

import android.widget.PopupWindow;

import java.util.List;

import ixterex.zhanyun.com.ixterex.library.mvp.BasePresenter;
import ixterex.zhanyun.com.ixterex.library.mvp.BaseView;
import ixterex.zhanyun.com.ixterex.model.ModelHotelSearch;

public interface HotelSearchContract {
    interface Presenter extends BasePresenter{
        /**
         * Parameter order must match the callers exactly, since most are strings. The activity
         * passes longitude and latitude as text and pageIndex as a one-based page number.
         */
        void getData(int userId,
                String cityCode,
                String arriveTime,
                String keyword,
                String longitude,
                String latitude,
                String meals,
                String typeID,
                String brandIDList,
                String labelIdList,
                String minPrice,
                String typeIdandStar,
                String maxPrice,
                int locationPlaceId,
                String startLevel,
                int pageIndex,
                int pageSize,
                String bedType,
                String distanceRgn,
                int orderBy);

        /**
         * Each of these builds a popup window and returns it for the view to show and keep for
         * reuse.
         */
        PopupWindow showPopuwindowRecommend();

        PopupWindow showPopuwinowsType();

        PopupWindow showChoosePopuwindow();

        PopupWindow showAddressPopupwindow();

        void setPopupTypeWindowStatus(int pos,List<String> types);

        String getWeek(String timeWeek);
    }

    interface View extends BaseView<Presenter>{

        /**
         * Called once a load ends, so the view can hide its progress indicator.
         */
        void onFinish(long id);

        /**
         * hasnext reports whether another page exists after this one.
         */
        void onSuccess(List<ModelHotelSearch> list, boolean hasnext);

        void onFailure(long id, String msg, int code, boolean isSucc);

        void setPopuwindowRecommend(int pos);

        /**
         * The activity stores the first argument as its typeIdandStar query value, not as
         * startLevel.
         */
        void setPopuwinowsTypeSure(String startLevel,String minPrice, String maxPrice);

        /**
         * An empty list asks the view to reset its choose-window filters.
         */
        void setChooseWindowsStatus(List<String> datas);

        void setDistanceWindowStatus(int position);
    }
}
