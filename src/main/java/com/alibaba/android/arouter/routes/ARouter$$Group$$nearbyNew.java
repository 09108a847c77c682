// ARouter's route table of the group "nearbyNew", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

public class ARouter$$Group$$nearbyNew implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/nearbyNew/ConsulWebViewActivity", com.brameria.haiwainet.ui.nearbyNew.ConsulWebViewActivity.class);
        ARouter$$Root$$app.put(atlas, "/nearbyNew/WebViewActivity", com.brameria.haiwainet.ui.nearbyNew.WebViewActivity.class);
    }
}
