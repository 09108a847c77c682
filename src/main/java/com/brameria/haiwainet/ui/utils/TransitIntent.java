/*
 * Routes the app's screens. Most methods build an ARouter postcard for a fixed path, attach extras
 * from a Bundle or from their arguments, and start it. They start it either plainly or with an
 * Activity and request code, so that a result comes back to that Activity. Two methods use an
 * explicit Intent so that a bottom slide animation can follow startActivity, and the ad handler
 * can hand a URL to the system browser. Content-type dispatchers sit on top: intentDetailsActivity
 * fills type-specific keys and calls intentDetails2, intentDetails does both steps on a caller's
 * bundle, and intentTemplteTypeDetail and intoDetailPage map template and ad beans onto the same
 * routes.
 */
package com.brameria.haiwainet.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.dialog.FirstLoginDialog;
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.home.activity.AudioDetailActivity;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.home.bean.TemplateTypeBean;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HotChannelBean;
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent;
import com.brameria.haiwainet.ui.login.bean.AbroadStudyBean;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.brameria.haiwainet.ui.main.activity.PublishVideoActivity;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 路径转换
 *
 */
public class TransitIntent {
    /**
     * 每次调用都返回一个新的TransitIntent实例
     */
    private static class SingleInstance {
        /**
         * Creates a fresh object on each call; the class keeps no fields, so every instance
         * behaves the same.
         */
        public static TransitIntent getTransitIntentInstance() {
            return new TransitIntent();
        }
    }

    /**
     * 获取TransitIntent实例
     * @return
     */
    public static TransitIntent getInstance() {
        // An instance is needed only for the non-static login routes, such as intentVerifyPhone or
        // intentFindPwd; static routes are called on the class directly.
        return SingleInstance.getTransitIntentInstance();
    }

    //主页面
    public static void intentMainActivity(String intType, String appJumpType, Bundle bundle) {
        // With a bundle, the two keys are written into the caller's own Bundle before it is
        // attached, so that object is changed. Without one, the same two keys go straight onto the
        // postcard and no other extras are sent.
        if (bundle != null) {
            bundle.putString("rootType", StringUtil.setStrText(intType));
            bundle.putString("jumpType", StringUtil.setStrText(appJumpType));
            ARouter.getInstance().build("/main/MainActivity").with(bundle).navigation();
        } else {
            ARouter.getInstance().build("/main/MainActivity").withString("rootType",StringUtil.setStrText(intType))
                    .withString("jumpType",StringUtil.setStrText(appJumpType))
                    .navigation();
        }
    }

    // 新闻详情
    public static void intentNewsDetailsActivity(Bundle bundle) {
        // The bundle is passed through unchanged; intentDetails, intentDetails2 and intoDetailPage
        // reach this route with the content code under "id".
        ARouter.getInstance().build("/home/NewsDetailsActivity").with(bundle).navigation();
    }

    /**
     * 微博授权拉取信息界面
     *
     * @param code
     */
    public static void intentAuthorizedLoginAty(String code) {
        // The code is sent under "result", the same key that intentAuthorizedInviteActivity uses
        // for its String form.
        ARouter.getInstance().build("/home/AuthorizedLoginAty")
                .withString("result", code)
                .navigation();
    }

    /**
     * 微博授权失败界面
     *
     * @param bundle
     */
    public static void intentAuthorizedFailureAty(Bundle bundle) {
        ARouter.getInstance().build("/home/AuthorizedFailureAty")
                .with(bundle)
                .navigation();
    }

    /**
     * 微博授权成功界面
     *
     * @param code
     */
    public static void intentAuthorizedInviteActivity(Object code) {
        // Accepts either a String, sent as the "result" extra, or a Bundle, attached whole; any
        // other type, including null, fails both instanceof checks and nothing is started.
        if (code instanceof String) {
            String result = (String) code;
            ARouter.getInstance().build("/home/AuthorizedInviteActivity")
                    .withString("result", result)
                    .navigation();
        } else if (code instanceof Bundle) {
            Bundle bundle = (Bundle) code;
            ARouter.getInstance().build("/home/AuthorizedInviteActivity")
                    .with(bundle)
                    .navigation();
        }
    }

    // UGC详情
    public static void intentUGCDetailsActivity(Bundle bundle) {
        ARouter.getInstance().build("/home/UGCDetailsActivity").with(bundle).navigation();
    }

    //视频
    public static void intentVideoDetailActivity(String id, String fileType) {
        // Returns without navigating when either value is null, so a missing id passed from
        // intentDetails or intoDetailPage ends silently here.
        if (id == null || fileType == null) {
            return;
        }
        ARouter.getInstance().build("/home/VideoDetailActivity").withString("video_contentcode", id).withString("video_contenttype", fileType).navigation();
    }

    //音频
    public static void intentAudioDetailsActivity(Serializable serializable) {
        // The list object is sent as a Serializable under the key declared by AudioDetailActivity,
        // with no position extra.
        ARouter.getInstance().build("/home/AudioDetailsActivity").withSerializable(AudioDetailActivity.EXTRA_BASESEARCHBEAN_LIST, serializable).navigation();
    }

    //音频
    public static void intentAudioDetailsActivity(Serializable serializable, int position) {
        // Uses the same list key as the one-argument form, plus the start index under
        // AudioDetailActivity's position key.
        ARouter.getInstance().build("/home/AudioDetailsActivity").withSerializable(AudioDetailActivity.EXTRA_BASESEARCHBEAN_LIST, serializable).withInt(AudioDetailActivity.EXTRA_BASESEARCHBEAN_POSITION, position).navigation();
    }

