/*
 * Shows another user's profile page: it works out which user to show, builds a collapsing header
 * and a tabbed pager of that user's content, then fills the header from the profile the presenter
 * loads. initView reads the ids from the arguments, marks the page as the viewer's own or someone
 * else's, and builds the tabs. dealLogicAfterInits and each return to visibility then call
 * getData, whose result arrives in setUserInfoData and is kept in userBean. The follow button, the
 * list clicks and the EventBus handler all read that userBean and do nothing follow-related until
 * it is set. A follow toggle goes through ContentServiceBusiness and is broadcast as event 2193,
 * which this fragment also receives in onMessage, so every open profile page updates its button
 * from that one event.
 */
package com.brameria.haiwainet.ui.attention.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.ImgSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.model.PersonageModel;
import com.brameria.haiwainet.ui.attention.modelimpl.PersonageImpl;
import com.brameria.haiwainet.ui.attention.presenter.PersonagePresenter;
import com.brameria.haiwainet.ui.attention.view.PersonageView;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.fragment.SmallVideoFragment;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人主页
 */
public class PersonDetailFragment extends BaseFragment<PersonageModel, PersonageView, PersonagePresenter> implements PersonageView, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Profile shown in the header; it stays null until setUserInfoData gets a non-empty list, and
     * the follow, fans and attention actions depend on it.
     */
    private UserBean userBean;
    private AppCompatActivity activity;
    /**
     * The three ids come first from newInstance, but initView replaces them with the values in
     * getArguments() whenever a bundle exists. A mediaType of "pgc" makes pgcId the id used for
     * requests and tabs; any other value uses mediaId.
     */
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private TextView tvAttentionState;
    //是否是自己更新自己的信息
    private boolean isUpdateMediaInfo;
    private String attentionType;
    //我的导航头像
    private CircleImageView ivAvatar;
    //v标
    private ImageView ivVip;
    //选项卡信息
    private ImgSlidingTabLayout tabLayout;
    //导航头部
    private TextView tvBarTitle, tvAttentionCount, tvFansCount, tvFreshCount, tvVideoCount, tvName, tv_sex, tvAge, tvAddress, tvEdit, tvSign;
    //关注上部 的图标
    private ImageView ivAttentionTop, ivAttention, ivBack;
    /**
     * Its visibility doubles as the "not my own profile" flag that onOffsetChanged reads before it
     * shows the top follow icon.
     */
    private LinearLayout linsAttention;
    //导航下面的线
    private View view_line, viewLineDp;
    //标签条
    private ViewPager viewpage;

    /**
     * Stores the values in fields instead of arguments. They only survive when the fragment has no
     * arguments bundle, because initView overwrites all three from any bundle it finds, including
     * with null for missing keys.
     */
    public static PersonDetailFragment newInstance(AppCompatActivity activity, String mediaId, String pgcId, String mediaType) {
        PersonDetailFragment fragment = new PersonDetailFragment();
        fragment.activity = activity;
        fragment.mediaId = mediaId;
        fragment.pgcId = pgcId;
        fragment.mediaType = mediaType;
        return fragment;
    }

    /**
     * Reacts to the share of the app bar scroll range that has been used. For verticalOffset -300
     * and a range of 500, rate is 0.6: the bar title and line appear, and the top follow icon
     * stays hidden because 0.6 is not above 0.9.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //滑动时
        int abs = Math.abs(verticalOffset);
        // The offset is negative while collapsing, so the absolute value is compared against this
        // positive range.
        int appBarTotal = appBarLayout.getTotalScrollRange();
        //abs:滑动的偏移量
        //appBarTotal:滑动的总长度
        double rate = (float) abs / (float) appBarTotal;
        //大于总长度一半
        if (rate > 0.5) {
            view_line.setVisibility(View.VISIBLE);
            tvBarTitle.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            tvBarTitle.setVisibility(View.INVISIBLE);
        }

        //大于总长度90%
        if (rate > 0.9) {
            // The top follow icon appears only when the main follow layout is visible, so it stays
            // hidden on the viewer's own profile even when the bar is fully collapsed.
            if (linsAttention.getVisibility() == View.VISIBLE) {
                ivAttentionTop.setVisibility(View.VISIBLE);
            }
        } else {
            ivAttentionTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The ll_refresh and ll_small_video views are also registered here
        // and reach the default branch.
        switch (v.getId()) {
            case R.id.ll_attention://关注
                // Before the profile has loaded, a tap on the attention list does nothing.
                if (userBean != null)

                    TransitIntent.intentSearchAttentionActivtiy(mActivity, 0, true, StringUtil.setStrText(userBean.getMediaId()), StringUtil.setStrText(userBean.getMediaId()), StringUtil.setStrText(userBean.getMediaType()));
                break;
            case R.id.ll_fans://粉丝
                if (userBean != null) {
                    TransitIntent.intentFansActivity(StringUtil.setStrText(userBean.getMediaId()), StringUtil.setStrText(userBean.getMediaId()), StringUtil.setStrText(userBean.getMediaType()));
                }
                break;
            case R.id.tv_edit://编辑
                // The flag is set before the permission check, so it is true even when the toast
                // is shown instead of the editor.
                isUpdateMediaInfo = true;
                // Only a logged-in user whose own media type is "ugc" may open the editor; a null
                // user info also leads to the toast.
                if (UserData.getUserInfo() != null && UserData.getUserInfo().getMediaType().equals("ugc")) {
                    TransitIntent.intentEditInfoActivity();
                } else {
                    ToastUtil.showShort("pgc用户暂无编辑权限");
                }
                break;
            case R.id.iv_back://返回
                mActivity.finish();
                break;

            // No break here: the top icon falls through to the same follow toggle as the main
            // follow layout.
            case R.id.iv_attention_top://关注

            case R.id.lins_attention://关注
                setAttention();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles follow on the loaded user. Without a current token it opens the login screen
     * instead, and it does nothing while userBean is null. The position passed is -1 because no
     * list row is involved.
     */
    private void setAttention() {
        if (userBean != null) {
            if (UserData.getNowToken() != null)
                new ContentServiceBusiness(mActivity, PersonDetailFragment.this).attention(userBean.getMediaId(), userBean.getMediaId(), userBean.getFollowType(), userBean.getMediaType(), -1, new AttentionListener() {
                    @Override
                    public void attention(int pos, String followState) {
                        // Only "1" or "2" count as followed; null or any other state is reported
                        // as an unfollow.
                        if (followState != null && ("1".equals(followState) || "2".equals(followState))) {
                            ToastUtil.showShort("关注成功");
                        } else {
                            ToastUtil.showShort("取消关注成功");
                        }
                        // The stored state is updated before the button is redrawn, so
                        // setAttentionStatus draws the new state and not the old one.
                        userBean.setFollowType(followState);
                        StringUtil.setAttentionStatus(mActivity, linsAttention, ivAttention, tvAttentionState, userBean.getFollowType(), ivAttentionTop);
                        // Broadcasts code 2193 with the parsed state and this profile, so other
                        // screens and this fragment's own onMessage can sync their follow buttons.
                        EventBus.getDefault().post(new MessageEvent<UserBean>(2193, Integer.parseInt(StringUtil.setIntText(followState)), userBean));
                    }
                });
            else {
                //跳登陆页
                TransitIntent.intentLoginActivity(mActivity, null);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personage, null);
    }

    @Override
    public void initView(View view) {
        // Registration is paired with the unregister in onDestroyView, so each recreated view
        // registers exactly once.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaId = bundle.getString("mediaId");
            pgcId = bundle.getString("pgcId");
            mediaType = bundle.getString("mediaType");
            // The serialized search bean is used only when the bundle has no usable mediaType; it
            // then supplies all three ids.
            if (!StringUtil.isNotNull(mediaType) && bundle.getSerializable("baseSearchBean") != null) {
                BaseSearchBean baseSearchBean = (BaseSearchBean) bundle.getSerializable("baseSearchBean");
                mediaId = baseSearchBean.getMediaId();
                pgcId = baseSearchBean.getPgcId();
                mediaType = baseSearchBean.getMediaType();
            }
        }
        //初始化控件
        //选项卡信息
        tabLayout = (ImgSlidingTabLayout) view.findViewById(R.id.layout_top);
        //导航头部
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        //监听导航头部实现滑动
        appBarLayout.addOnOffsetChangedListener(this);

        //v标
        ivVip = view.findViewById(R.id.iv_vip);
        //标签条
        viewpage = view.findViewById(R.id.viewpage);
        //导航头部名字
        tvBarTitle = view.findViewById(R.id.tv_bar_name);
        //我的名字
        tvName = view.findViewById(R.id.tv_name);
        tvEdit = view.findViewById(R.id.tv_edit);
        //性别
        tv_sex = view.findViewById(R.id.tv_sex);
        //个性签名
        tvSign = view.findViewById(R.id.tv_sign);
        viewLineDp = view.findViewById(R.id.view_line_dp);
        //关注个数
        tvAttentionCount = view.findViewById(R.id.tv_attention_count);
        //新鲜事个数
        tvFreshCount = view.findViewById(R.id.tv_fresh_count);
        //粉丝个数
        tvFansCount = view.findViewById(R.id.tv_fans_count);
        //关注的状态 ：+关注，取消关注
        tvAttentionState = view.findViewById(R.id.tv_attention_state);
        //关注布局
        linsAttention = view.findViewById(R.id.lins_attention);
        //关注的图标
        ivAttentionTop = view.findViewById(R.id.iv_attention_top);
        //关注图标
        ivAttention = view.findViewById(R.id.iv_attention);
        //我的头像
        ivAvatar = view.findViewById(R.id.iv_avatar);
        //动态个数
        tvVideoCount = view.findViewById(R.id.tv_dynamic_count);
        //导航头部分下面线
        view_line = view.findViewById(R.id.view_line);
        //年龄
        tvAge = view.findViewById(R.id.tv_age);
        //地址
        tvAddress = view.findViewById(R.id.tv_address);
        //返回图标
        ivBack = view.findViewById(R.id.iv_back);

        linsAttention.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        ivAttentionTop.setOnClickListener(this);
        view.findViewById(R.id.ll_attention).setOnClickListener(this);
        view.findViewById(R.id.ll_fans).setOnClickListener(this);
        view.findViewById(R.id.ll_refresh).setOnClickListener(this);
        view.findViewById(R.id.ll_small_video).setOnClickListener(this);
        View viewBar = view.findViewById(R.id.view_bar);
        // On 4.4 and above, the spacer view is sized to the status bar height so the header
        // content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上设置状态栏占位高度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity));
            viewBar.setLayoutParams(layoutParams);
        }
        // A search bean is rebuilt from the resolved ids only so StringUtil.isUser can decide
        // whether this is the viewer's own profile; it stays null when mediaType is null.
        BaseSearchBean baseSearchBean = null;

        if (mediaType != null) {
            baseSearchBean = new BaseSearchBean();
            baseSearchBean.setMediaType(mediaType);
            baseSearchBean.setPgcId(pgcId);
            baseSearchBean.setMediaId(mediaId);
        }

        // Own profile: follow controls are hidden, and the edit entry is shown only for non-pgc
        // accounts. Anyone else's profile shows the follow controls and never the edit entry.
        if (StringUtil.isUser(baseSearchBean)) {//如果是自己
            linsAttention.setVisibility(View.GONE);
            ivAttentionTop.setVisibility(View.GONE);
            if (mediaType.equals("pgc")) {
                tvEdit.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            linsAttention.setVisibility(View.VISIBLE);
            ivAttentionTop.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        }
        StringUtil.setTypeNumberBold(tvAttentionCount, mActivity);
        StringUtil.setTypeNumberBold(tvFreshCount, mActivity);
        StringUtil.setTypeNumberBold(tvFansCount, mActivity);
        StringUtil.setTypeNumberBold(tvVideoCount, mActivity);
        StringUtil.setTypeFaceBold(tvBarTitle, mActivity);

        //初始化标签条
        initViewpage(bundle);
    }

    /**
     * Builds the tab pages from mediaType: four tabs keyed by pgcId for "pgc", otherwise two tabs
     * keyed by mediaId. The arguments' search bean, if present, goes to the small video tab and
     * also makes it the first tab selected.
     */
    private void initViewpage(Bundle bundle) {

        BaseSearchBean baseSearchBean = null;
        if (bundle != null) {
            baseSearchBean = (BaseSearchBean) bundle.getSerializable("baseSearchBean");
        }
        //标签条类型
        String[] titles = null;
        //填充（标签条）的容器
        List<Fragment> mTabFragments = new ArrayList<>();
        //pgc和ugc的传值类型不一样，改ui
        //如果是pgc
        if ("pgc".equals(mediaType)) {
            //新的标签条
            titles = new String[]{"文章", "视频", "新鲜事", "小视频"};
            //添加文章内容
            OtherFragment otherFgArticle = new OtherFragment();
            //穿值
            Bundle bundleArticle = new Bundle();
            // Every pgc tab is keyed by pgcId rather than mediaId; the content type string alone
            // tells the article, video and news tabs apart.
            bundleArticle.putString("mediaId", pgcId);
            bundleArticle.putString("mediaType", mediaType);
            //标签条类型的值
            bundleArticle.putString("contentType", "CT001,CT002,CT004");
            otherFgArticle.setArguments(bundleArticle);
            mTabFragments.add(otherFgArticle);
            //添加视频内容
            OtherFragment otherFgVideo = new OtherFragment();
            Bundle bundleVideo = new Bundle();
            bundleVideo.putString("mediaId", pgcId);
            bundleVideo.putString("mediaType", mediaType);
            bundleVideo.putString("contentType", "CT003");
            otherFgVideo.setArguments(bundleVideo);
            mTabFragments.add(otherFgVideo);
            //添加新鲜事
            OtherFragment otherFgNews = new OtherFragment();
            Bundle bundleNews = new Bundle();
            bundleNews.putString("mediaId", pgcId);
            bundleNews.putString("mediaType", mediaType);
            bundleNews.putString("contentType", "CT007");
            // Both news tabs hide the per-item follow button, since the page header already has
            // one.
            bundleNews.putBoolean("isShowAttentionButton", false);
            otherFgNews.setArguments(bundleNews);
            mTabFragments.add(otherFgNews);
            //添加小视频
            SmallVideoFragment smallVideoFragment = new SmallVideoFragment();
            Bundle smallVideoBundle = new Bundle();
            smallVideoBundle.putString("mediaId", pgcId);
            smallVideoBundle.putString("mediaType", mediaType);
            if (baseSearchBean != null) {
                smallVideoBundle.putSerializable("baseSearchBean", baseSearchBean);
            }
            smallVideoFragment.setArguments(smallVideoBundle);
            mTabFragments.add(smallVideoFragment);
        } else {
            // Titles are listed in the same order the fragments are added below, so tab labels
            // line up with pages by index.
            titles = new String[]{"新鲜事", "小视频"};
            OtherFragment otherFgNews = new OtherFragment();
            Bundle bundleNews = new Bundle();
            // This branch also handles a null or unknown mediaType, which is then passed on as is.
            bundleNews.putString("mediaId", mediaId);
            bundleNews.putString("mediaType", mediaType);
            bundleNews.putString("contentType", "CT007");
            bundleNews.putBoolean("isShowAttentionButton", false);
            otherFgNews.setArguments(bundleNews);
            mTabFragments.add(otherFgNews);

            SmallVideoFragment smallVideoFragment = new SmallVideoFragment();
            Bundle smallVideoBundle = new Bundle();
            smallVideoBundle.putString("mediaId", mediaId);
            smallVideoBundle.putString("mediaType", mediaType);
            if (baseSearchBean != null) {
                smallVideoBundle.putSerializable("baseSearchBean", baseSearchBean);
            }
            smallVideoFragment.setArguments(smallVideoBundle);
            mTabFragments.add(smallVideoFragment);
        }
        PersonHomeFragmentStatePagerAdapter adapter = new PersonHomeFragmentStatePagerAdapter(getChildFragmentManager(), titles, mTabFragments);
        viewpage.setAdapter(adapter);
        // A limit of 4 keeps every page alive off-screen, since there are at most four tabs.
        viewpage.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewpage);
        if (tabLayout != null) {
            tabLayout.setImgIndicator(R.mipmap.indicator);
        }
        // When a search bean was passed, the last tab, small video, opens first: index 3 of four
        // for pgc, index 1 of two otherwise. Without one, the first tab opens.
        if (baseSearchBean != null) {
            if ("pgc".equals(mediaType)) {
                viewpage.setCurrentItem(3);
            } else {
                viewpage.setCurrentItem(1);
            }
        } else {
            viewpage.setCurrentItem(0);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        // The first profile load runs here, after initView has resolved the ids.
        getData();
    }

    /*
     * 获取用户信息
     * */
    private void getData() {
        // Nothing is requested while mediaType is null, so the header keeps its layout defaults.
        if (mediaType != null) {
            //mediaType：区别pgc和ugc用户,不同的用户id
            if ("pgc".equals(mediaType))
                getPresenter().userInfo(mediaType, pgcId);
            else
                getPresenter().userInfo(mediaType, mediaId);
        }
    }

    /**
     * 界面可见时刷新用户信息
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The profile is requested again each time the page becomes visible, on top of the first
        // load in dealLogicAfterInits.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData();
        }
    }

    @Override
    public void setUserInfoData(List<UserBean> userBeanList) {//获取用户信息
        // Only the first entry is used. A null or empty list is treated as a missing user: a toast
        // is shown and the tabs and their divider are hidden.
        if (userBeanList != null && userBeanList.size() > 0) {
            userBean = userBeanList.get(0);
            // attentionType is not read again anywhere in this fragment.
            attentionType = userBean.getFollowType();


            tvBarTitle.setText(StringUtil.setStrText(userBean.getName()));
            tvName.setText(StringUtil.setStrText(userBean.getName()));
            if (!TextUtils.isEmpty(userBean.getSignature())) {
                tvSign.setText(userBean.getSignature());
            } else {
                tvSign.setVisibility(View.GONE);
            }
            if (StringUtil.isNotNull(userBean.getGender())) {
                tv_sex.setVisibility(View.VISIBLE);
                // "f" shows female; any other non-empty gender shows male.
                if ("f".equals(userBean.getGender())) {
                    tv_sex.setText("性别: 女");
                } else {
                    tv_sex.setText("性别: 男");
                }
            } else {
                tv_sex.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userBean.getAge())) {
                tvAge.setText("年龄: " + userBean.getAge() + "岁");
            } else {
                tvAge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userBean.getAddress())) {
                tvAddress.setText("位置: " + userBean.getAddress());
                tvAddress.setVisibility(View.VISIBLE);
            } else {
                tvAddress.setVisibility(View.GONE);
            }
            if (userBean.getIcon() != null)
                GlideUtil.showHkCircleImage(userBean.getIcon(), ivAvatar);
            // The verified badge shows only for a pgc account whose identification is "1"; both
            // other branches hide it.
            if (StringUtil.setStrText(userBean.getMediaType()).equals("pgc") && StringUtil.setStrText(userBean.getIsIdentification()).equals("1")) {
                ivVip.setVisibility(View.VISIBLE);
            } else if (StringUtil.setStrText(userBean.getMediaType()).equals("pgc") && !StringUtil.setStrText(userBean.getIsIdentification()).equals("1")) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            //设置关注状态
            StringUtil.setAttentionStatus(mActivity, linsAttention, ivAttention, tvAttentionState, userBean.getFollowType(), ivAttentionTop);
            //关注，粉丝个数，新鲜事，视频个数
            tvAttentionCount.setText(userBean.getFollowCount());
            tvFansCount.setText(userBean.getBeFollowedCount());
            tvFreshCount.setText(userBean.getFreshCount());
            tvVideoCount.setText(userBean.getSmallvideoCount());

            // A later successful load shows the tabs again after an earlier empty result hid them.
            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
                viewLineDp.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showShort("该用户不存在");
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
                viewLineDp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理刷新用户信息和关注状态变化的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Runs on the main thread, so it can touch views directly.
        if (event != null) {
            switch (event.getCode()) {
                // Code 1035 always reloads the profile.
                case 1035:
                    getData();
                    break;
                case 1022:
                    // Code 1022 reloads only when a login token exists.
                    if (UserData.getNowToken() != null) {
                        getData();
                    }
                    break;
                case 2193:// 关注或取消关注
                    // Follow events that arrive before the profile has loaded are ignored, because
                    // there is nothing to compare them with.
                    if (userBean == null) {
                        break;
                    }
                    // The event may carry either a UserBean or a BaseSearchBean. The follow type
                    // is changed only when StringUtil.isSame matches it to this profile, and the
                    // event's numeric parameter becomes the new type string.
                    if (event.getObject() instanceof UserBean) {//刷新选择了关注的subType
                        UserBean userBean = (UserBean) event.getObject();
                        if (StringUtil.isSame(this.userBean, userBean))
                            this.userBean.setFollowType(event.getParam3() + "");

                    } else if (event.getObject() instanceof BaseSearchBean) {//刷新选择了关注的subType
                        BaseSearchBean baseSearchBean = (BaseSearchBean) event.getObject();
                        if (StringUtil.isSame(userBean, baseSearchBean))
                            userBean.setFollowType(event.getParam3() + "");

                    }
                    //设置关注的状态
                    StringUtil.setAttentionStatus(mActivity, linsAttention, ivAttention, tvAttentionState, userBean.getFollowType(), ivAttentionTop);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching handlers whose views are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public PersonageModel createModel() {
        // BaseFragment calls these factories to build the model and presenter that getPresenter()
        // returns to getData.
        return new PersonageImpl();
    }

    @Override
    public PersonagePresenter createPresenter() {
        return new PersonagePresenter();
    }
}
