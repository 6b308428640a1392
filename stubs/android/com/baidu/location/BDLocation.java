// Stand-in for com.baidu.location.BDLocation of the Baidu Location SDK, not served by any registry.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** One location result: its kind (locType), coordinates and what else the fix carried. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType = TypeCriteriaException;
    /** A failed fix reports these, as the SDK does. */
    private double mLatitude = Double.MIN_VALUE, mLongitude = Double.MIN_VALUE, mAltitude;
    private float mRadius, mSpeed, mDirection;
    private int mSatelliteNumber;
    private String mTime = format(System.currentTimeMillis());

    public BDLocation() {
    }

    /** A fix from one of Android's location providers. */
    BDLocation(Location location) {
        mLocType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAltitude = location.getAltitude();
        mRadius = location.getAccuracy();
        mSpeed = location.getSpeed() * 3.6f; // km/h
        mDirection = location.getBearing();
        mSatelliteNumber = location.getExtras() == null ? 0 : location.getExtras().getInt("satellites");
        mTime = format(location.getTime());
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public String getTime() {
        return mTime;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public int getSatelliteNumber() {
        return mSatelliteNumber;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public float getDirection() {
        return mDirection;
    }

    /** No address service behind this client: none is known. */
    public String getAddrStr() {
        return null;
    }

    /** Carrier unknown. */
    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }
}
