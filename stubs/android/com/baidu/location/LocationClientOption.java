// Stand-in for com.baidu.location.LocationClientOption of the Baidu Location SDK, not served by any registry.
package com.baidu.location;

/** How a LocationClient locates: which sources, how often, and what to report. */
public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    public LocationMode mode = LocationMode.Hight_Accuracy;
    public String coorType = "gcj02";
    /** Milliseconds between fixes; below 1000 means a single fix. */
    public int scanSpan;
    public boolean openGps, location_change_notify, isNeedAddress, isNeedLocationDescribe, isNeedLocationPoiList,
            isIgnoreKillProcess = true, isIgnoreCacheException, enableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** When GPS is available, report its fixes once a second. */
    public void setLocationNotify(boolean notify) {
        this.location_change_notify = notify;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.isIgnoreKillProcess = ignoreKillProcess;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.isIgnoreCacheException = ignoreCacheException;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }
}
