/*
 * The home screen of a news app. It builds swipeable channel tabs by merging the server's channel
 * list into locally saved selected and unselected lists, and it reveals a side menu by moving and
 * shrinking home_container while enlarging the MenuFragment view. Touches on the activity, the
 * pager and the mask view feed setTranslationX while a drag is in progress and touchUp when it
 * ends. At start it also asks the server for an update. Accepting the update downloads an APK
 * through DownloadManager, and a receiver opens the installer only when the APK's package name and
 * signatures match the installed app's.
 */
package com.ralrobex.haike.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kochava.android.tracker.Feature;
import com.brameria.haiwainet.R;
import com.nineoldandroids.view.ViewHelper;
import com.ralrobex.haike.App;
import com.ralrobex.haike.Constants;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.DingYueInfo;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.UpdateInfo;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.engin.NewsDBHelp;
import com.ralrobex.haike.engin.PdfDBHelp;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.fragment.DubaoFragment;
import com.ralrobex.haike.fragment.MenuFragment;
import com.ralrobex.haike.fragment.NewsListFragment;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.manager.DefaultResponsehandler;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.ScreenUtils;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.HKTitleBar;
import com.ralrobex.haike.widget.PagerSlidingTabStrip;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();
    /**
     * Static, so it is shared by every instance of this activity; initKochava replaces it on each
     * onCreate.
     */
    protected static Feature kTracker;
    RelativeLayout home_container;
    public ViewPager home_viewpager;
    private HaiKeAdapter mAdapter;
    private PagerSlidingTabStrip title_page_tab;
    public int screenWidth;
    public int screenHeigth;
    public HKTitleBar new_main_title;
    private FragmentTransaction mTransaction;
    private MenuFragment mfg;
    private JChineseConvertor jChineseConvertor;
    public View mMaskView;
    public View shadow_view;
    /**
     * Assigned only inside initKochava, so it stays null until that step in onCreate has run.
     */
    private Context mContext;
    /**
     * Registered in downloadApk for ACTION_DOWNLOAD_COMPLETE. The download id extra falls back to
     * 0 when absent, and that id then matches no row in queryDownloadStatus.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLog.v("intent", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) + "");
            queryDownloadStatus(context, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
        }
    };
    /**
     * Set in downloadApk before the receiver is registered, so queryDownloadStatus never sees it
     * unset.
     */
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_actvity_main);

        // Allows the update check over any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.updateOnlineConfig(this);
        // getInstance can throw IOException; the field then stays null, and page titles use the
        // converter held by App instead.
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
        } catch (IOException e) {
            e.printStackTrace();
        }
        home_container = (RelativeLayout) findViewById(R.id.home_container);
        home_viewpager = (ViewPager) findViewById(R.id.home_viewpager);
        title_page_tab = (PagerSlidingTabStrip) findViewById(R.id.title_page_tab);
        // ARGB value: fully opaque light grey for tab text.
        title_page_tab.setTextColor(0xffcccccc);
        new_main_title = (HKTitleBar) findViewById(R.id.title_layout);
        shadow_view = findViewById(R.id.shadow_view);
        mMaskView = findViewById(R.id.mask_view);
        new_main_title.setTitleBarType(HKTitleBar.HOME_DEFAULT);
        new_main_title.setRightImageResource(R.drawable.home_question, this);
        new_main_title.mImgMenu.setOnClickListener(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeigth = ScreenUtils.getScreenWidth(this);
        // commit only schedules the transaction, so mfg.getView() can still be null right after
        // it; initMenuView waits 200 ms before touching that view.
        mTransaction = getSupportFragmentManager().beginTransaction();
        mfg = new MenuFragment();
        mTransaction.replace(R.id.menu, mfg);
        mTransaction.commit();
        setViewPagerTouch();
        // Does nothing when no user is saved; otherwise it passes the saved account to the comment
        // SDK.
        loginSohu(SharedPref.getUser(this));// 追加搜狐登录
        // Cleared before updateVersion so the async update callback is allowed to show its dialog.
        isDestroyed = false;
        updateVersion();
        setViewPagerTouch();
        initMenuView();

        // Tabs are built only in the network callback, so the pager has no adapter until the
        // response or failure arrives.
        initChannel();
        initKochava();
        // Publishes this activity on the App singleton so other code can reach it.
        App.getInstance().mact = this;
    }

    private void initKochava() {
        mContext = this;
        // Both debug switches are on, so the tracker logs its activity and its errors.
        Feature.enableDebug(true);
        Feature.setErrorDebug(true);
        HashMap<String, Object> datamap = new HashMap<String, Object>();
        datamap.put("kochava_app_id", "KOCHAVA_APP_ID_PLACEHOLDER");
        kTracker = new Feature(mContext, datamap);

    }

    /**
     * Called on every bindData; the tab strip must be attached after setAdapter because it reads
     * titles and count from the pager's adapter.
     */
    private void initTabViewPage(List<ChannelInfo> showInfos) {
        mAdapter = new HaiKeAdapter(getSupportFragmentManager(), showInfos);
        home_viewpager.setAdapter(mAdapter);
        title_page_tab.setViewPager(home_viewpager);
    }

    /**
     * 频道联网更新
     */
    private void initChannel() {
        // 旧版本升级时清除本地保存的频道
        if (SharedPref.getInt(this, "versionCode", -1) < 15) {
            deleteFile("channel_select");
            deleteFile("channel_unselect");
            SharedPref.setInt(this, "versionCode", App.getInstance().getVersionCode());
        }

        Api.getCustChannel(1, new DefaultResponsehandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                MyLog.i(TAG, response.toString());
                try {
                    JSONObject channelArray = response.getJSONObject("data");
                    String json = channelArray.getString("channelArray");
                    MyLog.i(TAG, "getCustChannel  : " + json);
                    // Gson turns the channelArray string into a mutable list, which the merge
                    // below relies on.
                    List<ChannelInfo> infos = new Gson().fromJson(json, Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    ChannelInfo dubao = new ChannelInfo();
                    // A nameless-id channel named 读报 is appended so the adapter's getItem turns
                    // that tab into a DubaoFragment.
                    dubao.channelName = "读报";
                    infos.add(dubao);
                    // readJson returns an empty list when a file is missing, so first launch
                    // merges against empty lists.
                    ArrayList<ChannelInfo> mSelectChannels = readJson("channel_select",
                            Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    ArrayList<ChannelInfo> mUnSelectChannels = readJson("channel_unselect",
                            Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    // 接口增量 防止在未选择里
                    infos.removeAll(mUnSelectChannels);
                    // Merge example: server [A,B,C,读报], selected [A], unselected [B] gives infos
                    // [C,读报] and saved selected [A,C,读报]. Matching uses ChannelInfo.equals, and
                    // user order in the selected file is kept.
                    infos.removeAll(mSelectChannels);
                    mSelectChannels.addAll(infos);

                    String selectChannelsJson = new Gson().toJson(mSelectChannels);
                    writeJson(selectChannelsJson, "channel_select");
                    // Reads back the file just written, so the tabs show exactly what was
                    // persisted.
                    bindData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response still shows whatever channel list was saved before.
                    bindData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // 离线弹出数据
                bindData();
            }
        });
    }

    private void bindData() {
        // With no saved file this yields an empty list, and the pager shows zero tabs.
        List<ChannelInfo> showInfos = readJson("channel_select", Constants.TYPE_OF_CHANNEL_INFO_LIST);
        initTabViewPage(showInfos);
    }

    @SuppressWarnings("unchecked")
    protected <T> T readJson(String fileName, Type typeOfT) {
        try {
            byte[] buf = new byte[1024 * 512];
            InputStream is = openFileInput(fileName);
            int len = is.read(buf);
            String json = new String(buf, 0, len);
            MyLog.i(TAG, "read " + fileName + ": " + json);
            is.close();
            return new Gson().fromJson(json, typeOfT);
        } catch (Exception e) {
        }

        // 读取失败时返回空对象，类型为列表时返回空列表
        try {
            return new Gson().fromJson("{}", typeOfT);
        } catch (Exception e) {
            return new Gson().fromJson("[]", typeOfT);
        }
    }

    /**
     * MODE_PRIVATE replaces the whole file, and any write error is ignored, so a failed save
     * leaves no sign. Bytes use the platform default charset.
     */
    protected void writeJson(String json, String fileName) {
        try {
            MyLog.i(TAG, "write " + fileName + ": " + json);
            FileOutputStream os = openFileOutput(fileName, Context.MODE_PRIVATE);
            os.write(json.getBytes());
            os.close();
        } catch (Exception e) {
        }
    }

    /**
     * Tags the detail screen as opened from the dubao source through EXTRA_FROM.
     */
    public void toDetailActivity(NewsInfo newsInfo) {
        Intent intent = new Intent(this, NewsActivity.class);
        intent.putExtra(NewsActivity.EXTRA_NEWSINFO, newsInfo);
        intent.putExtra(NewsActivity.EXTRA_FROM, NewsActivity.FROM_DUBAO);
        startActivity(intent);
    }

    /**
     * Only intents delivered to an already running instance go through startDingYue here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startDingYue(intent);
    }

    /**
     * Turns a DingYueInfo extra into a type-9 ChannelInfo and opens it. A non-numeric infoId or a
     * wrong extra type throws, the exception is caught, and nothing opens.
     */
    private void startDingYue(Intent intent) {
        if (intent != null) {
            try {
                DingYueInfo dingYueInfo = (DingYueInfo) intent.getSerializableExtra("DingYueInfo");
                if (dingYueInfo != null) {
                    MyLog.i(TAG, "startDingYue： " + dingYueInfo.toString());
                    ChannelInfo info = new ChannelInfo();
                    info.channelID = Integer.parseInt(dingYueInfo.infoId);
                    info.channelName = dingYueInfo.title;
                    info.channelLogo = dingYueInfo.url;
                    info.channelType = 9;
                    changeChannelID(info);
                }
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppsFlyerLib.onActivityResume(this);
        JPushInterface.onResume(this);
        // Re-checked on every resume, so a change made on another screen shows as soon as the user
        // returns.
        if (isShadow()) {
            shadow_view.setVisibility(View.VISIBLE);
        } else {
            shadow_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the shared Picasso cache every time the activity leaves the screen.
        com.ralrobex.haike.utility.PicassoCache.clear(Picasso.with(App.getInstance()));
    }

    private boolean isDestroyed;

    @Override
    protected void onDestroy() {
        // Set first so a late update response will not show a dialog on a dead activity.
        isDestroyed = true;
        // Closes both database helper singletons when this screen goes away.
        PdfDBHelp.getInstance().close();
        NewsDBHelp.getInstance().close();
        if (mAdapter != null) {
            // Empties the channel list the adapter shares with bindData and tells the pager, so it
            // drops its pages before detaching.
            mAdapter.clear();
            mAdapter = null;
        }
        home_viewpager.setAdapter(null);
        home_viewpager.removeAllViews();
        title_page_tab.removeAllViews();
        home_viewpager = null;
        title_page_tab = null;
        super.onDestroy();
    }

    /**
     * This and the following handlers take a View, the signature android:onClick handlers need.
     */
    public void loginRegister(View v) {
        startActivity(new Intent(this, UserActivity.class));
    }

    public void setting(View v) {
        startActivity(SettingActivity.class);
    }

    public void search(View v) {
        startActivity(new Intent(App.getInstance(), SearchActivity.class));
    }

    public void subscribe(View v) {
        Intent intent = new Intent(App.getInstance(), SubscibeActivity.class);
        startActivity(intent);
    }

    public void favorite(View v) {
        startActivity(new Intent(App.getInstance(), FavoriteActivity.class));
    }

    public void dubao(View v) {
    }

    /**
     * FragmentPagerAdapter keeps fragments it has made in the FragmentManager, so getItem runs
     * only the first time a position is needed.
     */
    public class HaiKeAdapter extends FragmentPagerAdapter {

        List<ChannelInfo> infos;

        public HaiKeAdapter(FragmentManager fm) {
            super(fm);
        }

        public HaiKeAdapter(FragmentManager fm, List<ChannelInfo> infos) {
            super(fm);
            this.infos = infos;
        }

        /**
         * Clears the list passed to the constructor, not a copy, then notifies the pager so
         * getCount becomes 0.
         */
        public void clear() {
            infos.clear();
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are shown in simplified Chinese by default; when the isSimpleChinese
            // preference is false they go through s2t to traditional characters.
            return SharedPref.getBoolean(getApplication(), "isSimpleChinese", true) ? infos.get(position).channelName
                    : App.getInstance().getjChineseConvertor().s2t(infos.get(position).channelName);
        }

        @Override
        public Fragment getItem(int pos) {
            // Both the simplified and the traditional spelling of the name map to DubaoFragment,
            // so the tab keeps working after conversion.
            if ("读报".equals(infos.get(pos).channelName) || "讀報".equals(infos.get(pos).channelName))
                return new DubaoFragment();
            else
                return NewsListFragment.getInstance(infos.get(pos));
        }

        @Override
        public int getCount() {
            return infos.size();
        }
    }

    /**
     * Opens the channel as a NewsListFragment hosted by CommonActivity, with from set to 1; a null
     * channel is ignored.
     */
    public void changeChannelID(ChannelInfo info) {
        if (null != info) {
            Bundle args = new Bundle();
            args.putSerializable(NewsListFragment.KEY_CHANNEL_INFO, info);
            args.putInt("from", 1);
            CommonActivity.startActivity(this, NewsListFragment.class, args);
        }
    }

    /**
     * 追加与搜狐评论系统的登录状态 请调用CyanSdk sdk实例的函数setAccountInfo进行登录设置
     *
     * @param userInfo
     */
    private void loginSohu(UserInfo userInfo) {
        if (userInfo != null) {
            AccountInfo accountInfo = new AccountInfo();
            // The user's uid becomes the external account id the comment SDK requires; nickname
            // and avatar go along with it.
            accountInfo.isv_refer_id = userInfo.uid; // 第三方唯一标识必填
            accountInfo.nickname = userInfo.nickname;
            accountInfo.img_url = userInfo.head_icon;
            CyanSdk.getInstance(this).setAccountInfo(accountInfo, new CallBack() {
                @Override
                public void success() {
                    // The success message follows the simplified or traditional preference; on
                    // error the SDK's own message is shown.
                    Toast.makeText(getApplicationContext(), SharedPref.getBoolean(getApplication(), "isSimpleChinese", true) ? "登录成功" : "登錄成功",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(CyanException e) {
                    Toast.makeText(getApplicationContext(), e.error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 版本更新
     */
    private void updateVersion() {
        Api.updateVersion(new DefaultResponsehandler(this) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The parent handler runs first, before the data object is read.
                super.onSuccess(statusCode, headers, response);
                MyLog.i("wmm", "onSuccess" + response.toString());
                try {
                    final JSONObject obj = response.getJSONObject("data");
                    final UpdateInfo updateInfo = new Gson().fromJson(obj.toString(), new TypeToken<UpdateInfo>() {
                    }.getType());
                    // The dialog is shown only when the server's flag says an update exists; a
                    // missing data object ends in the JSONException branch.
                    if (updateInfo.isUpdate) {
                        showUpdateDisolog(updateInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 显示版本更新提示框
     *
     * @param updateInfo
     */
    private void showUpdateDisolog(final UpdateInfo updateInfo) {
        // The response can arrive after the activity has closed, and showing a Dialog then would
        // fail, so both states are checked first.
        if (isFinishing()) {
            return;
        }
        if (isDestroyed) {
            return;
        }
        final Dialog dialog;
        {
            dialog = new Dialog(this, R.style.dialog);
            // The layout is inflated with the application context and then set as the content of
            // the activity-owned dialog.
            View inflate = View.inflate(getApplicationContext(), R.layout.update_dialog, null);

            inflate.findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            inflate.findViewById(R.id.tv_do_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the download before closing the dialog; Cancel only closes it.
                    downloadApk(updateInfo.updateUrl);
                    dialog.dismiss();
                }
            });

            dialog.setContentView(inflate);
            // Checked again right before show in case the activity finished while the dialog was
            // being built.
            if (!isFinishing() && !isDestroyed)
                dialog.show();
        }

    }

    private void downloadApk(String url) {
        shortToast(SharedPref.getBoolean(getApplication(), "isSimpleChinese", true) ? "下载" : "下載");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The URL's path segments are percent-encoded in GB2312 before parsing; see encodeGB.
        Uri resource = Uri.parse(encodeGB(url));
        DownloadManager.Request request = new DownloadManager.Request(resource);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        // 设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the raw URL's extension, so an unknown extension gives a null
        // type.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        // 在通知栏中显示
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        // The download subfolder is created only when the haike folder did not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory("haike/");
        if (!dir.exists()) {
            dir.mkdir();
            File dirDown = Environment.getExternalStoragePublicDirectory("haike/download/");
            if (!dirDown.exists()) {
                dirDown.mkdirs();
            }
        }
        // The file name is fixed, and the enqueue call returns an id that the completion broadcast
        // later carries.
        request.setDestinationInExternalPublicDir("haike/download/", "haike.apk");
        request.setTitle("海客新闻");
        downloadManager.enqueue(request);
        // The receiver is registered only after the enqueue, and it stays registered until a
        // successful download is handled.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public String encodeGB(String string) {
        // 转换中文编码
        String split[] = string.split("/");
        for (int i = 1; i < split.length; i++) {
            try {
                split[i] = URLEncoder.encode(split[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            split[0] = split[0] + "/" + split[i];
        }
        // URLEncoder writes spaces as '+', which is valid only in query strings; in a path they
        // must be %20.
        split[0] = split[0].replaceAll("\\+", "%20");// 处理空格
        return split[0];
    }

    /**
     * Looks up the row for this id. Running, pending and paused states are ignored; success opens
     * the file and unregisters the receiver; failure removes the task, and the receiver stays
     * registered.
     */
    private void queryDownloadStatus(Context context, long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 完成
                    String path = c.getString(c.getColumnIndex("local_filename"));
                    openDownloadFile(context, path);
                    // 完成后移除广播接收器
                    context.unregisterReceiver(receiver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败时移除任务
                    downloadManager.remove(id);
                    break;
            }
        }
    }

    private void openDownloadFile(Context context, String path) {
        // Nothing is opened unless the downloaded archive passes the package and signature check.
        if (!isSignedLikeThisApp(context, path)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The receiver's context need not be an activity, so a new task is required to start the
        // installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * getPackageArchiveInfo returns null for an unparsable file, which counts as a mismatch. The
     * archive must have this app's package name, and its signature array must equal the installed
     * one element by element, in the same order and count.
     */
    private boolean isSignedLikeThisApp(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // The menu icon toggles the side menu; the right title icon, registered with this listener
        // in onCreate, opens the question screen.
        switch (view.getId()) {
            case R.id.iv_menu:
                touchUp(true);
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, AskQuestionsActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Adds offsetX to the container's current translation and rejects any result above 0.8 of the
     * width or below 0. Example: width 1000, translation 0, offset 100 gives tranX 100, container
     * scale 1 - 0.1 * 0.5 = 0.95, and menu scaleX 0.1 * 0.5 + 0.4 = 0.45. The menu's scaleY
     * divides by screenHeigth instead.
     */
    private void setTranslationX(float offsetX) {
        float tranX = offsetX + home_container.getTranslationX();
        if ((tranX > 0.8f * screenWidth)) {
            return;
        }
        float scale = 1 - (tranX / screenWidth) * 0.5f;
        MyLog.d(TAG, "setTranslationX " + home_container.getTranslationX() + " screenWidth = " + screenWidth + " getScaleX = " + home_container.getScaleX());
        // Scale stays within 0.6 to 1 only while tranX is between 0 and 0.8 of the width; this
        // check blocks dragging left past the closed position.
        if (scale > 1 || scale < 0.6f) {
            return;
        }

        // Also stops when the container already sits past 0.8 of the width, whatever the offset.
        if (home_container.getTranslationX() > screenWidth * 0.8) {
            return;
        }
        ViewHelper.setTranslationX(home_container, tranX);
        // Pivot at the left edge keeps the container anchored there while it shrinks.
        ViewHelper.setPivotX(home_container, 0);
        ViewHelper.setScaleX(home_container, scale);
        ViewHelper.setScaleY(home_container, scale);

        ViewHelper.setTranslationX(mfg.getView(), 0);
        ViewHelper.setScaleX(mfg.getView(), (tranX / screenWidth) * 0.5f + 0.4f);
        ViewHelper.setScaleY(mfg.getView(), (tranX / screenHeigth) * 0.5f + 0.4f);

    }

    /**
     * Snaps the menu fully open or closed. screenWidth / 2 is integer division. A click opens when
     * the container sits at half the width or less and closes otherwise; a drag release opens only
     * past half. Example: width 1000 and translation 600 open on release but close on click.
     */
    public void touchUp(boolean isClick) {
        boolean isScale = true;
        if (isClick) {
            isScale = !(home_container.getTranslationX() > (screenWidth / 2));
        } else {
            isScale = home_container.getTranslationX() > (screenWidth / 2);
        }
        MyLog.i("wmm", "isScale" + isScale);
        if (isScale) {
            // Open state: container at 0.8 of the width and scale 0.6, menu at 0.8.
            ViewHelper.setTranslationX(home_container, 0.8f * screenWidth);
            ViewHelper.setScaleX(home_container, 0.6f);
            ViewHelper.setScaleY(home_container, 0.6f);
            ViewHelper.setPivotX(mfg.getView(), 0);
            ViewHelper.setScaleX(mfg.getView(), 0.8f);
            ViewHelper.setScaleY(mfg.getView(), 0.8f);
            // The visible mask over the shrunken container takes the touches that close or drag
            // the menu.
            mMaskView.setVisibility(View.VISIBLE);
        } else {
            // Closed state matches initMenuView: container at rest, menu at 0.4.
            ViewHelper.setTranslationX(home_container, 0);
            ViewHelper.setScaleX(home_container, 1f);
            ViewHelper.setScaleY(home_container, 1f);
            ViewHelper.setPivotX(mfg.getView(), 0);
            ViewHelper.setScaleX(mfg.getView(), 0.4f);
            ViewHelper.setScaleY(mfg.getView(), 0.4f);
            mMaskView.setVisibility(View.GONE);
        }

    }

    /**
     * Static and shared by this activity and both touch listeners; they reset it to 100 on release
     * so the left-edge test below fails until the next press.
     */
    public static float DOWN_POINT_X = 100;
    private float startX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MyLog.i("wmm", "onTouchEvent ");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MyLog.i("wmm", "onTouchEvent  ACTION_DOWN");
            DOWN_POINT_X = event.getRawX();
            // The cast truncates the first x, so the first move offset can carry a sub-pixel
            // error.
            startX = (int) event.getX();
            pointX = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MyLog.i("wmm", "onTouchEvent  ACTION_UP");
            pointX = 0;
            touchUp(false);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            MyLog.i("wmm", "onTouchEvent  ACTION_MOVE");
            // Offset is measured from the previous move event, so setTranslationX receives small
            // steps that it adds to the current translation.
            offsetX = event.getX() - startX;
            startX = event.getX();
            // Dragging starts only from a press within 60 px of the screen's left edge, or while
            // the menu is already partly open (scale below 1).
            if (DOWN_POINT_X < 60 || home_container.getScaleX() < 1) {
                if ((home_container.getScaleX() <= 1) && (home_container.getScaleX() >= 0.6f)) {
                    setTranslationX(offsetX);
                }
            }
        }
        return true;
    }

    private void doSome(MotionEvent event) {
    }

    private float pointX = 0;
    private float offsetX;

    /**
     * The pager listener records press positions into the shared DOWN_POINT_X, snaps the menu on
     * release, and otherwise hands events to the pager's own onTouchEvent. Presses within 100 px
     * of the left edge return false there.
     */
    private void setViewPagerTouch() {
        home_viewpager.setOnTouchListener(new View.OnTouchListener() {
            float start_x = 0;

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    MyLog.i("wmm", "home_viewpager  ACTION_DOWN");
                    start_x = event.getRawX();
                    DOWN_POINT_X = event.getRawX();
                    if (start_x < 100) {
                        return false;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    MyLog.i("wmm", "home_viewpager  ACTION_UP");
                    DOWN_POINT_X = 100;
                    touchUp(false);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    MyLog.i("wmm", "home_viewpager  ACTION_MOVE");
                    float offsetX = event.getRawX() - start_x;
                    start_x = event.getRawX();
                }
                return home_viewpager.onTouchEvent(event);
            }
        });
        // While the menu is open, drags on the mask move the container and are consumed, and
        // releasing snaps it through touchUp(false).
        mMaskView.setOnTouchListener(new View.OnTouchListener() {
            float start_x = 0;

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    start_x = event.getRawX();
                    DOWN_POINT_X = event.getRawX();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DOWN_POINT_X = 100;
                    touchUp(false);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float offsetX = event.getRawX() - start_x;
                    start_x = event.getRawX();
                    // Same edge-or-open rule as onTouchEvent, but without the scale range check,
                    // which setTranslationX enforces itself.
                    if (DOWN_POINT_X < 60 || home_container.getScaleX() < 1) {
                        setTranslationX(offsetX);
                        return true;
                    }
                }
                return mMaskView.onTouchEvent(event);
            }
        });
    }

    private void initMenuView() {
        // Delayed 200 ms so the container has a measured height for the vertical pivot and the
        // menu fragment's view exists.
        home_container.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Pivots at the left edge and vertical centre for both views, so they shrink
                // toward the middle of the left side.
                ViewHelper.setPivotY(mfg.getView(), home_container.getHeight() / 2);
                ViewHelper.setPivotX(mfg.getView(), 0);
                ViewHelper.setTranslationX(mfg.getView(), 0);
                ViewHelper.setScaleX(mfg.getView(), 0.4f);
                ViewHelper.setScaleY(mfg.getView(), 0.4f);

                ViewHelper.setPivotY(home_container, home_container.getHeight() / 2);
                ViewHelper.setPivotX(home_container, 0);
                ViewHelper.setTranslationX(home_container, 0);
                ViewHelper.setScaleX(home_container, 1f);
                ViewHelper.setScaleY(home_container, 1f);
                // With the iScale extra, a 40 px nudge follows 100 ms later. With width 1000 that
                // gives scale 0.98, so the container counts as open and the next drags move it.
                if (getIntent().getBooleanExtra("iScale", false)) {
                    home_container.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            setTranslationX(40f);
                        }
                    }, 100);
                }

            }
        }, 200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows a hint and stores the time; a second press within 2000 ms
        // clears the pager, finishes the activity and empties EventBus and the Picasso cache.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (System.currentTimeMillis() - exitTime > 2000) {// System.currentTimeMillis()无论何时调用，肯定大于2000
                shortToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                if (home_viewpager.getAdapter() != null)
                    ((HaiKeAdapter) home_viewpager.getAdapter()).clear();
                onBackPressed();
                finish();
                EventBus.clear();
                com.ralrobex.haike.utility.PicassoCache.clear(Picasso.with(this));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last hinted back press; its start value of 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;
}
