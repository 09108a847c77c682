// ARouter's route table of the group "home", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Each put below goes through ARouter$$Root$$app.put, which stores the route under the full path
 * as key and takes the group from the segment after the first slash: "/home/ScanAty".split("/")
 * gives "", "home", "ScanAty", so the group is "home", the key under which ARouter$$Root$$app
 * lists this table.
 */
public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The path and the class name need not match: this path opens AudioDetailActivity, and
        // callers must pass the path exactly as written here, since it is the map key.
        ARouter$$Root$$app.put(atlas, "/home/AudioDetailsActivity", com.brameria.haiwainet.ui.home.activity.AudioDetailActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/AuthorizedFailureAty", com.brameria.haiwainet.ui.home.activity.AuthorizedFailureAty.class);
        ARouter$$Root$$app.put(atlas, "/home/AuthorizedInviteActivity", com.brameria.haiwainet.ui.home.activity.AuthorizedInviteActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/AuthorizedLoginAty", com.brameria.haiwainet.ui.home.activity.AuthorizedLoginAty.class);
        ARouter$$Root$$app.put(atlas, "/home/FirstTimeAty", com.brameria.haiwainet.ui.home.activity.FirstTimeAty.class);
        ARouter$$Root$$app.put(atlas, "/home/H5SpecialActivity", com.brameria.haiwainet.ui.home.activity.H5SpecialActivity.class);
        // LiveDetailsActivity is only the path; the screen it opens is LiveRoomActivity.
        ARouter$$Root$$app.put(atlas, "/home/LiveDetailsActivity", com.brameria.haiwainet.ui.home.activity.LiveRoomActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/NewsDetailsActivity", com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity.class);
        // This is the only class in this table whose simple name ends in "Fragment", so put
        // records it as RouteType.FRAGMENT; every other entry here becomes RouteType.ACTIVITY.
        ARouter$$Root$$app.put(atlas, "/home/NewspapersFragment", com.brameria.haiwainet.ui.home.fragment.newspapers.NewspapersFragment.class);
        ARouter$$Root$$app.put(atlas, "/home/ScaleImageDetailAty", com.brameria.haiwainet.ui.home.activity.ScaleImageDetailAty.class);
        // The path says ShowImageActivity (singular) while the class is ShowImagesActivity.
        ARouter$$Root$$app.put(atlas, "/home/ShowImageActivity", com.brameria.haiwainet.ui.home.activity.ShowImagesActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/ScanAty", com.brameria.haiwainet.ui.home.activity.ScanAty.class);
        ARouter$$Root$$app.put(atlas, "/home/SpecialScrollingActivity", com.brameria.haiwainet.ui.home.activity.SpecialScrollingActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/UGCDetailsActivity", com.brameria.haiwainet.ui.home.activity.UGCDetailsActivity.class);
        ARouter$$Root$$app.put(atlas, "/home/VideoDetailActivity", com.brameria.haiwainet.ui.home.activity.VideoDetailActivity.class);
    }
}
