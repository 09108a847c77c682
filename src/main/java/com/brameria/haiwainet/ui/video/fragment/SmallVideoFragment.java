/*
 * Shows one column's short videos in a two-column staggered grid with pull-to-refresh and paged
 * loading through the presenter inherited from OtherFragment. A refresh resets pageNum to 1 and a
 * load-more raises it by one. setData clears the shared list only for page 1, appends each later
 * page, and places a bean passed in the arguments at the top once. A tap either starts the
 * storage-permission check that leads to the video edit screen, shows a review-status toast, or
 * opens the small-video player. An EventBus message with code 10005 removes the items whose id it
 * names.
 */
package com.brameria.haiwainet.ui.video.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.fragment.OtherFragment;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;
import com.brameria.haiwainet.ui.video.adapter.SmallVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoFragment extends OtherFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    private SmallVideoAdapter adapter;
    /**
     * Page requested next from the presenter; 1 means a fresh list, so setData clears lists before
     * adding to it.
     */
    private int pageNum = 1;
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Optional bean from the arguments that setData puts at index 0 on the first delivery and then
     * sets to null, so it is inserted only once.
     */
    private BaseSearchBean baseSearchBean;
    private String mediaId;
    /**
     * Backing list handed to SmallVideoAdapter; every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<BaseSearchBean> lists = new ArrayList<>();
    private String mediaType;
    /**
     * Bean whose edit screen opens after the storage permission is granted.
     */
    private BaseSearchBean baseSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_small_video, container, false);
        // The isRegistered guard avoids a second register when the view is recreated, since
        // EventBus throws if the same subscriber registers twice; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, mView);
        Bundle bundle = getArguments();
        // Without arguments, channelId, mediaId and mediaType keep their current values, and with
        // no mediaId getSmallData uses the column-only query.
        if (bundle != null) {
            channelId = bundle.getString("columnId");
            mediaId = bundle.getString("mediaId");
            mediaType = bundle.getString("mediaType");
            baseSearchBean = (BaseSearchBean) bundle.getSerializable("baseSearchBean");
        }

        smartRefreshLayout = (CustomSmartRefreshLayout) mView.findViewById(R.id.smart_refresh_layout);
        lvNews = (RecyclerView) mView.findViewById(R.id.recycler);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Two vertical columns; GAP_HANDLING_NONE stops the layout from moving items between
        // columns to fill gaps, and removing the item animator makes the full notifyDataSetChanged
        // redraws run without change animations.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        lvNews.setItemAnimator(null);
        lvNews.setLayoutManager(layoutManager);

        adapter = new SmallVideoAdapter(mActivity, lists);
        lvNews.setAdapter(adapter);
        initlisenter();
    }

    private void initlisenter() {
        adapter.setOnItemClick(new IAdapterListener() {
            @Override
            public void onClick(Object item, int postion) {
                if (item instanceof BaseSearchBean) {
                    BaseSearchBean bean = (BaseSearchBean) item;
                    if (bean != null) {
                        // AUDIT-03 items go through the storage permission check before the edit
                        // screen; every other status is sorted by status and isMod below.
                        if (StringUtil.setStrText(bean.getAuditStatus()).equals("AUDIT-03")) {
                            checkPermission(bean);
                        } else {
                            String rejectStatus = StringUtil.setStrText(bean.getAuditStatus());
                            // A null isMod counts as "0", so the two blocking toasts also apply to
                            // it.
                            String isMod = bean.getIsMod() == null ? "0" : bean.getIsMod();
                            // Status AUDIT-02 or AUDIT-00 together with isMod "0" only shows a
                            // toast; any other combination, such as AUDIT-02 with isMod "1", opens
                            // the player.
                            if (StringUtil.isNotNull(rejectStatus) && rejectStatus.equals("AUDIT-02") && "0".equals(isMod)) {
                                ToastUtil.showShort("该内容未审核通过，不支持浏览");
                            } else if (StringUtil.isNotNull(rejectStatus) && rejectStatus.equals("AUDIT-00") && "0".equals(isMod)) {
                                ToastUtil.showShort("该内容待审核，不支持浏览");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("mid", bean.getId());
                                bundle.putString("mediaId", bean.getMediaId());
                                bundle.putString("pgcId", bean.getPgcId());
                                bundle.putString("mediaType", bean.getMediaType());
                                TransitIntent.getInstance().intentSmallVideoActivity(bundle);
                            }
                        }
                    }
                }

            }
        });
    }

    private void checkPermission(BaseSearchBean bean) {
        // remembered for the permission result callback
        baseSearch = bean;
        // When the check returns true the edit screen opens at once; otherwise it opens later from
        // onRequestPermissionsResult using baseSearch.
        if (PermissionUtils.checkPermissionStorage(getActivity(), PERMISSION_REQUEST_CODE)) {
            TransitIntent.getInstance().intentVideoEdit(getActivity(), bean);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNum += 1;
        //加载更多
        getSmallData();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes setData replace the list rather than append to it.
        pageNum = 1;
        //刷新页面
        getSmallData();

    }

    private void getSmallData() {
        // The content type is fixed for this screen; every switch in BaseSwitch is turned on, with
        // filterBlackSwitch also set explicitly after setAllTrue.
        contentType = "CT008";
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.setAllTrue();
        baseSwitch.filterBlackSwitch = true;
        // With a mediaId from the arguments, the query also carries that media id and type;
        // otherwise only the page, content type and channel are sent.
        if (StringUtil.isNotNull(mediaId)) {
            getPresenter().queryOtherNews(mediaId, mediaType, pageNum, contentType, channelId, baseSwitch);
        } else {
            getPresenter().queryOtherNews(pageNum, contentType, channelId, baseSwitch);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh fires the refresh listener, so the first page arrives through onRefresh and
        // getSmallData.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(List<BaseSearchBean> newsBeans) {
        if (pageNum == 1)
            lists.clear();

        if (newsBeans != null && newsBeans.size() > 0) {
            // A page shorter than 10 is treated as the last one: 7 items turn load-more off, 10
            // turn it back on. A null or empty page leaves the load-more setting as it was.
            if (newsBeans.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            lists.addAll(newsBeans);
        }
        // Runs after the page is added, so on page 1 the argument bean ends up above the fetched
        // items.
        if (baseSearchBean != null) {
            if (StringUtil.isNotNull(baseSearchBean.getId())) {
                lists.add(0, baseSearchBean);
                baseSearchBean = null;
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // Code 10005 carries the id in param1; each matching item is removed through the iterator,
        // which avoids a ConcurrentModificationException from removing while iterating.
        if (event != null && event.getCode() == 10005) {
            String newsId = event.getParam1();
            if (lists != null && lists.size() > 0) {
                Iterator<BaseSearchBean> it = lists.iterator();
                while (it.hasNext()) {
                    BaseSearchBean bean = it.next();
                    if (newsId.equals(StringUtil.setIntText(bean.getId()))) {
                        it.remove();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission dialog instance is released on every result, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                boolean isAllGranted = true;
                // An empty grantResults array leaves isAllGranted true, so the edit screen still
                // opens.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    TransitIntent.getInstance().intentVideoEdit(getActivity(), baseSearch);
                }
        }
    }
}
