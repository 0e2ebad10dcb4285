/*
 * Defines the contract between the home view and its presenter. The presenter starts loading
 * through start() and feeds each part of the index data to the view through these setters, with
 * the progress dialog opened and closed around the request.
 */
package ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP;

import java.util.List;

import ixterex.zhanyun.com.ixterex.library.mvp.BasePresenter;
import ixterex.zhanyun.com.ixterex.library.mvp.BaseView;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexInfo;

public interface HomeFragmentContract {

    interface View extends BaseView<Presenter> {


        void onSuccess(ModelHotelIndexInfo response);

        void onFinish(long tag);

        void onError(String message);

        void setRechotel(ModelHotelIndexInfo.RecHotelBean rechotel);

        void setHotelList(List<ModelHotelIndexInfo.HotelListBean> shufflingFigures);

        void setTop(List<ModelHotelIndexInfo.AlbumInfoBean> albumInfoDatas);

        void startDialog();

        void stopDialog();

        void initConvenientBannerfinal(List<ModelHotelIndexInfo.ShufflingFigureBean> shufflingFigures);
    }

    /**
     * Adds nothing to BasePresenter; HomeFragment only ever calls start().
     */
    interface Presenter extends BasePresenter {

    }
}
