// ARouter's route table of the group "mine", as its annotation processor would generate it (see ARouter$$Root$$app).
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Eighteen paths, all with "mine" as the first segment, so put gives each one group "mine" and
 * RouteType.ACTIVITY, since no class name here ends in "Fragment".
 */
public class ARouter$$Group$$mine implements IRouteGroup {
    /**
     * Adds to the atlas passed in without clearing it, so a path already present is overwritten by
     * the entry here.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Root$$app.put(atlas, "/mine/AddAttentionActivity", com.brameria.haiwainet.ui.mine.activity.AddAttentionActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/AppealActivity", com.brameria.haiwainet.ui.mine.activity.AppealActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/ChangeAcountActivity", com.brameria.haiwainet.ui.mine.activity.ChangeAcountActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/CommentReplyAty", com.brameria.haiwainet.ui.mine.activity.CommentReplyAty.class);
        ARouter$$Root$$app.put(atlas, "/mine/FeedbackActivity", com.brameria.haiwainet.ui.mine.activity.FeedbackActivity.class);
        // The path says FontSeetingActivity but the class is FontSeetingAty; callers must pass the
        // path string.
        ARouter$$Root$$app.put(atlas, "/mine/FontSeetingActivity", com.brameria.haiwainet.ui.mine.activity.FontSeetingAty.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyAbroadCountryActivity", com.brameria.haiwainet.ui.mine.activity.MyAbroadCountryActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyAbroadSchoolActivity", com.brameria.haiwainet.ui.mine.activity.MyAbroadSchoolActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyAbroadStudyActivity", com.brameria.haiwainet.ui.mine.activity.MyAbroadStudyActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyCollectActivity", com.brameria.haiwainet.ui.mine.activity.MyCollectActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyFansActivity", com.brameria.haiwainet.ui.mine.activity.MyFansActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyHistoryActivity", com.brameria.haiwainet.ui.mine.activity.MyHistoryActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/MyInfoActivity", com.brameria.haiwainet.ui.mine.activity.MyInfoActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/NewFocusedAty", com.brameria.haiwainet.ui.mine.activity.NewFocusedAty.class);
        ARouter$$Root$$app.put(atlas, "/mine/PGCLoginActivity", com.brameria.haiwainet.ui.mine.activity.PGCLoginActivity.class);
        ARouter$$Root$$app.put(atlas, "/mine/ReceivedPraiseAty", com.brameria.haiwainet.ui.mine.activity.ReceivedPraiseAty.class);
        // This path has three segments; split("/")[1] still yields "mine", so the entry lands in
        // this group, and the whole "/mine/activity/WithDrawActivity" string is the key callers
        // must use.
        ARouter$$Root$$app.put(atlas, "/mine/activity/WithDrawActivity", com.brameria.haiwainet.ui.mine.activity.WithDrawActivity.class);
        // Same three-segment shape as the route above; dropping "activity/" from the path would
        // make a different key and break callers that use the current one.
        ARouter$$Root$$app.put(atlas, "/mine/activity/WithDrawInputPhoneActivity", com.brameria.haiwainet.ui.mine.activity.WithDrawInputPhoneActivity.class);
    }
}