    //显示正在播放的音频详情
    public static void intentAudioDetailsActivity() {
        ARouter.getInstance().build("/home/AudioDetailsActivity").navigation();
    }

    // 直播详情
    public static void intentLiveDetailsActivity(Bundle bundle) {
        ARouter.getInstance().build("/home/LiveDetailsActivity").with(bundle).navigation();
    }

    //评论回复
    public static void intentCommentReplyAty(Activity activity, Bundle bundle, int requestCode) {
        // Navigating with an Activity and request code starts the route for a result, which comes
        // back to that Activity's onActivityResult with requestCode.
        ARouter.getInstance().build("/mine/CommentReplyAty").with(bundle).navigation(activity, requestCode);
    }

    //全部评论
    public static void intentMoreCommentActivity(Bundle bundle) {
        ARouter.getInstance().build("/attention/MoreCommentActivity").with(bundle).navigation();
    }

    //摇一摇
    public static void intentFirstTimeAty() {
        ARouter.getInstance().build("/home/FirstTimeAty").navigation();
    }

    //扫一扫
    public static void intentScanAty() {
        ARouter.getInstance().build("/home/ScanAty").navigation();
    }

    /**
     * 收到点赞界面
     *
     * @param activity
     * @param bundle
     * @param requestCode
     */
    public static void intentReceivedPraiseAty(Activity activity, Bundle bundle, int requestCode) {
        // Started for a result in the same way as the comment reply route; the bundle is attached
        // as given.
        ARouter.getInstance().build("/mine/ReceivedPraiseAty").with(bundle).navigation(activity, requestCode);
    }

    /**
     * 新的关注界面
     *
     * @param activity
     * @param bundle
     * @param requestCode
     */
    public static void intentNewFocusedAty(Activity activity, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/mine/NewFocusedAty").with(bundle).navigation(activity, requestCode);
    }

    /**
     * 发布 显示大图界面
     *
     * @param activity
     * @param list
     * @param index
     */
    public static void intentScaleImageDetailAty(Activity activity, ArrayList<String> list, int index) {
        // Starts for a result with request code 100, so the calling Activity's onActivityResult
        // has to check for 100 rather than a code of its own.
        ARouter.getInstance().build("/home/ScaleImageDetailAty")
                .withStringArrayList("image_urls", list)
                .withStringArrayList("image_types", list)
                .withInt("image_index", index)
                .navigation(activity, 100);
    }

    public static void intentScaleImageDetailAty(Activity activity, ArrayList<String> list, int index, boolean isNoBackCurrentPosition) {
        // Unlike the three-argument form, this one adds the isNoBackCurrentPosition flag and
        // navigates without an Activity, so no result comes back.
        ARouter.getInstance().build("/home/ScaleImageDetailAty")
                .withStringArrayList("image_urls", list)
                .withStringArrayList("image_types", list)
                .withInt("image_index", index)
                .withBoolean("isNoBackCurrentPosition", isNoBackCurrentPosition)
                .navigation();
    }

    /*-------------------发现模块------------------------*/

    /**
     * 发现详情
     *
     * @param bundle
     */
    public static void intentDiscoverDetailsAty(Bundle bundle) {
        ARouter.getInstance().build("/discover/DiscoverDetailsAty").with(bundle).navigation();
    }

    /*-------------------video模块------------------------*/

    //视频详情页面
    public static void intentSmallVideoActivity(Bundle bundle) {
        // ARouter matches the path string exactly; intentDetails and intoDetailPage put the id
        // under "mid" before calling this.
        ARouter.getInstance().build("/video/SmallVideoActivtiy").with(bundle).navigation();
    }

    /*-------------------video模块------------------------*/

    //点击跳转到他人主页
    public static void intentPersonalActivity(boolean isUserBlackListed, String pgcID, String mediaID, String mediaType) {
        // A null mediaType, or a mediaType of "sgc", ends the call with no feedback. Only after
        // that is the blacklist flag checked, so a blacklisted "sgc" user gets no toast.
        if (mediaType != null) {
            if (!"sgc".equals(mediaType)) {
                if (isUserBlackListed) {
                    ToastUtil.showShort("拉黑用户无法访问");
                    return;
                }
                // Each of the three ids passes through StringUtil.setStrText before going into the
                // new bundle.
                Bundle bundle = new Bundle();
                bundle.putString("mediaId", StringUtil.setStrText(mediaID));
                bundle.putString("pgcId", StringUtil.setStrText(pgcID));
                bundle.putString("mediaType", StringUtil.setStrText(mediaType));
                ARouter.getInstance().build("/attention/PersonageActivity").with(bundle).navigation();
            }
        }
    }

    public static void intentPersonalActivity(Bundle bundle) {
        // The Bundle form skips both the mediaType check and the blacklist check of the
        // four-argument overload.
        ARouter.getInstance().build("/attention/PersonageActivity").with(bundle).navigation();
    }

    //话题详情
    public static void intentHuatiDetailActivity(Bundle bundle) {
        ARouter.getInstance().build("/main/HuatiDetaisActivity").with(bundle).navigation();
    }

    //修改绑定
    public static void intentChangeAccountActivity() {
        ARouter.getInstance().build("/mine/ChangeAcountActivity").navigation();
    }

    public void intentVerifyPhone(String verifyType) {
        // Instance method, called as getInstance().intentVerifyPhone(...); the verify type is sent
        // as given.
        ARouter.getInstance().build("/login/VerifyPhoneActivity")
                .withString("verifyType", verifyType)
                .navigation();
    }

