// Stand-in for com.baidu.location.BDLocationListener of the Baidu Location SDK, not served by any registry.
package com.baidu.location;

/** Receives each location the LocationClient determines. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
