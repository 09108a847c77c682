// ARouter's route table of the group "main", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The group comes from the path, not the package: SearchActivity (home package) and
 * SearchAttentionActivity (mine package) both load with group "main" because their paths start
 * with "/main/".
 */
public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/main/HuatiActivity", com.brameria.haiwainet.ui.main.activity.HuatiActivity.class);
        ARouter$$Root$$app.put(atlas, "/main/HuatiDetaisActivity", com.brameria.haiwainet.ui.main.activity.HuatiDetaisActivity.class);
        // MainActivity's simple name ends in "Activity", not "Fragment", so put records it as
        // RouteType.ACTIVITY, as it does for every entry in this table.
        ARouter$$Root$$app.put(atlas, "/main/MainActivity", com.brameria.haiwainet.ui.main.MainActivity.class);
        ARouter$$Root$$app.put(atlas, "/main/PublishActivity", com.brameria.haiwainet.ui.main.activity.PublishActivity.class);
        ARouter$$Root$$app.put(atlas, "/main/SearchActivity", com.brameria.haiwainet.ui.home.activity.SearchActivity.class);
        ARouter$$Root$$app.put(atlas, "/main/SearchAttentionActivity", com.brameria.haiwainet.ui.mine.activity.SearchAttentionActivity.class);
    }
}
