// ARouter's route table of the group "circle", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

public class ARouter$$Group$$circle implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/circle/CircleDetailActivity", com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity.class);
        ARouter$$Root$$app.put(atlas, "/circle/FindCircleActivtiy", com.brameria.haiwainet.ui.circle.activitiy.FindCircleActivtiy.class);
    }
}
