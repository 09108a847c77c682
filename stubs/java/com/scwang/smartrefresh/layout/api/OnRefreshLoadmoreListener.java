// Stand-in for SmartRefreshLayout 1.x (the 1.0.x listener name) (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