    public void intentPasswordLogin(String phoneNum) {
        ARouter.getInstance().build("/login/PasswordLoginActivity")
                .withString("phoneNum", phoneNum)
                .navigation();
    }

    public void intentPasswordLogin(int fromPage, String verifyType, String countryCode, String phoneNum,boolean agreement) {
        // Sends the same five extras under the same keys as the static five-argument
        // intentLoginRegister, only to the password login route.
        ARouter.getInstance().build("/login/PasswordLoginActivity")
                .withInt("fromPage", fromPage)
                .withString("verifyType", verifyType)
                .withString("countryCode", countryCode)
                .withString("phoneNum", phoneNum)
                .withBoolean("agreement", agreement)
                .navigation();
    }

    public static void intentLoginRegister(int fromPage, String verifyType, String countryCode, String phoneNum,boolean agreement) {
        ARouter.getInstance().build("/login/LoginRegisterActivity")
                .withInt("fromPage", fromPage)
                .withString("verifyType", verifyType)
                .withString("countryCode", countryCode)
                .withString("phoneNum", phoneNum)
                .withBoolean("agreement", agreement)
                .navigation();
    }

    public void intentVerificationCode(String phoneNum, String countryCode, String verifyType, int fromPage) {
        // Unlike intentFindPwd, intentSettingPwd and intentRegister, these values are sent as
        // given, without StringUtil.setStrText.
        ARouter.getInstance().build("/login/InputVerificationCodeActivity")
                .withString("phoneNum", phoneNum)
                .withString("countryCode", countryCode)
                .withString("verifyType", verifyType)
                .withInt("fromPage", fromPage)
                .navigation();
    }

    public void intentWithdrawCode(String phoneNum, String countryCode, String verifyType, int fromPage) {
        ARouter.getInstance().build("/login/InputCodeWithdrawActivity")
                .withString("phoneNum", phoneNum)
                .withString("countryCode", countryCode)
                .withString("verifyType", verifyType)
                .withInt("fromPage", fromPage)
                .navigation();
    }

    /*提现绑定手机号*/
    public void intentWithdrawPhone() {
        ARouter.getInstance().build("/mine/activity/WithDrawInputPhoneActivity")
                .navigation();
    }

    public void intentChangePhone(int fromPage) {
        ARouter.getInstance().build("/login/ChangePhoneActivity")
                .withInt("fromPage", fromPage)
                .navigation();
    }

    public void intentFindPwd(String verifyType, String phoneNo, String countryId, String phoneCode) {
        // Every argument goes through StringUtil.setStrText first, so each of the four keys holds
        // whatever that call returns.
        ARouter.getInstance().build("/login/FindPwdActivity")
                .withString("verifyType", StringUtil.setStrText(verifyType))
                .withString("phoneNo", StringUtil.setStrText(phoneNo))
                .withString("countryId", StringUtil.setStrText(countryId))
                .withString("phoneCode", StringUtil.setStrText(phoneCode))
                .navigation();
    }

    public void intentSettingPwd(String verifyType, String phoneNo, String verCode, String phoneCode) {
        ARouter.getInstance().build("/login/SettingPwdActivity")
                .withString("verifyType", StringUtil.setStrText(verifyType))
                .withString("phoneNo", StringUtil.setStrText(phoneNo))
                .withString("verCode", StringUtil.setStrText(verCode))
                .withString("phoneCode", StringUtil.setStrText(phoneCode))
                .navigation();
    }

    public void intentRegister(String verifyType, String phoneNo, String countryId, String phoneCode, String countryName) {
        ARouter.getInstance().build("/login/RegisterActivity")
                .withString("verifyType", StringUtil.setStrText(verifyType))
                .withString("phoneNo", StringUtil.setStrText(phoneNo))
                .withString("countryId", StringUtil.setStrText(countryId))
                .withString("phoneCode", StringUtil.setStrText(phoneCode))
                .withString("countryName", StringUtil.setStrText(countryName))
                .navigation();
    }

    //登录注册界面
    public static void intentLoginActivity(String code, String message) {
        // Only a non-null code leads anywhere. Both values then travel in a new bundle to the same
        // login/register route that intentLoginRegister uses.
        if (code != null) {
            Bundle bundle = new Bundle();
            bundle.putString("code", StringUtil.setStrText(code));
            bundle.putString("message", StringUtil.setStrText(message));
            ARouter.getInstance().build("/login/LoginRegisterActivity").with(bundle).navigation();
        }
    }

    //登录注册界面
    public static void intentLoginActivity(Context mContext,String contentType) {
        // A stored login with non-null token info counts as logged in; FirstLoginDialog is then
        // shown on mContext with contentType. Otherwise the login/register screen opens with
        // fromPage -1.
        if ((UserData.getUgcLoginInfo() != null) && (UserData.getUgcLoginInfo().getTokenInfo() != null)) {// 判断是否登陆
            FirstLoginDialog dialog=new FirstLoginDialog(mContext,contentType);
            dialog.show();
        } else {
            intentLoginRegister(-1);
        }
    }

    public static void intentLoginRegister(int fromPage) {
        // fromPage is carried as an int; intentLoginActivity passes -1 here.
        ARouter.getInstance().build("/login/LoginRegisterActivity")
                .withInt("fromPage", fromPage)
                .navigation();
    }

    public static void intentLoginRegister(int fromPage, String phoneNum) {
        ARouter.getInstance().build("/login/LoginRegisterActivity")
                .withInt("fromPage", fromPage)
                .withString("phoneNum", phoneNum)
                .navigation();
    }

