// ARouter's route table of the group "vote", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

public class ARouter$$Group$$vote implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/vote/VoteActivity", com.brameria.haiwainet.ui.vote.VoteActivity.class);
    }
}
