/*
 * Runs a "nearby" map screen: a map view sits above a draggable bottom panel, and the panel's
 * ViewPager holds a topics page and a people page whose items become map markers. Lists carried by
 * MessageEvent reach onEvent and are drawn by addTocicOverlay or addPersonOverlay, and each of
 * these draws only while currPage equals its own page. The pager, the radio buttons and the
 * underline animation keep currPage in step with each other. When the map stops moving, or a POI
 * search result comes back, the new center is sent to both fragments. The panel's position is held
 * in state and changed by vertical scroll gestures and the spread icon, using heights measured
 * once after the first layout.
 */
package com.brameria.haiwainet.ui.nearby.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyFragmentStatePagerAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.main.activity.PoiSearchActivity;
import com.brameria.haiwainet.ui.main.activity.SignInActivity;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.nearby.fragment.PersonFragment;
import com.brameria.haiwainet.ui.nearby.fragment.TopicsFragment;
import com.brameria.haiwainet.ui.nearby.model.NearbyModel;
import com.brameria.haiwainet.ui.nearby.modelimpl.NearbyImpl;
import com.brameria.haiwainet.ui.nearby.presenter.NearbyPresenter;
import com.brameria.haiwainet.ui.nearby.view.NearbyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周边
 */

public class NearbyActivity extends BaseActivity<NearbyModel, NearbyView, NearbyPresenter> implements NearbyView, View.OnClickListener {

    /**
     * Its onResume, onPause and onDestroy are called from this activity's matching lifecycle
     * methods.
     */
    private MapView map;
    /**
     * Created in initView, shared by every latlngToAddress call, and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;
    private BaiduMap mBaiduMap;
    /**
     * Map container: centerToBottom sets its height to totalHeight, and bottomToCenter sets it
     * back to mapHeight.
     */
    private RelativeLayout llMap;
    /**
     * Sign-in entry. It is hidden while a topic's detail card is shown and made visible again
     * whenever the map stops moving.
     */
    private TextView tvSign;
    /**
     * llSearch opens the POI search and is hidden once the panel reaches the top. llAll is the
     * root that is measured once to get totalHeight.
     */
    private RelativeLayout llSearch, llAll;
    private RadioGroup rgAll;
    private RadioButton rbTopics, rbPerson;
    /**
     * ivLines is the underline that slides under the selected radio button. ivSpread is shown in
     * the collapsed state, and tapping it brings the panel back to the center.
     */
    private ImageView ivLines, ivSpread;
    private ViewPager viewpage;
    private MyFragmentStatePagerAdapter mAdapter;
    /**
     * Filled by initData before initViewPage builds the adapter. Index 0 is the topics page and
     * index 1 is the people page, matching currPage.
     */
    private List<Fragment> fragments;
    private TopicsFragment topicsFragment;
    private PersonFragment personFragment;

    private ImageView ivBack;
    //弹出面板相关
    private int totalHeight; //总高度
    /**
     * Set to totalHeight minus mapHeight in the first global-layout pass and zero before that. If
     * llAll measures 1800px and 250dp comes to 750px, it is 1050px.
     */
    private int bottomHeight; //底部高度
    /**
     * Fixed at 250dp in dealLogicAfterInits. It is the height the map keeps while the panel is
     * centered.
     */
    private int mapHeight; //地图高度
    /**
     * llContent is the detail card filled by a marker tap. llBottom is the panel whose height
     * every panel animation changes.
     */
    private LinearLayout llContent, llBottom;
    /**
     * Its touches are passed to gestureDetector so that vertical drags move the panel.
     */
    private RelativeLayout rlPanel;

