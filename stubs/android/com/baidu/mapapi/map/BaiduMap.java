// Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu Map SDK, not served by any registry.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The state of one MapView: its centre and its markers; every change redraws the view. */
public class BaiduMap {
    private final MapView mView;
    LatLng mCenter = new LatLng(39.915, 116.404);
    final List<MarkerOptions> mMarkers = new ArrayList<>();

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) mCenter = update.target;
        mView.invalidate();
    }

    public void addOverlay(MarkerOptions options) {
        mMarkers.add(options);
        mView.invalidate();
    }
}
