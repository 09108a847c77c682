/*
 * Shows one news item found by search, either as a fullscreen video with a collapsible text panel
 * or as an article with an optional map, and lets the user pick it for the previous screen.
 * onCreate reads the ids from the intent before setting the layout, because contentTypeId decides
 * both the window flags and which container is visible. initView binds the views and registers
 * with EventBus, and dealLogicAfterInits, which relies on mBaiduMap from initView, sets up the map
 * and asks the presenter for the item. setData receives the NewsBean and fills the header, tag
 * grid and WebView; the WebView HTML is built from a bundled template with the cleaned body
 * injected and images wrapped in links. Several presenter callbacks and EventBus messages simply
 * re-run getData.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.adapter.WordAdapter;
import com.brameria.haiwainet.ui.home.model.NewsDetailsModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewsDetailsImpl;
import com.brameria.haiwainet.ui.home.presenter.NewsDetailsPresenter;
import com.brameria.haiwainet.ui.home.view.NewsDetailsView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Serves as its own NewsDetailsView for the presenter and as the click listener for the cancel,
 * select and video-state views.
 */
public class SearchNewsDetailsActivity extends BaseActivity<NewsDetailsModel, NewsDetailsView, NewsDetailsPresenter> implements NewsDetailsView, View.OnClickListener {
    private JZVideoPlayerStandard video;
    private TextView tvVideoTitle, tvVideoSource, tvVideoTime;
    private ImageView ivVideoState;
    private WebView wvContent;
    private LinearLayout llVideo, llSource, llContent,llOther;
    private TextView tvCancel,tvSelect;
    private TextView tvTitle, tvSource, tvTime;

    private ShowGridView gvWord;
    private WordAdapter wordAdapter;
    /**
     * The adapter holds this same list, so setData must clear and refill it in place; assigning a
     * new list would leave the grid showing stale tags.
     */
    private List<String> wordList;


    private BaiduMap mBaiduMap;

    private TextureMapView bmapView;

    /**
     * Stay null when the intent has no extras; every layout branch compares with
     * "6".equals(contentTypeId), so a null type falls through to the article layout.
     */
    private String contentId,categoryId,contentTypeId;

    private int videoWdith;

    /**
     * Derived from the screen width in initView, e.g. 1080 px wide gives 1080 * 16 / 9 = 1920;
     * integer division truncates, so 1079 gives 1918.
     */
    private int videoHeight;

