/*
 * Collects a title, a description that can hold user and topic tags, a cover, an optional circle
 * and an optional location for a short video, then uploads the media and sends a publish or
 * save-as-draft request through the presenter. A publish tap or the draft dialog first sends a
 * local cover through the presenter's putImage; its getImgSucc result goes into coverList and
 * continues into publishToALI, while a remote cover goes straight there. publishToALI then does
 * one of three things: it submits at once for a re-edit, puts the video into an OSS bucket and
 * submits from the handler on success, or posts a PublishVideoParams object on EventBus and
 * closes. A second route uploads the cover and then the video with the VOD compose client, and its
 * callbacks chain into the same publishMyVideo request. The isClick gate, publishStatus,
 * materialCode and the object paths are shared across these steps, and mHandler carries results
 * from background threads back to the views.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.common.utils.ThreadUtils;
import com.aliyun.svideo.common.utils.UriUtils;
import com.aliyun.svideo.editor.publish.ComposeFactory;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;
import com.aliyun.svideosdk.editor.impl.AliyunVodCompose;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.ServerConstants;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DateUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.HttpUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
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
import com.brameria.haiwainet.ui.circle.bean.BaseCircleBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.bean.ImageAuthInfo;
import com.brameria.haiwainet.ui.main.bean.PublishVideoParams;
import com.brameria.haiwainet.ui.main.bean.TagTopicVideo;
import com.brameria.haiwainet.ui.main.bean.TagUserVideo;
import com.brameria.haiwainet.ui.main.bean.VideoInfoBean;
import com.brameria.haiwainet.ui.main.bean.VideoUploadBean;
import com.brameria.haiwainet.ui.main.model.PublishVideoModel;
import com.brameria.haiwainet.ui.main.modelimpl.PublishVideoImpl;
import com.brameria.haiwainet.ui.main.presenter.OSSProvider;
import com.brameria.haiwainet.ui.main.presenter.PublishVideoPresenter;
import com.brameria.haiwainet.ui.main.view.PublishVideoView;
import com.brameria.haiwainet.ui.utils.OSSManager;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;
import com.brameria.haiwainet.ui.video.inteface.ISelectHuatiListner;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xml.sax.XMLReader;

/**
 * App的发布短视频页面
 */
public class PublishVideoActivity extends BaseActivity<PublishVideoModel, PublishVideoView, PublishVideoPresenter> implements PublishVideoView, View.OnClickListener {

    /**
     * Every field marked BindView stays null until ButterKnife.bind(this) runs in initView, so no
     * view may be touched from onCreate.
     */
    @BindView(R.id.et_publish_title)
    EditText etPublisTitle;
    @BindView(R.id.et_publish_des)
    MentionEditText mMentionEditText;
    @BindView(R.id.tv_publish_publish)
    TextView tvPublishPublish;

    /**
     * Starts as the intent's "path". In a re-edit that is a remote URL, and the DOWNLOADED handler
     * case replaces it with the local downloaded file; the cover editor and both upload routes
     * read it.
     */
    private String mVideoPath;

