/*
 * Lets the user write and post a message made of text with @-mentions and #-topics, picked
 * pictures, an optional circle, an optional related news item and an optional location. Pictures
 * chosen in the bottom picture sheet go into mList and the grid adapter. On publish, the presenter
 * first uploads their paths, getImgSucc stores the returned file ids, and createPublish then
 * builds a PublishRequestBean and sends it through the presenter. The mention, topic and circle
 * bottom sheets share the touch_outside mask, whose height and alpha follow each sheet. isOpen
 * decides whether the location is sent, and it is only switched on after a location permission
 * check passes or the permission is granted.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.dialog.AttentionBottomSheetDialog;
import com.brameria.haiwainet.framework.widget.dialog.CircleBottomSheetDialog;
import com.brameria.haiwainet.framework.widget.dialog.HuatiBottomSheetDialog;
import com.brameria.haiwainet.framework.widget.edit.MentionEditText;
import com.brameria.haiwainet.framework.widget.edit.MyItemDecoration;
import com.brameria.haiwainet.framework.widget.edit.bean.SoftKeyBroadManager;
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.framework.widget.edit.bean.TagUser;
import com.brameria.haiwainet.framework.widget.switchbutton.SwitchView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.circle.adapter.CircleAdapter;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.main.adapter.PublishPicAdapter;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.bean.PublishRequestBean;
import com.brameria.haiwainet.ui.main.bean.PublishResponseBean;
import com.brameria.haiwainet.ui.main.bean.TagTopicPublish;
import com.brameria.haiwainet.ui.main.bean.TagUserVideo;
import com.brameria.haiwainet.ui.main.model.PublishModel;
import com.brameria.haiwainet.ui.main.modelimpl.PublishImpl;
import com.brameria.haiwainet.ui.main.presenter.PublishPresenter;
import com.brameria.haiwainet.ui.main.view.PublishView;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.bottomsheetbehavior.PictureBehaviorFragment;
import com.luck.picture.lib.widget.bottomsheetbehavior.SelectPictureFragment;
import com.luck.picture.lib.widget.bottomsheetbehavior.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布一条信息 Activity
 *
 */
public class PublishActivity extends BaseActivity<PublishModel, PublishView, PublishPresenter> implements PublishView, View.OnClickListener, PictureBehaviorFragment.OnPhotoSelectListener, SelectPictureFragment.OnBehaviorCloseListener {
    /**
     * ButterKnife fills these view fields when ButterKnife.bind(this) runs in initView.
     */
    @BindView(R.id.iv_huati)
    ImageView ivHuati;                                       //添加话题
    @BindView(R.id.iv_attention)
    ImageView ivAttention;                                   //添加关注
    @BindView(2131298335)
    TextView tvNext;                                         //发布
    @BindView(R.id.iv_news)
    RoundAngleImageView ivNews;                              //图片
    @BindView(R.id.tv_news)
    TextView tvNews;                                         //标题

    @BindView(R.id.ll_news)
    LinearLayout llNews;                                        //选择新闻LINEAR
    @BindView(R.id.gv_pic)
    ShowGridView gvPic;                                         //图片展示GridView
    @BindView(R.id.et_content)
    MentionEditText mMentionedittext;                           //编辑器
    @BindView(2131297239)
    LinearLayout linRoot;                                       //根布局

    @BindView(R.id.lins_tocircle)
    LinearLayout linsToCircle;                                  //圈子Lins

    @BindView(R.id.my_circle)
    RecyclerView myCircle;                                      //已经选择的圈子
    @BindView(R.id.lins_bottom)
    LinearLayout linsBottom;
    @BindView(R.id.list_circle)
    LinearLayout listCircle;                                    //圈子列表
    @BindView(R.id.address_switch)
    SwitchView addressSwitch;                                   //是否公开自己位置
    @BindView(com.aliyun.svideo.record.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete_circle)
    ImageView ivDeleteCircle;
    @BindView(R.id.fl_center_circle)
    FrameLayout flCenterCircle;
    @BindView(R.id.rv_circle)
    RoundAngleImageView rvCircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;                                          //  圈子

    /**
     * Created in dealLogicAfterInits over mList, so the picture grid shows whatever mList holds
     * after each refresh.
     */
    private PublishPicAdapter adapter;
    /**
     * Read by createPublish: when true the current location goes into the request, otherwise the
     * request's location is set to null.
     */
    private Boolean isOpen = false;                             //是否公开自己地点