    public static void intentLoginRegister(int fromPage, String verifyType, String countryCode) {
        ARouter.getInstance().build("/login/LoginRegisterActivity")
                .withInt("fromPage", fromPage)
                .withString("verifyType", verifyType)
                .withString("countryCode", countryCode)
                .navigation();
    }

    public static void intentFinePwdInputPhone() {
        ARouter.getInstance().build("/login/FindPwdInputPhoneActivity")
                .navigation();
    }

    //修改绑定手机号
    public static void intentAccountActivity() {
        ARouter.getInstance().build("/login/AccountSetActivity").navigation();
    }

    //字体设置
    public static void intentFontSeetingActivity(Activity activity, int requestCode) {
        ARouter.getInstance().build("/mine/FontSeetingActivity").navigation(activity,requestCode);
    }

    //用户协议
    public static void intentProtocolActivity(Bundle bundle) {
        ARouter.getInstance().build("/login/ProtocolActivity")
                .with(bundle)
                .navigation();
    }

    //编辑个人信息
    public static void intentEditInfoActivity() {
        ARouter.getInstance().build("/mine/MyInfoActivity")
                .navigation();
    }

    //我的收藏
    public static void intentCollectActivity() {
        ARouter.getInstance().build("/mine/MyCollectActivity")
                .navigation();
    }

    //浏览历史
    public static void intentHistorytActivity() {
        ARouter.getInstance().build("/mine/MyHistoryActivity")
                .navigation();
    }


    /*--------------------------发布模块----------------------------*/
    //发写作/写视频/发图片/录制视频/ 图片视频选择
    public static void intentRefreshActivity(Activity context, Bundle bundle) {
        //refresh
        Intent    intent  = new Intent(context, PublishActivity.class);
        // Built with an explicit Intent rather than ARouter, so that overridePendingTransition can
        // be called on the same Activity right after startActivity, which is when Android applies
        // it. The whole bundle is copied in as extras.
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
    }

    //refreshresult 发表
    public static void intentRefreshResultActivity(Activity activity, TagTopic tagTopic, int code) {
        // Sends the topic as a Serializable under "tagTopic" and starts for a result with code on
        // activity; the overload below sends the same extra without a result.
        ARouter.getInstance().build("/main/PublishActivity").withSerializable("tagTopic", tagTopic).navigation(activity, code);
    }

    public static void intentRefreshResultActivity(TagTopic tagTopic) {
        ARouter.getInstance().build("/main/PublishActivity").withSerializable("tagTopic", tagTopic).navigation();
    }

    //话题選擇
    public static void intentHuatiActivtiy(Activity activity, int requestCode) {
        ARouter.getInstance().build("/main/HuatiActivity").navigation(activity,requestCode);
    }


    /* -------------------------搜索模块------------------------*/
    //搜索模块
    public static void SearchActivity(Bundle bundle){
        ARouter.getInstance().build("/main/SearchActivity").with(bundle).navigation();
    }



    /*--------------------------我的 模块----------------------------*/
    //我的关注
    public static void intentSearchAttentionActivtiy(Activity activity, int requestCode, Boolean isAttention, String pgcID, String mediaID, String mediaType) {
        // withBoolean takes a primitive, so a null isAttention throws NullPointerException on
        // unboxing before navigation; the three ids pass through setStrText.
        ARouter.getInstance().build("/main/SearchAttentionActivity")
                .withBoolean("isAttOnly", isAttention)
                .withString("mediaId", StringUtil.setStrText(mediaID))
                .withString("pgcId", StringUtil.setStrText(pgcID))
                .withString("mediaType", StringUtil.setStrText(mediaType))
                .navigation(activity, requestCode);
    }

    //我的粉丝
    public static void intentFansActivity(String pgcID, String mediaID, String mediaType) {
        ARouter.getInstance().build("/mine/MyFansActivity")
                .withString("mediaId", StringUtil.setStrText(mediaID))
                .withString("pgcId", StringUtil.setStrText(pgcID))
                .withString("mediaType", StringUtil.setStrText(mediaType))
                .navigation();
    }

    //添加关注
    public static void intentAddAttentionActivtiy(Activity activity, int requestCode) {
        ARouter.getInstance().build("/mine/AddAttentionActivity")
                .navigation(activity, requestCode);
    }



    /*----------------------------圈子模块-------------------------*/
    //圈子主页
    public static void intentFindCircleActivtiy(Activity activity, String recommendedCode,int requestCode,Boolean isNeedBack) {
        // With an activity, the route starts for a result and carries needBack. With null, as
        // intentTemplteTypeDetail passes, it starts plainly and needBack is left out, so
        // isNeedBack is unboxed only in the first branch.
        if (activity != null) {
            ARouter.getInstance().build("/circle/FindCircleActivtiy")
                    .withString(CircleDetailActivity.CIRCLE_ID, recommendedCode)
                    .withBoolean("needBack", isNeedBack)
                    .navigation(activity,requestCode);}else {
            ARouter.getInstance().build("/circle/FindCircleActivtiy")
                    .withString(CircleDetailActivity.CIRCLE_ID, recommendedCode)
                    .navigation();
        }
    }

    //圈子主页详情
    public static void intentCircleDetailActivtiy(String circleID) {
        // Wraps the id in a new bundle under CircleDetailActivity.CIRCLE_ID and delegates to the
        // Bundle overload, so both forms reach the same route and key.
        Bundle  bundle = new Bundle();
        bundle.putString(CircleDetailActivity.CIRCLE_ID, circleID);
        TransitIntent.intentCircleDetailActivtiy(bundle);
    }

