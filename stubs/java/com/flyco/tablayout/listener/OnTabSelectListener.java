// Stand-in for the FlycoTabLayout library (com.flyco.tablayout), which no registry serves: only what the app uses.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