    /**
     * Request code for the location permission; onActivityResult also checks this code when
     * reading a "circleBean" result.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Request code for the image permission; a full grant reported with this code opens the
     * picture sheet.
     */
    private static final int PERMISSION_REQUEST_CODE_IMG = 1002;

    /**
     * Request codes whose RESULT_OK results are read in onActivityResult as a topic (HUATI) or a
     * mentioned user (ATTENTION).
     */
    private static final int HUATI = 1003;
    private static final int ATTENTION = 1004;

    /**
     * Locally picked media. Their paths, in this order, are what imgToString hands to the upload.
     */
    private List<LocalMedia> mList; //图片集合
    /**
     * File ids returned by the upload. They are sent as the request's file list and stay empty
     * when the post has no pictures.
     */
    private List<String> imageList;//请求服务器后返回的fileId list
    /**
     * Set in getImgSucc to the first uploaded id, or to the stored avatar when the upload returned
     * no ids.
     */
    private String fileId;

    private AttentionBottomSheetDialog attentionBottomSheetDialog;//关注
    private HuatiBottomSheetDialog huatiBottomSheetDialog;//话题
    private CircleBottomSheetDialog circleBottomSheetDialog;//圈子
    /**
     * Created lazily by either the editor focus listener or openGoodsBehaviorFragment, whichever
     * runs first, so both must allow for null.
     */
    PictureBehaviorFragment pictureBehaviorFragment;//添加图片
    private boolean isShowBehavior;

    /**
     * Taken from the "type" extra. A bundle without that key makes this null, which counts like
     * any value other than "1" or "2" and hides the news row.
     */
    private String freshType = "0";//发布类型，"1"、"2" 时显示相关信息
    private String newsId;//相关信息ID
    private String newsImg;//相关信息小图
    private String newsTitle;//相关信息标题
    private String newsType;//相关信息类型
    /**
     * Topic passed in by the caller; initLisnter inserts it into the editor.
     */
    private TagTopic tagTopic;

    /**
     * Makes the window fill the screen with a transparent background and status bar, then sets the
     * layout. touch_outside and view_bottom are looked up by hand here because setOutSideHeight
     * needs the mask straight away.
     */
    @Override
    public void onCreate() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar.
        // The mask, which starts at status-bar height, covers that strip.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);//状态栏透明
        setContentView(R.layout.act_publish);

