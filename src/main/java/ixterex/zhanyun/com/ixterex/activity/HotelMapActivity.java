/*
 * Shows the hotels passed in the "datas" intent extra on a map and tracks the device's own
 * position on the same map. init copies the list, parses each hotel's coordinates with
 * Double.valueOf and draws two markers per hotel: a pin icon and a label bitmap rendered from a
 * layout. The activity is the map's LocationSource. Once my-location is enabled, the map calls
 * activate, which starts a high-accuracy location client whose fixes arrive in onLocationChanged.
 * There the first callback centers the camera on the first hotel, and each valid fix draws or
 * moves an accuracy circle and a location marker. onPause tears down the sensor helper and the
 * client and resets mFirstFix, so the next fix rebuilds the overlays.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHotelSearch;
import ixterex.zhanyun.com.ixterex.until.SensorEventHelper;

/**
 * 功   能：地图具体位置
 */
public class HotelMapActivity extends Activity implements AMapLocationListener, LocationSource {
    /**
     * Stroke and fill colors of the accuracy circle drawn by addCircle; the fill alpha of 10 out
     * of 255 keeps the map visible under it.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private ImageView back;
    private ImageView location;
    private MapView mapView;
    private AMap aMap;
    /**
     * Accuracy circle and device marker, created on the first valid fix and then moved in place on
     * later fixes.
     */
    private Circle mCircle;
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    /**
     * False until a valid fix has drawn the circle and marker; onPause resets it so the next fix
     * goes through addCircle and setMarker again.
     */
    private boolean mFirstFix = false;
    private List<ModelHotelSearch> datas = new ArrayList<>();
    /**
     * True until the first location callback, which centers the camera on the first hotel once.
     */
    private boolean isFist = true;
    /**
     * Last good position for the locate button; until a valid fix arrives it stays 0,0, so
     * pressing the button before then moves the camera to 0,0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private List<LatLng> addressList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_map);
        back = (ImageView) findViewById(R.id.img_back);
        mapView = (MapView) findViewById(R.id.map);
        location = (ImageView) findViewById(R.id.img_loaction);
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * 功   能：初始化AMap对象
     */
    private void init() {
        Intent intent = getIntent();
        datas.addAll((ArrayList<ModelHotelSearch>) intent.getSerializableExtra("datas"));
        for (int i =0;i<datas.size();i++){
            addressList.add(new LatLng(Double.valueOf(datas.get(i).getLatitude()),Double.valueOf(datas.get(i).getLongitude())));
        }
        // setUpMap runs only when the map has not been fetched yet; it enables my-location, which
        // leads the map to call activate and start locating.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.register();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the last stored fix without changing zoom.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,longitude)));

            }
        });
    }

    /**
     * 功   能：设置一些amap的属性
     */
    private void setUpMap() {
        // Must be set before setMyLocationEnabled so the map has this activity as its source when
        // the location layer turns on.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        addMarkersToMap();// 往地图上添加marker
    }

    /**
     * 功   能：在地图上添加marker
     */
    private void addMarkersToMap() {
        for (int i=0;i<datas.size();i++){
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(Double.valueOf(datas.get(i).getLatitude()), Double.valueOf(datas.get(i).getLongitude())));
            View view = null;
            // Pin icon marker at the hotel's coordinates; the label bitmap below is added as a
            // second marker at the same point.
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_map_point2));
            aMap.addMarker(markerOption);
            // The label layout is inflated with no parent because it is only drawn to a bitmap,
            // never attached to the screen.
            view = getLayoutInflater().inflate(R.layout.view_hotel_map, null);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setText(datas.get(i).getHotelName());
            TextView snippet = (TextView) view.findViewById(R.id.snippet);
            // Appending an empty string turns the value into a String, so setText(CharSequence) is
            // called.
            snippet.setText(datas.get(i).getStartLevel()+"");
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvPrice.setText(datas.get(i).getMinPrice()+"");
            Bitmap bitmap = convertViewToBitmap(view);
            drawMarkerOnMap(new LatLng(Double.valueOf(datas.get(i).getLatitude()), Double.valueOf(datas.get(i).getLongitude())), bitmap);
        }

    }

    /**
     * Renders a detached view to a bitmap. Measuring with UNSPECIFIED lets the view take its
     * natural size, and layout then places it at the origin with that size. Without both steps the
     * view has zero size and the drawing cache would hold no usable image.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //利用layout函数，开始布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Adds a marker using the given bitmap, anchored at its bottom center so the label sits above
     * the coordinate. It returns null and adds nothing when the map or the position is missing.
     */
    private Marker drawMarkerOnMap(LatLng location, Bitmap bitmap) {
        if (aMap != null && location != null) {
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 1).position(location).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            return aMap.addMarker(options);
        }
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // onPause nulls the helper, so a fresh one is built here before registering.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        if (mSensorHelper != null) {
            mSensorHelper.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The marker link is cleared and the helper dropped so the paused helper no longer drives
        // the marker; onResume makes a new one.
        if (mSensorHelper != null) {
            mSensorHelper.unregister();
            mSensorHelper.setMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
        // Stops and destroys the location client and clears mListener, so any late callbacks are
        // ignored by the mListener check in onLocationChanged.
        deactivate();
        mFirstFix = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is usually already null here because onPause ran deactivate; the check covers
        // that case.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    /**
     * 功   能：监听回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The camera jump runs on the very first callback even if that fix failed. Zoom is applied
        // first, then the center moves to the first hotel rather than to the device.
        if (isFist) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0f));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(datas.get(0).getLatitude()),Double.valueOf(datas.get(0).getLongitude()))));
            isFist = false;
        }

        // Fixes are handled only while the source is active, that is between activate and
        // deactivate.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Stored only for a valid fix, so the locate button uses the last good position.
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                LatLng location = new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                // First valid fix: create the circle and marker and hand the marker to the sensor
                // helper. Later fixes only move the existing circle and marker and resize the
                // circle to the new accuracy.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, amapLocation.getAccuracy());// 添加定位精度圆
                    addMarker1(location);// 添加定位图标
                    mSensorHelper.setMarker(mLocMarker);// 定位雷达小图标
                } else {
                    mCircle.setCenter(location);
                    mCircle.setRadius(amapLocation.getAccuracy());
                    mLocMarker.setPosition(location);
                }
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * @param center   圆点
     * @param radius   半径
     */
    private void addCircle(LatLng center, double radius) {
        if (mCircle != null) {
            mCircle.remove();
        }
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1.0f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(center);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * Creates the device marker only once per activity; later calls keep the existing marker. The
     * icon is anchored at its center so its middle lies on the position.
     */
    private void addMarker1(LatLng center) {
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.navi_map_gps_locked1);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f, 0.5f);
        options.position(center);
        mLocMarker = aMap.addMarker(options);

    }

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

}
