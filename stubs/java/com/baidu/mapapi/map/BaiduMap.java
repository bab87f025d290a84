// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: takes the map status and my-location settings
// it is given; nothing is drawn, so nothing keeps them.
package com.baidu.mapapi.map;

public class BaiduMap {
    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }
}
