// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
