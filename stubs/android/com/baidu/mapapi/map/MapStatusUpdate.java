// Stand-in for com.baidu.mapapi.map.MapStatusUpdate of the Baidu Map SDK, not served by any registry.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's state; made by MapStatusUpdateFactory. */
public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