    //圈子主页详情
    public static void intentCircleDetailActivtiy(Bundle bundle) {
        ARouter.getInstance().build("/circle/CircleDetailActivity").with(bundle).navigation();
    }

    //新建活动界面
    public static void intentActActivtiy() {
        ARouter.getInstance().build("/huodong/ActEditorActivity").navigation();
    }


    /*----------------------------常用界面模块----------------------*/
    //图文
    public static void intentAlias(Bundle bundle) {
        ARouter.getInstance().build("/home/ShowImageActivity").with(bundle).navigation();
    }

    //专题项目---竖滑
    public static void intentSpecial(Bundle bundle) {
        ARouter.getInstance().build("/home/SpecialScrollingActivity").with(bundle).navigation();
    }

    //投票app
    public static void intentVote(String accessUrl) {
        // The URL is sent under "vote_url"; intoDetailPage uses this route for ad type 19.
        ARouter.getInstance().build("/vote/VoteActivity").withString("vote_url", accessUrl).navigation();
    }

   //H5专题
    public static void intentH5SpecialActivity(Bundle bundle) {
        ARouter.getInstance().build("/home/H5SpecialActivity").with(bundle).navigation();
    }

    /* H5 */
    public static void intentH5Activity(Bundle bundle) {
        // Shared H5 route reached from intentTemplteTypeDetail, intentDetailsActivity,
        // intentDetails, intentDetails2 and intoDetailPage, usually with outLinkUrl, title,
        // describe and icon in the bundle.
        ARouter.getInstance().build("/nearbyNew/WebViewActivity").with(bundle).navigation();
    }
    /* 在线咨询*/
    public static void intentConsulWebViewActivity(Bundle bundle) {
        ARouter.getInstance().build("/nearbyNew/ConsulWebViewActivity").with(bundle).navigation();
    }
    //分享跳转PGC登录
    public static void intentPgcLogin(Activity activity,Bundle bundle,int requestCode) {
        ARouter.getInstance().build("/mine/PGCLoginActivity").with(bundle).navigation(activity,requestCode);
    }


    /*我的反馈列表 */
    public static void intentFeedBack() {
        ARouter.getInstance().build("/mine/FeedbackActivity").navigation();
    }

    /* 我的申诉列表 */
    public static void intentAppeal(Boolean isUgc) {
        Bundle bundle = new Bundle();
        // putBoolean takes a primitive, so a null isUgc throws NullPointerException on unboxing.
        bundle.putBoolean("isUgc", isUgc);
        ARouter.getInstance().build("/mine/AppealActivity").with(bundle).navigation();
    }

