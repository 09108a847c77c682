// ARouter's route tables for the app, as its annotation processor would generate them from the paths the code
// navigates to (ARouter$$Root$$app names each group's table; a group's table maps its paths to their screens).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("attention", ARouter$$Group$$attention.class);
        routes.put("circle", ARouter$$Group$$circle.class);
        routes.put("discover", ARouter$$Group$$discover.class);
        routes.put("home", ARouter$$Group$$home.class);
        routes.put("login", ARouter$$Group$$login.class);
        routes.put("main", ARouter$$Group$$main.class);
        routes.put("mine", ARouter$$Group$$mine.class);
        routes.put("nearbyNew", ARouter$$Group$$nearbyNew.class);
        routes.put("video", ARouter$$Group$$video.class);
        routes.put("vote", ARouter$$Group$$vote.class);
    }

    static void put(Map<String, RouteMeta> atlas, String path, Class<?> c) {
        atlas.put(path, RouteMeta.build(c.getSimpleName().endsWith("Fragment") ? RouteType.FRAGMENT : RouteType.ACTIVITY, c, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }
}
