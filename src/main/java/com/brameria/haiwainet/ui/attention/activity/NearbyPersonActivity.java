/*
 * Loads nearby people for the saved user and location in pages through the presenter. setData
 * appends each page to personList, which the adapter shows directly. isRefreshing blocks new
 * requests until stopRefresh runs. Follow and unfollow taps go to the presenter with the row
 * index. attSucc and cancelSucc then update that row's concernType and announce the change on
 * EventBus.
 */
package com.brameria.haiwainet.ui.attention.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.model.NearbyPersonModel;
import com.brameria.haiwainet.ui.attention.modelimpl.NearbyPersonImpl;
import com.brameria.haiwainet.ui.attention.presenter.NearbyPersonPresenter;
import com.brameria.haiwainet.ui.attention.view.NearbyPersonView;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 附近的人: pages of ten people near the saved location, each with a follow or unfollow button;
 * an avatar opens the person's page.
 */
public class NearbyPersonActivity extends BaseActivity<NearbyPersonModel, NearbyPersonView, NearbyPersonPresenter> implements NearbyPersonView {
    private XListView lvContent;
    private PeopleAdapter adapter;
    /**
     * The same list object is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private final List<AttentionUserBean> personList = new ArrayList<>();
    /**
     * The next page to request; it goes up only after a full page arrives.
     */
    private int currentPage = 1;
    /**
     * Set by getData and cleared only by stopRefresh, so a pull during a request is ignored.
     */
    private boolean isRefreshing;

    @Override
    public NearbyPersonModel createModel() {
        return new NearbyPersonImpl();
    }

    @Override
    public NearbyPersonPresenter createPresenter() {
        return new NearbyPersonPresenter();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.fra_neardy_person);
    }

    @Override
    public void initView() {
        lvContent = findViewById(R.id.lv_content);
        adapter = new PeopleAdapter(this);
        adapter.setItemList(personList);
        lvContent.setAdapter(adapter);
        lvContent.setPullRefreshEnable(true);
        // Load-more stays off until a page of ten proves there may be more.
        lvContent.setPullLoadEnable(false);
        lvContent.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (!isRefreshing) {
                    // A refresh restarts from page 1, which makes setData replace the list instead
                    // of appending.
                    currentPage = 1;
                    getData();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isRefreshing) {
                    getData();
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        // The first page loads once the views are ready.
        getData();
    }

    private void getData() {
        isRefreshing = true;
        SharedPrefHelper sp = SharedPrefHelper.getInstance(this);
        // Longitude and latitude are sent as strings built by concatenation, together with the
        // saved address.
        getPresenter().nearPeoples(sp.getUserid(), "" + sp.getLongitude(), "" + sp.getLatitude(), sp.getLocationAddress(), currentPage);
    }

    @Override
    public void setData(List<AttentionUserBean> list) {
        // Page 1 replaces what is shown; later pages append.
        if (currentPage == 1) {
            personList.clear();
        }
        // A full page of ten means another page may follow.
        if (list != null && list.size() >= 10) {
            lvContent.setPullLoadEnable(true);
            // For example, ten rows on page 1 set currentPage to 2, so the next load-more asks for
            // page 2; nine rows leave it at 1 and turn load-more off.
            currentPage++;
        } else {
            lvContent.setPullLoadEnable(false);
        }
        if (list != null) {
            personList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void attSucc(String concernType, int position) {
        // position is the adapter row index, which is the same index in personList.
        personList.get(position).setConcernType(concernType);
        adapter.notifyDataSetChanged();
        // Posts code 1010 so other screens subscribed on EventBus can react to the follow change.
        EventBus.getDefault().post(new MessageEvent<String>(1010));
    }

    @Override
    public void cancelSucc(int position) {
        // "0" is not followed.
        personList.get(position).setConcernType("0");
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEvent<String>(1010));
    }

    @Override
    public void stopRefresh() {
        // Unlocks further refreshes and load-mores, and ends the list's pull animation.
        isRefreshing = false;
        lvContent.stop();
    }

    /** item_mine_attention rows: avatar, name, place and the follow button. */
    private class PeopleAdapter extends MyBaseAdapter<AttentionUserBean> {
        PeopleAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_attention, parent, false);
            }
            final AttentionUserBean bean = getItem(position);
            GlideUtil.showHkImage(bean.getAvatar(), (ImageView) convertView.findViewById(R.id.civ));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNickName());
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getAddress());
            // A null or "0" concernType counts as not followed; any other value counts as
            // followed.
            final boolean followed = bean.getConcernType() != null && !"0".equals(bean.getConcernType());
            TextView tvState = convertView.findViewById(R.id.tv_state);
            tvState.setText(followed ? "已关注" : "+关注");
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = SharedPrefHelper.getInstance(getContext()).getUserid();
                    if (followed) {
                        // The row index goes with the request so the result callbacks, which take
                        // a position, can update that entry.
                        getPresenter().deleteConcern(userId, bean.getMemberId(), position);
                    } else {
                        getPresenter().saveConcern(userId, bean.getMemberId(), position);
                    }
                }
            });
            convertView.findViewById(R.id.civ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", bean.getMemberId());
                    // The person's page receives memberId in its extras bundle.
                    UIManager.turnToAct(getContext(), PersonageActivity.class, bundle);
                }
            });
            return convertView;
        }
    }
}
