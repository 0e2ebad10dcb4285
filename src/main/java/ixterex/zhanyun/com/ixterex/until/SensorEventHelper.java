/*
 * Turns accelerometer and magnetometer readings into a compass heading and rotates a map Marker to
 * match it. register and unregister attach and detach both sensors. onSensorChanged waits until
 * both sensors have reported, then throttles by time and by angle change, stores the heading in
 * mAngle and applies it to the current marker. setMarker can be called at any time and applies the
 * last heading at once, so a marker added after readings began does not wait for the next change.
 */
package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

/**
 * 用方向传感器（加速度 + 地磁）算出手机朝向，让地图上“我的位置”图标跟着转。
 * register/unregister 跟随页面 onResume/onPause；重复 register 不会重复注册。
 */
public class SensorEventHelper implements SensorEventListener {
    /** 两次刷新图标的最小间隔（毫秒） */
    private static final long MIN_INTERVAL_MS = 100;
    /** 角度变化小于此值（度）时不刷新 */
    private static final float MIN_ANGLE_CHANGE = 3f;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Sensor mMagnetometer;
    /**
     * These hold the latest three-axis readings; the mHas flags show whether each array has been
     * filled since the last register.
     */
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private boolean mHasGravity;
    private boolean mHasGeomagnetic;
    private boolean mRegistered;
    private long mLastTime;
    /**
     * This stays NaN until the first heading; setMarker and the change filter both treat NaN as no
     * heading yet.
     */
    private float mAngle = Float.NaN;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // When no SensorManager is returned, both sensors stay null and register does nothing.
        if (mSensorManager != null) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            mAccelerometer = null;
            mMagnetometer = null;
        }
    }

    public void register() {
        // Both sensors are required; on a device missing either one, nothing is registered and the
        // marker keeps its own angle.
        if (mRegistered || mSensorManager == null || mAccelerometer == null || mMagnetometer == null) {
            return;
        }
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_UI);
        mRegistered = true;
    }

    public void unregister() {
        if (mRegistered && mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mRegistered = false;
        // Clearing the flags keeps readings from before a pause from being paired with new ones
        // after the next register.
        mHasGravity = false;
        mHasGeomagnetic = false;
    }

    /**
     * 设置要旋转的图标；传 null 停止旋转。
     */
    public void setMarker(Marker marker) {
        mMarker = marker;
        if (mMarker != null && !Float.isNaN(mAngle)) {
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        if (!mHasGravity || !mHasGeomagnetic) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // mLastTime starts at 0, so the first complete pair passes this check; later headings are
        // at least 100 ms apart.
        if (now - mLastTime < MIN_INTERVAL_MS) {
            return;
        }
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, mGravity, mGeomagnetic)) {
            // When no rotation matrix can be built from the two readings, the event is dropped.
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // 方位角：0 为正北，顺时针为正；再加上屏幕自身的旋转
        float angle = (float) Math.toDegrees(orientation[0]) + getScreenRotationOnPhone();
        // This maps any sum into [0, 360): -100 becomes (-100 + 360) % 360 = 260, and 350 + 90 =
        // 440 becomes 80.
        angle = (angle % 360 + 360) % 360;
        // The timestamp is set before the angle filter, so even a change too small to show
        // restarts the 100 ms wait.
        mLastTime = now;
        if (!Float.isNaN(mAngle)) {
            float diff = Math.abs(angle - mAngle);
            // The difference is measured the short way round the circle: old 359 and new 1 give
            // diff 358, min(358, 2) = 2, which is below 3, so nothing changes.
            if (Math.min(diff, 360 - diff) < MIN_ANGLE_CHANGE) {
                return;
            }
        }
        mAngle = angle;
        if (mMarker != null) {
            // 高德 Marker 的旋转角从正北开始按逆时针计算
            mMarker.setRotateAngle(360 - mAngle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 屏幕相对自然方向的旋转角度
     */
    private int getScreenRotationOnPhone() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // -90 becomes 270 after the normalisation in onSensorChanged.
                return -90;
            case Surface.ROTATION_0:
            default:
                return 0;
        }
    }
}
