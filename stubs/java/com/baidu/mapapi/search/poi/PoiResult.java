// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class PoiResult extends SearchResult {
    public List<PoiInfo> getAllPoi() { return null; }
}