    /* 我的出国留学 */
    public static void intentAbroadStuddy(AbroadStudyBean abroadStudyBean) {
        // A null bean starts nothing. Otherwise the bean goes as a Serializable under "school",
        // the same key that the country and school routes below use.
        if(abroadStudyBean==null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("school", abroadStudyBean);
        ARouter.getInstance().build("/mine/MyAbroadStudyActivity").with(bundle).navigation();
    }

    /* 我的留学国家 */
    public static void intentAbroadCountry(AbroadStudyBean abroadStudyBean) {
        if(abroadStudyBean==null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("school", abroadStudyBean);
        ARouter.getInstance().build("/mine/MyAbroadCountryActivity").with(bundle).navigation();
    }

    /* 我的提现说明 */
    public static void intentWithDrawExplain() {
        ARouter.getInstance().build("/mine/activity/WithDrawActivity").navigation();
    }

    /* 我的海外院校 */
    public static void intentAbroadSchool(AbroadStudyBean abroadStudyBean) {
        if(abroadStudyBean==null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("school", abroadStudyBean);
        ARouter.getInstance().build("/mine/MyAbroadSchoolActivity").with(bundle).navigation();
    }


    /** 修模板类型界面*/
    public static void intentTemplteTypeDetail(TemplateTypeBean bean) {
        // A null bean starts nothing, and template types other than the five cases below also
        // start nothing, since the switch has no default.
        if(bean == null)
            return;

        String templateType = StringUtil.setStrText(bean.getTemplateType());
        String idKey = StringUtil.setStrText(bean.getId());
        Bundle bundle = new Bundle();
        switch (templateType) {
            case "specialIndex":  //设置专题详情
                // Only an isH5 of exactly "1" picks the H5 special page, with the bean's url as
                // outLinkUrl. Any other value, such as "0", opens the native special page with the
                // id as specialId.
                if (StringUtil.setStrText(bean.getIsH5()).equals("1")) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(bean.getUrl()));
                    intentH5SpecialActivity(bundle);
                } else {
                    bundle.putString("specialId", StringUtil.setStrText(bean.getId()));
                    intentSpecial(bundle);
                }

                break;
            case "topicIndex":   //话题详情
                bundle.putString("topicId", idKey);
                intentHuatiDetailActivity(bundle);
                break;
            case "findCircleIndex":
                // Passes a null activity, so intentFindCircleActivtiy takes its plain branch with
                // no result and no needBack, and a null code is sent as the circle id.
                intentFindCircleActivtiy(null, null, 0,false);
                break;
            case "circleIndex":  // 大家圈详情
                String id = StringUtil.setStrText(bean.getId());
                intentCircleDetailActivtiy(id);
                break;
            case "html5": //h5
                // Fills the same four keys (outLinkUrl, title, describe, icon) that the H5 route
                // gets from intentDetailsActivity and intoDetailPage.
                bundle.putString("outLinkUrl", StringUtil.setStrText(bean.getUrl()));
                bundle.putString("title", StringUtil.setStrText(bean.getTitle()));
                bundle.putString("describe", StringUtil.setStrText(bean.getSummary()));
                bundle.putString("icon", StringUtil.setStrText(bean.getIcon()));
                LogUtils.d("startActivity9");
                intentH5Activity(bundle);
                break;
        }
    }

    /** 修改视频编辑*/
    public static void intentVideoEdit(Activity activity,BaseSearchBean bean) {
        // Returns unless the bean has a non-empty video list whose first entry is non-null; only
        // that first video is carried into the editor.
        if(bean==null||bean.getVideo()==null||bean.getVideo().size()<=0||bean.getVideo().get(0)==null){
            return;
        }
        Bundle bundle = new Bundle();
        VideoBean videoBean = bean.getVideo().get(0);
        //视频
        bundle.putInt("type", 4);
        bundle.putString("path", StringUtil.setStrText(videoBean.getUrl()));
        String cover = "";
        // Uses the first cover if the list has one; otherwise coverpath is an empty string.
        if (bean.getCover() != null && bean.getCover().size() > 0) {
            cover = StringUtil.setStrText(bean.getCover().get(0));
        }
        bundle.putString("coverpath", cover);
        String length = StringUtil.setStrText(videoBean.getLength(), "0");
        // 去掉小数部分，按秒转换为毫秒
        if (length.contains(".")) {
            // Example: a length of "12.7" becomes "12", then 12 * 1000 = 12000 ms for "duration".
            // Text that is still not a whole number after the cut makes Long.parseLong throw
            // NumberFormatException.
            length = length.substring(0, length.indexOf("."));
        }
        bundle.putLong("duration", Long.parseLong(length) * 1000);
        // Width and height go through setIntText and Integer.parseInt; text that does not parse as
        // an int throws NumberFormatException here, before any screen opens.
        bundle.putInt("width", Integer.parseInt(StringUtil.setIntText(videoBean.getWidth())));
        bundle.putInt("height", Integer.parseInt(StringUtil.setIntText(videoBean.getHeight())));
        bundle.putString("contentCode", StringUtil.setStrText(bean.getId()));
        bundle.putString("materialCode", StringUtil.setStrText(videoBean.getMaterialCode()));
        bundle.putString("title",StringUtil.setStrText(bean.getTitle()));
        bundle.putString("content",StringUtil.setStrText(bean.getSummary()));

        // Uses an explicit Intent again, so the same bottom-open animation as
        // intentRefreshActivity can be applied right after startActivity; activity must be
        // non-null.
        Intent i = new Intent(activity, PublishVideoActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.bottom_open, R.anim.bottom_open_in);
    }
    /** 修模板类型界面 ，判断contenttype*/
    public static void  intentDetailsActivity(String contenttype,String id,Object object) {

        // A null or empty contenttype starts nothing.
        if(TextUtils.isEmpty(contenttype))
            return;
        Bundle bundle = new Bundle();
        // Puts the id under the key the target screen reads: "topicId" for CT006, "mid" for CT008,
        // "specialId" for CT005, the circle key for CT015, "contentCode" plus "contentType" for
        // CT017, and "id" for every other type. Example: ("CT006", "42", null) puts topicId=42,
        // and intentDetails2 then opens the topic page.
        if (contenttype.equals("CT006")) {
            bundle.putString("topicId", id);
        }  else if (contenttype.equals("CT008")) {
            bundle.putString("mid", id);
        } else if (contenttype.equals("CT005")) {
            bundle.putString("specialId", id);
        }else if ( contenttype.equals("CT015")) {
            bundle.putString(CircleDetailActivity.CIRCLE_ID, id);
        }else if (contenttype.equals("CT017")) {
            bundle.putString("contentCode", id);
            bundle.putString("contentType", contenttype);
        }else {
            bundle.putString("id", id);
        }

        String linkUrl = "";
        String title = "";
        String describe = "";
        String icon = "";
        String isH5 = "0";
        // Only CT004 and CT005 with a non-null object are handled here. Every other case,
        // including these two types with a null object, goes to intentDetails2 with the bundle
        // built above.
        if (  object!=null && (contenttype.equals("CT004")||contenttype.equals("CT005")) ) {


            // Copies link, title, description, icon and H5 flag from whichever of the three bean
            // types object is; any other type leaves the defaults of empty strings and isH5 "0".
            if(object instanceof FirstTimeBean.DataBean){
                FirstTimeBean.DataBean dataBean = (FirstTimeBean.DataBean) object;
                linkUrl = dataBean.getLinkUrl();
                title = dataBean.getTitle();
                describe = dataBean.getContent();
                icon = dataBean.getMaterial_Url();
                isH5 = dataBean.getIsH5();
            }else if(object instanceof BaseSearchBean){
                BaseSearchBean dataBean = (BaseSearchBean) object;
                linkUrl = dataBean.getOutlink();
                title = dataBean.getTitle();
                describe = dataBean.getSummary();
                if(dataBean.getCover()!=null && dataBean.getCover().size()>0){  //图片
                    icon =  dataBean.getCover().get(0);
                }
                isH5 = dataBean.getIsH5();
            }else if(object instanceof  PushData){
                PushData dataBean = (PushData) object;
                linkUrl = dataBean.getLinkUrl();
                title = dataBean.getTitle();
                describe = dataBean.getContent();
                icon = dataBean.getMaterialUrl();
                isH5 = dataBean.getIsH5();
            }

            // CT004 always opens the H5 page with the four fields, even when linkUrl is empty.
            if (contenttype.equals("CT004")) {
                bundle.putString("outLinkUrl", linkUrl);
                bundle.putString("title", title);
                bundle.putString("describe", describe);
                bundle.putString("icon", icon);
                intentH5Activity(bundle);
            } else if (contenttype.equals("CT005")) {
                // For CT005, an isH5 of "1" opens the H5 special page with linkUrl. Anything else,
                // including the default "0", opens the native special page keyed by specialId.
                if ("1".equals(isH5)) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(linkUrl));
                    intentH5SpecialActivity(bundle);
                } else {
                    intentSpecial(bundle);
                }
            }
        }else
            intentDetails2(contenttype ,bundle);
    }

    /** 修模板类型界面 ，判断contenttype*/
    public static void  intentDetails(String contenttype, Bundle bundle) {

        // Unlike intentDetailsActivity, this writes into the caller's bundle, which must be
        // non-null. The value under "id" is copied to the type-specific key before dispatch.
        if(TextUtils.isEmpty(contenttype))
            return;

        if (contenttype.equals("CT006")) {
            bundle.putString("topicId", bundle.getString("id"));
        }  else if (contenttype.equals("CT008")) {
            bundle.putString("mid", bundle.getString("id"));
        } else if (contenttype.equals("CT005")) {
            bundle.putString("specialId", bundle.getString("id"));
        }else if ( contenttype.equals("CT015")) {
            bundle.putString(CircleDetailActivity.CIRCLE_ID, bundle.getString("id"));
        }

        // Types outside the listed cases start nothing, as the switch has no default.
        switch (contenttype) {
            case "CT001": // 图文新闻  //新闻
                TransitIntent.intentNewsDetailsActivity(bundle);
                break;

            case "CT003": //视频直播点播
                // Reads the code from "id"; a missing id ends quietly inside
                // intentVideoDetailActivity.
                String contentCode =  bundle.getString("id");
                TransitIntent.intentVideoDetailActivity(contentCode,contenttype);
                break;

            case "CT007":  //UGC
                TransitIntent.intentUGCDetailsActivity(bundle);
                break;
                case "CT006":   //话题详情
                    TransitIntent.intentHuatiDetailActivity(bundle);
                    break;



            case "CT005":  //专题话题
                // A non-empty "scan" value overrides the H5 flag and sends CT005 to the general H5
                // page. Otherwise an isH5 of "1" picks the H5 special page, and anything else,
                // including a missing flag, picks the native special page.
                if (!TextUtils.isEmpty(bundle.getString("scan"))){
                    TransitIntent.intentH5Activity(bundle);
                }else {
                    String isH5 = bundle.getString("isH5");
                if (!TextUtils.isEmpty(isH5) && isH5.equals("1")) {
                    TransitIntent.intentH5SpecialActivity(bundle);
                } else {
                    TransitIntent.intentSpecial(bundle);
                }}
                break;

            case "CT004":    //h5
                TransitIntent.intentH5Activity(bundle);

                break;
            case "CT002":   //图文
                TransitIntent.intentAlias(bundle);
                break;

            case "CT008":   //视频
                TransitIntent.intentSmallVideoActivity(bundle);
                break;

            case "CT017":   //直播
                // Only this case sets the live keys: "id" is copied to "contentCode" and
                // contentType is fixed to "CT017" before the live route opens.
                bundle.putString("contentCode",bundle.getString("id"));
                bundle.putString("contentType","CT017");
                TransitIntent.intentLiveDetailsActivity(bundle);
                break;
            case "CT015":   //大家圈
                TransitIntent.intentCircleDetailActivtiy(bundle);
                break;

        }
    }
        /** 修模板类型界面 ，判断contenttype*/
    public static void  intentDetails2(String contenttype, Bundle bundle) {

        if(TextUtils.isEmpty(contenttype))
            return;
        // Expects the bundle to be keyed per type already, as intentDetailsActivity builds it; no
        // keys are copied here, and unknown types start nothing.
        switch (contenttype) {
            case "CT001": // 图文新闻  //新闻
                TransitIntent.intentNewsDetailsActivity(bundle);
                break;

            case "CT003": //视频直播点播
                // CT003 reads "id", which intentDetailsActivity puts for every type without a
                // specific key.
                String contentCode =  bundle.getString("id");
                TransitIntent.intentVideoDetailActivity(contentCode,contenttype);
                break;

            case "CT007":  //UGC
                TransitIntent.intentUGCDetailsActivity(bundle);
                break;

            case "CT006":   //话题详情
                TransitIntent.intentHuatiDetailActivity(bundle);
                break;

            case "CT005":  //专题话题
                // Same scan and isH5 choice as in intentDetails.
                if (!TextUtils.isEmpty(bundle.getString("scan"))){
                    TransitIntent.intentH5Activity(bundle);
                }else {
                    String isH5 = bundle.getString("isH5");
                    if (!TextUtils.isEmpty(isH5) && isH5.equals("1")) {
                        TransitIntent.intentH5SpecialActivity(bundle);
                    } else {
                        TransitIntent.intentSpecial(bundle);
                    }}
                break;

            case "CT004":    //h5
                TransitIntent.intentH5Activity(bundle);

                break;
            case "CT002":   //图文
                TransitIntent.intentAlias(bundle);
                break;

            case "CT008":   //视频
                TransitIntent.intentSmallVideoActivity(bundle);
                break;

            case "CT017":   //直播
                // Unlike intentDetails, CT017 adds no keys here; intentDetailsActivity has already
                // put contentCode and contentType.
                TransitIntent.intentLiveDetailsActivity(bundle);
                break;
            case "CT015":   //大家圈
                TransitIntent.intentCircleDetailActivtiy(bundle);
                break;

        }
    }


    public  static  void intoDetailPage(Context context,AdBean adBean) {
        // A null ad starts nothing and reports no click.
        if(adBean==null){
            return;
        }
        /** 广告统计点击量*/
        if (adBean != null && "advert".equals(StringUtil.setStrText(adBean.getMaterialType()))) {
            /** 统计广告*/
            RetrofitUtils.getAdStatisticsInstance();
            // For materials of type "advert", a click is reported before navigation; the returned
            // stream is subscribed at once and its result is not used here.
            RetrofitUtils.advertStatisticsClick(adBean.getId(),
                    adBean.getOrderId(), adBean.getMaterialId()).subscribe();
        }

        Bundle bundle = new Bundle();
        // Maps contentDetailsType onto the same routes the content-type dispatchers use, passing
        // fileCode under each screen's own key; codes without a case start nothing beyond the
        // click report.
        switch (adBean.getContentDetailsType()) {
            case 2:  //2：新闻（图文混排）
                //新闻详情
                bundle.putString("id", adBean.getFileCode());
                TransitIntent.intentNewsDetailsActivity(bundle);
                break;
            case 3: //3:新闻（视频混排）
                //视频播放界面
                TransitIntent.intentVideoDetailActivity(adBean.getFileCode(), "CT003");
                break;
            case 4:  //4 : 新闻（组图）
                bundle.putString("id", adBean.getFileCode());
                TransitIntent.intentAlias(bundle);
                break;
            case 5://5 用户生成内容
                //跳详情界面
                bundle.putString("id", adBean.getFileCode());
                TransitIntent.intentUGCDetailsActivity(bundle);
                break;
            case 6://6 : 专题
                // As in intentTemplteTypeDetail, only an isH5 of "1" chooses the H5 special page,
                // here with accessUrl as outLinkUrl.
                if (StringUtil.setStrText(adBean.getIsH5()).equals("1")) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(adBean.getAccessUrl()));
                    TransitIntent.intentH5SpecialActivity(bundle);
                } else {
                    bundle.putString("specialId", adBean.getFileCode());
                    TransitIntent.intentSpecial(bundle);
                }
                break;
            case 7:   //7 : H5跳转
                //H5调转
                bundle.putString("outLinkUrl", adBean.getAccessUrl());
                bundle.putString("title", StringUtil.setStrText(adBean.getTitle()));
                bundle.putString("describe", StringUtil.setStrText(adBean.getAdvertText()));
                bundle.putString("icon", StringUtil.setStrText(adBean.getHorizontal()));

                // 神策事件
                List<String> mChannelIds = new ArrayList<>();
                // Builds two parallel lists for the analytics event, channel ids and channel
                // names, in the same order as getChannelList(); a null or empty channel list
                // leaves both lists empty.
                List<HotChannelBean> channelBeans = adBean.getChannelList();
                if (channelBeans != null && adBean.getChannelList().size() > 0) {
                    int channelCt = adBean.getChannelList().size();
                    for (int i = 0; i < channelCt; i++) {
                        mChannelIds.add(adBean.getChannelList().get(i).getChannelId());
                    }
                }
                List<String> mChannelNames = new ArrayList<>();
                if (adBean.getChannelList() != null && adBean.getChannelList().size() > 0) {
                    int channelCt = adBean.getChannelList().size();
                    for (int i = 0; i < channelCt; i++) {
                        mChannelNames.add(adBean.getChannelList().get(i).getChannelName());
                    }
                }
                // The event is sent before either branch below, so it fires whether the link opens
                // externally or in-app.
                SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(adBean.getContentCode(),
                        adBean.getTitle(), null, mChannelIds, mChannelNames,
                        adBean.getContentType(), String.valueOf(adBean.getPublishTime()), null,
                        null, null, null);

                //跳转第三方浏览器
                if (null != adBean.getAccessUrl() && "1".equals(StringUtil.setStrText(adBean.getOpenType()))) {
                    // An openType of "1" with a non-null accessUrl hands the URL to the system
                    // through ACTION_VIEW, which needs a usable context; otherwise the in-app H5
                    // page opens with the bundle built above.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(adBean.getAccessUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                } else {
                    TransitIntent.intentH5Activity(bundle);
                }

                break;
            case 19:   //19：投票内容
                //跳转投票
                TransitIntent.intentVote(adBean.getAccessUrl());
                break;
            case 18:   //18：直播内容
                //跳转直播界面
                bundle.putString("contentCode", adBean.getFileCode());
                // The ad's own content type is forwarded here, rather than the fixed "CT017" that
                // intentDetails sets.
                bundle.putString("contentType", adBean.getContentType());
                TransitIntent.intentLiveDetailsActivity(bundle);
                break;
            case 16://16：话题
                //跳转话题
                bundle.putString("topicId", adBean.getFileCode());
                TransitIntent.intentHuatiDetailActivity(bundle);
                break;
            case 8://8:视频（短视频）
                //跳转短视频界面
                bundle.putString("mid", adBean.getFileCode());
                TransitIntent.intentSmallVideoActivity(bundle);
                break;
            case 9://9:大家圈
                //跳转圈子详情
                bundle.putString(CircleDetailActivity.CIRCLE_ID, adBean.getFileCode());
                TransitIntent.intentCircleDetailActivtiy(bundle);
                break;
        }
    }


}
