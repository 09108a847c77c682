/*
 * Shows sign-in records for the current user or for another member, as a list under a fixed map
 * centred on the stored location. The intent extras "memberId" and "flag" decide whose records are
 * fetched and whether the sign-in button and default title appear. getData asks the presenter for
 * records, and setData fills the mList used by the adapter and updates the count. Tapping a row
 * sends its coordinates to the main screen and closes this one. The map view follows the activity
 * lifecycle, and one EventBus code triggers a refetch.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.main.MainActivity;
import com.brameria.haiwainet.ui.main.activity.SignInActivity;
import com.brameria.haiwainet.ui.mine.adapter.MyTracksListAdapter;
import com.brameria.haiwainet.ui.mine.bean.SignBean;
import com.brameria.haiwainet.ui.mine.model.MyTracksModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MyTracksImpl;
import com.brameria.haiwainet.ui.mine.presenter.MyTracksPresenter;
import com.brameria.haiwainet.ui.mine.view.MyTracksView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的轨迹
 */
public class MyTracksActivity extends BaseActivity<MyTracksModel, MyTracksView, MyTracksPresenter> implements
        MyTracksView, View.OnClickListener {
    private TitleBarView titlebarView;
    private TextureMapView bmapView;
    private BaiduMap baiduMap;
    private LinearLayout llBottom;
    private ShowListView lvContent;
    private MyTracksListAdapter adapter;
    private List<SignBean> mList;
    private int currPage;
    private TextView tvDay, tvNum, tvState;
    private View vFenge;
    private SharedPrefHelper sharedPrefHelper;
    /**
     * Id of the member whose tracks are shown. Null means the logged-in user.
     */
    private String memberId;
    /**
     * True by default, and also when no extras are given: the sign-in button shows and the title
     * is kept. False switches to the other-member title and hides the button.
     */
    private boolean flag = true;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_mime_tracks);
    }

    @Override
    public MyTracksPresenter createPresenter() {
        return new MyTracksPresenter();
    }

    @Override
    public MyTracksModel createModel() {
        return new MyTracksImpl();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberId = bundle.getString("memberId");
            flag = bundle.getBoolean("flag", true);
        }
        titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);
        if (!flag) {
            titlebarView.setTitleName(getResources().getString(R.string.he_tracks));
        }
        bmapView = (TextureMapView) findViewById(R.id.bmapView);
        baiduMap = bmapView.getMap();
        lvContent = (ShowListView) findViewById(R.id.lv_content);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvState.setOnClickListener(this);
        tvDay = (TextView) findViewById(R.id.tv_day);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

        UiSettings settings = baiduMap.getUiSettings();
        // Gestures, zoom controls and the scale bar are all off, so the map is a fixed preview
        // centred in dealLogicAfterInits.
        settings.setAllGesturesEnabled(false);
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        if (flag) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicAfterInits() {
        sharedPrefHelper = SharedPrefHelper.getInstance(MyTracksActivity.this);
        LatLng ll = new LatLng(sharedPrefHelper.getLatitude(), sharedPrefHelper.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres the map on the stored coordinates at zoom level 15.
        builder.target(ll).zoom(15.0F);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // initData creates mList and the adapter before getData, since setData writes into them.
        initData();
        getData();
    }

    public void initData() {
        mList = new ArrayList<SignBean>();
        adapter = new MyTracksListAdapter(this);
        adapter.setItemList(mList);

        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Coordinates are stored as strings on each record and parsed to doubles. A
                // non-numeric value throws NumberFormatException. finish() then closes this screen
                // once the main screen has been started.
                SignBean bean = (SignBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 1);
                bundle.putDouble("latitude", Double.parseDouble(bean.getLatitude()));
                bundle.putDouble("longitude", Double.parseDouble(bean.getLongitude()));
                bundle.putString("address", bean.getAddress());
                UIManager.turnToAct(MyTracksActivity.this, MainActivity.class, bundle);
                finish();
            }
        });
        lvContent.setAdapter(adapter);
    }

    public void getData() {
        String lat = String.valueOf(SharedPrefHelper.getInstance(this).getLatitude());
        String lon = String.valueOf(SharedPrefHelper.getInstance(this).getLongitude());
        // A given member id takes priority. Otherwise the logged-in user's id is used. The current
        // location is sent in both cases.
        if (memberId != null) {
            getPresenter().mySign(memberId, lat, lon);
        } else {
            getPresenter().mySign(SharedPrefHelper.getInstance(MyTracksActivity.this).getUserid(), lat, lon);
        }
    }

    @Override
    public void setData(List<SignBean> list) {
        // currPage is not changed in this class, so it stays 0 and each result replaces the
        // earlier list.
        if (currPage == 0) {
            mList.clear();
        }
        // list must be non-null, since addAll throws NullPointerException on null.
        mList.addAll(list);
        // The bottom bar and count show only when at least one record exists. For example, 3
        // records display "3".
        if (mList.size() > 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        tvNum.setText(mList.size() + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause, mirroring onResume, which resumes it after
        // super.onResume.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Only code 1013 refetches the records. Other codes are ignored.
            if (event.getCode() == 1013) {
                getData();
            }
        }
    }

    /**
     * Orders records by createTime, oldest first. Equal times compare as 0.
     */
    private Comparator<SignBean> sort = new Comparator<SignBean>() {
        @Override
        public int compare(SignBean lhs, SignBean rhs) {
            double lhsTime = lhs.getCreateTime();
            double rhsTime = rhs.getCreateTime();
            return rhsTime > lhsTime ? -1 : (rhsTime < lhsTime ? 1 : 0);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_state:// 去签到
            // Opens sign-in with isFromTrack set to true. This button is visible only when flag is
            // true.
            UIManager.turnToAct(this, SignInActivity.class, "isFromTrack", true);
            break;

        default:
            break;
        }

    }
}
