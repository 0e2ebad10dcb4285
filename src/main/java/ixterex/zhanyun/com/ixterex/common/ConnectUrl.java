/*
 * Builds the request URLs for each server module. Each base picks its debug or live host from
 * Constant.buildConfig.isDebugService, and a module page is appended to that base. The interface
 * also inherits the method-name strings of the hotel, moments and user interfaces.
 */
package ixterex.zhanyun.com.ixterex.common;

public interface ConnectUrl extends ConnectUrl_hotel, ConnectUrl_moments, ConnectUrl_user {

    String URL = "http://www.travel-api.example/api/v3/";
    String URL_V4 = "http://www.travel-api.example/api/v4/";
    String URL_DEBUG = "http://debug.travel-api.example/api/v3/";
    String URL_DEBUG_V4 = "http://debug.travel-api.example/api/v4/";

    String IMAGE_URL = "http://www.travel-api.example/";
    String IMAGE_URL_DEBUG = "http://debug.travel-api.example/";

    /**
     * These are not compile-time constants. They read resources through Constant.buildConfig when
     * the interface is first initialised, so the App instance must exist by then.
     */
    String RESULT_URL = Constant.buildConfig.isDebugService ? URL_DEBUG : URL;
    String RESULT_URL_V4 = Constant.buildConfig.isDebugService ? URL_DEBUG_V4 : URL_V4;
    String FINAL_IMAGE_URL = Constant.buildConfig.isDebugService ? IMAGE_URL_DEBUG : IMAGE_URL;
    String FINAL_APP_UPDATE_URL = FINAL_IMAGE_URL + "update/app_update.json";

    //builder connect
    String MODE_USERCENTER = "usercenter.aspx";
    String FINAL_USERCENTER_URL = RESULT_URL + MODE_USERCENTER;

    String MODE_HOTEL = "hotel.aspx";
    /**
     * Only the hotel URL uses the v4 base; the user center, moments and shop URLs use v3.
     */
    String FINAL_HOTEL_URL = RESULT_URL_V4 + MODE_HOTEL;

    String MODE_MOMENTS = "moments.aspx";
    String FINAL_MOMENTS_URL = RESULT_URL + MODE_MOMENTS;

    String MODE_SHOP = "shop.aspx";
    String FINAL_SHOP_URL = RESULT_URL + MODE_SHOP;
}
