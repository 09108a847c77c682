// Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** What a header or footer may ask of its layout. */
public interface RefreshKernel {
    RefreshKernel requestFloorDuration(int duration);
}
