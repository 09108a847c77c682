/*
 * Shows a map with a bottom panel that holds a two-page pager of topics and persons, and draws map
 * markers for whichever page is active. Lists arrive through EventBus events or page changes.
 * Markers are redrawn only when the matching page is current; avatars load through Glide into
 * round icons and fall back to a default icon. A vertical drag on the panel header animates the
 * panel height between centre, top and bottom positions. The shared state field gates both the
 * gestures and marker taps, and map moves, search results and uploaded locations push coordinates
 * into the child pages.
 */
package com.brameria.haiwainet.ui.nearby;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 微视界--附近界面
 */
public class NearbyFragment extends BaseFragment<NearbyModel, NearbyView, NearbyPresenter> implements NearbyView, View.OnClickListener {

    /**
     * Request code passed when opening the place search screen; onActivityResult acts only on a
     * result carrying this code.
     */
    public static final int SEARCH_POI = 1001;
    private MapView map;
    private BaiduMap mBaiduMap;
    private GeoCoder geoCoder;
    /**
     * Map container whose height is stretched to totalHeight while the panel is collapsed and set
     * back to mapHeight when the panel returns to centre.
     */
    private RelativeLayout llMap;
    private TextView tvSign;
    private RelativeLayout llSearch;
    private RadioGroup rgAll;
    private RadioButton rbTopics;
    private RadioButton rbPerson;
    private ImageView ivLines;
    private ViewPager viewpage;
    private ImageView ivSpread;
    private RelativeLayout llAll;
    /**
     * Bottom panel whose layout height the four transition methods animate; its height alone
     * decides how much of the screen the map gets.
     */
    private LinearLayout llBottom;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;
    private ImageView ivIcon1;
    private ImageView ivIcon2;
    private ImageView ivIcon3;
    private TextView tvMore;
    private LinearLayout llContent;
    /**
     * Pager pages in fixed order: index 0 is the topics page and index 1 the persons page, which
     * is what currPage and onPageSelected assume.
     */
    private List<Fragment> fragments;
    private MyFragmentStatePagerAdapter mAdapter;
    private RelativeLayout rlPanel;
    /**
     * A scroll marks the state as moving (3) until the final frame of the panel animation sets
     * the new state, so further scrolls during an animation do nothing.
     */
    private int state; //0:center 1:top 2:bottom 3:moving
    private TopicsFragment topicsFragment;
    private PersonFragment personFragment;
    /**
     * Height of llAll after its first layout; it is 0 until the global layout listener in
     * dealLogicAfterInits has run.
     */
    private int totalHeight;
    /**
     * Panel height in the centre position, totalHeight minus mapHeight, for example 1800 − 750 =
     * 1050 px.
     */
    private int bottomHeight;
    /**
     * Map height in the centre position, 250 dp converted to pixels.
     */
    private int mapHeight;
    /**
     * Arguments captured in onCreate so initData, which runs later from initView, can hand them to
     * both child pages.
     */
    private Bundle bundle;
    /**
     * Active page, 0 for topics and 1 for persons. It selects the overlay that is drawn, the
     * marker data key that is read, and the child that receives reverse-geocoded positions.
     */
    private int currPage;
    /**
     * Login flag read from preferences in onResume; the sign view uses it to choose between the
     * sign-in and login screens.
     */
    private boolean isLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Registration here pairs with the unregister in onDestroyView, so events are only
        // delivered while the views they touch exist.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fra_nearby, container, false);
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because initData reads it after the view is created, not here.
        bundle = getArguments();
    }

    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread because both branches clear and add map overlays. The
        // LOGIN_SUCC_ code carries a topic list and LOGIN_FAIL_ a person list; each list is drawn
        // only if its page is the current one.
        if (event != null) {
            if (event.getCode() == MessageEvent.LOGIN_SUCC_) {
                List<DynamicBean> list = (List<DynamicBean>) event.getData();
                addTocicOverlay(list);
            } else if (event.getCode() == MessageEvent.LOGIN_FAIL_) {
                List<AttentionUserBean> list = (List<AttentionUserBean>) event.getData();
                addPersonOverlay(list);
            }
        }
    }

    @Override
    public NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    public NearbyModel createModel() {
        return new NearbyImpl();
    }

    @Override
    public void initView(View view) {
        map = (MapView) view.findViewById(R.id.map);
        // One GeoCoder instance serves every reverse-geocode request from map moves and is
        // destroyed in onDestroyView.
        geoCoder = GeoCoder.newInstance();
        mBaiduMap = map.getMap();
        llMap = (RelativeLayout) view.findViewById(R.id.ll_map);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvSign.setOnClickListener(this);
        llSearch = (RelativeLayout) view.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        rgAll = (RadioGroup) view.findViewById(R.id.rg_all);
        rbTopics = (RadioButton) view.findViewById(R.id.rb_topics);
        rbPerson = (RadioButton) view.findViewById(R.id.rb_person);
        ivLines = (ImageView) view.findViewById(R.id.iv_lines);
        View viewBar = view.findViewById(R.id.view_bar);
        // On API 19 and above the spacer view takes the status bar's height; on older versions it
        // keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getStatusBarHeight(mActivity));
            viewBar.setLayoutParams(params);
        }
        viewpage = (ViewPager) view.findViewById(R.id.viewpage);
        ivSpread = (ImageView) view.findViewById(R.id.iv_spread);
        ivSpread.setOnClickListener(this);
        llAll = (RelativeLayout) view.findViewById(R.id.ll_all);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);

        ivAvatar = (CircleImageView) mView.findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setOnClickListener(this);
        ivIcon1 = (ImageView) view.findViewById(R.id.iv_icon1);
        ivIcon1.setOnClickListener(this);
        ivIcon2 = (ImageView) view.findViewById(R.id.iv_icon2);
        ivIcon2.setOnClickListener(this);
        ivIcon3 = (ImageView) view.findViewById(R.id.iv_icon3);
        ivIcon3.setOnClickListener(this);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        rlPanel = (RelativeLayout) view.findViewById(R.id.rl_panel);

        initMap();

        // Order matters: initData fills the fragments list and the two child fields, and
        // initViewPage builds the adapter from that list.
        initData();

        initViewPage();
    }

    public void switchLanguage() {

    }


    @Override
    public void dealLogicAfterInits() {
        // Converted once; for example, at a density of 3.0 this comes to about 750 px.
        mapHeight = DensityUtils.dip2px(mActivity, 250);
        // Heights are unknown until the first layout pass, so they are read in a global layout
        // listener. The listener removes itself after one pass, so totalHeight and bottomHeight
        // are fixed from then on; for example, 1800 and 750 give a panel of 1050 px.
        llAll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                totalHeight = llAll.getHeight();
                bottomHeight = totalHeight - mapHeight;
                llBottom.getLayoutParams().height = bottomHeight;
                llBottom.requestLayout();
                llAll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // One detector is shared by the panel and both tab buttons, so a drag that starts on any
        // of them moves the panel.
        gestureDetector = new GestureDetector(listener);

        // The listener returns the detector's result; because onDown returns true, the panel keeps
        // receiving the move events that produce onScroll.
        rlPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Every touch event on the tab, including down, move and up, re-selects page 0 before the
        // event reaches the detector, so a drag starting on the tab both switches the page and
        // moves the panel.
        rbTopics.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

        // This local variable shadows the field. The index argument picks the starting page and
        // defaults to 0 when it is absent.
        Bundle bundle = getArguments();
        currPage = 0;
        if (bundle != null) {
            currPage = bundle.getInt("index", 0);
        }
        if (currPage == 0) {
            rbTopics.setChecked(true);
            rbPerson.setChecked(false);
        } else {
            rbTopics.setChecked(false);
            rbPerson.setChecked(true);
        }

        // Runs after currPage is set, because the delayed runnable reads currPage to decide which
        // tab the indicator slides under.
        initLine();

        // With arguments present, the map centres at zoom 17 on the passed position, which is also
        // stored as the current position for the own-position marker. A missing key reads as 0.0.
        if (bundle != null) {
            currentLatitude = bundle.getDouble("latitude");
            currentLongitude = bundle.getDouble("longitude");
            LatLng latlng = new LatLng(currentLatitude, currentLongitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(17f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            location();
        }

        // When currPage is 1 this fires onPageSelected, but switchPerson then does nothing because
        // currPage already equals 1. Only the person overlay is drawn, and only if that child
        // already has data.
        viewpage.setCurrentItem(currPage);
    }

    public void location() {
        // Centres on the position last saved in preferences at zoom 17. It leaves currentLatitude
        // and currentLongitude unchanged, so the overlay methods skip the own-position marker
        // until uploadLocation sets them.
        LatLng latlng = new LatLng(SharedPrefHelper.getInstance(mActivity).getLatitude(), SharedPrefHelper.getInstance(mActivity).getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latlng).zoom(17f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 初始化地图
     */
    public void initMap() {
        // Hides the built-in zoom and scale controls and wires the status-change and marker-click
        // listeners; all gestures stay enabled.
        mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
        map.showZoomControls(false);
        map.showScaleControl(false);
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 点击事件回调函数
             * @param marker 被点击的 marker
             */
            public boolean onMarkerClick(Marker marker) {
                // Marker taps fill the detail card only while the panel is collapsed (state 2). In
                // every other state the tap is ignored apart from the default return value.
                if (state == 2) {
                    llContent.setVisibility(View.VISIBLE);
                    ivSpread.setVisibility(View.GONE);
                    // The key read here must match the key the overlay methods stored: topicsInfo
                    // on page 0 and personInfo on page 1. A marker with no extra data, such as the
                    // own-position marker, hides the card and brings back the spread and sign
                    // views.
                    if (currPage == 0) {
                        tvSign.setVisibility(View.GONE);
                        Bundle bundle = marker.getExtraInfo();
                        if (bundle != null) {
                            final DynamicBean bean = (DynamicBean) bundle.getSerializable("topicsInfo");
                            if (bean != null) {
                                GlideUtil.showHkImage(bean.getAvatar(), ivAvatar);
                                if (!TextUtils.isEmpty(bean.getNickName())) {
                                    tvName.setText(bean.getNickName());
                                }
                                if (!TextUtils.isEmpty(bean.getContent())) {
                                    tvContent.setText(bean.getContent());
                                }
                                // The url field is a comma-separated list of pictures, and the
                                // first three are shown. For example, a value of a,b gives icon1
                                // a, icon2 b and icon3 INVISIBLE, with the plain see-more text. A
                                // value of a,,c leaves icon2 INVISIBLE but keeps its space.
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

                                    // The count shows the total number of pictures, not the hidden
                                    // ones. For example, five urls display +5 above the see-more
                                    // text.
                                    if (pics.length > 3) {
                                        tvMore.setText("+" + pics.length + "\n" + getResources().getString(R.string.see_more));
                                    } else {
                                        tvMore.setText(getResources().getString(R.string.see_more));
                                    }
                                }
                                tvMore.setVisibility(View.VISIBLE);
                                // Replaces the fragment-wide click listener set in initView with
                                // one that captures this bean, so the details screen opens with
                                // this topic's topicId and memberId.
                                tvMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", bean.getTopicId());
                                        bundle.putString("memberId", bean.getMemberId());
                                        UIManager.turnToAct(mActivity, DynamicDetailsActivity.class, bundle);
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

                                // A person card has no pictures, so the three icons and the more
                                // link are removed, and the address takes the content line.
                                ivIcon1.setVisibility(View.GONE);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                tvMore.setVisibility(View.GONE);
                                // Replaces the avatar's fragment-wide listener so that tapping the
                                // avatar opens this person's page by memberId.
                                ivAvatar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("memberId", bean.getMemberId());
                                        UIManager.turnToAct(mActivity, PersonageActivity.class, bundle);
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
                // Returns false for every tap, whether or not the card was filled.
                return false;
            }
        });

    }

    /**
     * 地图监听器
     */
    BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 地图状态改变开始时的回调
         * @param status 地图状态改变开始时的地图状态
         */
        public void onMapStatusChangeStart(MapStatus status) {

        }

        /**
         * 地图状态变化开始时的回调函数
         * @param mapStatus 地图状态改变开始时的地图状态
         * @param i 地图状态改变的原因
         */
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        /**
         * 地图状态变化中的回调<br>
         * 地图状态变化的中间状态
         * @param mapStatus 地图状态改变时的地图状态
         */
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        /**
         * 地图状态改变结束后的回调
         * @param mapStatus 地图状态改变结束后的地图状态
         */
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Runs after each pan or zoom settles. It hides the card, shows the sign view, shows
            // the spread button again if the panel is collapsed, and reverse-geocodes the new map
            // centre for the active page.
            LatLng latLng = mapStatus.target;
            llContent.setVisibility(View.GONE);
            tvSign.setVisibility(View.VISIBLE);
            if (state == 2) {
                ivSpread.setVisibility(View.VISIBLE);
            }
            //经纬度转换成地址
            latlngToAddress(latLng);
            llContent.setVisibility(View.GONE);
        }
    };


    /**
     * Depends on initData having filled fragments; the adapter pages through that list in its
     * stored order.
     */
    public void initViewPage() {
        mAdapter = new MyFragmentStatePagerAdapter(mActivity, fragments, getChildFragmentManager());
        viewpage.setAdapter(mAdapter);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.d("------position--------" + position);
                // On page 0, switchTopics clears the map only when coming from page 1, and the
                // topic markers are then rebuilt from the child's current list. With an empty list
                // the map stays cleared.
                if (position == 0) {
                    switchTopics();
                    if (topicsFragment.getList().size() != 0) {
                        addTocicOverlay(topicsFragment.getList());
                    }
                    rbTopics.setChecked(true);
                    rbPerson.setChecked(false);
                } else if (position == 1) {
                    switchPerson();
                    // The person list is null-checked before its size is read; a null or empty
                    // list draws nothing.
                    if (personFragment.getList() != null) {
                        if (personFragment.getList().size() != 0) {
                            addPersonOverlay(personFragment.getList());
                        }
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

    /**
     * Delayed by 1000 ms so the tab buttons have been laid out and report real positions. The
     * indicator's target offset centres it under the selected tab; for example, a left of 0, a
     * width of 300 and a line width of 60 give 0 + 150 − 30 = 120.
     */
    public void initLine() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int torfty = 0;
                if (currPage == 0) {
                    torfty = rbTopics.getLeft() + rbTopics.getWidth() / 2 - ivLines.getWidth() / 2;
                } else {
                    torfty = rbPerson.getLeft() + rbPerson.getWidth() / 2 - ivLines.getWidth() / 2;
                }

                TranslateAnimation animation = new TranslateAnimation(ivLines.getLeft(), torfty, 0, 0);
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
                        // The indicator becomes visible only when the slide ends, and fill-after
                        // keeps it at the final offset.
                        ivLines.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

            }
        }, 1000);
    }

    /**
     * ****************************************************************
     * 微话题
     */
    public void switchTopics() {
        // Acts only when leaving page 1. It clears every overlay, sets currPage before any redraw
        // reads it, and slides the indicator back under the topics tab over 400 ms.
        if (currPage != 0) {
            clearOverlay();
            currPage = 0;
            TranslateAnimation animation = new TranslateAnimation(rbPerson.getLeft() + rbPerson.getWidth() / 2 - ivLines.getWidth() / 2, rbTopics.getWidth() / 2 - ivLines.getWidth() / 2, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivLines.startAnimation(animation);
        }
    }

    /**
     * 微力量
     */
    public void switchPerson() {
        // Mirror of switchTopics. It acts only when leaving page 0 and slides the indicator from
        // the topics tab to the persons tab.
        if (currPage != 1) {
            clearOverlay();
            currPage = 1;
            TranslateAnimation animation = new TranslateAnimation(rbTopics.getLeft() + rbTopics.getWidth() / 2 - ivLines.getWidth() / 2, rbPerson.getLeft() + rbPerson.getWidth() / 2 - ivLines.getWidth() / 2, 0, 0);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(400);
            animation.setFillAfter(true);
            ivLines.startAnimation(animation);
        }
    }


    /**
     * 定位小圆点，附近人图标
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory
            .fromResource(R.mipmap.news);
    /**
     * Icon used for a marker whose avatar is empty or fails to load, so every listed item still
     * gets a marker.
     */
    private BitmapDescriptor iconDefault = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_avatar_default_small);

    /**
     * 初始化数据
     */
    public void initData() {
        // Starts on the topics tab with the spread button hidden, since the panel begins in the
        // centre position.
        rbTopics.setChecked(true);
        ivSpread.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        topicsFragment = TopicsFragment.getInstance();
        // Both child pages receive this fragment's own arguments object when it has one; otherwise
        // they keep whatever getInstance gave them.
        if (bundle != null) {
            topicsFragment.setArguments(bundle);
        }
        // Adding the topics page first makes it index 0, matching currPage 0 and the first branch
        // of onPageSelected.
        fragments.add(topicsFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        personFragment = PersonFragment.getInstance();
        if (bundle != null) {
            personFragment.setArguments(bundle);
        }
        fragments.add(personFragment);


    }

    /**
     * Current position. The overlay methods treat 0 for both coordinates as unknown and then skip
     * the own-position marker.
     */
    private double currentLatitude; //纬度
    private double currentLongitude; //经度
    private String currentAddress;

    /**
     * The bundle must not be null. It must carry latitude, longitude and address; missing
     * coordinates read as 0.0. The method stores the values, adds the own-position marker, centres
     * the map at zoom 17 and pushes the position to both children.
     */
    public void uploadLocation(Bundle bundle) {
        double currLatitude = bundle.getDouble("latitude");
        double currLongitude = bundle.getDouble("longitude");
        currentLatitude = currLatitude;
        currentLongitude = currLongitude;
        currentAddress = bundle.getString("address");
        //设置图标
        LatLng latlng = new LatLng(currLatitude, currLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latlng).zoom(17f);
        Bitmap bitmap = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
        BitmapDescriptor iconPerson = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        MarkerOptions option = new MarkerOptions().position(latlng).icon(iconPerson)
                .zIndex(9).draggable(true);
        // The marker is added without clearing first, so it sits alongside any markers already
        // drawn.
        mBaiduMap.addOverlay(option);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        topicsFragment.updateLatLng(currLatitude, currLongitude);
        // The persons page also receives the address string; the topics page gets only the
        // coordinates.
        personFragment.updateLatLng(currLatitude, currLongitude, currentAddress);
    }

    /**
     * Created in dealLogicAfterInits; the touch listeners read it on every event, so it must exist
     * before the first touch.
     */
    GestureDetector gestureDetector;

    private GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event is what lets the detector go on to report scrolls
            // for the rest of the gesture.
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
            // finger is moving down, which collapses the panel: centre goes to bottom and top goes
            // to centre. Dragging up from centre expands the panel to top. In state 2 no scroll
            // applies; only the spread button brings the panel back.
            if (distanceY < 0) {
                if (state == 0) {
                    state = 3;
                    centerToBottom();
                    return true;
                } else if (state == 1) {
                    state = 3;
                    topToCenter();
                    return true;
                }
            } else {
                if (state == 0) {
                    state = 3;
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

    /**
     * Shows the map and search bar first, so they are visible as the panel shrinks over 500 ms
     * from totalHeight to bottomHeight, for example from 1800 to 1050. The animator's last frame
     * equals the end value, which is when state returns to 0.
     */
    public void topToCenter() {
        map.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.VISIBLE);
        ValueAnimator va = ValueAnimator.ofInt(totalHeight, bottomHeight);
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

    /**
     * Grows the panel from bottomHeight to totalHeight. The search bar is hidden and state becomes
     * 1 only on the frame that reaches full height.
     */
    public void centerToTop() {
        ValueAnimator va = ValueAnimator.ofInt(bottomHeight, totalHeight);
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

    /**
     * The map container is stretched to the full height before the panel starts shrinking to 0, so
     * the map fills the space as it opens. State 2 and the spread button follow on the final
     * frame.
     */
    public void centerToBottom() {
        llMap.getLayoutParams().height = totalHeight;
        llMap.requestLayout();
        ValueAnimator va = ValueAnimator.ofInt(bottomHeight, 0);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
                if (h == 0) {
                    state = 2;
                    ivSpread.setVisibility(View.VISIBLE);
                }
            }
        });
        va.setDuration(500);
        va.start();
    }

    /**
     * Grows the panel from 0 back to bottomHeight. The map container returns to mapHeight only on
     * the final frame, so it covers the whole area while the panel is still growing.
     */
    public void bottomToCenter() {
        ValueAnimator va = ValueAnimator.ofInt(0, bottomHeight);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                llBottom.getLayoutParams().height = h;
                llBottom.requestLayout();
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


    @Override
    public void onClick(View v) {
        // The search view opens the place search through a call that takes this fragment, so the
        // result returns to this fragment's onActivityResult.
        switch (v.getId()) {
            case R.id.ll_search:
                UIManager.turnToActForresult_Fragment(NearbyFragment.this, mActivity, PoiSearchActivity.class, SEARCH_POI, null);
                break;
            case R.id.tv_sign:
                // Uses the flag read in the last onResume, so a login finished in another screen
                // counts once this fragment resumes.
                if (isLogin) {
                    UIManager.turnToAct(mActivity, SignInActivity.class);
                } else {
                    UIManager.turnToAct(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_spread:
                // The spread button acts only while the panel is collapsed. It hides itself at
                // once, and bottomToCenter hides it again on its last frame.
                if (state == 2) {
                    ivSpread.setVisibility(View.GONE);
                    bottomToCenter();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful search result must carry a PoiInfo under the info key. The map centres on
        // that place at zoom 17, and both children get its coordinates, with the persons page also
        // receiving the address.
        if (requestCode == SEARCH_POI && resultCode == Activity.RESULT_OK) {
            PoiInfo info = data.getParcelableExtra("info");


            LatLng latlng = new LatLng(info.location.latitude, info.location.longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(17f);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            topicsFragment.updateLatLng(info.location.latitude, info.location.longitude);
            personFragment.updateLatLng(info.location.latitude, info.location.longitude, info.address);
        }
    }

    /********************************************************
     * 经纬度转换成地址
     **************************************/

    private void latlngToAddress(LatLng latlng) {
        // 反Geo搜索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        // The listener is set again on every call. Because the geocoder is shared, only the latest
        // listener is attached when a result arrives.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code is dropped silently, so the child pages keep
                // their previous position.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

                } else {
                    String address = result.getAddress();
                    // Only the active page's child is updated; the other page gets the new centre
                    // only through later moves or searches.
                    if (currPage == 0) {
                        topicsFragment.updateLatLng(result.getLocation().latitude, result.getLocation().longitude);
                    } else {
                        personFragment.updateLatLng(result.getLocation().latitude, result.getLocation().longitude, address);
                    }
                }

            }
        });
    }

    /*************************************************
     * 展示地图覆盖物
     **************************************/

    /**
     * 初始化ImageView和图层
     */
    private void addTocicOverlay(List<DynamicBean> list) {
        // The list is deduplicated and, on page 0, overlays are cleared first, so repeated calls
        // do not stack markers.
        // Duplicates are judged by DynamicBean's equals and hashCode. Markers are then drawn in
        // HashSet order, not list order.
        removeRepetition(list);
        if (currPage == 0) {
            clearOverlay();
            if (currentLatitude != 0 || currentLongitude != 0) {
                LatLng latlng = new LatLng(currentLatitude, currentLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latlng).zoom(17f);

                Bitmap bitmap = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
                BitmapDescriptor iconPerson = BitmapDescriptorFactory
                        .fromBitmap(bitmap);
                MarkerOptions option = new MarkerOptions().position(latlng).icon(iconPerson)
                        .zIndex(9).draggable(true);
                mBaiduMap.addOverlay(option);
            }

            // The 24 dp ImageView exists only as a Glide target. The markers themselves are built
            // from the loaded bitmap inside the callbacks, not from this view.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mActivity, 24), DensityUtils.dip2px(mActivity, 24));

            // Iterates the set that removeRepetition filled just above, so that call must come
            // first. Markers with avatars are added later, when Glide finishes, in the order their
            // loads complete.
            for (Iterator<DynamicBean> it = hashSet.iterator(); it.hasNext(); ) {
                final DynamicBean bean = it.next();

                final LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());


                ImageView imageView = new ImageView(mActivity);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                // An empty avatar gets the default icon straight away, so no load is started for
                // it.
                if (TextUtils.isEmpty(bean.getAvatar())) {
                    MarkerOptions option = new MarkerOptions().position(latlng).icon(iconDefault)
                            .zIndex(9).draggable(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicsInfo", bean);
                    option.extraInfo(bundle);
                    mBaiduMap.addOverlay(option);
                } else {
                    GlideUtil.showHkCircleImage(bean.getAvatar(), imageView, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                            MarkerOptions option = new MarkerOptions().position(latlng).icon(iconDefault)
                                    .zIndex(9).draggable(true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topicsInfo", bean);
                            option.extraInfo(bundle);
                            mBaiduMap.addOverlay(option);
                            // Returning false lets Glide carry on with its own failure handling
                            // after the fallback marker is added.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // Glide returns the resource as an Object; it is cast to Bitmap and
                            // drawn as a 24 dp circle before becoming the marker icon.
                            Bitmap bitmap = ImageUtils.drawCircleView((Bitmap) resource, DensityUtils.dip2px(mActivity, 24));
                            BitmapDescriptor iconPerson = BitmapDescriptorFactory.fromBitmap(bitmap);
                            MarkerOptions option = new MarkerOptions().position(latlng).icon(iconPerson)
                                    .zIndex(9).draggable(true);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topicsInfo", bean);
                            option.extraInfo(bundle);
                            mBaiduMap.addOverlay(option);
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Replaced with a new set on every removeRepetition call; addTocicOverlay reads it right after
     * filling it.
     */
    private HashSet<DynamicBean> hashSet;

    /**
     * Builds a fresh set from the list. For example, [A, B, A′] with A equal to A′ leaves two
     * entries and so two markers. An empty list gives an empty set and only the own-position
     * marker.
     */
    private void removeRepetition(List<DynamicBean> list) {
        hashSet = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            hashSet.add(list.get(i));
        }
    }

    private void addPersonOverlay(List<AttentionUserBean> list) {
        // Person markers are drawn only while page 1 is shown. As in the topic path, the clear
        // happens inside this check.
        if (currPage == 1) {
            clearOverlay();
            if (currentLatitude != 0 || currentLongitude != 0) {
                LatLng latlng = new LatLng(currentLatitude, currentLongitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latlng).zoom(17f);

                Bitmap bitmap = ImageUtils.ReadBitmapById(R.mipmap.home_map_place, 48);
                BitmapDescriptor iconPerson = BitmapDescriptorFactory
                        .fromBitmap(bitmap);
                MarkerOptions option = new MarkerOptions().position(latlng).icon(iconPerson)
                        .zIndex(9).draggable(true);
                mBaiduMap.addOverlay(option);
            }

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mActivity, 24), DensityUtils.dip2px(mActivity, 24));

            // Unlike the topic path, persons are not deduplicated, and every entry, even one with
            // an empty avatar, goes through Glide. The marker icon then comes from whichever
            // callback fires.
            for (int i = 0; i < list.size(); i++) {
                final AttentionUserBean bean = list.get(i);

                final LatLng latlng = new LatLng(bean.getLatitude(), bean.getLongitude());
                ImageView imageView = new ImageView(mActivity);
                imageView.setLayoutParams(layoutParams);
                GlideUtil.showHkCircleImage(bean.getAvatar(), imageView, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        MarkerOptions option = new MarkerOptions().position(latlng).icon(iconDefault)
                                .zIndex(9).draggable(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("personInfo", bean);
                        option.extraInfo(bundle);
                        mBaiduMap.addOverlay(option);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Same round 24 dp icon as the topic markers, with the bean stored under
                        // personInfo for the marker-click handler.
                        Bitmap bitmap = ImageUtils.drawCircleView((Bitmap) resource, DensityUtils.dip2px(mActivity, 24));
                        BitmapDescriptor iconPerson = BitmapDescriptorFactory.fromBitmap(bitmap);
                        MarkerOptions option = new MarkerOptions().position(latlng).icon(iconPerson)
                                .zIndex(9).draggable(true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("personInfo", bean);
                        option.extraInfo(bundle);
                        mBaiduMap.addOverlay(option);
                        return false;
                    }
                });

            }

        }

    }

    /**
     * Runs the download on a new thread because network I/O cannot run on the main thread. The
     * decoded bitmap travels in msg.obj, and the bean and position travel in the message data.
     */
    private void returnBitmap(final String url, final DynamicBean bean, final LatLng latlng) {
        new Thread(new Runnable() {
            public void run() {
                URL fileUrl = null;
                try {
                    fileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) fileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it cannot decode; the handler then adds no
                    // marker.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    android.os.Message msg = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putParcelable("latlng", latlng);
                    msg.setData(bundle);
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                    // The stream is closed only after the message is sent; an IOException skips
                    // both the send and the close.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * a marker is added only when the message carries a non-null bitmap.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Bitmap bitmap = (Bitmap) msg.obj;
            Bundle bundle = msg.getData();
            LatLng latlng = bundle.getParcelable("latlng");
            DynamicBean bean = (DynamicBean) bundle.getParcelable("bean");
            if (bitmap != null) {
                BitmapDescriptor bm = BitmapDescriptorFactory.fromBitmap(bitmap);
                MarkerOptions option = new MarkerOptions().position(latlng).icon(bm)
                        .zIndex(9).draggable(true);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle extraInfo = new Bundle();
                extraInfo.putSerializable("topicsInfo", bean);
                marker.setExtraInfo(extraInfo);
                mBaiduMap.addOverlay(option);
            }
        }
    };

    /**
     * 清除覆盖物，在开发者需要的时候手动调用
     */
    public void clearOverlay() {
        // Removes every overlay, including the own-position marker, so each caller that needs
        // markers draws them again afterwards.
        mBaiduMap.clear();

    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event handler can reach the map after it is destroyed. The
        // map and geocoder are released before the base class tears the view down.
        EventBus.getDefault().unregister(this);
        map.onDestroy();
        geoCoder.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView must receive the host's pause and resume calls to stop and restart its
        // rendering.
        map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
        // Refreshed on every resume so the sign view's choice of screen follows the latest login
        // state.
        isLogin = SharedPrefHelper.getInstance(mActivity).getIsLogin();
    }

    /**
     * Has no body, so lists handed over through this callback do not change the map; markers come
     * from onEvent and page changes.
     */
    @Override
    public void setDynamictData(List<DynamicBean> list) {

    }

    /**
     * Has no body either; person markers come only through onEvent and onPageSelected.
     */
    @Override
    public void setAttData(List<AttentionUserBean> list) {

    }
}
