/*
 * Hosts the video tab: it asks VideoPresenter for the list of video columns, turns each one into a
 * TopChannelBean with a child fragment chosen by its template type, and shows them in a ViewPager
 * tied to a sliding tab strip. Alongside, it drives an audio control bound to the application's
 * PlayService. A tap toggles play and pause, the service's callbacks switch the label between an
 * icon and a Lottie animation, and starting a new item requests related videos that are stored
 * with it as a playlist in SharedPrefHelper. EventBus messages 1035 and 10351 reload the columns,
 * and a jumpType argument selects a matching column page.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.ImgSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.circle.fragment.MyCircleNewsFragment;
import com.brameria.haiwainet.ui.home.adapter.HomeFragmentStatePagerAdapter;
import com.brameria.haiwainet.ui.home.bean.TemplateTypeBean;
import com.brameria.haiwainet.ui.home.bean.TopChannelBean;
import com.brameria.haiwainet.ui.main.audio.PlayService;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.brameria.haiwainet.ui.video.bean.ColumnBean;
import com.brameria.haiwainet.ui.video.model.VideoImpl;
import com.brameria.haiwainet.ui.video.model.VideoModel;
import com.brameria.haiwainet.ui.video.presenter.VideoPresenter;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;
import com.brameria.haiwainet.ui.video.view.VideoView;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.DoClickRefreshMvpView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment<VideoModel, VideoView, VideoPresenter> implements VideoView {
    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.layout_top)
    ImgSlidingTabLayout tableLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPage;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.live_ing)
    LottieAnimationView liveIng;
    @BindView(R.id.view_bg)
    View viewBg;

    /**
     * Created once over mList; addData refills that list and then notifies the adapter.
     */
    private HomeFragmentStatePagerAdapter mAdapter;
    private List<TopChannelBean> mList;
    /**
     * Index of the selected page, updated by both the pager and the tab listeners and read by
     * refresh.
     */
    private int currentPage;
    /**
     * Item the audio control currently refers to; compared by id in getNowVideo and placed first
     * in the related list in setRelateVideo.
     */
    private BaseSearchBean nowVideo;
    private List<ColumnBean> columnBeanList;
    /**
     * Kept across column rebuilds, so the same instance is reused for videoRec and can supply a
     * first video when nothing else is available to play.
     */
    private RecommendVideoFragment recommendFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.mView = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public VideoModel createModel() {
        return new VideoImpl();
    }

    @Override
    public void initView(View view) {
        // Registered without an isRegistered check; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        // leave room for the status bar
        AppUtils.setViewHeight(view_top, AppUtils.getStatusBarHeight(mActivity));
    }


    @Override
    public void dealLogicAfterInits() {
        // The list is created only once, so the adapter built in initViewpage keeps working over
        // the same reference that addData refills.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        initViewpage();
        initLisner();
        getData();
    }


    public void initViewpage() {


        if (mAdapter == null) {
            mAdapter = new HomeFragmentStatePagerAdapter(getChildFragmentManager(), mList);
        }
        // Keeps one page on each side of the current one alive.
        mViewPage.setOffscreenPageLimit(1);
        mViewPage.setAdapter(mAdapter);
        mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (mList != null && mList.size() > 0 && mList.get(currentPage) != null) {
                    TopChannelBean channel = mList.get(currentPage);
                }
            }
        });
        tableLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPage = position;
            }

            // Tapping the already selected tab asks that page to refresh itself.
            @Override
            public void onTabReselect(int position) {
                refresh();
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.lin_audio})
    public void searchNews(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                Bundle bd = new Bundle();
                bd.putInt("tabNowCurrentPage", 2);
                TransitIntent.SearchActivity(bd);
                break;
            case R.id.lin_audio:
                // A null bean makes getNowVideo toggle whatever is current instead of switching to
                // a new item.
                getNowVideo(null);

                break;
            default:
                break;
        }
    }

    public void playAudio(BaseSearchBean audioBean) {
        getNowVideo(audioBean);
    }

    private void getNowVideo(BaseSearchBean audioBean) {
        // Without a playable bean, the target is the service's current bean if it has one, else
        // the existing nowVideo, else the recommend page's first video; if all are null nothing
        // happens.
        if (audioBean == null || audioBean.getVideo() == null) {
            if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().getNowBaseSearchBean() != null) {
                SoftApplication.getPlayService().isNextBaseSearch();
                nowVideo = SoftApplication.getPlayService().getNowBaseSearchBean();
            }
            if (nowVideo == null && recommendFragment != null) {
                nowVideo = recommendFragment.getFirstVideo();
            }
            if (nowVideo == null) {
                return;
            }
            playNowAudio(nowVideo);
        } else {
            // The same id as the current item toggles it: with nowVideo id 42, a tapped id 42
            // pauses if playing, while id 43 replaces nowVideo and starts it with startPlay.
            if (nowVideo != null && StringUtil.setStrText(nowVideo.getId()).equals(StringUtil.setStrText(audioBean.getId()))) {
                playNowAudio(nowVideo);
            } else {
                nowVideo = audioBean;
                startPlay(audioBean);
            }
        }
    }

    private void playNowAudio(BaseSearchBean nowAudio) {
        // A playing service is paused and the label shows the paused state; otherwise the item is
        // started with startPlay, which also sets the playing state.
        if (SoftApplication.getPlayService() != null && SoftApplication.getPlayService().isPlaying()) {
            SoftApplication.getPlayService().playPause();
            playPauseState();
        } else {
            startPlay(nowAudio);
        }
    }

    private void startPlay(BaseSearchBean audioBean) {
        // Without a running play service nothing changes, not even the label.
        if (SoftApplication.getPlayService() == null) {
            return;
        }
        // The static audio bean and the show-control flag are updated before play is called, and
        // the activity's play fragment is then told to show its control.
        PlayService.updateAppAudioBean(audioBean);
        SharedPrefHelper.getInstance(mActivity).saveIsShowPlayControl(true);
        SoftApplication.getPlayService().play(audioBean);

        if (mActivity != null && mActivity.mPlayFragment != null) {
            mActivity.mPlayFragment.setShowPlayControl();
        }
        playResumeState();

        // Related videos are fetched only when the stored audio list is missing or does not
        // contain this bean; getData clears that list, so the first play after a reload always
        // fetches. The request asks for page 1 from the bean's release timestamp, and
        // setRelateVideo stores the result.
        List<BaseSearchBean> audios = SharedPrefHelper.getInstance(mActivity).getAudioList();
        if (audios == null || !audios.contains(audioBean)) {
            BaseSwitch baseSwitch = new BaseSwitch();
            baseSwitch.replySwitch = true;
            baseSwitch.commentSwitch = true;
            baseSwitch.collectSwitch = true;
            baseSwitch.upSwitch = true;
            baseSwitch.breakingSwitch = true;
            baseSwitch.isFollowSwitch = true;
            baseSwitch.countSwitch = true;
            getPresenter().getRelateVideo(1, StringUtil.setIntText(audioBean.getReleaseTimeStamp()), baseSwitch);
        }
    }

    private void initLisner() {
        if (SoftApplication.getPlayService() != null) {
            // Service callbacks keep the label in step with playback that starts or stops outside
            // this fragment.
            SoftApplication.getPlayService().setOnPlayPauseListener(() -> {
                playPauseState();
            });
            SoftApplication.getPlayService().setPlayStateListener(new PlayService.PlayStateListener() {
                @Override
                public void playState(boolean play, boolean isCancel) {
                    if (play) {
                        playResumeState();
                    } else {
                        playPauseState();
                    }
                }
            });
        }
        if (recommendFragment != null) {
            recommendFragment.setSupperFragment(this);
        }

        // viewBg is the view shown by getData when nbtstat() returns false; tapping it calls
        // getData again.
        viewBg.setOnClickListener(v -> getData());
    }

    private void playResumeState() {
        // The null checks let service callbacks run even when the bound views are not available.
        if (tvAudio != null && liveIng != null) {
            tvAudio.setCompoundDrawables(null, null, null, null);
            liveIng.setVisibility(View.VISIBLE);
            liveIng.playAnimation();
        }
    }

    private void playPauseState() {
        if (mActivity == null || tvAudio == null || liveIng == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first.
        Drawable drawable = mActivity.getResources().getDrawable(R.mipmap.remind_news);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        tvAudio.setCompoundDrawables(null, null, drawable, null);
        liveIng.setVisibility(View.GONE);
        liveIng.pauseAnimation();
    }

    private void getData() {

        // Clearing the stored audio list makes the next startPlay request a fresh related list.
        SharedPrefHelper.getInstance(mActivity).setAudioList(null);
        if (nbtstat()) {
            viewBg.setVisibility(View.GONE);
            getPresenter().columnVideo();
        } else {
            viewBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(List<ColumnBean> columns) {
        addData(columns);
    }

    @Override
    public void setRelateVideo(BaseSearchResponse response) {
        // The result is stored with nowVideo inserted at index 0, so the saved playlist starts
        // with the item being played; a null or empty result stores nothing.
        if (response.getData() != null) {
            List<BaseSearchBean> audios = response.getData();
            if (audios != null && audios.size() > 0) {
                audios.add(0, nowVideo);
                SharedPrefHelper.getInstance(mActivity).setAudio(nowVideo, audios);
            }
        }
    }

    public void addData(List<ColumnBean> columns) {
        // Pages are rebuilt from scratch on every column delivery, and the tab strip is bound to
        // the pager again only after the adapter has been notified.
        mList.clear();
        for (int i = 0; i < columns.size(); i++) {
            addColumn(columns.get(i), i);
        }
        mAdapter.notifyDataSetChanged();
        if (tableLayout != null) {
            tableLayout.setImgIndicator(R.mipmap.indicator);
        }
        tableLayout.setViewPager(mViewPage);
        columnBeanList = columns;
        jumpToLiuxueMuke(columnBeanList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, so while the arguments carry jumpType, the matching page is
        // selected again every time the fragment resumes.
        jumpToLiuxueMuke(columnBeanList);
    }

    private void jumpToLiuxueMuke(List<ColumnBean> columns) {
        if (columns == null || columns.size() < 0) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null || bundle.getString("jumpType") == null) {
            return;
        }
        String jumpType = bundle.getString("jumpType");
        // Selects the first column whose template type equals jumpType; columns without a type are
        // skipped, and no match leaves the current page unchanged.
        for (int i = 0; i < columns.size(); i++) {
            TemplateTypeBean type = columns.get(i).getTemplateTypeBean();
            if (type == null || type.getTemplateType() == null) {
                continue;
            }
            String templateType = StringUtil.setStrText(type.getTemplateType());
            if (templateType.equals(jumpType)) {
                mViewPage.setCurrentItem(i);
                return;
            }
        }
    }


    public void addColumn(ColumnBean columnBean, int position) {
        TopChannelBean channelBean = new TopChannelBean();
        channelBean.setColumnId(columnBean.getColumnCode());
        channelBean.setName(columnBean.getColumnName());
        channelBean.setColumnBean(columnBean);

        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("columnId", StringUtil.setStrText(columnBean.getColumnCode()));
        bundle.putString("columnName", StringUtil.setStrText(columnBean.getColumnName()));

        // A column without a template type still gets a tab, but its TopChannelBean has no
        // fragment.
        TemplateTypeBean type = columnBean.getTemplateTypeBean();
        if (type != null) {
            String templateType = StringUtil.setStrText(type.getTemplateType());
            // default is written first, but Java still tries every case label before falling back
            // to it, so any unlisted template type gets an OtherVideoFragment.
            switch (templateType) {
                default:
                    fragment = new OtherVideoFragment();
                    fragment.setArguments(bundle);
                    channelBean.setFragment(fragment);
                    break;
                case "tinyVideo":
                    fragment = new SmallVideoFragment();
                    channelBean.setFragment(fragment);
                    break;
                case "videoRec":
                    if (recommendFragment == null) {
                        recommendFragment = new RecommendVideoFragment();
                    }
                    // The recommend page gets a reference back to this fragment, as it also does
                    // in initLisner.
                    recommendFragment.setSupperFragment(this);
                    fragment = recommendFragment;
                    channelBean.setFragment(fragment);
                    break;
                case "webcast":
                    fragment = new LiveFragment();
                    channelBean.setFragment(fragment);
                    break;
                case "friendsCircle":
                    fragment = new MyCircleNewsFragment();
                    channelBean.setFragment(fragment);
                    break;
            }
        }

        mList.add(channelBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getCode()) {
            // Both codes reload the column list.
            case 1035:
            case 10351:
                getData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, matching the register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void refresh() {
        if (mList != null && mList.size() > 0) {
            // The cast requires the selected page's fragment to implement DoClickRefreshMvpView; a
            // fragment that is not added yet is skipped.
            Fragment fragment = mList.get(currentPage).getFragment();
            if (fragment != null && fragment.isAdded()) {
                ((DoClickRefreshMvpView) fragment).doClickRefresh();
            }
        }
    }

}
