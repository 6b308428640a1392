// Stand-in for com.baidu.location.LocationClient of the Baidu Location SDK, not served by any registry.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device through Android's LocationManager, with the providers the option's mode allows, and
 * hands each fix as a BDLocation to the registered listeners on the main thread: once when the scan span is
 * below 1000 ms, else every span until stop(). Without a usable provider it reports TypeCriteriaException.
 * Coordinates are the providers' own (WGS84); the requested coorType is not converted.
 */
public class LocationClient {
    private final LocationManager mManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!continuous()) mManager.removeUpdates(this);
            report(new BDLocation(location));
        }
    };

    public LocationClient(Context context) {
        mManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) return;
        mStarted = true;
        List<String> providers = new ArrayList<>();
        if (mOption.mode != LocationClientOption.LocationMode.Battery_Saving
                && (mOption.openGps || mOption.mode == LocationClientOption.LocationMode.Device_Sensors)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mOption.mode != LocationClientOption.LocationMode.Device_Sensors) providers.add(LocationManager.NETWORK_PROVIDER);
        Location last = null;
        try {
            for (int i = providers.size() - 1; i >= 0; i--) {
                if (mManager == null || !mManager.isProviderEnabled(providers.get(i))) {
                    providers.remove(i);
                    continue;
                }
                Location l = mManager.getLastKnownLocation(providers.get(i));
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (last == null || continuous()) {
                long interval = mOption.scanSpan >= 1000 ? mOption.scanSpan : 1000;
                for (String p : providers) mManager.requestLocationUpdates(p, interval, 0, mUpdates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            providers.clear();
            last = null;
        }
        if (last != null) report(new BDLocation(last));
        else if (providers.isEmpty()) report(new BDLocation());
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mManager != null) mManager.removeUpdates(mUpdates);
    }

    private boolean continuous() {
        return mOption.scanSpan >= 1000 || mOption.location_change_notify;
    }

    private void report(final BDLocation location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) return;
                for (BDLocationListener l : new ArrayList<>(mListeners)) l.onReceiveLocation(location);
            }
        });
    }
}
