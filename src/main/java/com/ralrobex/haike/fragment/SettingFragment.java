/*
 * Runs the settings screen inside SettingActivity. It inflates the layout and reads each stored
 * preference from SharedPref to draw the switch icons and highlight the selected options. Each tap
 * then writes the changed preference back and redraws the affected view. It also fetches a list of
 * recommended apps into a horizontal list, downloading each logo on its own, and measures or
 * empties a "haike" folder on external storage. onCreate must run before onResume and onClick,
 * since it sets the parent activity they rely on.
 */
package com.ralrobex.haike.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.BaseActivity;
import com.ralrobex.haike.activity.CommonActivity;
import com.ralrobex.haike.activity.SettingActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.AppInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.BitmapUtil;
import com.ralrobex.haike.utility.DensityUtil;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.HorizontalListView;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Cache-time choices kept through SharedPref.setDigitalCacheTime; any stored value other than
     * 1, 2 or 3 leaves all three options black.
     */
    public static final int DIGITALPAGER_CACHETIME_ONE_WEEK = 1;
    public static final int DIGITALPAGER_CACHETIME_TWO_WEEK = 2;
    public static final int DIGITALPAGER_CACHETIME_ONE_MONTH = 3;
    /**
     * Font-size choices stored under DETAIL_TXT_SIZE; TXT_SIZE_MIDDLE is used when nothing has
     * been stored yet.
     */
    public static final int TXT_SIZE_SMALL = 1;
    public static final int TXT_SIZE_MIDDLE = 2;
    public static final int TXT_SIZE_BIG = 3;
    /**
     * Host activity, cast once in onCreate and used for the title, the title bar and opening the
     * about and feedback screens.
     */
    private SettingActivity parent;
    private TextView tv_one_month, tv_one_week, tv_two_week, tv_font_small, tv_font_middle, tv_font_big, tv_cache_size;
    private ImageView iv_news_push_switch, iv_wifi_img_switch, iv_night_switch, iv_smart_switch, iv_about;
    private RelativeLayout lay_about, lay_feedback;
    private HorizontalListView hlv_app;
    private QuickAdapter<AppInfo> mAppInfoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is placed in any activity other than
        // SettingActivity.
        parent = (SettingActivity) getActivity();
        parent.setTitle(getString(R.string.setting));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, not only at creation, so the title, hidden right icon and type are
        // set again each time this screen returns to the front.
        parent.type = 0;
        parent.titleBar.setRightIconVisibility(View.GONE, null);
        parent.setTitle(getString(R.string.setting));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        tv_one_month = (TextView) view.findViewById(R.id.tv_one_month);
        tv_one_week = (TextView) view.findViewById(R.id.tv_one_week);
        tv_two_week = (TextView) view.findViewById(R.id.tv_two_week);
        tv_font_small = (TextView) view.findViewById(R.id.tv_font_small);
        tv_font_middle = (TextView) view.findViewById(R.id.tv_font_middle);
        tv_font_big = (TextView) view.findViewById(R.id.tv_font_big);
        tv_cache_size = (TextView) view.findViewById(R.id.tv_cache_size);
        iv_news_push_switch = (ImageView) view.findViewById(R.id.iv_news_push_switch);
        iv_wifi_img_switch = (ImageView) view.findViewById(R.id.iv_wifi_img_switch);
        iv_night_switch = (ImageView) view.findViewById(R.id.iv_night_switch);
        iv_smart_switch = (ImageView) view.findViewById(R.id.iv_smart_switch);
        iv_about = (ImageView) view.findViewById(R.id.iv_about);
        lay_about = (RelativeLayout) view.findViewById(R.id.lay_about);
        lay_feedback = (RelativeLayout) view.findViewById(R.id.lay_feedback);
        hlv_app = (HorizontalListView) view.findViewById(R.id.hlv_app);
        // Every view here uses this fragment as its click listener, so each id registered in this
        // block needs a matching case in onClick or its taps do nothing.
        view.findViewById(R.id.iv_wifi_img_switch).setOnClickListener(this);
        view.findViewById(R.id.lay_clear_cache).setOnClickListener(this);
        view.findViewById(R.id.lay_reset_naviget).setOnClickListener(this);
        view.findViewById(R.id.iv_night_switch).setOnClickListener(this);
        view.findViewById(R.id.lay_app_recommend).setOnClickListener(this);
        // Taps on recommended apps go to onItemClick rather than onClick.
        hlv_app.setOnItemClickListener(this);
        tv_one_week.setOnClickListener(this);
        tv_two_week.setOnClickListener(this);
        tv_one_month.setOnClickListener(this);
        tv_font_small.setOnClickListener(this);
        tv_font_middle.setOnClickListener(this);
        tv_font_big.setOnClickListener(this);
        iv_news_push_switch.setOnClickListener(this);
        iv_night_switch.setOnClickListener(this);
        iv_wifi_img_switch.setOnClickListener(this);
        iv_smart_switch.setOnClickListener(this);
        lay_about.setOnClickListener(this);
        lay_feedback.setOnClickListener(this);
        // One row layout per recommended app; convert fills a row with the name and starts a logo
        // download for it.
        mAppInfoAdapter = new QuickAdapter<AppInfo>(App.getInstance(), new int[]{R.layout.item_recommendation}) {

            @Override
            protected void convert(final BaseAdapterHelper helper, AppInfo item) {
                helper.setText(R.id.tv_app_name, item.appName);
                // Each time a row is bound, a new download starts and the placeholder is shown
                // until it finishes; the placeholder also stays when the download fails.
                Api.loadDrawable(item.appLogo, new BinaryHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        helper.setImageResource(R.id.iv_app_logo, R.drawable.zhanweitu_134);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        // decodeByteArray returns null for bytes that are not a readable image,
                        // and the row then keeps the placeholder set in onStart.
                        Bitmap source = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                        if (source != null) {
                            // Rounds the logo corners with a 12dp radius, converted to pixels for
                            // the current screen density.
                            source = BitmapUtil.getRoundedCornerBitmap(source, DensityUtil.dip2px(App.getInstance(), 12f));
                            helper.setImageBitmap(R.id.iv_app_logo, source);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        helper.setImageResource(R.id.iv_app_logo, R.drawable.zhanweitu_134);
                    }
                });
            }
        };
        hlv_app.setAdapter(mAppInfoAdapter);
        // The request is asynchronous, so the list stays empty until the response arrives and
        // fills the adapter.
        getApplicationRecommendation();
        initCacheSize();
        // initTextColor also writes the value it is given back to SharedPref, so opening the
        // screen saves the stored choice again.
        initTextColor(SharedPref.getDigitalCacheTime(App.getInstance()));
        initTextSizeColor(SharedPref.getInt(App.getInstance(), SharedPref.DETAIL_TXT_SIZE, TXT_SIZE_MIDDLE));
        iv_news_push_switch.setImageResource(SharedPref.getNewsPushSwitch(App.getInstance()) ? R.drawable.switch_on : R.drawable.switch_off);
        iv_wifi_img_switch.setImageResource(SharedPref.getBoolean(App.getInstance(), SharedPref.IMG_ONLY_WIFI, false) ? R.drawable.switch_on : R.drawable.switch_off);
        iv_smart_switch.setImageResource(SharedPref.getBoolean(App.getInstance(), SharedPref.SMART_SWITCH, false) ? R.drawable.switch_on : R.drawable.switch_off);
        iv_night_switch.setImageResource(SharedPref.getBoolean(getActivity(), BaseActivity.IS_SHADOW, false) ? R.drawable.switch_on : R.drawable.switch_off);

        return view;
    }

    /**
     * Adds up the lengths of all regular files below dir by recursion. For example, a folder
     * holding files of 100 and 250 bytes plus a subfolder with one 50-byte file gives 400. A path
     * that does not exist prints a message and counts as 0.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // 目录存在
        if (dir.exists()) {
            // 当前目录为文件夹 进行循环, 递归调用
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                // listFiles returns null when the path cannot be listed, and the empty array keeps
                // the loop from throwing in that case.
                for (File file : files != null ? files : new File[0]) {
                    size += getDirSize(file);
                }
                // 否则累加长度
            } else {
                size += dir.length();
            }
        } else {
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
        }
        return size;// 单位是byte
    }

    // 初始化缓存大小
    private void initCacheSize() {
        // java.io.File collapses the doubled slash, so this is the "haike" folder directly under
        // the external storage root.
        File file = new File(Environment.getExternalStorageDirectory() + "//haike");
        long size = getDirSize(file);
        // Turns the byte count into a short readable size with units for the label.
        String sdSize = Formatter.formatFileSize(App.getInstance(), size);
        tv_cache_size.setText(sdSize);
    }

    //递归删除文件夹下的文件
    private void deleteFiel(File dir) {
        // Deletes only regular files and leaves every folder in place. The result of delete is
        // ignored, so a file that cannot be removed stays and is counted the next time the size is
        // measured.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File subDir : files != null ? files : new File[0]) {
                deleteFiel(subDir);
            }
        } else {
            dir.delete();
        }
    }

    // 点击清理缓存
    private void clearCache() {
        File file = new File(Environment.getExternalStorageDirectory() + "//haike");
        // Deletion runs on the calling thread between showing and dismissing the dialog.
        if (file.exists()) {
            ((BaseActivity) getActivity()).showDefaultDialog("清理中...");
            deleteFiel(file);
            ((BaseActivity) getActivity()).dismissDefaultDialog();
            // Sets the label to a zero size directly instead of measuring the folder again.
            String sdSize = Formatter.formatFileSize(App.getInstance(), 0);
            tv_cache_size.setText(sdSize);
        } else {
            // Reached when the folder has never been created.
            shortToast("还没有缓存哟");
        }
    }

    /**
     * 数字报缓存时间选择控制文字颜色
     *
     * @param cacheTime 时间选择
     */
    private void initTextColor(int cacheTime) {
        // All three options are reset to black first, so that at most one is highlighted after the
        // switch below.
        tv_one_month.setTextColor(Color.BLACK);
        tv_one_week.setTextColor(Color.BLACK);
        tv_two_week.setTextColor(Color.BLACK);
        // Saved before coloring, so both the startup call and each tap persist the choice.
        SharedPref.setDigitalCacheTime(App.getInstance(), cacheTime);
        switch (cacheTime) {
            case DIGITALPAGER_CACHETIME_ONE_WEEK:
                tv_one_week.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            case DIGITALPAGER_CACHETIME_TWO_WEEK:
                tv_two_week.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            case DIGITALPAGER_CACHETIME_ONE_MONTH:
                tv_one_month.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            default:
                break;
        }
    }

    /**
     * 字体大小选择控制文字颜色
     *
     * @param txtsize 字体大小选择
     */
    private void initTextSizeColor(int txtsize) {
        // Same pattern as initTextColor: reset all three to black, save the size, then highlight
        // only the matching option.
        tv_font_big.setTextColor(Color.BLACK);
        tv_font_middle.setTextColor(Color.BLACK);
        tv_font_small.setTextColor(Color.BLACK);
        SharedPref.setInt(App.getInstance(), SharedPref.DETAIL_TXT_SIZE, txtsize);
        switch (txtsize) {
            case TXT_SIZE_SMALL:
                tv_font_small.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            case TXT_SIZE_MIDDLE:
                tv_font_middle.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            case TXT_SIZE_BIG:
                tv_font_big.setTextColor(getResources().getColor(R.color.setting_text));
                break;
            default:
                break;
        }
    }

    private void getApplicationRecommendation() {
        // super.onSuccess runs first so the shared handling in DefaultResponsehandler still
        // happens before the list is parsed.
        Api.getApplicationRecommendation(new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                MyLog.i("wmm", "ApplicationRecommendation:" + response);
                try {
                    Gson gson = new Gson();
                    // Expects the list under data.appInfo. getString gives the array's JSON text,
                    // which Gson then turns into AppInfo objects. A missing key throws
                    // JSONException, which is only printed, and the list stays empty.
                    List<AppInfo> itemList = gson.fromJson(response.getJSONObject("data").getString("appInfo"), new TypeToken<List<AppInfo>>() {
                    }.getType());
                    // Appends to whatever the adapter already holds rather than replacing it.
                    mAppInfoAdapter.addAll(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case maps one registered view id to the preference or screen it controls.
        switch (v.getId()) {
            case R.id.tv_one_month:
                initTextColor(DIGITALPAGER_CACHETIME_ONE_MONTH);
                break;
            case R.id.tv_one_week:
                initTextColor(DIGITALPAGER_CACHETIME_ONE_WEEK);
                break;
            case R.id.tv_two_week:
                initTextColor(DIGITALPAGER_CACHETIME_TWO_WEEK);
                break;
            case R.id.tv_font_big:
                initTextSizeColor(TXT_SIZE_BIG);
                break;
            case R.id.tv_font_middle:
                initTextSizeColor(TXT_SIZE_MIDDLE);
                break;
            case R.id.tv_font_small:
                initTextSizeColor(TXT_SIZE_SMALL);
                break;
            case R.id.iv_news_push_switch:
                // The new value is saved first, then push is resumed or stopped to match it, and
                // the icon is drawn from the stored value.
                boolean news_push_switch = !SharedPref.getNewsPushSwitch(App.getInstance());
                SharedPref.setNewsPushSwitch(App.getInstance(), news_push_switch);
                if (news_push_switch) {
                    JPushInterface.resumePush(App.getInstance());
                } else {
                    JPushInterface.stopPush(App.getInstance());
                }
                iv_news_push_switch.setImageResource(SharedPref.getNewsPushSwitch(App.getInstance()) ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case R.id.iv_night_switch:
                // Reads the old value, saves its opposite and tells the activity to apply the new
                // shadow state. The icon is chosen from the old value inverted, so a switch that
                // was on shows switch_off.
                boolean is_shadow = SharedPref.getBoolean(getActivity(), BaseActivity.IS_SHADOW, false);
                SharedPref.setBoolean(getActivity(), BaseActivity.IS_SHADOW, !is_shadow);
                ((SettingActivity) getActivity()).setShadow(!is_shadow);
                iv_night_switch.setImageResource(is_shadow ? R.drawable.switch_off : R.drawable.switch_on);
                break;
            case R.id.iv_smart_switch:
                // Flips the stored flag and reads it again to choose the icon, so the icon always
                // follows what was saved.
                boolean smart_switch = SharedPref.getBoolean(App.getInstance(), SharedPref.SMART_SWITCH, false);
                SharedPref.setBoolean(App.getInstance(), SharedPref.SMART_SWITCH, !smart_switch);
                iv_smart_switch.setImageResource(SharedPref.getBoolean(App.getInstance(), SharedPref.SMART_SWITCH, false) ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case R.id.iv_wifi_img_switch:
                // Same read, flip and reread pattern as the smart switch, applied to the
                // image-only-on-Wi-Fi flag.
                boolean img_only_wifi = SharedPref.getBoolean(App.getInstance(), SharedPref.IMG_ONLY_WIFI, false);
                SharedPref.setBoolean(App.getInstance(), SharedPref.IMG_ONLY_WIFI, !img_only_wifi);
                iv_wifi_img_switch.setImageResource(SharedPref.getBoolean(App.getInstance(), SharedPref.IMG_ONLY_WIFI, false) ? R.drawable.switch_on : R.drawable.switch_off);
                break;
            case R.id.lay_clear_cache:
                clearCache();
                break;
            case R.id.lay_reset_naviget:
                Bundle args = new Bundle();
                // Marks the channel manager as opened from settings so it can tell where it was
                // started from.
                args.putInt(ChannelManagerFragment.CHANNEL_MANAGER_FROM, ChannelManagerFragment.CHANNEL_MANAGER_FROM_SETTING);
                CommonActivity.startActivity(getActivity(), ChannelManagerFragment.class, args);
                break;
            case R.id.lay_about:
                parent.showAboutFragment();
                break;
            case R.id.lay_feedback:
                parent.showFeedbackFragment();
                break;
            case R.id.lay_app_recommend:
                // Opens the full recommended-apps screen with no arguments.
                CommonActivity.startActivity(getActivity(), RecommendAppFragment.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Finds the AppInfo behind the tapped position through the list view's adapter.
        AppInfo appInfo = (AppInfo) hlv_app.getItemAtPosition(position);
        // Only http and https links are opened, in whatever app handles ACTION_VIEW. A missing
        // item, a null URL or any other scheme makes the tap do nothing.
        if (appInfo != null && appInfo.appDownLoadUrl != null
                && (appInfo.appDownLoadUrl.startsWith("http://") || appInfo.appDownLoadUrl.startsWith("https://"))) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(appInfo.appDownLoadUrl);
            intent.setData(uri);
            // startActivity throws ActivityNotFoundException if no installed app can handle the
            // link.
            startActivity(intent);
        }
    }

}