    /**
     * Set in setData and sent with the SELECT_NEWS event; it is still null if the user taps select
     * before the data arrives.
     */
    private String newsTitle;
    @Override
    public void onCreate() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            contentId = getIntent().getStringExtra("contentId");
            categoryId=getIntent().getStringExtra("categoryId");
            contentTypeId=getIntent().getStringExtra("contentTypeId");
        }
        if("6".equals(contentTypeId)) {
            // requestWindowFeature has to run before setContentView, or Android throws, which is
            // why the type check sits ahead of the layout call.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        }
        setContentView(R.layout.act_search_news_details);
    }

    @Override
    public NewsDetailsPresenter createPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    public NewsDetailsModel createModel() {
        return new NewsDetailsImpl();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvSelect.setOnClickListener(this);
        video = (JZVideoPlayerStandard) findViewById(R.id.video);
        tvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
        ivVideoState = (ImageView) findViewById(R.id.iv_video_state);
        ivVideoState.setOnClickListener(this);
        tvVideoSource = (TextView) findViewById(R.id.tv_video_source);
        tvVideoTime = (TextView) findViewById(R.id.tv_video_time);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llSource = (LinearLayout) findViewById(R.id.ll_source);
        bmapView = (TextureMapView) findViewById(R.id.bmapView);
        mBaiduMap = bmapView.getMap();
        llOther=(LinearLayout) findViewById(R.id.ll_other) ;
        wvContent = (WebView) findViewById(R.id.wv_content);
        gvWord = (ShowGridView) findViewById(R.id.gv_word);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        videoWdith = AppUtils.getScreenWidth(this);
        videoHeight = videoWdith * 16 / 9;
        // Only one of the two containers is visible, chosen once here from the intent; setData
        // makes the matching choice for the player view.
        if ("6".equals(contentTypeId)) {
            llVideo.setVisibility(View.VISIBLE);
            llOther.setVisibility(View.GONE);
        } else {
            llVideo.setVisibility(View.GONE);
            llOther.setVisibility(View.VISIBLE);
        }

        // Must run before setData, which clears and refills wordList and notifies wordAdapter.
        initWord();

    }
    /**
     * 图片加载的时候自适应手机屏幕的宽度
     *
     * @param htmltext
     * @return
     */
    public static String getNewContent(String htmltext) {
        // Forces every img to 100% width and auto height; doc.toString returns the whole document
        // with html, head and body wrappers, and any parse exception returns the input unchanged.
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }

    }

    @Override
    public void loadMoreCommentSucc(List<CommentBean> list) {

    }

    @Override
    public void dealLogicAfterInits() {
        // The map is configured before the request so its gestures and controls are already off
        // when setData moves the camera.
        initMap();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void initMap(){
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        // With every gesture off, the map acts as a fixed preview of the item's location.
        mUiSettings.setAllGesturesEnabled(false);
        //隐藏缩放控件
        bmapView.showZoomControls(false);
        //隐藏比例尺
        bmapView.showScaleControl(false);
    }

    public void getData() {

        // Uses the stored user id with the ids from the intent; a NewsBean comes back to this
        // activity through setData.
        getPresenter().newDetail(SharedPrefHelper.getInstance(this).getUserid(),contentId,categoryId);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_state:
                // Toggles the text panel under the video: when hidden it is shown with the
                // video_open icon, otherwise it is hidden with video_stop.
                if (llContent.getVisibility() == View.GONE) {
                    ivVideoState.setImageResource(R.mipmap.video_open);
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    ivVideoState.setImageResource(R.mipmap.video_stop);
                    llContent.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_select:
                // Hands contentId and the loaded title to subscribers of SELECT_NEWS, then closes
                // this screen.
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SELECT_NEWS, contentId,newsTitle));
                finish();
                break;
        }
    }

    public void initWord() {
        wordList = new ArrayList<>();
        wordAdapter = new WordAdapter(this);
        wordAdapter.setItemList(wordList);
        gvWord.setAdapter(wordAdapter);

    }

    public void initWebview(WebView webView) {
        WebSettings settings = webView.getSettings();
        // 开启js支持
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 版面自适应屏幕大小
        settings.setUseWideViewPort(true);
        // 网页自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even if expired, and
        // goes to the network only when none is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLER);
        settings.setDefaultFontSize(60);
    }




    @Override
    public void collectionSucc() {

    }

    @Override
    public void newsPostSucc() {
        // The success callbacks here and below refetch the whole item; their position arguments
        // are ignored.
        getData();
    }

    @Override
    public void upPostSucc(int position) {
        getData();
    }

    @Override
    public void deleteUpPostSucc(int position) {
        getData();
    }

    @Override
    public void upTopicSucc(int position) {
        getData();
    }

    @Override
    public void deleteUpTopicSucc(int position) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Any of these five codes reloads the item; every other code, and a null event, is
        // ignored.
        if (messageEvent != null) {
            if (messageEvent.getCode() == 1017) {
                getData();
            } else if (messageEvent.getCode() == 1022) {
                getData();
            } else if (messageEvent.getCode() == 1024) {
                getData();
            } else if (messageEvent.getCode() == 10231) {
                getData();
            } else if (messageEvent.getCode() == 1032) {
                getData();
            }
        }
    }


    @Override
    public void setData(NewsBean newsBean) {

        // A null bean leaves every view as it was.
        if (newsBean != null) {
            if ("6".equals(contentTypeId)) {
                video.setVisibility(View.VISIBLE);
                String urls=newsBean.getThumbUrl();

                // thumbUrl is comma-separated and only its first entry becomes the thumbnail, e.g.
                // "a.jpg,b.jpg" gives "a.jpg"; the length check matters because a string such as
                // "," splits into an empty array.
                if (!TextUtils.isEmpty(urls)){
                    String[] urlArray=urls.split(",");
                    if (urlArray.length>0){
                        GlideUtil.showHkImage(urlArray[0],video.thumbImageView);
                    }

                }
                // attachmentIds is passed as the video source with screen mode 0 and an empty
                // title, and playback starts at once.
                video.setUp(newsBean.getAttachmentIds(),
                        0, "");
                video.startVideo();

                newsTitle = newsBean.getTitle();
                if (!TextUtils.isEmpty(newsTitle)) {
                    tvVideoTitle.setText(newsTitle);
                }
                // A release time of zero or less clears the time text instead of formatting it.
                if (newsBean.getReleaseTime() > 0) {
                    tvVideoTime.setText(DateUtil.getTime(Long.valueOf(newsBean.getReleaseTime())));
                } else {
                    tvVideoTime.setText("");
                }
                // Shows the origin URL when present, otherwise a fixed fallback label; the article
                // branch repeats this for its own view.
                if (newsBean.getOrigin() != null && !TextUtils.isEmpty(newsBean.getOrigin().getOriginUrl())) {
                    tvVideoSource.setText(newsBean.getOrigin().getOriginUrl());

                } else {
                    tvVideoSource.setText("海外网");
                }

            } else {
                video.setVisibility(View.GONE);

                // Both coordinates must be nonzero, so a point exactly on the equator or prime
                // meridian hides the map; otherwise the camera is centred there at zoom 17.
                if (newsBean.getLatitude()!=0&&newsBean.getLongitude()!=0){
                    bmapView.setVisibility(View.VISIBLE);
                    LatLng ll = new LatLng(newsBean.getLatitude(),
                            newsBean.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(17.0f);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }else {
                    bmapView.setVisibility(View.GONE);
                }
                // In the article layout the body is always visible; in the video layout the state
                // icon toggles it.
                llContent.setVisibility(View.VISIBLE);
                newsTitle = newsBean.getTitle();
                if (!TextUtils.isEmpty(newsTitle)) {
                    tvTitle.setText(newsTitle);
                }
                if (newsBean.getReleaseTime() > 0) {
                    tvTime.setText(DateUtil.getTime(Long.valueOf(newsBean.getReleaseTime())));
                } else {
                    tvTime.setText("");
                }
                if (newsBean.getOrigin() != null && !TextUtils.isEmpty(newsBean.getOrigin().getOriginUrl())) {
                    tvSource.setText(newsBean.getOrigin().getOriginUrl());

                } else {
                    tvSource.setText("海外网");
                }

            }
            // Both layouts render the body through the same template path; the image array
            // argument is passed as null.
            exchangeText(newsBean.getContent(), null);
            // Clearing first stops repeated reloads from piling up duplicates; tagIds "a,b" yields
            // two cells.
            wordList.clear();
            if (!TextUtils.isEmpty(newsBean.getTagIds())) {
                gvWord.setVisibility(View.VISIBLE);
                String[] wordArray=newsBean.getTagIds().split(",");
                wordList.addAll(Arrays.asList(wordArray));
            } else {
                gvWord.setVisibility(View.GONE);
            }
            wordAdapter.notifyDataSetChanged();
        }
    }
    public void exchangeText(String content,String[] imgArray){
        try{
            //从资源文件中获取html文件，参数为文件名
            InputStream inputStream =getResources().getAssets().open("html/haike.html");
            //从输入流中读取文件转换成doc对象
            Document doc = getDocFromHtmlInputStream(inputStream);
            //获取要设置内容的元素
            Elements el = doc.getElementsByClass("ct");
            //设置文本
            for (Element item : el) {
                // An empty body leaves the template's "ct" elements as they are; otherwise their
                // content is replaced with the body after Jsoup.clean keeps only the tags and
                // attributes of the relaxed whitelist.
                if (!TextUtils.isEmpty(content)){
                    item.html(Jsoup.clean(content, Whitelist.relaxed()));
                }

            }

            //图片布局
            Document docNew =addBigPictureBrowser(doc);
            //通过转换后的doc对象加载一个HTML页面
            initWebView(docNew);


        }
        catch (IOException e) {
            // An IOException is only logged, so the WebView keeps whatever it showed before.
            e.printStackTrace();
        }
    }
    //从IO流中获取doc对象，指定编码方式为utf-8，不然中文会乱码
    private Document getDocFromHtmlInputStream(InputStream inputStream)
            throws IOException {
        // The whole asset is read into one buffer sized from available() and the stream is closed
        // before decoding.
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer );
        inputStream.close();
        // Every literal "text-indent:2rem;" is removed from the template text before parsing.
        String htmlString =  StringUtil.getString(buffer,"utf-8").replaceAll("text-indent:2rem;", "");

        return Jsoup.parse(htmlString );
    }

    //添加图片点击响应事件
    private Document addBigPictureBrowser(Document doc){
        // Reparsing the serialized HTML gives a separate document, so the wrapping below does not
        // touch the one passed in.
        Document docNew = Jsoup.parse(doc.html());
        // Only img elements that carry a src attribute are wrapped.
        Elements imgs = docNew.select("img[src]");
        Elements parents=imgs.parents();

        for (int i = 0; i < imgs.size(); i++) {
            String picDesc = imgs.get(i).attr("alt");
            String imgSrc = imgs.get(i).attr("src");
            if (parents!=null&&parents.size()>0&&parents.get(0)!=null){
                // Each img is wrapped in place in a link to its source, so surrounding text and
                // other images stay where they are.
                imgs.get(i).wrap("<a></a>").parent().attr("href", imgSrc);}
        }
        return docNew;
    }
    /**
     * The page is loaded with a null base URL, so relative links resolve against about:blank, and
     * a new WebViewClient replaces any earlier one on each load.
     */
    private void initWebView(Document docNew) {
        /* 加载数据
         * */
        wvContent.loadDataWithBaseURL(null,docNew.html(), "text/html", "utf-8", null);
        //支持javascript

        wvContent.getSettings().setJavaScriptEnabled(true);

        // Every navigation, including taps on the wrapped image links, is passed to openImage, and
        // returning true keeps the WebView on the current page.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is skipped but the load is still consumed, since true is returned in
                // both cases.
                if(url != null){
                    openImage(url);
                }
                return true;
            }

        };
        //设置Web视图
        wvContent.setWebViewClient(webViewClient);
    }
    /**
     * 点击网页图片后执行的java方法
     * @param imgUrl
     */
    public void openImage(String imgUrl) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initView; the video player and map view are
        // released before the base class finishes destruction.
        EventBus.getDefault().unregister(this);
        JZVideoPlayerStandard.releaseAllVideos();
        bmapView.onDestroy();
        super.onDestroy();
    }
}
