/*
 * Shows a pull-to-refresh list of nearby users for one location and lets the user follow or
 * unfollow each of them. The location comes from the fragment arguments or, when there are none,
 * from stored preferences. updateLatLng records the location and getData asks the presenter for a
 * page, which comes back through setData and stopRefresh. The isRefreshing flag and the
 * currentPage counter are shared by the list listeners, the event handler and those callbacks.
 * Follow changes go from the adapter callback to the presenter and return as attSucc or
 * cancelSucc.
 */
package com.brameria.haiwainet.ui.nearby.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.mine.adapter.AttentionUserListAdapter;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.nearby.model.PersonModel;
import com.brameria.haiwainet.ui.nearby.modelimpl.PersonImpl;
import com.brameria.haiwainet.ui.nearby.presenter.PersonPresenter;
import com.brameria.haiwainet.ui.nearby.view.PersonView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseFragment<PersonModel, PersonView, PersonPresenter> implements PersonView {
    private View view;

    /**
     * This is the page the next getData call requests. It is reset to 1 for a fresh load and
     * advanced only by setData when a full page arrives.
     */
    public int currentPage = 1;// 当前页数

    private XListView lvContent;

    private AttentionUserListAdapter adapter;

    private List<AttentionUserBean> personList;

    /**
     * This holds the follow button from the most recent tap, so the success callback can enable it
     * again.
     */
    private TextView mytvstate;

    /**
     * getData sets this to true and only stopRefresh clears it. The pull listeners use it to avoid
     * starting a second request while one is in flight.
     */
    private boolean isRefreshing = false;

    private LinearLayout llAll;

    private Bundle bundle;

    private double currLat;

    private double currLng;

    private String currAddress;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// getInstance sets no arguments, so this stays null unless a caller supplies them. In that
		// case dealLogicAfterInits falls back to the stored location.
		bundle = getArguments();
    }

    public static PersonFragment getInstance() {
        PersonFragment personFragment = new PersonFragment();
        return personFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_neardy_person, container, false);
        return mView;
   }

    @Override
    public PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    public PersonModel createModel() {
        return new PersonImpl();
    }

    @Override
    public void initView(View view) {
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        lvContent = (XListView) view.findViewById(R.id.lv_content);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        // This has to run after lvContent is found, because initData attaches the adapter to it.
        initData();
        // 设置是否能够下拉刷新
        lvContent.setPullRefreshEnable(true);
        // 设置是否能够上拉加载更多
        lvContent.setPullLoadEnable(false);
        lvContent.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // 下拉刷新监听
                if (!isRefreshing) {
                    // A refresh restarts at page 1, so setData replaces the list instead of
                    // appending to it.
                    currentPage = 1;
                    getData();
                }
            }

            @Override
            public void onLoadMore() {
                // 上拉加载监听
                if (!isRefreshing) {
                    // No reset here: currentPage was already advanced by the previous setData, so
                    // this fetches the next page.
                    getData();
                }
            }
        });

    }

    @Override
    public void dealLogicAfterInits() {
    	if (bundle != null) {
			// Bundle.getDouble returns 0.0 for a missing key, so absent coordinates become 0.0.
			updateLatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"), bundle.getString("address"));
		} else {
			updateLatLng(SharedPrefHelper.getInstance(mActivity)
				.getLatitude(), SharedPrefHelper
				.getInstance(mActivity).getLongitude(), SharedPrefHelper
				.getInstance(mActivity).getLocationAddress());
		}
    }
    
    /**
     * This stores the location and reloads from page 1. Any later refresh or load-more reuses
     * these stored values.
     */
    public void updateLatLng(double lat, double lng, String address) {
    	currLat = lat;
    	currLng = lng;
    	currAddress = address;
    	currentPage = 1;
    	getData();
    }

    public void initData() {
        personList = new ArrayList<AttentionUserBean>();

        adapter = new AttentionUserListAdapter(mActivity, 1);
        adapter.setItemList(personList);
        lvContent.setAdapter(adapter);
        adapter.setMyCallBack(new AttentionUserListAdapter.MyCallBack() {

            @Override
            public void att(String id, int position, TextView tvstate) {
                // The button is disabled to block repeat taps until attSucc or cancelSucc enables
                // it again.
                tvstate.setEnabled(false);
                mytvstate = tvstate;
                getPresenter().saveConcern(SharedPrefHelper.getInstance(mActivity).getUserid(), id, position);
            }

            @Override
            public void cancel(String id, int position, TextView tvstate) {
                tvstate.setEnabled(false);
                mytvstate = tvstate;
                getPresenter().deleteConcern(SharedPrefHelper.getInstance(mActivity).getUserid(), id, position);

            }

            @Override
            public void avatarClick(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", id);
                UIManager.turnToAct(mActivity, PersonageActivity.class, bundle);

            }
        });
    }

    public void getData() {
        isRefreshing = true;
        // The coordinates go as decimal strings, longitude before latitude, for example 121.5
        // becomes "121.5".
        getPresenter().nearPeoples(SharedPrefHelper.getInstance(mActivity).getUserid(), "" + currLng, "" + currLat,
                currAddress, currentPage);
    }

    public List<AttentionUserBean> getList() {

        return personList;
    }

    @Override
    public void setData(List<AttentionUserBean> list) {
        lvContent.stop();

        // The check uses the page that was just requested, before any increment below.
        if (currentPage == 1) {
            personList.clear();
        }

        // A full page is taken to mean more data exists. If page 1 returns 10 items, load-more is
        // enabled and currentPage becomes 2. If page 2 then returns 4 items, load-more is disabled
        // and currentPage stays 2.
        if (list != null && list.size() >= 10) {// 说明还有下一页数据
            lvContent.setPullLoadEnable(true);
            currentPage++;
        } else {// 说明是最后一页数据
            lvContent.setPullLoadEnable(false);
        }
        LogUtils.d("--111-----list----"+list);
        if (list != null) {
            personList.addAll(list);
        }
        // The whole accumulated list is posted under code 1036, even when list was null.
        EventBus.getDefault().post(new MessageEvent<List<AttentionUserBean>>(1036, personList));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void attSucc(String concernType, int position) {
        EventBus.getDefault().post(new MessageEvent<String>(1010));

        EventBus.getDefault().post(new MessageEvent<String>(1003));
        EventBus.getDefault().post(new MessageEvent<String>(1007));
        // position indexes personList as reported by the adapter callback.
        personList.get(position).setConcernType(concernType);
        adapter.notifyDataSetChanged();
        if (mytvstate != null)
            mytvstate.setEnabled(true);
    }

    @Override
    public void cancelSucc(int position) {
        EventBus.getDefault().post(new MessageEvent<String>(1010));
        EventBus.getDefault().post(new MessageEvent<String>(1003));
        EventBus.getDefault().post(new MessageEvent<String>(1007));
        // Cancelling marks the row with concern type "0".
        personList.get(position).setConcernType("0");
        adapter.notifyDataSetChanged();
        if (mytvstate != null)
            mytvstate.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Code 1012 reloads page 1 without checking isRefreshing, so it can start a fetch
            // while another is still pending.
            if (event.getCode() == 1012) {
                currentPage = 1;
                isRefreshing = true;
                getData();
            }

        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void stopRefresh() {
        // This is the only place that clears isRefreshing, which lets the pull listeners fetch
        // again.
        isRefreshing = false;
        lvContent.stop();

    }
}
