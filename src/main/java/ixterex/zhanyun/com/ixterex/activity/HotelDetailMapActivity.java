/*
 * Shows a map of the hotels passed in through the intent, with one info bubble per hotel, plus the
 * device's own position as a marker that the sensor helper rotates. onCreate reads the extras in
 * init, draws the hotel markers once and registers this activity as the map's location source. The
 * map then calls activate, which starts a location client whose fixes arrive in onLocationChanged.
 * The static isAli flag switches between a browsing mode with a recenter button and a chat mode
 * that hides prices and the own marker and offers to send the location. onPause stops location and
 * the sensor helper, and onResume rebuilds the sensor helper.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import ixterex.zhanyun.com.ixterex.AliInstantMessagin.AliInitHelper;
import ixterex.zhanyun.com.ixterex.AliInstantMessagin.CustomSample.ChattingOperationCustom;
import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.model.ModelHetlDetailList;
import ixterex.zhanyun.com.ixterex.model.ModelHotelDetails;
import ixterex.zhanyun.com.ixterex.until.SensorEventHelper;

/**
 * 有定位图标（座标，逐向箭头）的方法
 */
public class HotelDetailMapActivity extends Activity implements AMapLocationListener, LocationSource {

	private AMap aMap;
	private MapView mapView;
    private ImageView back;
	private SensorEventHelper mSensorHelper;
	private Circle mCircle;
	private Marker mLocMarker;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	/**
	 * Stays false until the first successful fix of a location session; onPause resets it so the
	 * next session goes through the first-fix branch again.
	 */
	private boolean mFirstFix = false;
	/**
	 * Outline and fill colours for the accuracy circle: the outline has alpha 180 of 255, and the
	 * fill has alpha 10, so it is nearly transparent.
	 */
	private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
	private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
	private ImageView location;
	private TextView tvSendMap;
	private List<ModelHotelDetails> datas= new ArrayList<>();
	/**
	 * Gates the one-time camera jump to the first hotel; unlike mFirstFix it is never reset, so
	 * returning from pause does not move the camera again.
	 */
	private boolean isFist = true;
	private List<LatLng> addressList = new ArrayList<>();
	private OnLocationChangedListener mListener = null;
	/**
	 * Static, so its value is shared by every instance and outlives the activity; init overwrites
	 * it only when the intent carries extras.
	 */
	public static Boolean isAli = false;
    //获取标签 是否阿里
	public static String TAG_ALI ="Ali";
	/**
	 * Last reported device position, read by the recenter button; it stays at 0.0, 0.0 until a
	 * location callback arrives.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private double roomPrice;
	private List<ModelHetlDetailList> hotelDetailList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_map);
        back = (ImageView)findViewById(R.id.img_back);
        mapView = (MapView) findViewById(R.id.map);
        location = (ImageView) findViewById(R.id.img_loaction);
        // The MapView must receive the saved state before init fetches the map from it, so this
        // call comes before init.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
		tvSendMap = (TextView) findViewById(R.id.tv_send_map);
		init();

	}


	private void setCustomVisibility(int visibility1, int visibility2) {

		location.setVisibility(visibility1);
		tvSendMap.setVisibility(visibility2);
	}

	private void init() {

		//接收传过来的标签 判断是否阿里

		if(getIntent().getExtras() != null){
            isAli = getIntent().getBooleanExtra(TAG_ALI,false);
			roomPrice = getIntent().getDoubleExtra(HotelDetailsActivity.BUNDLE_ROOM_PRICE,0.0);
			// The hotel list arrives as a serializable ArrayList under the key datas; the loop
			// below parses each hotel's latitude and longitude into a LatLng.
			datas.addAll((ArrayList<ModelHotelDetails>) getIntent().getSerializableExtra("datas"));
			for(int i = 0; i < datas.size(); i++) {
				addressList.add(new LatLng(Double.valueOf(datas.get(i).getLatitude()),Double.valueOf(datas.get(i).getLongitude())));
			}

			// Chat mode hides the recenter button and shows the send-location button; browsing
			// mode does the reverse.
			if(isAli){

				setCustomVisibility(View.GONE,View.VISIBLE);
			}else {

				setCustomVisibility(View.VISIBLE,View.GONE);
			}
		}
		// setUpMap runs only when aMap is first obtained, so the hotel markers are added once per
		// activity instance.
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
			public void onClick(View v) {
				HotelDetailMapActivity.this.finish();
			}
		});
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recenters on the last stored fix without changing the zoom level.
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude,longitude)));
			}
		});
		tvSendMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//发送位置消息
				ChattingOperationCustom.sendGeoMessage(AliInitHelper.getInstance().getConversation());
				HotelDetailMapActivity.this.finish();
			}
		});

	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {

		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		addMarkersToMap();// 往地图上添加marker

	}

	private void addMarkersToMap() {

		// For each hotel, two markers are added at the same point: a plain icon marker with the
		// map's default anchor, and a bitmap marker rendered from the view_hotel_map layout with
		// the hotel's name, score and price.
		for (int i = 0 ; i < datas.size(); i++){
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(new LatLng(Double.valueOf(datas.get(i).getLatitude()),Double.valueOf(datas.get(i).getLongitude())));
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_map_point2));
			aMap.addMarker(markerOption);
			View marker = getLayoutInflater().inflate(R.layout.view_hotel_map,null);
		//酒店名
            TextView title = (TextView) marker.findViewById(R.id.title);
			title.setText(datas.get(i).getHotelName());
			//分数
			TextView score = (TextView) marker.findViewById(R.id.snippet);
			score.setText(datas.get(i).getScore());
			//价格
			TextView tvPrice = (TextView) marker.findViewById(R.id.tv_price);
			// Every bubble shows the same roomPrice from the intent; for example, 199.0 prints as
			// "199.0" because String.valueOf keeps the decimal.
			tvPrice.setText(String.valueOf(roomPrice));
			// In chat mode the score and price rows are hidden, leaving only the hotel name in the
			// bubble.
			if(isAli){

				LinearLayout llSnippet = (LinearLayout) marker.findViewById(R.id.ll_snippet);
				LinearLayout llPrice = (LinearLayout) marker.findViewById(R.id.ll_price);
				llPrice.setVisibility(View.GONE);
				llSnippet.setVisibility(View.GONE);
			}
			Bitmap convertViewToBitmap = convertViewToBitmap(marker);
			drawMarkerOnMap(new LatLng(Double.valueOf(datas.get(i).getLatitude()),Double.valueOf(datas.get(i).getLongitude())), convertViewToBitmap);

		}

	}
	/**
	 * Renders a view that is attached to no window. Measuring with UNSPECIFIED lets it take its
	 * natural size, layout places it at the origin with that size, and the drawing cache then
	 * holds its pixels as a bitmap.
	 */
	public static Bitmap convertViewToBitmap(View view){
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	/**
	 * Anchor (0.5, 1) puts the bottom centre of the bitmap on the coordinate, so the bubble sits
	 * above the point; returns null when the map or the position is missing.
	 */
	private Marker drawMarkerOnMap(LatLng latlng, Bitmap bitmap) {

		if (aMap != null && latlng != null) {
			return aMap.addMarker(
					new MarkerOptions().anchor(0.5F,1F)
							.position(latlng)
							.icon(BitmapDescriptorFactory
									.fromBitmap(bitmap)));
		}
		return null;
	}


	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// onPause discards the sensor helper, so it is rebuilt here before registering; the
		// location marker is handed to it again on the next first fix.
		if (mSensorHelper == null) {
			mSensorHelper = new SensorEventHelper(this);
		}
		if (mSensorHelper != null) {
			mSensorHelper.register();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering and clearing the marker before dropping the helper stops sensor updates
		// from rotating the marker while paused.
		if (mSensorHelper != null) {
			mSensorHelper.unregister();
			mSensorHelper.setMarker(null);
			mSensorHelper = null;
		}
		mapView.onPause();
		// deactivate stops and destroys the location client. Resetting mFirstFix makes the first
		// fix after resume take the first-fix branch, which hands the existing marker to the new
		// sensor helper, since addMarker1 returns early when mLocMarker already exists.
		deactivate();
		mFirstFix = false;
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// After a normal pause the client is already null because onPause called deactivate, so
		// this only acts if location is still active here.
		if (mlocationClient != null) {
			mlocationClient.onDestroy();
		}
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Runs on the first callback whatever its error code, and relies on datas holding at least
		// one hotel because it reads datas.get(0).
		if(isFist){

			// 首次回调时缩放并移动到第一个酒店的位置
			aMap.moveCamera(CameraUpdateFactory.zoomTo(10.0F));
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(datas.get(0).getLatitude()),Double.valueOf(datas.get(0).getLongitude()))));
			isFist = false;

		}
		// mListener is only checked for null here, as a sign that activate ran without a later
		// deactivate. The raw coordinates are stored before the error check, so the recenter
		// button may use values from a failed fix.
		if (mListener != null && amapLocation != null) {
			latitude = amapLocation.getLatitude();
			longitude = amapLocation.getLongitude();
			if (amapLocation != null
					&& amapLocation.getErrorCode() == 0) {
				LatLng location = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
				// The first fix of a session creates the marker and hands it to the sensor helper
				// to rotate. Later fixes move the existing marker and, if one has been created,
				// move the accuracy circle and set its radius to the reported accuracy.
				if (!mFirstFix) {
					mFirstFix = true;
					addMarker1(location);//添加定位图标
					mSensorHelper.setMarker(mLocMarker);//定位图标旋转
				} else {
					if (mCircle != null) {
						mCircle.setCenter(location);
						mCircle.setRadius(amapLocation.getAccuracy());
					}
					if (mLocMarker != null) {
						mLocMarker.setPosition(location);
					}

				}
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr",errText);
			}
		}

	}

	/**
	 * 添加定位精度圆
	 */
	private void addCircle(LatLng latlng, double radius) {
		CircleOptions options = new CircleOptions();
		options.strokeWidth(1.0F);
		options.fillColor(FILL_COLOR);
		options.strokeColor(STROKE_COLOR);
		options.center(latlng);
		options.radius(radius);
		// Keeping the circle in mCircle is what lets later fixes recentre and resize it.
		mCircle = aMap.addCircle(options);

	}

	private void addMarker1(LatLng latlng) {
		// In chat mode no own-location marker is drawn, so the sensor helper receives null; an
		// existing marker is reused rather than duplicated.
		if (mLocMarker != null || isAli) {
			return;
		}
		BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps_locked1));
		MarkerOptions options = new MarkerOptions();
		options.icon(des);
		// The centre anchor makes the icon rotate around the device position.
		options.anchor(0.5f, 0.5f);
		options.position(latlng);
		mLocMarker = aMap.addMarker(options);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		// The client is created only when none exists; deactivate nulls it, so a later activate
		// builds a fresh high-accuracy client with this activity as listener.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			//设置定位监听
			mlocationClient.setLocationListener(this);
			//设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// With mListener cleared, onLocationChanged skips position updates for any fix that still
		// arrives.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

}