    /**
     * These views are filled from a tapped marker's bean. ivAvatar and tvMore also get a new click
     * listener on each such tap.
     */
    private CircleImageView ivAvatar;
    private TextView tvName, tvContent, tvMore;
    private ImageView ivIcon1, ivIcon2, ivIcon3;
    //面板状态：0 - 居中， 1 - 展开至顶部， 2 - 收起至底部（可显示内容详情）
    private int state;
    /**
     * Created in dealLogicAfterInits. rlPanel and both radio buttons send their touch events to
     * it.
     */
    GestureDetector gestureDetector;
    /**
     * 0 means topics and 1 means people. Set from the "index" extra, by switchTopics or
     * switchPerson, and read by the overlay methods and the marker click handler.
     */
    private int currPage;
    /**
     * Read again in every onResume, so coming back from LoginActivity updates what tapping tv_sign
     * does.
     */
    private boolean isLogin;
    /**
     * Intent extras, which may be null. They carry "index", "latitude" and "longitude", and are
     * passed whole to both fragments as arguments.
     */
    private Bundle bundle;
    /**
     * Taken only from the intent extras. While both coordinates are 0.0, no current-position
     * marker is drawn.
     */
    private double currentLatitude;
    private double currentLongitude;

    //获取传来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // LOGIN_SUCC_ carries a DynamicBean list for topic markers and LOGIN_FAIL_ carries an
        // AttentionUserBean list for people markers. The casts are unchecked, so the element type
        // is only tested when the beans are read. Any other code is ignored.
        if (event != null) {
            if (event.getCode() == MessageEvent.LOGIN_SUCC_) {
                addTocicOverlay((List<DynamicBean>) event.getData());
            } else if (event.getCode() == MessageEvent.LOGIN_FAIL_) {
                addPersonOverlay((List<AttentionUserBean>) event.getData());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar, name, content, icon and more views register this listener too, but have no
        // case here. Their clicks do nothing until a marker tap gives ivAvatar or tvMore its own
        // listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // The chosen place comes back through onActivityResult under the SEARCH_POI
                // request code.
                UIManager.turnToActForresult(this, PoiSearchActivity.class, SEARCH_POI);
                break;
            case R.id.tv_sign:
                // isLogin is refreshed in onResume. Without a login, the user is sent to
                // LoginActivity instead of the sign-in screen.
                if (isLogin) {
                    //签到
                    UIManager.turnToAct(this, SignInActivity.class);
                }else{
                    UIManager.turnToAct(this, LoginActivity.class);
                }
                break;
            case R.id.iv_spread:
                // Acts only in the collapsed state 2. The icon is hidden at once, and
                // bottomToCenter also hides it and sets state to 0 when it ends.
                if (state == 2) {
                    ivSpread.setVisibility(View.GONE);
                    bottomToCenter();
                }
                break;
        }
    }


