// ARouter's route table of the group "attention", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

public class ARouter$$Group$$attention implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/attention/MoreCommentActivity", com.brameria.haiwainet.ui.attention.activity.MoreCommentActivity.class);
        ARouter$$Root$$app.put(atlas, "/attention/PersonageActivity", com.brameria.haiwainet.ui.attention.activity.PersonageActivity.class);
    }
}