    /**
     * Keeps the intent path unchanged even after mVideoPath is swapped for the downloaded file.
     * publishMyVideo and jsonToVideoParams use it as materialUrl whenever it contains "http".
     */
    private String mFronReeditPath;
    public static final String TAG = "PublishActivity";
    /**
     * Request code for CoverEditActivity; onActivityResult reads the new cover from the
     * "coverpath" extra when this code comes back with RESULT_OK.
     */
    public static final int CROP_IMAGE_REQUEST_CODE = 2111;
    /**
     * The three download codes below, together with FINISH and the UPLOAD_* codes further down,
     * are the what values mHandler switches on; their values must stay distinct from one another.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOADED = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private ProgressBar mprogress;
    private boolean coverCrop = false;
    private AlertDialog downloadDialog; //  下载的loading框
    /**
     * Written by the download thread and read by the handler on DOWNLOADING, so the bar shows
     * whatever value was last stored when the message is handled.
     */
    private int progress;
    /**
     * savePath and saveFileName are only set on the re-edit path in initView; the download thread
     * and the DOWNLOADED case both depend on them.
     */
    private String savePath;
    private String saveFileName;
    /**
     * Either a local file path or a remote URL. Whether it contains "http" decides if putImage
     * must upload it before publishing, and which cover key the request gets.
     */
    private String mCoverImagePath;
    @BindView(com.aliyun.svideo.record.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cover)
    RoundAngleImageView ivCover;
    @BindView(R.id.lins_bottom)
    LinearLayout linsBottom;
    private AttentionBottomSheetDialog attentionBottomSheetDialog;
    private HuatiBottomSheetDialog huatiBottomSheetDialog;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.lins_progress)
    LinearLayout linsProgress;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.address_switch)
    SwitchView addressSwitch;

    /**
     * Defaults of 360 by 640 apply when the intent carries no size; both are sent in the material
     * entry and passed to the cover editor.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSource;
    /**
     * The intent gives milliseconds and initView divides by 1000 with integer division, so 15999
     * ms becomes 15 s.
     */
    private long mVideoDuration; //单位秒
    /**
     * Filled by getImgSucc after a local cover upload. When set, it takes priority over
     * mCoverImagePath in both request builders.
     */
    private List<String> coverList; //发布接口用的封面地址
    private Boolean isCompress = true;

    @BindView(R.id.lins_tocircle)
    LinearLayout linsTocircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.my_circle)
    RecyclerView myCircle;
    @BindView(2131297239)
    LinearLayout linRoot;

    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;//获取所有权限
    private static final int PERMISSION_REQUEST_CODE = 1001;//获取位置权限

    /**
     * Holds at most the first four circles from the server, plus any circle that addCircle puts at
     * the front when it is not already listed.
     */
    private List<CircleBean> circleBeans; //所有圈子
    private CircleAdapter circleAdapter;
    /**
     * The circle to publish into, or null for none. A second tap on the selected circle clears it,
     * and publishMyVideo sends it as a one-element list.
     */
    private CircleBean cirCBean; //需要发布的圈子
    /**
     * A non-null value from the intent marks the screen as a re-edit. It is sent back unchanged in
     * every publish request and is null for a new video.
     */
    private String contentCode;
    private boolean isReedit;
    private CircleBottomSheetDialog circleBottomSheetDialog;
    /**
     * Location is attached only when this is true. It is set only from the switch state, after the
     * permission check passes or is granted, and set false when the user declines to open
     * settings.
     */
    private boolean isOpen = false;

    private final static int ATTENTION = 1004; //注意
    private final static int HUATI = 1003; //话题
    /**
     * 1 means publish and 3 means save as draft; it picks the success and failure toasts and adds
     * auditStatus to the request only for 3.
     */
    private int publishStatus; //1发布   3存草稿
    /**
     * Starts from the intent. createObjectPath replaces it with the generated object name and
     * getVideoAuthInfoSucc with the VOD video id, so the last of these to run decides what is
     * sent.
     */
    private String materialCode;//视频id
    AlertDialog openAppDetDialog;

    /**
     * Only inflates the layout; binding, intent parsing and listeners are all done in initView.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_publish_video);
    }

    @Override
    public PublishVideoModel createModel() {
        return new PublishVideoImpl();
    }

    @Override
    public PublishVideoPresenter createPresenter() {
        return new PublishVideoPresenter();
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy; onMessage cannot receive
        // progress events before this call.
        EventBus.getDefault().register(this);
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        ButterKnife.bind(this);
        // The mention and topic buttons start disabled and are enabled only while the description
        // has focus, through the focus listener set in setListener.
        ivAttention.setEnabled(false);
        ivHuati.setEnabled(false);
        StringUtil.setTypeFaceBold(tvPublishPublish, this);
        StringUtil.setTypeFaceBold(tvCircle, this);
        Intent mIntent = getIntent();
        // Source type defaults to 4, which is the only value for which deleteVideoFile removes the
        // local file.
        mVideoSource = mIntent.getIntExtra("type", 4);
        String path = mIntent.getStringExtra("path");
        mVideoPath = path;
        mFronReeditPath = path;
        mCoverImagePath = mIntent.getStringExtra("coverpath");
        mVideoDuration = mIntent.getLongExtra("duration", 0) / 1000; //单位秒
        mVideoWidth = mIntent.getIntExtra("width", 360);
        mVideoHeight = mIntent.getIntExtra("height", 640);
        contentCode = getIntent().getStringExtra("contentCode");
        materialCode=getIntent().getStringExtra("materialCode");
        if (mMentionEditText != null) {
            mMentionEditText.clear();
        }
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // A contentCode means a re-edit: the stored description is parsed back into text with live
        // user and topic tags before the title is filled in.
        if (contentCode != null) {
            isReedit = true;
            insertMentionEdit(content);
        }
        if (isReedit) {
            etPublisTitle.setText(StringUtil.setStrText(title));
            // From Android Q on, the download goes to the app-specific external files directory;
            // earlier versions use a folder under the shared external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savePath = getExternalFilesDir("") + "/Media/" + getPackageName();
            } else {
                savePath = Environment.getExternalStorageDirectory() + "/haike/" + getPackageName();
            }
            saveFileName = savePath + "/editVideo.mp4";
            // The remote video is downloaded at once, so the cover editor and uploads work on a
            // local file once DOWNLOADED has been handled.
            showDownloadDialog();
        }

        if (mCoverImagePath != null && !mCoverImagePath.isEmpty()) {
            Glide.with(this).load(mCoverImagePath).into(ivCover);
        }
        setListener();
        initAdapter();
        // The compose client must exist and be initialised before getImageAuthInfoSucc or
        // getVideoAuthInfoSucc start an upload, since both check it for null.
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(this);
        // Sizes are read only for a new video, because in a re-edit mVideoPath is still a URL
        // here. File.length returns 0 for a missing file, and onUploadProgress adds these sizes to
        // weigh the two upload stages.
        if (!isReedit) {
            videoSize = new File(mVideoPath).length();
            imageSize = new File(mCoverImagePath).length();
        }
    }

    //显示圈子列表
    private void showCircleDialog() {
        // The sheet is created once and reused, but a new selection listener is set on every show,
        // replacing the last one.
        if (circleBottomSheetDialog == null) {
            circleBottomSheetDialog = new CircleBottomSheetDialog(this);
        }
        circleBottomSheetDialog.show(getSupportFragmentManager());
        // Shows the dim overlay at full opacity; the sheet's onSlide callbacks then fade it
        // through setOutSideApla.
        setOutSideHeight();
        circleBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object object) {
                // Only CircleBean selections are handled; addCircle selects the circle and adds it
                // to the list if it is missing.
                if (object instanceof CircleBean) {
                    CircleBean bean = (CircleBean) object;
                    addCircle(bean);
                }
            }
        });
    }

    private void showAttDialog() {
        if (attentionBottomSheetDialog == null) {
            attentionBottomSheetDialog = new AttentionBottomSheetDialog(this);
        }
        attentionBottomSheetDialog.show(getSupportFragmentManager());
        setOutSideHeight();
        attentionBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object object) {
                // Both followed accounts and search results become a TagUser. A followed account
                // uses its pgcId when present and its mediaId otherwise; any other object type
                // yields a tag with empty id, title and type.
                String title = "";
                String id = "";
                String mediaType = "";
                if (object instanceof AttentionBean) {
                    //选择关注
                    AttentionBean bean = (AttentionBean) object;
                    title = bean.getName();
                    id = StringUtil.isNotNull(bean.getPgcId()) ? bean.getPgcId() : bean.getMediaId();
                    mediaType = bean.getMediaType();
                } else if (object instanceof SearchHaikeHaoBean) {
                    SearchHaikeHaoBean bean = (SearchHaikeHaoBean) object;
                    title = bean.getName();
                    id = bean.getMediaId();
                    mediaType = bean.getMediaType();
                }
                TagUser user = new TagUser(id, StringUtil.setStrText(title), mediaType);
                inputUser(user);
            }
        });
    }

    private void showHuatiDialog() {
        if (huatiBottomSheetDialog == null) {
            huatiBottomSheetDialog = new HuatiBottomSheetDialog(this);
        }
        huatiBottomSheetDialog.show(getSupportFragmentManager());
        setOutSideHeight();
        huatiBottomSheetDialog.setOnSelectHuati(new ISelectHuatiListner() {
            @Override
            public void onSlide(Float slideOffset) {
                setOutSideApla(slideOffset);
            }

            @Override
            public void onSelectHuati(Object object) {
                if (object instanceof HuatiBean) {
                    HuatiBean huatiBean = (HuatiBean) object;
                    TagTopic topic = new TagTopic(huatiBean.getTitle(), huatiBean.getTopicId());
                    inputTopic(topic);
                }
            }
        });
    }

    @BindView(R.id.touch_outside)
    View touch_outside;

    private void setOutSideHeight() {
        touch_outside.setVisibility(View.VISIBLE);
        touch_outside.setAlpha(1);
    }

    /**
     * Maps the sheet's slide offset to overlay alpha as 1 - offset inside 0..1, for example 0.25
     * gives 0.75. Values above 1 clamp to 1, below 0 to 0, and NaN fails every comparison and
     * lands on 1.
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
     * A null tag or label shows a toast and inserts nothing. The current text length plus the
     * label length must stay below 200: 190 chars with a 10-char label gives 200 and is refused.
     */
    private void inputTopic(TagTopic bean) {
        if (bean == null || bean.getTagLable() == null) {
            ToastUtil.showShort("话题标题为空");
            return;
        }

        if (mMentionEditText != null && mMentionEditText.getText().toString().length() + bean.getTagLable().toString().length() >= 200) {
            ToastUtil.showShort("字数超出限制");
            return;
        }
        mMentionEditText.insert(bean);
    }

    /**
     * Applies the same null and 200-character checks as inputTopic, but to the user name, before
     * inserting a user tag.
     */
    private void inputUser(TagUser body) {
        if (body == null || body.getUserName() == null) {
            ToastUtil.showShort("联系人名称为空");
            return;
        }
        if (mMentionEditText != null && mMentionEditText.getText().toString().length() + body.getUserName().toString().length() >= 200) {
            ToastUtil.showShort("字数超出限制");
            return;
        }
        mMentionEditText.insert(body);
    }

    /**
     * 再次编辑，标签转换
     *
     * @param shareText
     */
    private void insertMentionEdit(String shareText) {
        // One-element arrays let the anonymous TagHandler update state across calls. curIndex is
        // the end of the text already copied into the editor, and startIndex is where the current
        // tag's text begins.
        final int[] curIndex = {0};//当前位置
        final int[] startIndex = new int[1];//开始位置

        final Tag[] curTag = new Tag[1];

        final Editable[] myEditable = new Editable[1];

        // Html.fromHtml treats raw newlines as whitespace, so each one is turned into a br tag to
        // keep line breaks in the parsed text.
        if (shareText.contains("\n")) {
            shareText = shareText.replaceAll("\\n", "<br>");
        }
        // Only the Spanned text built by the parser is used through the handler; the return value
        // of fromHtml is dropped. Each custom tag splits the text into plain runs and tag runs,
        // and these are inserted into the editor in order.
        Html.fromHtml("<html>" + shareText + "</html>", null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                myEditable[0] = output;
                if (tag.toLowerCase().startsWith("tag")) {
                    if (opening) {
                        // On an opening custom tag, the plain text since the last tag is inserted
                        // first, then the tag's attributes are read and the start of its inner
                        // text is recorded.
                        CharSequence subSequence = output.subSequence(curIndex[0], output.length());
                        mMentionEditText.insert(subSequence);

                        curTag[0] = XmlParseUtil.parseStart(xmlReader);
                        startIndex[0] = output.length();

                    } else {
                        Tag xmlTag = curTag[0];
                        //mention
                        if ("media".equals(xmlTag.getData_type())) {
                            // For a user tag the inner text, minus its first character, becomes
                            // the name: with startIndex 12 and output length 20 the name is chars
                            // 13 to 19. If nothing is left, no tag is inserted.
                            if (startIndex[0] + 1 >= output.length()) {

                            } else {
                                TagUser userBody = new TagUser(xmlTag.getData_mediaId(), output.subSequence(startIndex[0] + 1, output.length()),
                                        xmlTag.getData_mediaType());
                                mMentionEditText.insert(userBody);
                            }
                        } else if ("topic".equals(xmlTag.getData_type())) {
                            // For a topic tag the first character and the last two are dropped:
                            // with startIndex 12 and length 20 the label is chars 13 to 17. Labels
                            // that would be empty are skipped.
                            if (startIndex[0] + 1 >= output.length() - 2) {

                            } else {
                                TagTopic topicBody = new TagTopic(output.subSequence(startIndex[0] + 1, output.length() - 2),
                                        xmlTag.getData_id());
                                mMentionEditText.insert(topicBody);
                            }
                        } else {
                            // A tag of any other data type is inserted as plain text, from the end
                            // of the last copied run to here.
                            mMentionEditText.insert(output.subSequence(curIndex[0], output.length()));
                        }

                        // Moves the copy mark past the tag so its text is not inserted a second
                        // time as plain text.
                        curIndex[0] = output.length();
                    }

                } else if (tag.toLowerCase().startsWith("body")) {
                    // When the parser reaches a body tag, all text after the last custom tag is
                    // inserted, so trailing plain text is kept.
                    mMentionEditText.insert(output.subSequence(curIndex[0], output.length()));
                }
            }
        });

    }

    /**
     * Circles scroll horizontally with 10 dp spacing. A tap compares by reference to the current
     * selection: the same object clears it (position -1), any other object selects it.
     */
    private void initAdapter() {
        // 插上LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circleAdapter = new CircleAdapter(this, true);
        myCircle.setAdapter(circleAdapter);
        myCircle.setLayoutManager(layoutManager);
        myCircle.addItemDecoration(new MyItemDecoration(DensityUtils.dip2px(this, 10)));
        circleAdapter.setCircleLisner(new ICircleLisnter() {
            @Override
            public void getCircleBean(int position, CircleBean bean) {
                if (cirCBean == bean) {//如果点击的刚好是同一个，那么会取消
                    cirCBean = null;
                    circleAdapter.setPosition(-1);
                } else {
                    cirCBean = bean;
                    circleAdapter.setPosition(position);
                }
            }
        });
    }

    private void setListener() {
        etPublisTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching 50 characters only shows a toast; the text is not cut here. Every
                // change also refreshes the publish button state.
                if (editable.length() >= 50) {
                    ToastUtil.showShort("标题不能超过50个字");
                }
                tvPublishPublishIsClick();
            }
        });
        mMentionEditText.addTextChangedListener(new TextWatcher() {//监听编辑框
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only single-character inserts are checked. Typing '@' or '#' opens the matching
                // picker and deletes the typed character, whose index is the caret minus one:
                // typing at index 5 leaves the caret at 6, so delete(5, 6). The delete fires the
                // watcher again with count 0, so it does not loop.
                if (count == 1 && !TextUtils.isEmpty(charSequence)) {//如果输入的是@或#符号
                    char atText = charSequence.toString().charAt(start);
                    int selectionStart = mMentionEditText.getSelectionStart();
                    if (atText == '@') {
                        showAttDialog();
                        mMentionEditText.getText().delete(selectionStart - 1, selectionStart);
                    } else if (atText == '#') {
                        showHuatiDialog();
                        mMentionEditText.getText().delete(selectionStart - 1, selectionStart);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // As with the title, 2000 characters only triggers a warning toast.
                if (charSequence.length() >= 2000) {
                    ToastUtil.showShort("内容不能超过2000个字");
                }
            }
        });
        mMentionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivAttention.setEnabled(true);
                    ivHuati.setEnabled(true);
                } else {
                    ivAttention.setEnabled(false);
                    ivHuati.setEnabled(false);
                }
            }
        });

        // The keyboard listener swaps the topic and mention icons between their editable and
        // non-editable images and relays out the bottom bar to follow the keyboard.
        new SoftKeyBroadManager(linRoot).addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onHideKeyboard(int sHigh) {
                linsBottom.requestLayout();
                ivHuati.setImageResource(R.mipmap.to_top_uncan_edit_video);
                ivAttention.setImageResource(R.mipmap.to_attention_uncan_edit_video);
            }

            @Override
            public void onOpenKeyboard(int sHigh) {
                linsBottom.requestLayout();
                ivHuati.setImageResource(R.mipmap.to_top_can_edit_video);
                ivAttention.setImageResource(R.mipmap.to_attention_can_edit_video);
            }
        });
        // Location starts off on every open. A tap copies the switch state into isOpen only when
        // the permission check passes; otherwise the outcome arrives in onRequestPermissionsResult
        // under PERMISSION_REQUEST_CODE.
        addressSwitch.setOpened(false);
        isOpen = false;
        addressSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先判断是否有权限
                if (PermissionUtils.checkPermissionLocation(PublishVideoActivity.this, PERMISSION_REQUEST_CODE)) {
                    isOpen = addressSwitch.isOpened();
                }
            }
        });
        // Each toggle request is applied at once, so the switch flips on tap without waiting for
        // the permission result.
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


    }

    /**
     * The button is clickable whenever the title is not empty, without trimming. A title of only
     * spaces makes it clickable, but onClick then refuses it with a toast because it trims.
     */
    private void tvPublishPublishIsClick() {
        if (mMentionEditText == null) {
            return;
        }
        if (etPublisTitle == null) {
            return;
        }

        if (!TextUtils.isEmpty(etPublisTitle.getText().toString())) {
            tvPublishPublish.setClickable(true);
            tvPublishPublish.setBackground(getResources().getDrawable(R.drawable.first_time_tag_bg));
        } else {
            tvPublishPublish.setClickable(false);
            tvPublishPublish.setBackground(getResources().getDrawable(R.drawable.shape_2_white_alpha70));
        }
    }

    /**
     * Global gate on all click handlers and on back. Cleared when a publish starts, and set again
     * by the failure paths, the login check in upLoadOSS and publishVideoSucc.
     */
    private boolean isClick = true;

    @Override
    @OnClick({com.aliyun.svideo.record.R.id.iv_back, R.id.tv_publish_publish, R.id.iv_attention, R.id.iv_huati, R.id.rl_cover, R.id.lins_tocircle})
    public void onClick(View view) {
        if (!isClick) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_attention:
                showAttDialog();
                break;
            case R.id.iv_huati:
                showHuatiDialog();
                break;
            case com.aliyun.svideo.record.R.id.iv_back:
                showBack();
                break;
            case R.id.lins_tocircle:
                showCircleDialog();
                break;
            case R.id.rl_cover:
                Intent intent = new Intent(this, CoverEditActivity.class);
                intent.putExtra("vidseo_path", mVideoPath);
                intent.putExtra("width", mVideoWidth);
                intent.putExtra("height", mVideoHeight);
                intent.putExtra("type", mVideoSource);
                startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE);
                break;
            case R.id.tv_publish_publish:

                // The title is trimmed here, unlike in the button-state check.
                if (TextUtils.isEmpty(etPublisTitle.getText().toString().trim())) {
                    ToastUtil.showShort("您还没有填写标题");
                    return;
                }
                //发布
                publishStatus = 1;
                // isPublishing comes from EventBus progress events, so a new publish is refused
                // while another upload reports progress between 1 and 100.
                if (isPublishing) {
                    ToastUtil.showShort("上一段视频还未发布完成，请稍后重试");
                    return;
                }
                // Clicks and back are locked from here until a success or failure callback
                // restores isClick.
                isClick = false;
                // A cover path without "http" is treated as local and uploaded first; getImgSucc
                // then stores the URLs and continues into publishToALI. A remote cover skips the
                // upload.
                if (mCoverImagePath != null && !mCoverImagePath.contains("http")) {//如果是本地图片
                    getPresenter().putImage(new String[]{mCoverImagePath}, isCompress);
                } else {
                    publishToALI();
                }
                break;
        }
    }

    /**
     * super is never called: while a publish is running back does nothing, and otherwise showBack
     * decides whether and how to leave.
     */
    @Override
    public void onBackPressed() {
        if (isClick) {
            showBack();
        }
    }

    @Override
    public void dealLogicAfterInits() {
        // Circles load once the base setup is done; getAllCircleSucc fills the list and applies
        // any circle stored in UserData.
        getPresenter().getAllCircle();//得到所有圈子

    }

    @Override
    public void publishVideoFail() {
        isClick = true;
        if (publishStatus == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("发布失败请重试");
                }
            });
        } else if (publishStatus == 3) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("保存失败请重试");
                }
            });

        }

    }


    /**
     * A re-edit closes straight away. Otherwise a dialog asks about the draft: yes sets status 3,
     * shows the progress row and runs the same cover-then-publish path as a publish tap; no closes
     * every tracked activity and this one.
     */
    public void showBack() {
        if (isReedit) {
            finish();
        } else {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle("是否保存到草稿箱？");
            builder.setLeftBtnText("否");
            builder.setRightBtnText("是");
            builder.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    publishStatus = 3;
                    linsProgress.setVisibility(View.VISIBLE);
                    mProgressText.setVisibility(View.VISIBLE);
                    if (mCoverImagePath != null && !mCoverImagePath.contains("http")) {
                        getPresenter().putImage(new String[]{mCoverImagePath}, isCompress);
                    } else {
                        publishToALI();
                    }
                }
            });
            builder.setNegativeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivitiesAdd.finishAllActivity();
                    finish();
                }
            });
            CommonDialog dialog = builder.builder();
            dialog.show();
        }

    }

    private final static int UPLOAD_SUCCESS = 101; //视频上传成功
    private final static int UPLOADING = 102; //视频上传中
    private final static int UPLOAD_FAILED = 103; //视频上传失败
    private final static int FINISH = 4; //页面关闭
    /**
     * Created with the default constructor on the thread that builds the activity, so messages
     * from the download thread and the OSS callbacks are handled on that thread and can touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case DOWNLOADING:
                    mprogress.setProgress(progress);
                    break;
                case DOWNLOADED:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // If the file is missing after a download, mVideoPath stays the remote URL.
                    File file = new File(saveFileName);
                    if (!file.exists()) {
                        return;
                    }
                    mVideoPath = file.getPath();
                    break;
                case DOWNLOAD_FAILED:
                    // A failed download shows a long toast and then closes the page two seconds
                    // later through the FINISH message.
                    isClick = true;
                    Toast.makeText(PublishVideoActivity.this, "获取视频路径失败，请稍候再试", Toast.LENGTH_LONG).show();
                    mHandler.sendEmptyMessageDelayed(FINISH, 2000);
                    break;
                case UPLOAD_SUCCESS:
                    publishMyVideo();

                    break;
                case UPLOADING:
                    // Upload progress arrives as a boxed Integer in obj, computed in the OSS
                    // progress callback.
                    int progress = (int) msg.obj;
                    mProgressText.setText("正在上传 " + progress + "%");
                    break;
                case UPLOAD_FAILED:
                    // Shows the failure text for two seconds, then hides the progress row; clicks
                    // are re-enabled so the user can try again.
                    isClick = true;
                    String message = (String) msg.obj;
                    mProgressText.setText("上传失败:" + message);
                    mProgressText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressText.setVisibility(View.GONE);
                            linsProgress.setVisibility(View.GONE);
                        }
                    }, 2000);
                    break;
                case FINISH:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    finish();
                    break;
            }
        }
    };

    private OSS oss;
    //视频
    private long videoSize; //视频大小
    /**
     * Kept so onUploadTokenExpired can reuse its video id when it asks for fresh credentials in
     * either upload stage.
     */
    private ImageAuthInfo videoAuthInfo;
    private String objectVideoName; //自定义的视频名称
    private String objectVideoPath; //视频path
    private String videoTaskId; //视频上传任务id
    //图片
    private ImageAuthInfo imageAuthInfo;
    private long imageSize; //图片大小
    private String objectImageName; //自定义的图片名称
    private String objectImagePath; //图片path

    /**
     * A re-edit has nothing to upload and submits at once. If the server's upload config says
     * "oss", the video goes to the bucket here. Otherwise the request is posted on EventBus as
     * REFRESH_PULISHVIDEO_PROGRESS and the screen closes, leaving the upload to whatever handles
     * that event.
     */
    private void publishToALI() {
        if (isReedit) {
            publishMyVideo();
        } else if ((OSSManager.getOSSInfo() != null) && "oss".equals(StringUtil.setStrText(OSSManager.getOSSInfo().getUploadType()))) {
            publishToOSS();
        } else {
            PublishVideoParams jsonObject = jsonToVideoParams();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_PULISHVIDEO_PROGRESS, jsonObject));
            ActivitiesAdd.finishAllActivity();
            finish();
        }
    }

    private void publishToOSS() {
        // 创建OSSClient实例。
        oss = initOSS();
        upLoadOSS(oss);
    }

    /**
     * Credentials come from the server's STS endpoint for the configured region. The client uses
     * 15 s connection and socket timeouts, at most 5 concurrent requests and up to 2 retries.
     */
    private OSS initOSS() {
        // 使用STS方式初始化OSSClient。
        OSSProvider credentialProvider = new OSSProvider(ServerConstants.BASE_URL + "material/oss/sts?regionId=" + OSSManager.getOSSInfo().getRegion());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return new OSSClient(getApplicationContext(), OSSManager.getOSSInfo().getEndpoint(), credentialProvider, conf);
    }

    private void upLoadOSS(OSS oss) {

        // Must run before the metadata is built, because the metadata and the object key use the
        // paths and names it generates.
        createObjectPath(oss);
        // 构造上传请求。
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.addUserMetadata("x-oss-meta-localvideopath", objectVideoPath);
        metadata.addUserMetadata("x-oss-meta-localcoverpath", objectImagePath);
        metadata.addUserMetadata("x-oss-meta-productcode", "PRD001");
        // The uploader is tagged by account type: a "pgc" account is sent as pgcid, any other as
        // mediaid. Without a logged-in user the upload stops, clicks are re-enabled and a login
        // toast is shown.
        if (UserData.getUserInfo() != null) {
            if ("pgc".equals(UserData.getUserInfo().getMediaType())) {
                metadata.addUserMetadata("x-oss-meta-pgcid", UserData.getUserInfo().getMediaId());
            } else {
                metadata.addUserMetadata("x-oss-meta-mediaid", UserData.getUserInfo().getMediaId());
            }
            metadata.addUserMetadata("x-oss-meta-mediatype", UserData.getUserInfo().getMediaType());
        } else {
            isClick = true;
            ToastUtil.showShort("请先登录");
            return;
        }

        metadata.addUserMetadata("x-oss-meta-plt", "android");
        metadata.addUserMetadata("x-oss-meta-vodregion", OSSManager.getOSSInfo().getVodRegion());
        metadata.addUserMetadata("x-oss-meta-filetype", "video");
        metadata.addUserMetadata("x-oss-meta-cover", objectImageName);

        // Uploads the local file at mVideoPath into the configured bucket under objectVideoName,
        // carrying the metadata above; a CRC64 check is turned on for the transfer.
        PutObjectRequest put = new PutObjectRequest(OSSManager.getOSSInfo().getBucketName(), objectVideoName, mVideoPath, metadata);
        // 开启crc64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // The multiplication is done in long before the cast, so 512 of 2048 bytes gives
                // 25.
                int progress = (int) (100 * currentSize / totalSize);
                Message message = new Message();
                message.obj = progress;
                message.what = UPLOADING;
                mHandler.sendMessage(message);
            }
        });

        // Results go through mHandler rather than touching views here, so UPLOAD_SUCCESS triggers
        // publishMyVideo and UPLOAD_FAILED shows the message on the handler's thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Message message = new Message();
                message.what = UPLOAD_SUCCESS;
                mHandler.sendMessage(message);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure text names the endpoint and bucket. When both exceptions are
                // present, the service exception's text replaces the client one.
                String info = "";
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    info = "endPoint==" + OSSManager.getOSSInfo().getEndpoint() + "     bucketName==" + OSSManager.getOSSInfo().getBucketName() + "    " + clientExcepion.toString();

                }
                if (serviceException != null) {
                    // 服务异常
                    info = "endPoint==" + OSSManager.getOSSInfo().getEndpoint() + "     bucketName==" + OSSManager.getOSSInfo().getBucketName() + "    " + serviceException.toString();
                }
                LogUtils.d("PutObject failure==" + info);
                Message message = new Message();
                message.obj = info;
                message.what = UPLOAD_FAILED;
                mHandler.sendMessage(message);

            }
        });

    }

    /**
     * 创建OSS上视频和图片地址
     */
    private void createObjectPath(OSS oss) {
        String videoName = UUID.randomUUID().toString();
        String imageName = UUID.randomUUID().toString();

        if (oss != null) {
            objectVideoName = "hk60/" + videoName + ".mp4";
        } else {
            objectVideoName = videoName + ".mp4";
        }
        materialCode=objectVideoName;
        objectImageName = imageName + ".jpg";
        objectVideoPath = OSSManager.getOSSDomainName() + File.separator + "video" + DateUtils.getDateCatalog() + objectVideoName;
        objectImagePath = OSSManager.getOSSDomainName() + File.separator + "image" + DateUtils.getDateCatalog() + objectImageName;
    }

    /**
     * 视频直传成功调用发布视频
     */
    private void publishMyVideo() {
        Map<String, Object> jsonObject = new HashMap<>();
        VideoInfoBean videoInfoBean = new VideoInfoBean();
        videoInfoBean.width = mVideoWidth;
        videoInfoBean.height = mVideoHeight;
        // materialSize carries the duration in whole seconds, not a byte count.
        videoInfoBean.materialSize = mVideoDuration;
        videoInfoBean.materialType = "4";
        // A re-edit keeps its original remote URL; otherwise the path from createObjectPath is
        // used.
        if (mFronReeditPath != null && mFronReeditPath.contains("http")) {
            videoInfoBean.materialUrl = mFronReeditPath;
        } else {
            videoInfoBean.materialUrl = objectVideoPath;
        }
        // Every "video" becomes "audio" and every "mp4" becomes "mp3", anywhere in the URL:
        // ".../video/x.mp4" gives ".../audio/x.mp3".
        videoInfoBean.audioUrl = videoInfoBean.materialUrl.replace("video", "audio").replace("mp4", "mp3");
        videoInfoBean.materialCode = materialCode;
        List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
        videoInfoBeans.add(videoInfoBean);
        jsonObject.put("materialList", videoInfoBeans);
        // Uploaded covers go under coverUrlList; a remote cover with no upload goes as a one-item
        // list under coverUrl; a local cover that was never uploaded adds no cover key.
        if (coverList != null) {
            jsonObject.put("coverUrlList", coverList);
        } else if (mCoverImagePath != null) {
            if (mCoverImagePath.contains("http")) {//判断是否为本地
                List<String> strings = new ArrayList<>();
                strings.add(mCoverImagePath);
                jsonObject.put("coverUrl", strings);
            }
        }
        jsonObject.put("title", etPublisTitle.getText().toString().trim());

        // The summary is the editor's formatted text, with its tags, and is added only when it is
        // non-empty.
        if (mMentionEditText.getFormatCharSequence() != null && mMentionEditText.getFormatCharSequence().length() > 0) {
            jsonObject.put("summary", String.valueOf(mMentionEditText.getFormatCharSequence()));
        }
        jsonObject.put("contentType", "CT008");
        jsonObject.put("productCode", "PRD001");
        jsonObject.put("onePublish", "PRD001");
        jsonObject.put("releaseTime", System.currentTimeMillis());
        jsonObject.put("contentCode", contentCode);
        jsonObject.put("isPublish", false);
        // Tag data comes from the editor's map. Each user becomes mediaId, mediaName and mediaType
        // through String.valueOf, so a null field is sent as the string "null".
        Map<String, Object> bean = mMentionEditText.getBean();
        //@的用户
        if (bean != null && bean.containsKey("tagUserList")) {
            List<TagUser> tagUserList;
            if (bean.get("tagUserList") == null) {
                tagUserList = null;
            } else {
                tagUserList = (List<TagUser>) bean.get("tagUserList");
            }
            List<TagUserVideo> atList = new ArrayList<>();
            for (int i = 0; i < tagUserList.size(); i++) {
                TagUser tagUser = tagUserList.get(i);
                TagUserVideo tagUserVideo = new TagUserVideo();
                tagUserVideo.mediaId = String.valueOf(tagUser.getUserId());
                tagUserVideo.mediaName = String.valueOf(tagUser.getUserName());
                tagUserVideo.mediaType = String.valueOf(tagUser.getUserType());
                atList.add(tagUserVideo);
            }
            jsonObject.put("atList", atList);
        }
        //话题
        if (bean != null && bean.containsKey("tagTopicList")) {
            List<TagTopic> tagTopicList;
            if (bean.get("tagTopicList") == null) {
                tagTopicList = null;
            } else {
                tagTopicList = (List<TagTopic>) bean.get("tagTopicList");
            }
            List<TagTopicVideo> articleList = new ArrayList<>();
            for (int i = 0; i < tagTopicList.size(); i++) {
                TagTopic tagTopic = tagTopicList.get(i);
                TagTopicVideo tagTopicVideo = new TagTopicVideo();
                tagTopicVideo.correlationCode = String.valueOf(tagTopic.getTagId());
                tagTopicVideo.contentType = "CT006";
                tagTopicVideo.title = String.valueOf(tagTopic.getTagLable());
                articleList.add(tagTopicVideo);
            }
            jsonObject.put("articleList", articleList);
        }
        //如果选择了圈子，那么设置圈子列表
        if (cirCBean != null) {
            List<BaseCircleBean> circleList = new ArrayList<>();
            BaseCircleBean baseCircleBean = new BaseCircleBean();
            baseCircleBean.setCircleId(cirCBean.getId());
            baseCircleBean.setCircleName(cirCBean.getCircleName());
            circleList.add(baseCircleBean);
            jsonObject.put("circle", circleList);
        }
        if (publishStatus == 3) {
            jsonObject.put("auditStatus", "AUDIT-03");//存草稿
        }

        //获取位置
        Location locations = UNBDLocationUtil.getInstance().getLocations(this);
        if (locations != null && isOpen) {
            jsonObject.put("longitude", locations.getLongitude());
            jsonObject.put("latitude", locations.getLatitude());
        }

        publishVideo(jsonObject);
    }

    /**
     * 将发布参数封装成对象
     */
    private PublishVideoParams jsonToVideoParams() {
        PublishVideoParams jsonObject = new PublishVideoParams();
        jsonObject.mVideoPath = mVideoPath;
        VideoInfoBean videoInfoBean = new VideoInfoBean();
        videoInfoBean.width = mVideoWidth;
        videoInfoBean.height = mVideoHeight;
        videoInfoBean.materialSize = mVideoDuration;
        videoInfoBean.materialType = "4";
        if (mFronReeditPath != null && mFronReeditPath.contains("http")) {
            videoInfoBean.materialUrl = mFronReeditPath;
        } else {
            videoInfoBean.materialUrl = objectVideoPath;
        }
        videoInfoBean.materialCode = materialCode;
        List<VideoInfoBean> videoInfoBeans = new ArrayList<>();
        videoInfoBeans.add(videoInfoBean);
        jsonObject.materialList = videoInfoBeans;
        if (coverList != null) {
            jsonObject.coverList = coverList;
        } else if (mCoverImagePath != null) {
            if (mCoverImagePath.contains("http")) {//判断是否为本地
                List<String> strings = new ArrayList<>();
                strings.add(mCoverImagePath);
                jsonObject.coverList = strings;
            }
        }
        jsonObject.etPublisTitle = etPublisTitle.getText().toString().trim();
        if (mMentionEditText.getFormatCharSequence() != null && mMentionEditText.getFormatCharSequence().length() > 0) {
            jsonObject.mMentionEditString = String.valueOf(mMentionEditText.getFormatCharSequence());
        }
        jsonObject.contentType = "CT008";
        jsonObject.productCode = "PRD001";
        jsonObject.onePublish = "PRD001";
        jsonObject.releaseTime = System.currentTimeMillis();
        jsonObject.contentCode = contentCode;
        jsonObject.isPublish = false;
        Map<String, Object> bean = mMentionEditText.getBean();
        //@的用户
        if (bean != null && bean.containsKey("tagUserList")) {
            List<TagUser> tagUserList;
            if (bean.get("tagUserList") == null) {
                tagUserList = null;
            } else {
                tagUserList = (List<TagUser>) bean.get("tagUserList");
            }
            List<TagUserVideo> atList = new ArrayList<>();
            for (int i = 0; i < tagUserList.size(); i++) {
                TagUser tagUser = tagUserList.get(i);
                TagUserVideo tagUserVideo = new TagUserVideo();
                tagUserVideo.mediaId = String.valueOf(tagUser.getUserId());
                tagUserVideo.mediaName = String.valueOf(tagUser.getUserName());
                tagUserVideo.mediaType = String.valueOf(tagUser.getUserType());
                atList.add(tagUserVideo);
            }
            jsonObject.atList = atList;
        }
        //话题
        if (bean != null && bean.containsKey("tagTopicList")) {
            List<TagTopic> tagTopicList;
            if (bean.get("tagTopicList") == null) {
                tagTopicList = null;
            } else {
                tagTopicList = (List<TagTopic>) bean.get("tagTopicList");
            }
            List<TagTopicVideo> articleList = new ArrayList<>();
            for (int i = 0; i < tagTopicList.size(); i++) {
                TagTopic tagTopic = tagTopicList.get(i);
                TagTopicVideo tagTopicVideo = new TagTopicVideo();
                tagTopicVideo.correlationCode = String.valueOf(tagTopic.getTagId());
                tagTopicVideo.contentType = "CT006";
                tagTopicVideo.title = String.valueOf(tagTopic.getTagLable());
                articleList.add(tagTopicVideo);
            }
            jsonObject.articleList = articleList;
        }
        //如果选择了圈子，那么设置圈子列表
        if (cirCBean != null) {
            List<BaseCircleBean> circleList = new ArrayList<>();
            BaseCircleBean baseCircleBean = new BaseCircleBean();
            baseCircleBean.setCircleId(cirCBean.getId());
            baseCircleBean.setCircleName(cirCBean.getCircleName());
            circleList.add(baseCircleBean);
            jsonObject.circle = circleList;
        }
        if (publishStatus == 3) {
            jsonObject.auditStatus = "AUDIT-03";//存草稿
        }
        //获取位置
        Location locations = UNBDLocationUtil.getInstance().getLocations(this);
        if (locations != null && isOpen) {
            jsonObject.longitude = locations.getLongitude();
            jsonObject.latitude = locations.getLatitude();
        }
        return jsonObject;
    }

    /**
     * The presenter sends the map; the outcome comes back through publishVideoSucc or
     * publishVideoFail.
     */
    public void publishVideo(Map requestbody) {
        getPresenter().publishVideo(requestbody);
    }

    /**
     * 阿里云视频上传凭证获取成功
     *
     * @param videoAuthInfo
     */
    @Override
    public void getVideoAuthInfoSucc(ImageAuthInfo videoAuthInfo, Boolean isRefreash) {
        this.videoAuthInfo = videoAuthInfo;
        this.materialCode = videoAuthInfo.getVideoId();
        if (videoAuthInfo != null && mComposeClient != null) {
            int result;
            if (isRefreash) {//如果是重新获取凭证
                result = mComposeClient.refreshWithUploadAuth(videoAuthInfo.getUploadAuth());
            } else {
                result = mComposeClient.uploadVideoWithVod(mVideoPath, videoAuthInfo.getUploadAddress(), videoAuthInfo.getUploadAuth(), mUploadCallback);
            }
            if (result < 0) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PublishVideoActivity.this, "上传参数错误");
                    }
                });
            } else {
                mIsUpload = true;
            }
        }
    }

    /**
     * 获取我加入的圈子
     *
     * @param circleBean
     */
    @Override
    public void getMyCircleSucc(List<CircleBean> circleBean) {
        // An empty or null list of joined circles falls back to requesting all circles.
        if (circleBean == null || circleBean.size() <= 0) {
            getPresenter().getAllCircle();//得到所有圈子
        } else {
            setCircleAdapter(circleBean);
        }
    }

    /**
     * 所有圈子返回
     *
     * @param circleBean
     */
    @Override
    public void getAllCircleSucc(List<CircleBean> circleBean) {
        // An empty result leaves the current list and selection as they are.
        if (circleBean != null && circleBean.size() > 0) {
            setCircleAdapter(circleBean);
        }
    }

    /**
     * Shows at most four circles: 7 results show the first 4. A circle left in UserData by another
     * screen is then preselected and cleared, so it applies only once.
     */
    public void setCircleAdapter(List<CircleBean> circleBean) {
        if (circleBean.size() > 4) {
            circleBeans = circleBean.subList(0, 4);
            circleAdapter.setCircleBeanList(circleBeans);
        } else {
            circleBeans = circleBean;
            circleAdapter.setCircleBeanList(circleBean);
        }
        CircleBean circleBean1 = UserData.getCircleBean();
        addCircle(circleBean1);
        UserData.setCircleBean(null);

    }

    /**
     * Does nothing until a circle list is loaded. Ids are compared as strings; a match is selected
     * and scrolled to, and a circle not in the list is put at the front and selected there.
     */
    private void addCircle(CircleBean circleBean1) {
        if (circleBean1 != null && circleBeans != null && circleBeans.size() > 0) {
            cirCBean = circleBean1;
            Boolean iscontent = false;
            for (int i = 0; i < circleBeans.size(); i++) {
                String cId = StringUtil.setStrText(circleBean1.getId());
                String id = StringUtil.setStrText(circleBeans.get(i).getId());
                if (cId.equals(id)) {
                    circleAdapter.setPosition(i);
                    myCircle.scrollToPosition(i);
                    iscontent = true;
                    break;
                }
            }
            if (!iscontent) {//如果列表中没有该圈子
                circleBeans.add(0, circleBean1);
                circleAdapter.setCircleBeanList(circleBeans);
                circleAdapter.setPosition(0);
                myCircle.scrollToPosition(0);
            }
        }
    }

    private boolean mIsUpload;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. PERMISSION_REQUEST_CODE doubles as the request
        // code for a circle picked on another screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == CROP_IMAGE_REQUEST_CODE) {
                String crop_file_path = data.getStringExtra("coverpath");
                if (!TextUtils.isEmpty(crop_file_path)) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(PublishVideoActivity.this).load(Uri.fromFile(new File(crop_file_path))).apply(options).into(ivCover);
                    mCoverImagePath = crop_file_path;
                }
            } else if (requestCode == HUATI) {
                //选择话题
                TagTopic tagTopic = (TagTopic) data.getSerializableExtra("RESULT_TOPIC");
                inputTopic(tagTopic);
            } else if (requestCode == ATTENTION) {
                //选择注意
                TagUser tagUser = (TagUser) data.getSerializableExtra("RESULT_USER");
                inputUser(tagUser);
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                //选择圈子列表
                CircleBean circleBean1 = (CircleBean) data.getSerializableExtra("circleBean");
                addCircle(circleBean1);
            }
        }
    }

    /**
     * 再次编辑时下载原视频
     */
    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载");
        View view = LayoutInflater.from(this).inflate(R.layout.softupdate_progress, null);
        mprogress = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        downloadDialog = builder.create();
        downloadDialog.setCancelable(true);
        downloadDialog.show();
        downloadVideo();
    }

    /**
     * Runs on a new thread, copying the URL's stream to saveFileName in 1 KB chunks. Progress is
     * bytes so far over the content length, for example 3072 of 10240 gives 30. A read of zero or
     * less posts DOWNLOADED and closes the streams, and any exception posts DOWNLOAD_FAILED.
     */
    public void downloadVideo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(mVideoPath).openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File dir = new File(savePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File videoFile = new File(saveFileName);
                    FileOutputStream fos = new FileOutputStream(videoFile);
                    byte[] buf = new byte[1024];
                    int count = 0;
                    while (true) {
                        int numread = is.read(buf);
                        count += numread;
                        progress = (int) ((float) count / length * 100);
                        mHandler.sendEmptyMessage(DOWNLOADING);
                        if (numread <= 0) {
                            //下载完成
                            mHandler.sendEmptyMessage(DOWNLOADED);
                            fos.close();
                            is.close();
                            return;
                        }
                        fos.write(buf, 0, numread);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only for source type 4: deletes the file at mVideoPath and the media store entry kept in
     * UriUtils.item, then clears that shared reference so it is not deleted twice.
     */
    private void deleteVideoFile() {
        if (mVideoSource == 4) {
            HttpUtils.deleteFile(mVideoPath);
            ContentResolver localContentResolver = getContentResolver();
            if (UriUtils.item != null) {
                localContentResolver.delete(UriUtils.item, null, null);
                UriUtils.item = null;
            }
        }
    }

    @Override
    public void publishVideoSucc(VideoUploadBean videoUploadBean) {
        isClick = true;
        if (videoUploadBean != null) {
            if (publishStatus == 1) {
                ToastUtil.showShort("发布成功");
                ActivitiesAdd.finishAllActivity();
            } else {
                ToastUtil.showShort("保存草稿成功");
                ActivitiesAdd.finishAllActivity();
            }
            finish();
        }
    }

    @Override
    public void getImageAuthInfoSucc(ImageAuthInfo imageAuthInfo) {
        if (!TextUtils.isEmpty(mVideoPath)) {
            this.imageAuthInfo = imageAuthInfo;
            if (imageAuthInfo != null && mComposeClient != null) {
                int result = mComposeClient.uploadImageWithVod(mCoverImagePath, imageAuthInfo.getUploadAddress(), imageAuthInfo.getUploadAuth(), mUploadCallback);
                if (result < 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(PublishVideoActivity.this, "上传参数错误");
                        }
                    });
                } else {
                    mIsUpload = true;
                }
            }
        }

    }

    @Override
    public void getImgSucc(List<String> list) {
        coverList = list;
        publishToALI();
    }

    @Override
    public void getImageAuthInfoFail() {
        isClick = true;
    }

    private AliyunVodCompose mComposeClient;

    /**
     * Drives the two-stage VOD upload, cover then video, and moves each callback onto the UI
     * thread before it touches views.
     */
    private final AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {

        @Override
        public void onUploadSucceed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success while the client is in the image state means the cover is done: new
                    // object names are made and video credentials requested, which leads to
                    // getVideoAuthInfoSucc starting the video. Success in any other state means
                    // the video is done, so the success text is shown for two seconds and the
                    // publish request is sent.
                    if (mComposeClient != null && mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        if (mVideoPath != null) {
                            createObjectPath(null);

                            LogUtils.d("上传步骤2视频凭证");
                            getPresenter().getVideoAuthInfo(StringUtil.setStrText(etPublisTitle.getText().toString().trim()), objectVideoName, objectVideoPath, objectImagePath);
                        }

                    } else {
                        LogUtils.d("上传步骤1图片凭证========视频上传加载框从这里开始进度条");
                        mProgressText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.aliyun_svideo_icon_composite_success, 0, 0, 0);
                        mProgressText.setText(R.string.upload_success);
                        mProgressText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgressText.setVisibility(View.GONE);
                                linsProgress.setVisibility(View.GONE);
                            }
                        }, 2000);
                        publishMyVideo();
                    }

                }
            });

        }

        @Override
        public void onUploadFailed(String code, String message) {
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isClick = true;
                    mProgressText.setText(R.string.upload_failed);
                    mProgressText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressText.setVisibility(View.GONE);
                            linsProgress.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            });

        }

        @Override
        public void onUploadProgress(final long uploadedSize, final long totalSize) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int progress = 0;
                    if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                        // Both stages share one percentage. For the image it is uploaded over
                        // image plus video size: 100 of a 200 KB image with an 800 KB video gives
                        // 10. For the video the image size is added to both parts: 400 of 800 with
                        // a 200 KB image gives 60.
                        progress = (int) ((uploadedSize * 100) / (totalSize + videoSize));
                        mProgressText.setText("图片正在上传 aa" + progress + "%");
                    } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                        progress = (int) ((uploadedSize + imageSize) * 100 / (totalSize + imageSize));
                        mProgressText.setText("视频正在上传 aa" + progress + "%");
                    }
                    LogUtils.d("上传步骤进度========progress==" + progress);
                }
            });


        }

        @Override
        public void onUploadTokenExpired() {
            // Expired credentials are renewed for the stage that was running: new image
            // credentials, reusing the known video id, or a video upload refresh. Without a video
            // id nothing is requested.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {//如果是图片过期
                if (videoAuthInfo == null || videoAuthInfo.getVideoId() == null) {

                } else {//上传步骤1图片凭证过期
                    getPresenter().getImageAuthInfo(StringUtil.setStrText(etPublisTitle.getText().toString().trim()), StringUtil.getFileSuffix(mCoverImagePath), videoAuthInfo.getVideoId());
                }
            } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                if (videoAuthInfo == null || videoAuthInfo.getVideoId() == null) {

                } else {//上传步骤2视频凭证过期
                    getPresenter().refreshVideoUpload(videoAuthInfo.getVideoId());
                }
            }

        }

        @Override
        public void onUploadRetry(String code, String message) {
        }

        @Override
        public void onUploadRetryResume() {

        }
    };


    /**
     * 重新请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Releases the shared permission dialog instance first. For the location code, any denied
        // entry shows the settings dialog. An empty results array leaves permissionGranted true,
        // so the switch is turned on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean permissionGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            if (permissionGranted) {
                addressSwitch.setOpened(true);
                isOpen = addressSwitch.isOpened();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * The dialog is built only on the first call and reused after that, and it is shown only when
     * not already visible. "Go to settings" opens this app's details page in a new task kept out
     * of history and recents; the other button turns location off.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\",否则会影响获取位置的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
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
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addressSwitch.setOpened(false);
                isOpen = addressSwitch.isOpened();
            }
        });
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * The VOD upload is resumed or paused with the activity's visibility, but only once one has
     * started, which is what mIsUpload records.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mIsUpload) {
            mComposeClient.resumeUpload();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIsUpload) {
            mComposeClient.pauseUpload();
        }
    }

    /**
     * 打印发布参数
     *
     * @param jsonObject
     */
    private void printParms(Map<String, Object> jsonObject) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("------------------------start------------------------------\n")
                .append(jsonObject)
                .append("\n------------------------end------------------------------");

        try {

            long timestamp = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
            String fileName = "上传视频传参" + "-" + time + "-" + timestamp + ".txt";

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "upload/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(stringBuffer.toString().getBytes());
                LogcatCrashInfo(path + fileName);
                fos.close();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "saveCatchInfo2File() an error occured while writing file..." + "Exception:");
        }

    }

    /**
     * Reads the file back as GBK text and logs every line at error level. A missing file logs a
     * message and returns.
     */
    private void LogcatCrashInfo(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.e(TAG, "LogcatCrashInfo() 日志文件不存在");
            return;
        }
        FileInputStream fis = null;
        BufferedReader reader = null;
        String line = null;
        try {
            fis = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fis, "GBK"));
            while (true) {
                line = reader.readLine();
                if (line == null) break;
                Log.e(TAG, line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set only by onMessage from EventBus progress events; onClick refuses a new publish while it
     * is true.
     */
    private boolean isPublishing = false;

    /**
     * Runs on the main thread. A Publish_Progress value from 1 to 100 marks an upload as running;
     * 0, negative values or anything above 100 clear the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            int code = messageEvent.getCode();
            if (code == MessageEvent.Publish_Progress) {
                int progress = (int) messageEvent.getParam3();
                if (progress >= 1 && progress <= 100) {
                    isPublishing = true;
                } else {
                    isPublishing = false;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView; any exception while unregistering is only
        // printed.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void  finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_end);
    }
}