    /**
     * Request code shared by the search launch in onClick and the check in onActivityResult.
     */
    public static final int SEARCH_POI = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result is expected to carry a PoiInfo under "info". Its location re-centers the
        // map at zoom 17, the zoom used everywhere in this class.
        if (requestCode == SEARCH_POI && resultCode == RESULT_OK) {
            PoiInfo info = data.getParcelableExtra("info");
            //地图显示到选择的位置
            LatLng ll = new LatLng(info.location.latitude, info.location.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(17.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // Both fragments get the picked coordinates directly. The people page also gets the
            // place's address.
            topicsFragment.updateLatLng(info.location.latitude, info.location.longitude);
            personFragment.updateLatLng(info.location.latitude, info.location.longitude, info.address);
        }
    }

    /**
     * Left empty. Markers come from onEvent and the page-change handler instead.
     */
    @Override
    public void setAttData(List<AttentionUserBean> list) {

    }

    /**
     * Left empty like setAttData. Topic markers are drawn from onEvent and the page-change
     * handler.
     */
    @Override
    public void setDynamictData(List<DynamicBean> list) {

    }

    @Override
    public NearbyModel createModel() {
        // Model factory called by BaseActivity. The presenter comes from createPresenter.
        return new NearbyImpl();
    }

    @Override
    public void onCreate() {
        // Registers for MessageEvent, paired with the unregister in onDestroy. The extras stored
        // in bundle are later read by initData and dealLogicAfterInits.
        setContentView(R.layout.fra_nearby);
        EventBus.getDefault().register(this);
        bundle = getIntent().getExtras();
    }

    @Override
    public void initView() {
        // Finds and wires the views, then runs initMap, initData and initViewPage in that order.
        map = (MapView) findViewById(R.id.map);
        geoCoder = GeoCoder.newInstance();
        mBaiduMap = map.getMap();
        llMap = (RelativeLayout) findViewById(R.id.ll_map);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvSign.setOnClickListener(this);
        llSearch = (RelativeLayout) findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        rgAll = (RadioGroup) findViewById(R.id.rg_all);
        rbTopics = (RadioButton) findViewById(R.id.rb_topics);
        rbPerson = (RadioButton) findViewById(R.id.rb_person);
        ivLines = (ImageView) findViewById(R.id.iv_lines);

        viewpage = (ViewPager) findViewById(R.id.viewpage);
        ivSpread = (ImageView) findViewById(R.id.iv_spread);
        ivSpread.setOnClickListener(this);
        llAll = (RelativeLayout) findViewById(R.id.ll_all);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ivAvatar = (CircleImageView) findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setOnClickListener(this);
        ivIcon1 = (ImageView) findViewById(R.id.iv_icon1);
        ivIcon1.setOnClickListener(this);
        ivIcon2 = (ImageView) findViewById(R.id.iv_icon2);
        ivIcon2.setOnClickListener(this);
        ivIcon3 = (ImageView) findViewById(R.id.iv_icon3);
        ivIcon3.setOnClickListener(this);
        tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        rlPanel = (RelativeLayout) findViewById(R.id.rl_panel);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        // The back button is hidden by default in the layout's header, so it is shown here and
        // closes the activity through onClick.
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // initViewPage must follow initData, because the adapter is built from the fragments list
        // that initData creates.
        initMap();
        initData();
        initViewPage();
    }

    public void initViewPage() {
        // The adapter gets the fragments list in page order: topics, then people.
        mAdapter = new MyFragmentStatePagerAdapter(this, fragments, getSupportFragmentManager());
        viewpage.setAdapter(mAdapter);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d("------position--------" + position);
                // switchTopics clears the map and sets currPage to 0 first. Only then does
                // addTocicOverlay pass its currPage check and redraw the cached list.
                if (position == 0) {
                    switchTopics();
                    if (topicsFragment.getList().size() != 0) {
                        addTocicOverlay(topicsFragment.getList());
                    }
                    // Keeps the radio buttons in step when the user swipes the pager rather than
                    // tapping a button.
                    rbTopics.setChecked(true);
                    rbPerson.setChecked(false);
                } else if (position == 1) {
                    // As on page 0: switchPerson sets currPage to 1, then the people list is
                    // redrawn, but only if it is non-null and not empty.
                    switchPerson();
                    if (personFragment.getList() != null && personFragment.getList().size() != 0) {
                        addPersonOverlay(personFragment.getList());
                    }
                    rbTopics.setChecked(false);
                    rbPerson.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //添加话题覆盖物
    private void addTocicOverlay(List<DynamicBean> list) {
        // Topic lists are drawn only while the topics page is current, so an event for the other
        // page never mixes markers.
        if (currPage == 0) {
            // Clears every marker, including the current-position one, before the new list is
            // drawn.
            clearOverlay();
            // A point is drawn only if at least one coordinate is non-zero, because 0.0/0.0 means
            // no position came in the extras.
            if (currentLatitude != 0.0 || currentLongitude != 0.0) {
                LatLng ll = new LatLng(currentLatitude, currentLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);
                Bitmap bitmap = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitmapDescriptor).zIndex(9).draggable(true);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(ooA);
            }
            // 24dp square layout for the throwaway ImageView that Glide loads each avatar into.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24),
                    DensityUtils.dip2px(this, 24));
            // Each bean becomes one marker at its own latitude and longitude.
            for (int i = 0; i < list.size(); i++) {
                final DynamicBean bean = list.get(i);
                final LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());
                final ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                // With no avatar, the marker is added at once with the default icon. Otherwise it
                // is added later from Glide's callback, so markers can appear in load order rather
                // than list order.
                if (TextUtils.isEmpty(bean.getAvatar())) {
                    MarkerOptions ooA = new MarkerOptions().position(latlng).icon(iconDefault).zIndex(9)
                            .draggable(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicsInfo", bean);
                    // The bean is stored under "topicsInfo". The marker click handler reads it
                    // from there to fill the detail card.
                    ooA.extraInfo(bundle);
                    mBaiduMap.addOverlay(ooA);
                } else {
                    // The marker is built in the callbacks: the default icon if loading fails, or
                    // a circular bitmap if it succeeds. Either way the map gets one marker per
                    // bean.
                    GlideUtil.showHkCircleImage(bean.getAvatar(), imageView, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            MarkerOptions ooA = new MarkerOptions().position(latlng).icon(iconDefault).zIndex(9)
                                    .draggable(true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topicsInfo", bean);
                            ooA.extraInfo(bundle);
                            mBaiduMap.addOverlay(ooA);
                            // Returning false lets Glide go on with its own failure handling after
                            // the marker is added.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // The loaded avatar is cropped to a 24dp circle before it becomes the
                            // marker icon.
                            Bitmap circleBitmap = ImageUtils.drawCircleView((Bitmap) resource,
                                    DensityUtils.dip2px(NearbyActivity.this, 24));
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(circleBitmap);
                            MarkerOptions ooA = new MarkerOptions().position(latlng).icon(bitmapDescriptor)
                                    .zIndex(9).draggable(true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topicsInfo", bean);
                            ooA.extraInfo(bundle);
                            mBaiduMap.addOverlay(ooA);
                            return false;
                        }
                    });
                }
            }
        }
    }

    // A person without an avatar, or whose avatar fails to load, gets the default icon; the bean
    // under "personInfo" keeps the marker clickable.
    private void addDefaultPersonMarker(LatLng latlng, AttentionUserBean bean) {
        MarkerOptions ooA = new MarkerOptions().position(latlng).icon(iconDefault).zIndex(9)
                .draggable(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("personInfo", bean);
        ooA.extraInfo(bundle);
        mBaiduMap.addOverlay(ooA);
    }

    //添加附近人覆盖物
    private void addPersonOverlay(List<AttentionUserBean> list) {
        // People lists are drawn only while the people page is current, mirroring addTocicOverlay.
        if (currPage == 1) {
            clearOverlay();
            if (currentLatitude != 0.0 || currentLongitude != 0.0) {
                LatLng ll = new LatLng(currentLatitude, currentLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);
                Bitmap bitmap = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions ooA = new MarkerOptions().position(ll).icon(bitmapDescriptor).zIndex(9).draggable(true);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(ooA);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 24),
                    DensityUtils.dip2px(this, 24));
            for (int i = 0; i < list.size(); i++) {
                final AttentionUserBean bean = list.get(i);
                final LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());
                final ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                // An empty avatar goes straight to the default marker. continue skips the Glide
                // load for that bean.
                if (TextUtils.isEmpty(bean.getAvatar())) {
                    addDefaultPersonMarker(latlng, bean);
                    continue;
                }
                // The image loads asynchronously. Each bean ends with exactly one marker, from one
                // of the two callbacks.
                GlideUtil.showHkCircleImage(bean.getAvatar(), imageView, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        addDefaultPersonMarker(latlng, bean);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap circleBitmap = ImageUtils.drawCircleView((Bitmap) resource,
                                DensityUtils.dip2px(NearbyActivity.this, 24));
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(circleBitmap);
                        MarkerOptions ooA = new MarkerOptions().position(latlng).icon(bitmapDescriptor)
                                .zIndex(9).draggable(true);
                        Bundle bundle = new Bundle();
                        // Same "personInfo" key as addDefaultPersonMarker, so the click handler
                        // reads both kinds of marker alike.
                        bundle.putSerializable("personInfo", bean);
                        ooA.extraInfo(bundle);
                        mBaiduMap.addOverlay(ooA);
                        return false;
                    }
                });

            }
        }
    }

    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.news);
    /**
     * Default avatar icon shared by topic and person markers, used when there is no avatar or it
     * fails to load.
     */
    private BitmapDescriptor iconDefault = BitmapDescriptorFactory.fromResource(R.mipmap.ic_avatar_default_small);

    //收到头像图片后在地图上添加话题标记
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be the marker bitmap, and the data bundle to hold "latlng" and
            // "bean". A message with a null bitmap adds nothing.
            Bitmap bitmap = (Bitmap) msg.obj;
            Bundle bundle = msg.getData();
            LatLng latlng = (LatLng) bundle.getParcelable("latlng");
            DynamicBean bean = (DynamicBean) bundle.getParcelable("bean");
            if (bitmap != null) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                MarkerOptions ooA = new MarkerOptions().position(latlng).icon(bitmapDescriptor).zIndex(9)
                        .draggable(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
                Bundle extraInfo = new Bundle();
                extraInfo.putSerializable("topicsInfo", bean);
                marker.setExtraInfo(extraInfo);
                mBaiduMap.addOverlay(ooA);
            }
        }
    };

    /**
     * Does nothing if topics is already current. Otherwise it clears the map, sets currPage and
     * slides the underline from the people button to the topics button.
     */
    public void switchTopics() {
        if (currPage != 0) {
            clearOverlay();
            currPage = 0;
            TranslateAnimation animation = new TranslateAnimation(rbPerson.getLeft() + rbPerson.getWidth() / 2
                    - ivLines.getWidth() / 2, rbTopics.getWidth() / 2 - ivLines.getWidth() / 2, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(400);
            // fillAfter keeps the line at the end offset after the 400ms run, since
            // TranslateAnimation does not move its layout position.
            animation.setFillAfter(true);
            ivLines.startAnimation(animation);
        }
    }

    public void switchPerson() {
        if (currPage != 1) {
            clearOverlay();
            currPage = 1;
            TranslateAnimation animation = new TranslateAnimation(rbTopics.getLeft() + rbTopics.getWidth() / 2
                    - ivLines.getWidth() / 2, rbPerson.getLeft() + rbPerson.getWidth() / 2 - ivLines.getWidth() / 2, 0,
                    0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivLines.startAnimation(animation);
        }
    }

    /**
     * 清除所有Overlay
     */
    public void clearOverlay() {
        // Removes all overlays, including the current-position marker, so the callers redraw
        // everything they want kept.
        mBaiduMap.clear();

    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Checks topics and hides the spread icon, since the panel starts centered.
        rbTopics.setChecked(true);
        ivSpread.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        Bundle arg1 = new Bundle();
        arg1.putString("type", "1");
        // When extras exist, both fragments get the same intent bundle as arguments. The order
        // they are added to fragments sets their page index.
        topicsFragment = TopicsFragment.getInstance();
        if (bundle != null) {
            topicsFragment.setArguments(bundle);
        }
        fragments.add(topicsFragment);
        Bundle arg2 = new Bundle();
        arg2.putString("type", "2");
        personFragment = PersonFragment.getInstance();
        if (bundle != null) {
            personFragment.setArguments(bundle);
        }
        fragments.add(personFragment);
    }

    public void initMap() {
        // Enables all map gestures and hides the zoom and scale controls. It then attaches the
        // listeners that drive geocoding and the detail card.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
        map.showZoomControls(false);
        map.showScaleControl(false);
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The detail card is filled only while the panel is collapsed (state 2). In other
                // states a tap does nothing here. Returning false leaves the map's own marker
                // handling in place.
                if (state == 2) {
                    llContent.setVisibility(View.VISIBLE);
                    ivSpread.setVisibility(View.GONE);
                    // currPage decides whether the marker's extras are read under "topicsInfo" or
                    // "personInfo".
                    if (currPage == 0) {
                        tvSign.setVisibility(View.GONE);
                        Bundle bundle = marker.getExtraInfo();
                        if (bundle != null) {
                            final DynamicBean bean = (DynamicBean) bundle.getSerializable("topicsInfo");
                            if (bean != null) {
                                GlideUtil.showHkImage(bean.getAvatar(), ivAvatar);
                                // An empty nickname or content leaves whatever text the last
                                // tapped marker put there.
                                if (!TextUtils.isEmpty(bean.getNickName())) {
                                    tvName.setText(bean.getNickName());
                                }
                                if (!TextUtils.isEmpty(bean.getContent())) {
                                    tvContent.setText(bean.getContent());
                                }
                                // The URL is a comma-separated list of pictures, and up to three
                                // are shown. "a,b" shows a and b and leaves icon 3 invisible. With
                                // five entries, tvMore reads "+5", then a line break, then the
                                // see-more text.
                                if (TextUtils.isEmpty(bean.getUrl())) {
                                    ivIcon1.setVisibility(View.GONE);
                                    ivIcon2.setVisibility(View.GONE);
                                    ivIcon3.setVisibility(View.GONE);
                                } else {
                                    String[] pics = bean.getUrl().split(",");
                                    if (pics.length > 0 && !TextUtils.isEmpty(pics[0])) {
                                        ivIcon1.setVisibility(View.VISIBLE);
                                        GlideUtil.showHkImage(pics[0], ivIcon1);
                                    } else {
                                        ivIcon1.setVisibility(View.INVISIBLE);
                                    }
                                    if (pics.length > 1 && !TextUtils.isEmpty(pics[1])) {
                                        ivIcon2.setVisibility(View.VISIBLE);
                                        GlideUtil.showHkImage(pics[1], ivIcon2);
                                    } else {
                                        ivIcon2.setVisibility(View.INVISIBLE);
                                    }
                                    if (pics.length > 2 && !TextUtils.isEmpty(pics[2])) {
                                        ivIcon3.setVisibility(View.VISIBLE);
                                        GlideUtil.showHkImage(pics[2], ivIcon3);
                                    } else {
                                        ivIcon3.setVisibility(View.INVISIBLE);
                                    }
                                    if (pics.length > 3) {
                                        tvMore.setText("+" + pics.length + "\n" + getResources().getString(R.string.see_more));
                                    } else {
                                        tvMore.setText(getResources().getString(R.string.see_more));
                                    }
                                }
                                tvMore.setVisibility(View.VISIBLE);
                                // Replaced on every tap so that it captures this marker's bean,
                                // opening its detail with topicId and memberId.
                                tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", bean.getTopicId());
                                        bundle.putString("memberId", bean.getMemberId());
                                        UIManager.turnToAct(NearbyActivity.this, DynamicDetailsActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            llContent.setVisibility(View.GONE);
                            ivSpread.setVisibility(View.VISIBLE);
                            tvSign.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Bundle bundle = marker.getExtraInfo();
                        if (bundle != null) {
                            // People markers show the address as content. The picture slots and
                            // tvMore are hidden.
                            final AttentionUserBean bean = (AttentionUserBean) bundle.getSerializable("personInfo");
                            LogUtils.d("--------bean-----" + bean);
                            if (bean != null) {
                                GlideUtil.showHkImage(bean.getAvatar(), ivAvatar);
                                if (!TextUtils.isEmpty(bean.getNickName())) {
                                    tvName.setText(bean.getNickName());
                                }
                                if (!TextUtils.isEmpty(bean.getAddress())) {
                                    tvContent.setText(bean.getAddress());
                                }
                                ivIcon1.setVisibility(View.GONE);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                tvMore.setVisibility(View.GONE);

                                // Replaced on every tap. It opens this person's profile by
                                // memberId and takes over from the activity's onClick for the
                                // avatar.
                                ivAvatar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("memberId", bean.getMemberId());
                                        UIManager.turnToAct(NearbyActivity.this, PersonageActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            llContent.setVisibility(View.GONE);
                            ivSpread.setVisibility(View.VISIBLE);
                            tvSign.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only the finish callback does any work. It runs once a drag, zoom or programmatic move has
     * settled.
     */
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // The settled center is reverse-geocoded. The card is closed, sign-in is shown again,
            // and the spread icon returns if the panel is collapsed.
            LatLng latLng = status.target;
            llContent.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
            if (state == 2) {
                ivSpread.setVisibility(View.VISIBLE);
            }
            //通过经纬度，地理反编码获取到地址
            latlngToAddress(latLng);
            llContent.setVisibility(View.GONE);
        }
    };

    /**
     * 经纬度转换为地址
     *
     * @param latlng
     */
    private void latlngToAddress(LatLng latlng) {
        // The lookup is asynchronous, and the result arrives in the listener set on the shared
        // geoCoder. Each call installs a new listener, replacing the last one.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latlng);
        //反Geo搜索
        geoCoder.reverseGeoCode(option);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                //返回地理编码结果
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //返回反向地理编码结果
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = result.getAddress();
                    //发送经纬度到页面
                    topicsFragment.updateLatLng(result.getLocation().latitude, result.getLocation().longitude);
                    personFragment.updateLatLng(result.getLocation().latitude, result.getLocation().longitude, address);
                }
            }
        });
    }

    /**
     * 处理布局之后的逻辑
     */
    @Override
    public void dealLogicAfterInits() {
        // The 250dp map height is fixed now, but the heights that depend on llAll can only be read
        // once it has been laid out.
        mapHeight = DensityUtils.dip2px(this, 250);
        llAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                totalHeight = llAll.getHeight();
                bottomHeight = totalHeight - mapHeight;
                llBottom.getLayoutParams().height = bottomHeight;
                llBottom.requestLayout();
                // Removed after the first pass, so later layouts never reset llBottom's height
                // while an animation is running.
                llAll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        gestureDetector = new GestureDetector(listener);
        rlPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The result of onTouchEvent tells the panel whether the gesture was consumed.
                // onDown returns true so that the following moves arrive.
                return gestureDetector.onTouchEvent(event);
            }
        });
        rbTopics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event on a radio button selects its page, which fires
                // onPageSelected. The event is then passed on, so drags that start on a button
                // also move the panel.
                viewpage.setCurrentItem(0);
                return gestureDetector.onTouchEvent(event);
            }
        });
        rbPerson.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewpage.setCurrentItem(1);
                return gestureDetector.onTouchEvent(event);
            }
        });
        // The starting page comes from the "index" extra and defaults to topics (0) when there are
        // no extras.
        int index = 0;
        if (bundle != null) {
            index = bundle.getInt("index", 0);
        }
        currPage = index;
        if (currPage == 0) {
            rbTopics.setChecked(true);
            rbPerson.setChecked(false);
        } else {
            rbTopics.setChecked(false);
            rbPerson.setChecked(true);
        }
        // The underline is placed after a delay, because the button widths are still zero at this
        // point.
        initLine();
        // With extras, the map centers on the given coordinates, which also become the
        // current-position marker. Otherwise it centers on the saved location and the marker is
        // left out.
        if (bundle != null) {
            currentLatitude = bundle.getDouble("latitude");
            currentLongitude = bundle.getDouble("longitude");
            LatLng ll = new LatLng(currentLatitude, currentLongitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(17.0f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            location();
        }
        // Moves the pager to the starting page so that the shown page matches currPage and the
        // radio buttons.
        viewpage.setCurrentItem(currPage);
    }

    public void location() {
        // Centers on the latitude and longitude stored in SharedPrefHelper, at the same zoom 17.
        LatLng ll = new LatLng(SharedPrefHelper.getInstance(this).getLatitude(), SharedPrefHelper.getInstance(this)
                .getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(17.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void initLine() {
        // Waits 1000ms so the buttons and the line have their laid-out positions and widths before
        // the target x is worked out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int x;
                if (currPage == 0) {
                    // x centers the line under the current button: its left edge plus half its
                    // width, minus half the line's width.
                    x = rbTopics.getLeft() + rbTopics.getWidth() / 2
                            - ivLines.getWidth() / 2;
                } else {
                    x = rbPerson.getLeft() + rbPerson.getWidth() / 2
                            - ivLines.getWidth() / 2;
                }
                TranslateAnimation animation = new TranslateAnimation(ivLines.getLeft(), x, 0, 0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(400);
                animation.setFillAfter(true);
                ivLines.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The line is made visible only when it reaches its place, so the user
                        // never sees it jump from its layout position.
                        ivLines.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 1000);
    }

    public void bottomToCenter() {
        // Grows llBottom from 0 to bottomHeight over 500ms. The map height is restored only on the
        // final frame, so the map fills the screen until the panel is back.
        final ValueAnimator va = ValueAnimator.ofInt(0, bottomHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
                // ValueAnimator sends the exact end value on the last frame, so this equality
                // marks completion and sets state 0.
                if (h == bottomHeight) {
                    state = 0;
                    llMap.getLayoutParams().height = mapHeight;
                    llMap.requestLayout();
                    ivSpread.setVisibility(View.GONE);
                }
            }
        });
        va.setDuration(500);
        va.start();
    }

    public void centerToBottom() {
        // The map is stretched to the full height first, so it shows behind the panel as the panel
        // shrinks to 0.
        llMap.getLayoutParams().height = totalHeight;
        llMap.requestLayout();
        final ValueAnimator va = ValueAnimator.ofInt(bottomHeight, 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
                // Height 0 means the panel is collapsed: state becomes 2, and the spread icon and
                // marker-tap details are enabled.
                if (h == 0) {
                    state = 2;
                    ivSpread.setVisibility(View.VISIBLE);
                }
            }
        });
        va.setDuration(500);
        va.start();
    }

    public void topToCenter() {
        // The map and search bar are made visible before the panel shrinks from totalHeight back
        // to bottomHeight.
        map.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.VISIBLE);
        final ValueAnimator va = ValueAnimator.ofInt(totalHeight, bottomHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
                if (h == bottomHeight) {
                    state = 0;
                    ivSpread.setVisibility(View.GONE);
                }
            }
        });
        va.setDuration(500);
        va.start();
    }

    public void centerToTop() {
        // The panel grows until it covers the full height. At the end the search bar is hidden and
        // state is set to 1.
        final ValueAnimator va = ValueAnimator.ofInt(bottomHeight, totalHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
                if (h == totalHeight) {
                    llSearch.setVisibility(View.GONE);
                    state = 1;
                }
            }
        });
        va.setDuration(500);
        va.start();
    }

    private GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Must return true, or GestureDetector drops the rest of the gesture and onScroll
            // never fires.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current y, so a negative value means the
            // finger moved down. Down from center collapses the panel, down from top re-centers
            // it, and up from center expands it. Other cases are not consumed.
            if (distanceY < 0) {
                //向下滑
                if (state == 0) {
                    centerToBottom();
                    return true;
                } else if (state == 1) {
                    topToCenter();
                    return true;
                }
            } else {
                //向上滑
                if (state == 0) {
                    centerToTop();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    @Override
    public NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        // Login status is read again on each resume, which decides where tv_sign leads.
        isLogin=SharedPrefHelper.getInstance(this).getIsLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
        // Frees the geocoder and the map after unregistering from EventBus, so no late event or
        // result touches them.
        geoCoder.destroy();
        map.onDestroy();
    }
}
