/*
 * Takes a single low-power location fix with the AMap location SDK and reports it to a callback.
 * Locating starts inside the constructor. The SDK then calls onLocationChanged with the result,
 * which goes either to onSuccess with the city and address or to onFailure with the SDK's error
 * text and code. stopLocating releases the client and can safely be called more than once.
 */
package ixterex.zhanyun.com.ixterex.library.untit;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapPositionHelper implements AMapLocationListener {

    /**
     * May be null, in which case results are dropped.
     */
    private OnLocationChanged callback;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    private Context context;

    /**
     * Starts locating immediately. There is no public way to start again after stopLocating, so a
     * new fix needs a new helper.
     */
    public MapPositionHelper(Context context, OnLocationChanged callback1){
        callback = callback1;
        this.context = context;
        startLocating();
    }

    /**
     * Once-location mode makes the SDK deliver a single result. needAddress asks for the address
     * fields that onSuccess passes on as city and address.
     */
    private void startLocating(){
        locationClient = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置为单次定位
        clientOption.setOnceLocation(true);
        // 设置返回地址信息
        clientOption.setNeedAddress(true);
        // 设置定位参数
        locationClient.setLocationOption(clientOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Stops updates, destroys the client and clears both fields. A second call therefore finds a
     * null client and does nothing.
     */
    public void stopLocating(){
        if (locationClient!=null){
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 异步获取定位结果
        StringBuffer sb = new StringBuffer();
        if (aMapLocation.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
            sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
            sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
            sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

            // The provider name is compared without regard to case against the platform's GPS
            // provider name. This decides whether motion fields or address fields are read.
            if (aMapLocation.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n")
                        .append("角    度    : " + aMapLocation.getBearing() + "\n")
                        // 获取当前提供定位服务的卫星个数
                        .append("星    数    : " + aMapLocation.getSatellites() + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + aMapLocation.getCountry() + "\n")
                        .append("省            : " + aMapLocation.getProvince() + "\n")
                        .append("市            : " + aMapLocation.getCity() + "\n")
                        .append("城市编码 : " + aMapLocation.getCityCode() + "\n")
                        .append("区            : " + aMapLocation.getDistrict() + "\n")
                        .append("区域 码   : " + aMapLocation.getAdCode() + "\n")
                        .append("地    址    : " + aMapLocation.getAddress() + "\n")
                        .append("兴趣点    : " + aMapLocation.getPoiName() + "\n");
            }
            // The whole location object is passed as well, so callers can read coordinates and the
            // other fields.
            if (callback != null)
                callback.onSuccess(aMapLocation, aMapLocation.getCity(), aMapLocation.getAddress());

        } else {
            sb.append("定位失败" + "\n")
                    .append("错误码:" + aMapLocation.getErrorCode() + "\n")
                    .append("错误信息:" + aMapLocation.getErrorInfo() + "\n")
                    .append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
            if (callback != null)
                callback.onFailure(aMapLocation.getErrorInfo(), aMapLocation.getErrorCode());

        }
    }

    /**
     * Implemented by callers. For each result the SDK delivers, exactly one of the two methods
     * runs.
     */
    public interface OnLocationChanged {
        void onSuccess(AMapLocation aMapLocation, String cityName, String address);
        void onFailure(String msg, int code);
    }
}
