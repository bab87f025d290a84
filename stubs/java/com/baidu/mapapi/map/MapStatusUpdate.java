// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a change to the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