        touch_outside = findViewById(R.id.touch_outside);
        view_bottom = findViewById(R.id.view_bottom);
        // The mask starts as a strip as tall as the status bar, which is the small state of
        // setOutSideHeight.
        setOutSideHeight(false);
    }

    /**
     * Mask view behind bottom sheets. Its height, visibility and alpha are changed by
     * setOutSideHeight, setOutSideApla and the picture sheet listeners.
     */
    private View touch_outside;
    private View view_bottom;

    @Override
    public PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    public PublishModel createModel() {
        return new PublishImpl();
    }

    @Override
    public void initView() {
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true).init();
        // Registers for onMessage. onDestroy unregisters, and the two calls must stay paired.
        EventBus.getDefault().register(this);//注册事件

        StringUtil.setTypeFaceBold(tvNext, this);
        StringUtil.setTypeFaceBold(tvCircle, this);
        mMentionedittext.clear();

        // Extras are optional. Each missing key reads as null, and tagTopic comes from the same
        // intent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            freshType = bundle.getString("type");
            newsId = bundle.getString("newsId");
            newsTitle = bundle.getString("newsTitle");
            newsImg = bundle.getString("newsImg");
            newsType = bundle.getString("newsType");
            tagTopic = (TagTopic) getIntent().getSerializableExtra("tagTopic");
        }

        // Runs after the extras are read, because initLisnter inserts tagTopic and initAdapter may
        // preselect the "circleBean" extra.
        ButterKnife.bind(this);
        initLisnter();
        initAdapter();
        // The news row appears only for type "1" or "2". Inside it, the thumbnail is hidden when
        // newsImg is empty.
        if (!"1".equals(freshType) && !"2".equals(freshType)) {
            llNews.setVisibility(View.GONE);
        } else {
            llNews.setVisibility(View.VISIBLE);
            tvNews.setText(newsTitle);
            if (!TextUtils.isEmpty(newsImg)) {
                ivNews.setVisibility(View.VISIBLE);
                GlideUtil.showHkImage(newsImg, ivNews);
            } else {
                ivNews.setVisibility(View.GONE);
            }
        }

        // The lists must exist before dealLogicAfterInits builds the picture adapter on mList and
        // before any picker result is appended.
        mList = new ArrayList<>();
        imageList = new ArrayList<>();
        // If the image permission check passes, the picture sheet opens at once. Otherwise only a
        // later grant under PERMISSION_REQUEST_CODE_IMG opens it.
        if (PermissionUtils.checkPermissionImage(PublishActivity.this, PERMISSION_REQUEST_CODE_IMG)) {
            openGoodsBehaviorFragment();
        }
        getFoucse();
    }

    /**
     * Turns on focusability of the editor 1000 ms later on the main thread through a Handler. Only
     * after that can the focus listener fire, closing the picture sheet and hiding view_bottom.
     */
    private void getFoucse() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mMentionedittext.setFocusable(true);//设置输入框可聚集
                mMentionedittext.setFocusableInTouchMode(true);//设置触摸聚焦
            }
        }, 1000);
    }

    private CircleAdapter circleAdapter;

    /**
     * Sets up the horizontal list of the user's circles and how a tap selects or clears one.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //初始化圈子
        circleAdapter = new CircleAdapter(this, false);
        myCircle.setAdapter(circleAdapter);
        // A circle passed by the caller is preselected. addCircle ignores a null bean, so intents
        // without it are fine.
        if (getIntent() != null && getIntent().getExtras() != null) {
            addCircle((CircleBean) getIntent().getExtras().getSerializable("circleBean"));
        }
        myCircle.setLayoutManager(linearLayoutManager);
        myCircle.addItemDecoration(new MyItemDecoration(DensityUtils.dip2px(this, 10)));
        circleAdapter.setCircleLisner(new ICircleLisnter() {
            @Override
            public void getCircleBean(int position, CircleBean circleBean) {
                // The comparison is by reference, so tapping the selected circle again clears it.
                // Example: a tap at position 2 sets cirCBean and highlights 2, and a second tap on
                // the same bean sets cirCBean to null and position to -1.
                if (cirCBean == circleBean) {
                    cirCBean = null;
                    circleAdapter.setPosition(-1);
                } else {
                    cirCBean = circleBean;
                    circleAdapter.setPosition(position);
                }
            }
        });
    }

    /**
     * Wires the editor, the location switch and the keyboard listener, then inserts a passed-in
     * topic.
     */
    private void initLisnter() {
        mMentionedittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the picture sheet and hides view_bottom. The fragment is
                // created first so these calls never hit null.
                if (hasFocus) {
                    if (pictureBehaviorFragment == null) {
                        pictureBehaviorFragment = new PictureBehaviorFragment();
                    }
                    view_bottom.setVisibility(View.GONE);
                    pictureBehaviorFragment.setTitleBarGone();
                    pictureBehaviorFragment.close();
                }
            }
        });

        mMentionedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was added, so pastes and deletions do not
                // open dialogs, and charAt(start) is that character.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char input = s.toString().charAt(start);
                    int index = mMentionedittext.getSelectionStart();
                    // The typed trigger is removed because the chosen user or topic is inserted as
                    // a tag instead. Example: in "hi" with the cursor at 2, typing '@' gives
                    // selection 3, and delete(2,3) restores "hi". That deletion reports count 0,
                    // so the watcher does not fire again.
                    if (input == '@') {
                        showAttDialog();
                        //删除光标前刚输入的字符
                        mMentionedittext.getText().delete(index - 1, index);
                    } else if (input == '#') {
                        showHuatiDialog();
                        mMentionedittext.getText().delete(index - 1, index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes whether the publish button is enabled.
                isImageOrEditNotNUll(s.toString());
            }
        });

        // Location sharing always starts off, and isOpen mirrors the switch.
        addressSwitch.setOpened(false);
        isOpen = false;
        addressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpen copies the switch only when the location permission check passes.
                // Otherwise it keeps its value until onRequestPermissionsResult handles the grant.
                if (PermissionUtils.checkPermissionLocation(PublishActivity.this, PERMISSION_REQUEST_CODE)) {
                    isOpen = addressSwitch.isOpened();
                }
            }
        });
        // Applies each requested toggle immediately so the switch shows the new state.
        addressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });
        // Re-lays out the bottom bar whenever the keyboard opens or closes, so it follows the new
        // visible height.
        final SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(linRoot);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onHideKeyboard(int height) {
                linsBottom.requestLayout();
            }

            @Override
            public void onOpenKeyboard(int viewBottom) {
                linsBottom.requestLayout();
            }
        });

        if (tagTopic != null) {
            mMentionedittext.insert(tagTopic);
        }
    }

    /**
     * Reads the platform "status_bar_height" dimension. It returns 0 when the resource is not
     * found, and setOutSideHeight then gives the mask zero height.
     */
    private int getStatuBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * Hides the circle list and connects the picture grid. Deletions and additions from the grid
     * are sent back to mList and the picture sheet.
     */
    @Override
    public void dealLogicAfterInits() {
        listCircle.setVisibility(View.GONE);
        adapter = new PublishPicAdapter(this, mList, 3, 9);
        gvPic.setAdapter(adapter);
        adapter.setMyCallback(new PublishPicAdapter.MyCallback() {
            @Override
            public void del(int pos, String path) {
                // Removes only when pos is still inside the list, so a stale position leaves mList
                // unchanged. The sheet's selection is then synced to match.
                if (mList.size() > pos) {
                    mList.remove(pos);
                }
                if (pictureBehaviorFragment != null) {
                    pictureBehaviorFragment.setSelectImages(mList);
                }
                // Removing the last picture may disable publish unless the editor still has text.
                isImageOrEditNotNUll(String.valueOf(mMentionedittext.getFormatCharSequence()));
                adapter.setDataList(mList);
            }

            @Override
            public void add() {
                // A visible sheet is only expanded. Otherwise openGoodsBehaviorFragment shows it
                // with the current selection.
                if (PermissionUtils.checkPermissionImage(PublishActivity.this, PERMISSION_REQUEST_CODE_IMG)) {
                    if (pictureBehaviorFragment != null && pictureBehaviorFragment.isVisible()) {
                        pictureBehaviorFragment.setExpanded();
                    } else {
                        openGoodsBehaviorFragment();
                    }
                }
            }
        });
    }

    /**
     * Back goes through the same confirm dialog as the back icon instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        canclePush();
    }

    @OnClick({com.aliyun.svideo.record.R.id.iv_back, R.id.tv_next, R.id.lin_circle, R.id.lin_huati, R.id.lin_attention, R.id.lin_picture, R.id.iv_delete_circle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.aliyun.svideo.record.R.id.iv_back:
                canclePush();
                break;
            // Hides the circle card and clears cirCBean, so createPublish sends a null circle.
            case R.id.iv_delete_circle:
                flCenterCircle.setVisibility(View.GONE);
                cirCBean = null;
                tvCircleName.setText("");
                break;
            // Resets the mask to the status-bar strip and makes it visible, then toggles the
            // picture sheet, since openGoodsBehaviorFragment closes it when it is already visible.
            // It also hides the keyboard.
            case R.id.lin_picture:
                if (PermissionUtils.checkPermissionImage(PublishActivity.this, PERMISSION_REQUEST_CODE_IMG)) {
                    setOutSideHeight(false);
                    touch_outside.setVisibility(View.VISIBLE);
                    openGoodsBehaviorFragment();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                break;
            case R.id.lin_attention:
                showAttDialog();
                break;
            case R.id.lin_huati:
                showHuatiDialog();
                break;
            case R.id.lin_circle:
                showCircleDialog();
                break;
            // The button is made unclickable first to block repeat taps, and publishFail makes it
            // clickable again. With pictures, the upload runs first and continues in getImgSucc,
            // which calls createPublish. Without pictures, createPublish runs directly.
            case R.id.tv_next://发布
                tvNext.setClickable(false);
                if (mList != null && mList.size() > 0) {
                    getPresenter().putImage(imgToString(), isCompress);
                } else {
                    createPublish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks before leaving. Only the positive listener calls finish, and the other button just
     * dismisses the dialog.
     */
    private void canclePush() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle("确定取消此次操作？").setLeftBtnText("取消").setRightBtnText("确认").
                setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).builder().show();
    }

    //圈子dialog
    private void showCircleDialog() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears focus and hides the keyboard, then shows the sheet 200 ms later. The dialog
        // object is reused and its listener is set again on every show.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (circleBottomSheetDialog == null) {
                    circleBottomSheetDialog = new CircleBottomSheetDialog(PublishActivity.this);
                }
                circleBottomSheetDialog.show(getSupportFragmentManager());
                // The mask grows to full screen while the sheet is open, and the sheet's slide
                // offset then drives its alpha.
                setOutSideHeight(true);
                circleBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
                    @Override
                    public void onSlide(Float slideOffset) {
                        setOutSideApla(slideOffset);
                    }

                    @Override
                    public void onSelectHuati(Object o) {
                        if (o instanceof CircleBean) {
                            addCircle((CircleBean) o);
                        }
                    }
                });
            }
        }, 200);
    }

    private void showAttDialog() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (attentionBottomSheetDialog == null) {
                    attentionBottomSheetDialog = new AttentionBottomSheetDialog(PublishActivity.this);
                }

                // Same show sequence as the circle sheet. The chosen entry becomes a TagUser
                // inserted into the editor.
                attentionBottomSheetDialog.show(getSupportFragmentManager());
                setOutSideHeight(true);
                attentionBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
                    @Override
                    public void onSlide(Float slideOffset) {
                        setOutSideApla(slideOffset);
                    }

                    @Override
                    public void onSelectHuati(Object o) {
                        String userName = "";
                        String mediaId = "";
                        String mediatType = "";

                        if (o instanceof AttentionBean) {
                            AttentionBean attentionBean = (AttentionBean) o;
                            userName = attentionBean.getName();
                            // For AttentionBean, the pgcId is used when StringUtil.isNotNull
                            // accepts it, and the mediaId otherwise. Any other object type leaves
                            // all three strings empty.
                            mediaId = StringUtil.isNotNull(attentionBean.getPgcId()) ? attentionBean.getPgcId() : attentionBean.getMediaId();
                            mediatType = attentionBean.getMediaType();
                        } else if (o instanceof SearchHaikeHaoBean) {
                            SearchHaikeHaoBean searchHaikeHaoBean = (SearchHaikeHaoBean) o;
                            userName = searchHaikeHaoBean.getName();
                            mediaId = searchHaikeHaoBean.getMediaId();
                            mediatType = searchHaikeHaoBean.getMediaType();
                        }
                        TagUser tagUser = new TagUser(mediaId, StringUtil.setStrText(userName), mediatType);
                        inputUser(tagUser);
                    }
                });
            }
        }, 200);
    }

    private void showHuatiDialog() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (huatiBottomSheetDialog == null) {
                    huatiBottomSheetDialog = new HuatiBottomSheetDialog(PublishActivity.this);
                }
                // Same show sequence. Only a HuatiBean selection becomes a TagTopic from its title
                // and topic id.
                huatiBottomSheetDialog.show(getSupportFragmentManager());
                setOutSideHeight(true);

                /**
                 * 话题选择回调
                 */
                huatiBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
                    @Override
                    public void onSlide(Float slideOffset) {
                        setOutSideApla(slideOffset);
                    }

                    @Override
                    public void onSelectHuati(Object o) {
                        if (o instanceof HuatiBean) {
                            HuatiBean huatiBean = (HuatiBean) o;
                            TagTopic tagTopic = new TagTopic(huatiBean.getTitle(), huatiBean.getTopicId());
                            inputTopic(tagTopic);
                        }
                    }
                });
            }
        }, 200);
    }

    //弹出底部弹窗时  改变遮罩高度
    private void setOutSideHeight(boolean isBig) {
        // true makes the mask full screen, visible and opaque for a bottom sheet. false shrinks it
        // to status-bar height and leaves its visibility and alpha as they were.
        if (isBig) {
            RelativeLayout.LayoutParams linearParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            touch_outside.setLayoutParams(linearParams1);
            touch_outside.setVisibility(View.VISIBLE);
            touch_outside.setAlpha(1);
        } else {
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = getStatuBarHeight();
            touch_outside.setLayoutParams(linearParams);
        }
    }

    /**
     * Fades the mask as the sheet slides. Example: 0.25 gives alpha 0.75. Values above 1 clamp to
     * 1 and below 0 to 0, and NaN fails every comparison, so it reaches the last branch and gets
     * alpha 1.
     */
    private void setOutSideApla(Float slideOffset) {
        LogUtils.d("slideOffset==" + slideOffset);
        if (slideOffset >= 0 && slideOffset <= 1) {
            touch_outside.setAlpha(1 - slideOffset);
        } else if (slideOffset > 1) {
            touch_outside.setAlpha(1);
        } else if (slideOffset < 0) {
            touch_outside.setAlpha(0);
        } else {
            touch_outside.setAlpha(1);
        }
    }

    /**
     * Builds one path per picked item, in mList order, for the presenter's upload.
     */
    public String[] imgToString() {
        String[] str = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            str[i] = mList.get(i).getPath();
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            resolveRotate(PictureSelector.obtainMultipleResult(data), false);
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HUATI) {
                TagTopic tagTopic = (TagTopic) data.getSerializableExtra("RESULT_TOPIC");
                inputTopic(tagTopic);
            } else if (requestCode == ATTENTION) {
                TagUser tagUser = (TagUser) data.getSerializableExtra("RESULT_USER");
                inputUser(tagUser);
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                addCircle((CircleBean) data.getSerializableExtra("circleBean"));
            }
        }
    }

    /**
     * Rejects a mention when the text length plus the name length reaches 2000. Example: 1990 + 10
     * = 2000 shows the limit toast. A null user or name shows the empty-name toast.
     */
    private void inputUser(TagUser tagUser) {
        if (tagUser != null && tagUser.getUserName() != null) {
            int num = 2000;
            if (mMentionedittext != null && mMentionedittext.getText().toString().length() + tagUser.getUserName().toString().length() >= num) {
                ToastUtil.showShort("字数超出限制");
            } else {
                mMentionedittext.insert(tagUser);
            }
        } else {
            ToastUtil.showShort("联系人名称为空");
        }

    }

    /**
     * Same 2000-character rule as inputUser, measured with the topic label. A null topic or label
     * shows the empty-title toast.
     */
    private void inputTopic(TagTopic tagTopic) {
        if (tagTopic != null && tagTopic.getTagLable() != null) {
            int num = 2000;
            if (mMentionedittext != null && mMentionedittext.getText().toString().length() + tagTopic.getTagLable().toString().length() >= num) {
                ToastUtil.showShort("字数超出限制");
            } else {
                mMentionedittext.insert(tagTopic);
            }
        } else {
            ToastUtil.showShort("话题标题为空");
        }

    }

    /**
     * Circle sent with the post. addCircle or a list tap sets it, and the delete icon or a second
     * tap on the same circle clears it.
     */
    private CircleBean cirCBean;

    /**
     * Shows the chosen circle's name and cover in the center card. A null bean leaves the card and
     * cirCBean unchanged.
     */
    private void addCircle(CircleBean circleBean) {
        if (circleBean != null) {
            flCenterCircle.setVisibility(View.VISIBLE);
            cirCBean = circleBean;
            tvCircleName.setText(StringUtil.setStrText(circleBean.getCircleName()));
            GlideUtil.showHkImage(circleBean.getCover(), rvCircle);
        }
    }

    /**
     * Starts a worker thread, but every change to mList and the adapter is posted back to the UI
     * thread. isClear true replaces the pictures with selectList, and an empty selectList clears
     * them. isClear false appends. Example: replacing with 3 picks leaves mList at exactly those
     * 3.
     */
    private void resolveRotate(final List<LocalMedia> selectList, final boolean isClear) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isClear && selectList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mList.clear();
                            adapter.setData(selectList);
                        }
                    });
                }

                if (selectList != null && selectList.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isClear) {
                                mList.clear();
                                mList.addAll(selectList);
                                adapter.setData(selectList);
                            } else {
                                mList.addAll(selectList);
                                adapter.notifyDataSetChanged();
                            }
                            isImageOrEditNotNUll(String.valueOf(mMentionedittext.getFormatCharSequence()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Publish is enabled when there is any text or at least one picture, and the background
     * drawable follows that state.
     */
    private void isImageOrEditNotNUll(String str) {
        if (!TextUtils.isEmpty(str) || (mList != null && mList.size() > 0)) {
            tvNext.setClickable(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.first_time_tag_bg));
        } else {
            tvNext.setClickable(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.shape2_d8d8d8));
        }
    }

    /**
     * 发布成功后关闭页面
     *
     * @param publishBean
     */
    @Override
    public void publishSucc(PublishResponseBean publishBean) {
        ToastUtil.showShort("发布成功");
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void publishFail() {
        tvNext.setClickable(true);
    }

    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;

    @Override
    public void getMyCircleSucc(List<CircleBean> circleBean) {
        if (circleBean != null && circleBean.size() > 0) {
            setCircleAdapter(circleBean);
        } else {
            getPresenter().getAllCircle("", 1);
        }
    }

    @Override
    public void getCommendCircleSucc(List<CircleBean> circleBean) {
        if (circleBean != null && circleBean.size() > 0) {
            setCircleAdapter(circleBean);
        }
    }

    private List<CircleBean> circleBeans;

    /**
     * Shows at most the first four circles. subList returns a view backed by the incoming list.
     * The caller's preselected circle is applied again afterwards.
     */
    public void setCircleAdapter(List<CircleBean> circleBean) {
        if (circleBean.size() > 4) {
            circleBeans = circleBean.subList(0, 4);
            circleAdapter.setCircleBeanList(circleBeans);
        } else {
            circleBeans = circleBean;
            circleAdapter.setCircleBeanList(circleBean);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            addCircle((CircleBean) getIntent().getExtras().getSerializable("circleBean"));
        }
    }

    /**
     * Runs on the main thread. PUBLISH_FINISH closes the screen. SELECT_NEWS replaces the news id
     * and title and shows the row, with the thumbnail decided by the newsImg already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent == null) return;
        if (messageEvent.getCode() == MessageEvent.PUBLISH_FINISH) {
            finish();
        } else if (messageEvent.getCode() == MessageEvent.SELECT_NEWS) {
            newsId = messageEvent.getParam1();
            newsTitle = messageEvent.getParam2();
            llNews.setVisibility(View.VISIBLE);
            tvNews.setText(newsTitle);
            if (!TextUtils.isEmpty(newsImg)) {
                ivNews.setVisibility(View.VISIBLE);
                GlideUtil.showHkImage(newsImg, ivNews);
            } else {
                ivNews.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and resets the picture library's static selection and
        // original-image flag, so the next picker starts empty.
        EventBus.getDefault().unregister(this);
        Utils.setSelectMedias(new ArrayList<LocalMedia>());
        Utils.setIsOrigin(false);
        super.onDestroy();
    }

    @Override
    public void getImgSucc(List imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        if (this.imageList.size() > 0) {
            fileId = this.imageList.get(0);
        } else {
            fileId = SharedPrefHelper.getInstance(this).getAvatar();
        }
        createPublish();
    }

    private void createPublish() {
        // Refuses to send when both the formatted text and the uploaded ids are empty.
        if (TextUtils.isEmpty(mMentionedittext.getFormatCharSequence()) && (imageList == null || imageList.size() <= 0)) {
            Toast.makeText(PublishActivity.this, getResources().getText(R.string.enter_content), Toast.LENGTH_SHORT).show();
            return;
        }
        PublishRequestBean publishBean = new PublishRequestBean();
        List<TagUser> tagUserList;
        List<TagTopic> tagTopicList;
        // The editor returns its tags keyed by "tagUserList" and "tagTopicList". Each entry is
        // copied into the request's mention or topic list, with values converted through
        // String.valueOf.
        Map<String, Object> map = mMentionedittext.getBean();
        if (map != null && map.containsKey("tagUserList")) {
            tagUserList = map.get("tagUserList") == null ? null : (List<TagUser>) map.get("tagUserList");
            List<TagUserVideo> tagsList = new ArrayList<>();
            for (int i = 0; i < tagUserList.size(); i++) {
                TagUser tagUser = tagUserList.get(i);
                TagUserVideo tagUserVideo = new TagUserVideo();
                tagUserVideo.mediaId = String.valueOf(tagUser.getUserId());
                tagUserVideo.mediaName = String.valueOf(tagUser.getUserName());
                tagUserVideo.mediaType = String.valueOf(tagUser.getUserType());
                tagsList.add(tagUserVideo);
            }
            publishBean.setAtList(tagsList);
        }

        if (map != null && map.containsKey("tagTopicList")) {
            tagTopicList = map.get("tagTopicList") == null ? null : (List<TagTopic>) map.get("tagTopicList");
            List<TagTopicPublish> tagTopics = new ArrayList<>();
            for (int i = 0; i < tagTopicList.size(); i++) {
                TagTopic tagTopic = tagTopicList.get(i);
                TagTopicPublish tagTopicBean = new TagTopicPublish();
                tagTopicBean.topicId = String.valueOf(tagTopic.getTagId());
                tagTopicBean.topicName = String.valueOf(tagTopic.getTagLable());
                tagTopics.add(tagTopicBean);
            }
            publishBean.setTopicList(tagTopics);
        }

        // The location is always fetched, but it is attached only while isOpen is true.
        Location location = UNBDLocationUtil.getInstance().getLocations(this);
        publishBean.setContent(String.valueOf(mMentionedittext.getFormatCharSequence()));
        publishBean.setFreshType(freshType);
        publishBean.setFileList(imageList);
        if (isOpen) {
            publishBean.setLocation(location);
        } else {
            publishBean.setLocation(null);
        }

        // Related news fields are sent as they stand, so they are null when the screen was not
        // opened for a news item.
        publishBean.setCircleBean(cirCBean);
        /** 如果从新闻资讯列表进入发布信息界面*/
        publishBean.setRelatedId(newsId);
        publishBean.setRelatedTitle(newsTitle);
        publishBean.setRelatedCover(newsImg);
        publishBean.setRelatedType(newsType);

        //发布
        getPresenter().publish(publishBean);
    }

    /**
     * Passed to the upload. It starts true, follows the sheet's value in onPhotoSelect, and is the
     * inverse of the flag given to isOrigin.
     */
    private Boolean isCompress = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            PermissonDialog.releaseInstance();
            boolean allGranted = true;
            // Every requested permission must be granted. An empty result array leaves allGranted true.
            for (int i : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != i) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (pictureBehaviorFragment != null) {
                    pictureBehaviorFragment.setSwitch(false);
                }
                addressSwitch.setOpened(true);
                isOpen = addressSwitch.isOpened();
            } else {
                showPermissionDialog();
            }
        } else if (requestCode == PERMISSION_REQUEST_CODE_IMG) {
            PermissonDialog.releaseInstance();
            boolean allGranted = true;
            for (int i : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != i) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                openGoodsBehaviorFragment();
            }
        }
    }

    /**
     * Built once and reused, so repeated refusals never stack a second dialog.
     */
    AlertDialog openAppDetDialog;

    /**
     * Explains why location is needed. The positive button opens this app's system details page,
     * and the negative one turns location sharing off in both the switch and the sheet.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        addressSwitch.setOpened(false);
                        isOpen = addressSwitch.isOpened();
                        if (pictureBehaviorFragment != null) {
                            pictureBehaviorFragment.setSwitch(false);
                        }
                    }
                });
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }

    }

    //底部 相册图片选择
    public void openGoodsBehaviorFragment() {
        if (mPreference != null && mPreference.getDayNightMode() == 1) {
            Utils.setDayNight(true);
        } else {
            Utils.setDayNight(false);
        }
        if (pictureBehaviorFragment == null) {
            pictureBehaviorFragment = new PictureBehaviorFragment();
        }
        pictureBehaviorFragment.setOnBehaviorSlideListener(new PictureBehaviorFragment.OnBehaviorSlideListener() {
            @Override
            public void onSlide(float slideOffset) {
                // Only positive offsets change the mask, and here alpha rises with the offset, the
                // reverse of setOutSideApla.
                if (slideOffset > 0) {
                    touch_outside.setAlpha(slideOffset);
                }
            }

            @Override
            public void onVisiable(int visibility) {
                // When the sheet becomes visible the mask shrinks to the strip, and the mask's
                // visibility always follows the sheet.
                if (visibility == View.VISIBLE) {
                    setOutSideHeight(false);
                }
                touch_outside.setVisibility(visibility);
            }
        });
        pictureBehaviorFragment.setOnPhotoSelectListener(this);
        pictureBehaviorFragment.setOnBehaviorCloseListener(this);
        if (pictureBehaviorFragment.isVisible()) {
            pictureBehaviorFragment.close();
        } else {
            pictureBehaviorFragment.show(this, R.id.container);
            // The sheet receives the current pictures so its checked items match the grid.
            pictureBehaviorFragment.setSelectImages(mList);
        }
    }


    @Override
    public void onBehaviorClose() {
    }

    @Override
    public void onStatuBarMaskShow() {
    }

    /**
     * Formats with two decimals in the default locale. Example: 3.14159f gives "3.14".
     */
    public String strOnePointOfFloat(float floatNum) {
        //保留两位小数
        String result = String.format("%.2f", Double.valueOf(String.valueOf(floatNum)));
        return result;
    }

    @Override
    public void onPhotoSelect(List<LocalMedia> selectImages) {
        resolveRotate(selectImages, true);
        isCompress = pictureBehaviorFragment != null ? pictureBehaviorFragment.getPictureTvImgNum() : true;
    }

    @Override
    public void onClickSheetBottom(int pos) {
        switch (pos) {
            case 0:
                // Acts only when the window's soft input mode equals SOFT_INPUT_STATE_VISIBLE. It
                // then toggles the sheet, hides the keyboard and shows the strip mask.
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                    openGoodsBehaviorFragment();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    setOutSideHeight(false);
                    touch_outside.setVisibility(View.VISIBLE);
                    view_bottom.setVisibility(View.GONE);
                }
                break;
            case 1:
                showAttDialog();
                break;
            case 2:
                showHuatiDialog();
                break;
            case 3:
                showCircleDialog();
                break;
            case 4:
                // Location is turned on only when the permission check passes. Otherwise the grant
                // result handles it later.
                if (PermissionUtils.checkPermissionLocation(PublishActivity.this, PERMISSION_REQUEST_CODE)) {
                    addressSwitch.setOpened(true);
                    isOpen = true;
                }
                break;
            case 5:
                addressSwitch.setOpened(false);
                isOpen = false;
                break;
        }
    }

    @Override
    public void isOrigin(Boolean isOrigin) {
        // Original images mean no compression, so the upload flag is the inverse.
        isCompress = !isOrigin;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_end);
    }
}
