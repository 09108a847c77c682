// Stand-in for the Baidu map SDK (search) (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
