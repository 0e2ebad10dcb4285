/*
 * Loads the home screen's index data and spreads it across the view. start() shows the progress
 * dialog, posts an empty parameter list to Common.IndexInfo, and parses the JSON reply into a
 * typed result. The banner, recommended-hotel, headline and hotel-list setters then receive their
 * parts, in that order. onFinish closes the dialog, and a failure goes to view.onError.
 */
package ixterex.zhanyun.com.ixterex.fragment.HomeFragmentMVP;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexInfo;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {

    private final Context context;

    private final HomeFragmentContract.View view;

    /**
     * Registers itself with the view here, so building the presenter is all the view needs to do
     * to get its mPresenter set.
     */
    public HomeFragmentPresenter(Context context, HomeFragmentContract.View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        requestIndexInfo();
    }


    /**
     * 首页主页信息
     */
    private void requestIndexInfo() {
        view.startDialog();
        List<ZYKeyValue> params = new ArrayList<>();
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The anonymous TypeToken keeps the generic type, so Gson can build the nested
                // ModelHotelIndexInfo instead of a raw map.
                RPCBaseResultModelT<ModelHotelIndexInfo> object = (RPCBaseResultModelT<ModelHotelIndexInfo>)
                        JSONUtil.fromJson(result, new TypeToken<RPCBaseResultModelT<ModelHotelIndexInfo>>() {
                        });
                // If the parsed reply, its result or its object is null, the whole update is
                // skipped and the view keeps what it had; only onFinish still closes the dialog.
                if (object != null && object.getResult() != null && object.getResult().getObj() != null) {
                    view.onSuccess(object.getResult().getObj());
                    view.initConvenientBannerfinal(object.getResult().getObj().getShufflingFigure());
                    view.setRechotel(object.getResult().getObj().getRecHotel());
                    view.setTop(object.getResult().getObj().getAlbumInfo());
                    view.setHotelList(object.getResult().getObj().getHotelList());

                }
            }

            @Override
            public void onFinish(long netTag) {
                view.stopDialog();
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                view.onError(message);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Common.IndexInfo");
    }


}
