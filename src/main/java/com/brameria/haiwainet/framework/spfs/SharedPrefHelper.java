/*
 * Stores this app's settings, login and profile fields, location, channel data and cached audio
 * objects in one private SharedPreferences file named by PREFERENCE_TH. That file is reached
 * through a single instance that getInstance creates on first use. Most accessors first reopen
 * mPrefs when it is null, then read one key with a fixed default or write one key through an
 * Editor, mostly with commit and in some setters with apply. Objects become strings before
 * storage: the audio beans as JSON through GsonUtils, AppAudioBean as Java-serialized bytes in
 * hex, and the private put/get pair as Base64. Every key, whether a constant or a literal such as
 * "versionCode", shares one namespace, and cleanPrefs erases all of them at once.
 */
package com.brameria.haiwainet.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.ui.home.bean.AppAudioBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

/**
 * Keys are plain strings inside one file, so two accessors that use the same text read and
 * overwrite each other's value, and case matters. Changing a constant's text leaves data saved
 * under the old text out of reach of the accessor that uses it.
 */
public class SharedPrefHelper {
    /**
     * Process-wide instance, set by the first getInstance call and never reset in this class.
     */
    private static SharedPrefHelper mInstance;
    /**
     * Context passed to the first getInstance call; every later reopen of the file goes through
     * it, so it is held as long as this singleton lives.
     */
    private Context mContext;
    /**
     * Cached handle to the PREFERENCE_TH file; the constructor fills it, and the accessors reopen
     * it by name if it is null before use.
     */
    private SharedPreferences mPrefs;
    public static final String LAST_TIME = "last_time";//最后的推送时间
    public static final String QQUUID = "qquuid";
    public static final String WECHATUUID = "wechatuuid";
    public static final String WEIBOUUID = "weibouuid";
    public static final String SYSTEMLANGUAGE = "systemlanguage";//系统语言
    public static final String LOCATION_ADDRESS = "locationAddress";
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * File name handed to getSharedPreferences, not a key inside the file; changing it points
     * every accessor at a different, empty file.
     */
    public static final String PREFERENCE_TH = "PrefsCommons";
    public static final String ACCOUT = "account";
    public static final String PASSWORD = "password";
    public static final String USERID = "userid";
    public static final String USERNAME = "username";
    public static final String AVATAR = "avatar";
    public static final String SIGN = "sign";
    public static final String SEX = "sex";
    public static final String HEAD_URL = "head_url";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String FIRST_LOGIN = "first_login";
    public static final String FIRST_IN_CIRCLE = "first_in_circle";
    public static final String FIRST_STRT = "first_start";
    public static final String UID = "uid";
    public static final String NEWSCHANNELGROUPS_T = "newschannelgroups_t";
    public static final String NEWSCHANNELGROUPS_E = "newschannelgroups_e";
    public static final String MYCHANNELVERSION_E = "mychannelversion_E";
    public static final String ALLCHANNELVERSION_E = "allchannelversion_E";
    public static final String MYCHANNELVERSION_T = "mychannelversion_T";
    public static final String ALLCHANNELVERSION_T = "allchannelversion_T";
    public static final String LOCATION_COUNTRY = "locationCountry";
    public static final String LOCATION_ASTREET = "locationStreet";
    public static final String LOCATION_DISTRICT = "district";
    public static final String MYCHANNELVERSION = "mychannelversion";
    public static final String LOCATION_PROVINCE = "locationProvince";
    public static final String LOCATION_CITY = "locationCity";
    public static final String ALLCHANNELVERSION = "allchannelversion";
    public static final String NEWSCHANNELGROUPS = "newschannelgroups";
    public static final String VIDEOCHANNELGROUPS_S = "videochannelgroups_s";
    public static final String VIDEOCHANNELGROUPS_T = "videochannelgroups_t";
    public static final String VIDEOCHANNELGROUPS_E = "videochannelgroups_e";
    public static final String IS_FIRST_CLICK_LIVE_TAP = "IS_FIRST_CLICK_LIVE_TAP";
    public static final String SEARCHHISTORY = "searchhistory";
    public static final String IMEI = "imei";
    public static final String WIDTH = "width";
    public static final String Night_MODE = "night_mode";
    public static final String FIRST_IN_VIDEO_SWIPE = "first_in_videoswipe";
    public static final String HEIGHT = "height";
    public static final String FIRSTINTOTIME = "firstintotime";
    public static final String ISFIRSTLOGIN = "isfirstlogin";
    public static final String ISLOGIN = "islogin";
    public static final String RENMINJSON = "renminjson";
    public static final String RENMINHWJSON = "renminhkjson";
    /**
     * Private key for the channel string; only saveChannel and getChannel use it.
     */
    private static String CHANNEL = "channel";
    /**
     * Private keys like this one can be reached from outside only through their accessor pairs in
     * this class.
     */
    private static final String LAST_REFRESH_TIME = "last_refresh_time";
    public static final String DAY_Night_MODE = "day_night_mode";
    public static final String FIRST_PROTOCOL = "first_protocol";
    private static final String NOTIFICATION_OPEN = "notification_open";
    public static final String LANGUAGE_MODE = "language_mode";
    public static final String FONT_MODE = "font_mode";
    public static final String AUDIO_LIST = "audio_list";
    public static final String BASESEARCH_AUDIO_BEAN = "basesearch_audio_bean";

    private static final String IS_RECOMMEND = "is_recommend";
    private static final String IS_SHOW_PLAY_CONTROL = "is_show_play_control";
    public static final String SAVETIME_MODE = "savetime_mode";
    public static final String WIFI_MODE = "wifi_mode";
    public static final String PUSH_MODE = "push_mode";
    public static final String NEWSPUSH_MODE = "newspush_mode";//资讯推送开关
    private static final String NOTIFICATION_PERMISSION = "notification_permission";
    public static final String TAG_SMALL_VIDEO = "smallVideoTag";
    public static final String TAG_VISION = "visionTag";//视觉垂直模块标签

    /**
     * Lazily creates the single helper; after the first call the context argument is ignored and
     * the first one is kept. Example: a first call with an Activity and a later call with the
     * application context both read through the Activity's context.
     */
    public static SharedPrefHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefHelper(context);
        }
        return mInstance;
    }

    /**
     * Private, so instances come only from getInstance; it opens the preferences file at once so
     * the first accessor call finds mPrefs set.
     */
    private SharedPrefHelper(Context context) {
        this.mContext = context;
        doLoadPrefs();
    }

    /**
     * 数据存储初始化
     */
    public void doLoadPrefs() {
        // MODE_PRIVATE restricts the file to this app. getSharedPreferences returns the same
        // cached object for the same name within a process, so calling this again keeps the data
        // and pending edits.
        this.mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
    }

    /**
     * 清楚SP数据
     */
    public void cleanPrefs() {
        // Same lazy reopen used by nearly every accessor: if mPrefs is null, the file is reopened
        // by name before any read or write.
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // clear drops every key in the file, including tokens, login flags, channel versions and
        // the serialized audio objects; puts made on the same editor would still be applied after
        // the clear.
        ed.clear();
        // commit writes synchronously and returns whether it succeeded; the result is discarded
        // here and in the other setters that commit, so a failed write reports nothing to the
        // caller.
        ed.commit();
    }

    /**
     * 保存夜间模式开关
     */
    public void saveNightMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // putString with a null value removes the key, so saveNightMode(null) makes getNightMode
        // return "" again, the same as never saved; this holds for each String setter here that
        // passes its argument straight to putString.
        ed.putString(Night_MODE, mode);
        ed.commit();
    }

    /**
     * 获取夜间模式开关
     */
    public String getNightMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Empty string means no mode has been saved or it was removed; callers treat "" as the
        // unset case.
        return mPrefs.getString(Night_MODE, "");
    }

    /**
     * 保存昼夜模式的开关
     */
    public void saveDayNightMode(int mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Stored as an int under its own key, apart from the String night-mode key, so
        // saveNightMode and saveDayNightMode never affect each other.
        ed.putInt(DAY_Night_MODE, mode);
        ed.commit();
    }

    /**
     * 获取昼夜模式的开关
     */
    public int getDayNightMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Returns 0 until a value is saved, and again after cleanPrefs.
        return mPrefs.getInt(DAY_Night_MODE, 0);
    }

    /**
     * setIs_recommend
     */
    public void saveRecommendMode(boolean isRecommend) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(IS_RECOMMEND, isRecommend);
        ed.commit();
    }

    /**
     * getIs_recommend
     */
    public boolean getRecommendMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Defaults to true, so recommendation counts as enabled until saveRecommendMode(false) is
        // written.
        return mPrefs.getBoolean(IS_RECOMMEND, true);
    }

    /**
     * isShowPlayControl
     */
    public void saveIsShowPlayControl(boolean isShowPlayControl) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(IS_SHOW_PLAY_CONTROL, isShowPlayControl);
        ed.commit();
    }

    /**
     * isShowPlayControl
     */
    public boolean getIsShowPlayControl() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Defaults to false, the opposite of the recommend flag's default.
        return mPrefs.getBoolean(IS_SHOW_PLAY_CONTROL, false);
    }

    /**
     * 保存用户协议
     */
    public void saveFirstProtocol() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Writes only true; in this class the flag goes back to false only when cleanPrefs clears
        // the file.
        ed.putBoolean(FIRST_PROTOCOL, true);
        ed.commit();
    }

    /**
     * 获取用户协议
     */
    public boolean getFirstProtocol() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // false until saveFirstProtocol runs, true afterwards.
        return mPrefs.getBoolean(FIRST_PROTOCOL, false);
    }

    /**
     * 保存非提示指导过的第一次登录
     */
    public void saveFirstLogin() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // As with the protocol flag, only true is written, so getFirstLogin changes once, from
        // false to true.
        ed.putBoolean(FIRST_LOGIN, true);
        ed.commit();
    }

    /**
     * 获取非提示指导过的第一次登录
     */
    public boolean getFirstLogin() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getBoolean(FIRST_LOGIN, false);
    }

    /**
     * 保存非首次加入魔圈的标记
     */
    public void saveFirstInCircle() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Inverted sense: the stored value is false and the getter defaults to true, so true means
        // the circle has not been entered yet. Example: a fresh install returns true; after this
        // call it returns false.
        ed.putBoolean(FIRST_IN_CIRCLE, false);
        ed.commit();
    }

    /**
     * 获取是否首次加入魔圈的标记
     */
    public boolean getFirstInCircle() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getBoolean(FIRST_IN_CIRCLE, true);
    }

    /**
     * 保存非首次进入短视刷刷的标记
     */
    public void saveFirstInVideoSwipe() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Same inverted pattern as saveFirstInCircle: writing false marks the swipe screen as
        // already seen.
        ed.putBoolean(FIRST_IN_VIDEO_SWIPE, false);
        ed.commit();
    }

    /**
     * 获取是否首次进入短视刷刷的标记
     */
    public boolean getFirstInVideoSwipe() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Returns true until saveFirstInVideoSwipe has run or after cleanPrefs.
        return mPrefs.getBoolean(FIRST_IN_VIDEO_SWIPE, true);
    }

    /**
     * 保存是否第一次启动app
     */
    public void saveFirstStart(boolean flag) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Unlike the other first-time flags, the caller supplies the value, so this flag can be
        // set back to true.
        ed.putBoolean(FIRST_STRT, flag);
        ed.commit();
    }

    /**
     * 获取是否第一次启动app
     */
    public boolean getFirstStart() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // A missing key reads as true, so a fresh install or a cleared file counts as a first
        // start.
        return mPrefs.getBoolean(FIRST_STRT, true);
    }

    /**
     * 保存极光最后的推送时间
     */
    public void saveJpushLasttime(long time) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Stored as a long; the getter returns 0 when nothing has been saved, so 0 stands for no
        // recorded time.
        ed.putLong(LAST_TIME, time);
        ed.commit();
    }

    /**
     * 获取极光最后的推送时间
     */
    public long getJpushLasttime() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getLong(LAST_TIME, 0);
    }

    public void saveNotificationOpen(boolean open) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Both notification flags, open and permission, default to false in their getters.
        ed.putBoolean(NOTIFICATION_OPEN, open);
        ed.commit();
    }

    public boolean getNotificationOpen() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getBoolean(NOTIFICATION_OPEN, false);
    }

    public void saveNotificationPermission(boolean permission) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(NOTIFICATION_PERMISSION, permission);
        ed.commit();
    }

    public boolean getNotificationPermission() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getBoolean(NOTIFICATION_PERMISSION, false);
    }

    public void saveLanguageMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(LANGUAGE_MODE, mode);
        ed.commit();
    }

    public String getLanguageMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Language and font modes, like the other String modes here, read as "" until set.
        return mPrefs.getString(LANGUAGE_MODE, "");
    }

    public void saveFontMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(FONT_MODE, mode);
        ed.commit();
    }

    public String getFontMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(FONT_MODE, "");
    }

    public List<BaseSearchBean> getAudioList() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Reads the JSON written by setAudioList. A missing key and the "" that setAudioList
        // writes for null both return null, not an empty list, so callers must check for null.
        String jsonArray = mPrefs.getString(AUDIO_LIST, "");
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type List<BaseSearchBean> at runtime,
        // so the parser is told to build BaseSearchBean elements rather than untyped maps.
        Type type = new TypeToken<List<BaseSearchBean>>() {
        }.getType();
        // Unchecked cast of the parser's Object result; the element type comes only from the
        // TypeToken above.
        List<BaseSearchBean> audioBeans = (List<BaseSearchBean>) GsonUtils.parse(jsonArray, type);
        return audioBeans;
    }

    public void setAudioList(List<BaseSearchBean> mList) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // A null list is stored as "" rather than removed, and getAudioList treats "" like a
        // missing key, so null reads back as null.
        if (mList == null) {
            ed.putString(AUDIO_LIST, "");
        } else {
            // Non-null lists are serialized by GsonUtils.parseString and parsed back by
            // getAudioList with the List<BaseSearchBean> type.
            ed.putString(AUDIO_LIST, GsonUtils.parseString(mList));
        }
        ed.commit();
    }

    public BaseSearchBean getAudioBean() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Kept apart from the list under BASESEARCH_AUDIO_BEAN; "" or a missing key yields null.
        String jsonArray = mPrefs.getString(BASESEARCH_AUDIO_BEAN, "");
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        // For a non-generic class this token yields plain BaseSearchBean, the same type as passing
        // the class itself.
        Type type = new TypeToken<BaseSearchBean>() {
        }.getType();
        BaseSearchBean audioBeans = (BaseSearchBean) GsonUtils.parse(jsonArray, type);
        return audioBeans;
    }

    public void setAudioBean(BaseSearchBean baseSearchBean) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // A null bean is written as "", so getAudioBean returns null afterwards.
        if (baseSearchBean == null) {
            ed.putString(BASESEARCH_AUDIO_BEAN, "");
        } else {
            ed.putString(BASESEARCH_AUDIO_BEAN, GsonUtils.parseString(baseSearchBean));
        }
        ed.commit();
    }

    /**
     * Saves the current bean and its list as two separate commits, bean first. There is no single
     * transaction, so a reader running in between can see the new bean with the old list.
     */
    public void setAudio(BaseSearchBean baseSearchBean, List<BaseSearchBean> mList) {
        setAudioBean(baseSearchBean);
        setAudioList(mList);
    }

    public void saveSaveTimeMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(SAVETIME_MODE, mode);
        ed.commit();
    }

    public String getSaveTimeMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(SAVETIME_MODE, "");
    }

    public void saveWifiMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(WIFI_MODE, mode);
        ed.commit();
    }

    public String getWifiMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(WIFI_MODE, "");
    }

    public void savePushMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(PUSH_MODE, mode);
        ed.commit();
    }

    public String getPushMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Defaults to "push_on" rather than "", so pushes count as enabled until another value is
        // saved.
        return mPrefs.getString(PUSH_MODE, "push_on");
    }

    public void saveNewspushMode(String mode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(NEWSPUSH_MODE, mode);
        ed.commit();
    }

    public String getNewspushMode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // The news-push mode has no such default and reads as "" until set.
        return mPrefs.getString(NEWSPUSH_MODE, "");
    }

    public void saveHeadUrl(String head_url) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(HEAD_URL, head_url);
        ed.commit();
    }

    public String getHeadUrl() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(HEAD_URL, "");
    }

    public void saveSex(String sex) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Profile strings such as sex, sign, avatar and username are stored exactly as given, with
        // no checks on their content.
        ed.putString(SEX, sex);
        ed.commit();
    }

    /**
     * 获取用户性别
     */
    public String getSex() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(SEX, "");
    }

    /**
     * 保存个性签名
     */
    public void saveSign(String sign) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(SIGN, sign);
        ed.commit();
    }

    /**
     * 保存QQ的openid
     */
    public void saveQquuid(String qquuid) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // The three social id setters each use their own key, so saving one never clears the
        // others.
        ed.putString(QQUUID, qquuid);
        ed.commit();
    }

    /**
     * 获取QQ的openid
     */
    public String getQquuid() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(QQUUID, "");
    }

    /**
     * 保存微信的openid
     */
    public void saveWechatuuid(String wechatuuid) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(WECHATUUID, wechatuuid);
        ed.commit();
    }

    /**
     * 获取微信的openid
     */
    public String getWechatuuid() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(WECHATUUID, "");
    }

    /**
     * 保存微博的openid
     */
    public void saveWeibouuid(String weibouuid) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(WEIBOUUID, weibouuid);
        ed.commit();
    }

    /**
     * 获取微博的openid
     */
    public String getWeibouuid() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(WEIBOUUID, "");
    }

    /**
     * 获取个性签名
     */
    public String getSign() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(SIGN, "");
    }

    /**
     * 保存用户注册的账号
     */
    public void saveAccount(String account) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(ACCOUT, account);
        ed.commit();
    }

    /**
     * 获取用户注册的账号
     */
    public String getAccount() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(ACCOUT, "");
    }

    /**
     * 保存用户昵称
     */
    public void saveUsername(String username) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(USERNAME, username);
        ed.commit();
    }

    /**
     * 获取用户昵称
     */
    public String getUsername() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(USERNAME, "");
    }

    /**
     * 保存用户头像
     */
    public void saveAvatar(String avatar) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(AVATAR, avatar);
        ed.commit();
    }

    /**
     * 获取用户头像
     */
    public String getAvatar() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(AVATAR, "");
    }

    /**
     * 保存用户密码
     */
    public void savePassword(String password) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(PASSWORD, password);
        ed.commit();
    }

    /**
     * 获取用户密码
     */
    public String getPassword() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(PASSWORD, "");
    }

    public void saveChannel(String channel) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Uses the private CHANNEL key, readable only through getChannel.
        ed.putString(CHANNEL, channel);
        ed.commit();
    }

    public String getChannel() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(CHANNEL, "");
    }


    /**
     * 保存用户id
     */
    public void saveUserid(String userid) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(USERID, userid);
        ed.commit();
    }

    /**
     * 获取用户id
     */
    public String getUserid() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // USERID and UID are separate keys, so getUserid and getUid can hold different values.
        return mPrefs.getString(USERID, "");
    }

    /**
     * 获取第三方登录的uid
     */
    public String getUid() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(UID, "");
    }

    /**
     * 保存第三方登录的uid
     */
    public void saveUid(String uid) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(UID, uid);
        // apply updates the in-memory map at once and writes to disk in the background, so getUid
        // right after returns the new value before the disk write finishes.
        ed.apply();
    }

    /**
     * 保存Token
     */
    public void saveToken(String token) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(ACCESS_TOKEN, token);
        // The token is also saved with apply; reads within the same process see the new token
        // immediately, while the disk write completes in the background.
        ed.apply();
    }

    /**
     * 获取Token
     */
    public String getToken() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Returns "" when no token is saved, including after cleanPrefs.
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    /**
     * 保存国家编码
     */
    public void saveCountryCode(String countryCode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(COUNTRY_CODE, countryCode);
        ed.commit();
    }

    /**
     * 获取国家编码
     */
    public String getCountryCode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(COUNTRY_CODE, "");
    }

    /**
     * 保存国家
     */
    public void saveCountry(String country) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(COUNTRY, country);
        ed.commit();
    }

    /**
     * 获取国家
     */
    public String getCountry() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(COUNTRY, "");
    }

    /**
     * 保存城市
     */
    public void saveCity(String city) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(CITY, city);
        ed.commit();
    }

    /**
     * 获取城市
     */
    public String getCity() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(CITY, "");
    }

    /**
     * 保存省份
     */
    public void saveProvince(String province) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(PROVINCE, province);
        ed.commit();
    }

    /**
     * 获取省份
     */
    public String getProvince() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(PROVINCE, "");
    }

    /**
     * 保存我的频道版本号
     */
    public void saveMyChannelEVersion(int mychannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // The E, T and unsuffixed versions form six independent int keys, three for my-channel and
        // three for all-channel versions; saving one never touches the others.
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(MYCHANNELVERSION_E, mychannelversion);
        ed.commit();
    }

    /**
     * 获取我的频道版本号
     */
    public int getMyChannelEVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // 0 means no version has been saved for this key.
        return mPrefs.getInt(MYCHANNELVERSION_E, 0);
    }

    /**
     * 保存所有的频道版本号
     */
    public void saveAllChannelEVersion(int allchannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(ALLCHANNELVERSION_E, allchannelversion);
        ed.commit();
    }

    /**
     * 获取所有的频道版本号
     */
    public int getAllChannelEVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(ALLCHANNELVERSION_E, 0);
    }

    /**
     * 保存我的频道版本号
     */
    public void saveMyChannelTVersion(int mychannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(MYCHANNELVERSION_T, mychannelversion);
        ed.commit();
    }

    /**
     * 获取我的频道版本号
     */
    public int getMyChannelTVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(MYCHANNELVERSION_T, 0);
    }

    /**
     * 保存所有的频道版本号
     */
    public void saveAllChannelTVersion(int allchannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(ALLCHANNELVERSION_T, allchannelversion);
        ed.commit();
    }

    /**
     * 获取所有的频道版本号
     */
    public int getAllChannelTVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(ALLCHANNELVERSION_T, 0);
    }

    /**
     * 保存我的频道版本号
     */
    public void saveMyChannelVersion(int mychannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(MYCHANNELVERSION, mychannelversion);
        ed.commit();
    }

    /**
     * 获取我的频道版本号
     */
    public int getMyChannelVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(MYCHANNELVERSION, 0);
    }

    /**
     * 保存所有的频道版本号
     */
    public void saveAllChannelVersion(int allchannelversion) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(ALLCHANNELVERSION, allchannelversion);
        ed.commit();
    }

    /**
     * 获取所有的频道版本号
     */
    public int getAllChannelVersion() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(ALLCHANNELVERSION, 0);
    }

    /**
     * 保存所有的频道信息
     */
    public void saveNewsChannel(String newschannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Channel data is stored as the caller's string and never parsed here; the T and E
        // variants below are separate keys with the same "" default.
        ed.putString(NEWSCHANNELGROUPS, newschannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getNewsChannel() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(NEWSCHANNELGROUPS, "");
    }

    /**
     * 保存所有的频道信息
     */
    public void saveNewsChannelT(String newschannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(NEWSCHANNELGROUPS_T, newschannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getNewsChannelT() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(NEWSCHANNELGROUPS_T, "");
    }

    /**
     * 保存所有的频道信息
     */
    public void saveNewsChannelE(String newschannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(NEWSCHANNELGROUPS_E, newschannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getNewsChannelE() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(NEWSCHANNELGROUPS_E, "");
    }

    /**
     * Same pattern for video channels, with separate S, T and E keys, each reading "" until saved.
     */
    public void saveVideoChannelS(String videochannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(VIDEOCHANNELGROUPS_S, videochannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getVideoChannelS() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(VIDEOCHANNELGROUPS_S, "");
    }

    public void saveVideoChannelT(String videochannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(VIDEOCHANNELGROUPS_T, videochannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getVideoChannelT() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(VIDEOCHANNELGROUPS_T, "");
    }

    public void saveVideoChannelE(String videochannelgroup) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(VIDEOCHANNELGROUPS_E, videochannelgroup);
        ed.commit();
    }

    /**
     * 获取所有的频道信息
     */
    public String getVideoChannelE() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(VIDEOCHANNELGROUPS_E, "");
    }

    /**
     * 保存是否登录
     */
    public void saveIsLogin(boolean isLogin) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Login state is a plain boolean kept apart from the token and user id keys, so changing
        // one leaves the others as they were unless cleanPrefs clears them all.
        ed.putBoolean(ISLOGIN, isLogin);
        ed.commit();
    }

    /**
     * 获取是否登录
     */
    public boolean getIsLogin() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getBoolean(ISLOGIN, false);
    }

    /**
     * 保存直播tab是否第一次点击过
     */
    public void saveFirstClickLiveTab(boolean isFristclick) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putBoolean(IS_FIRST_CLICK_LIVE_TAP, isFristclick);
        ed.commit();
    }

    /**
     * 获取直播tab是否第一次点击过
     */
    public boolean getFirstClickLiveTab() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Defaults to true until the caller saves another value.
        return mPrefs.getBoolean(IS_FIRST_CLICK_LIVE_TAP, true);
    }


    /**
     * 保存屏幕的宽度
     */
    public void saveWidth(int width) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Screen width and height are separate int keys that read 0 until saved.
        ed.putInt(WIDTH, width);
        ed.commit();
    }

    /**
     * 获取屏幕的宽度
     */
    public int getWidth() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(WIDTH, 0);
    }

    /**
     * 保存屏幕高度的高度
     */
    public void saveHeight(int height) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt(HEIGHT, height);
        ed.commit();
    }

    /**
     * 获取屏幕的高度
     */
    public int getHeight() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt(HEIGHT, 0);
    }

    /**
     * 保存内地实时行情json
     */
    public void saveRenminJson(String renminjson) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Raw JSON text is cached as given; this class never parses it.
        ed.putString(RENMINJSON, renminjson);
        ed.commit();
    }

    /**
     * 获取内地实时行情json
     */
    public String getRenminJson() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(RENMINJSON, "");
    }

    /**
     * 保存香港实时行情json
     */
    public void saveRenminHWJson(String renminhkjson) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(RENMINHWJSON, renminhkjson);
        ed.commit();
    }

    /**
     * 获取香港实时行情json
     */
    public String getRenminHWJson() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(RENMINHWJSON, "");
    }

    /**
     * 保存搜索历史记录
     */
    public void saveSearchHistory(Set<String> set) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Passing null removes the history key, so getSearchHistory then returns null.
        ed.putStringSet(SEARCHHISTORY, set);
        ed.commit();
    }


    /**
     * 获取搜索历史记录
     */
    public Set<String> getSearchHistory() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Returns null, not an empty set, when nothing is saved or after clearSearchHistory;
        // callers must check for null.
        return mPrefs.getStringSet(SEARCHHISTORY, null);
    }

    /**
     * 保存首次进入应用的时间
     */
    public void saveFirstIntoTime(String firstintotime) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // The time is kept as the caller's string and is not parsed or validated here.
        ed.putString(FIRSTINTOTIME, firstintotime);
        ed.commit();
    }

    /**
     * 获取首次进入应用的时间
     */
    public String getFirstIntoTime() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(FIRSTINTOTIME, "");
    }

    public void saveSystemLanguage(String language) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(SYSTEMLANGUAGE, language);
        ed.commit();
    }

    /**
     * 获取系统语言
     */
    public String getSystemLanguage() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(SYSTEMLANGUAGE, "");
    }

    public void saveLocationAddress(String locationAddress) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(LOCATION_ADDRESS, locationAddress);
        ed.commit();
    }

    public String getLocationAddress() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(LOCATION_ADDRESS, "");
    }

    /**
     * 清除搜索历史记录
     */
    public void clearSearchHistory() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // remove deletes only the history key and leaves every other setting in place, unlike
        // cleanPrefs.
        ed.remove(SEARCHHISTORY);
        ed.commit();
    }

    //将对象持久化
    private void put(String key, Object n) throws IOException {
        // A null object returns without writing, so any earlier value under the key stays.
        // Otherwise n must be Serializable, or writeObject throws NotSerializableException, an
        // IOException that propagates to the caller.
        if (n == null)
            return;

        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建对象输出流，并封装字节流
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // 将对象放入输出流中
        oos.writeObject(n);
        // 将对象转换成byte数组，并将其进行base64编码
        String objBase64 = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        // 关闭字节输出流
        baos.close();
        // The Base64 string was built before either close. Closing a ByteArrayOutputStream has no
        // effect, so the order of these two close calls does not change what is stored.
        // Base64.DEFAULT output contains line breaks, which the DEFAULT decoder in get accepts.
        oos.close();

        // 存入SharedPreferences中
        putString(key, objBase64);
    }

    //获取持久化的对象
    private Object get(String key) throws IOException, ClassNotFoundException {
        // 根据key将base64编码后的字符串取出
        String productBase64 = getString(key);
        // A missing key or "" returns null before any decoding.
        if (TextUtils.isEmpty(productBase64)) {
            return null;
        }

        // base64编码后的字符串解码成byte[]数组
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

        // 将byte[]数组封装成字节输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);

        // 创建对象输入流，并封装字节输入流
        ObjectInputStream ois = new ObjectInputStream(bais);

        // 返回对象
        Object readObject = ois.readObject();

        // 关闭字节输入流
        bais.close();
        // As in put, closing the byte stream does nothing; the object has already been read.
        ois.close();

        // Returned as Object for the caller to cast. A class that is gone or has changed since put
        // shows up as ClassNotFoundException or InvalidClassException, which is thrown to the
        // caller.
        return readObject;
    }

    /**
     * Generic read with "" as the default, for keys without a dedicated accessor; given the same
     * key text it sees the same values as the named getters.
     */
    public String getString(String key) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(key, "");
    }

    /**
     * The caller picks the default. Example: getString("baseUrl", x) returns x only when that key
     * is absent.
     */
    public String getString(String key, String value) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getString(key, value);
    }

    /**
     * Writes any key synchronously; a key with the same text as an existing constant, such as
     * "userid", overwrites that field.
     */
    public void putString(String key, String value) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString(key, value);
        // The commit finishes before putString returns, so a getString call right after sees the
        // new value.
        ed.commit();
    }


    public int getVersionCode() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // -1 is returned when no version code has been saved.
        return mPrefs.getInt("versionCode", -1);
    }

    public void saveVersionCode(int versionCode) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("versionCode", versionCode);
        // Saved with apply, so getVersionCode sees the new value at once while the disk write runs
        // in the background.
        ed.apply();
    }


    public void saveHeadViewHeight(int mHeaderViewHeight) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // The literal key "Height" differs in case from the HEIGHT constant's "height", so the
        // header height and the screen height are stored separately.
        ed.putInt("Height", mHeaderViewHeight);
        ed.commit();
    }

    public int getHeadViewHeight() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Returns 0 when no header height has been saved.
        return mPrefs.getInt("Height", 0);
    }

    public void saveEventId(long EventId) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // Stored as a long under a literal key; getEventId returns 0 when nothing is saved.
        ed.putLong("EventId", EventId);
        ed.commit();
    }

    public long getEventId() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getLong("EventId", 0);
    }

    public void saveMessage(String message) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("message", message);
        ed.commit();
    }

    public String getMessage() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Literal key "message"; reads as "" until saveMessage runs.
        return mPrefs.getString("message", "");
    }

    public void saveTag(String tagKey, String tagJson) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // tagKey is chosen by the caller, so a tag can land on any key in the file, including keys
        // other accessors use; it is written with apply.
        ed.putString(tagKey, tagJson);
        ed.apply();
    }

    public String getTag(String tagKey) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Unlike most getters, the default is null, so callers can tell a missing tag from an
        // empty one.
        return mPrefs.getString(tagKey, null);
    }

    /**
     * 保存每次推送启动页面的类型
     */
    public void saveSourceType(String source_type) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        // The source type is stored as a String but read back as an int by getSourceType.
        ed.putString("sourceType", source_type);
        ed.apply();
    }

    /**
     * 获取每次的启动页面
     */
    public int getSourceType() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // A missing key returns 2 without parsing; otherwise surrounding whitespace is trimmed and
        // the text parsed. Example: " 3 " gives 3, while "" and "abc" throw NumberFormatException
        // inside and give 2.
        String sourceType = mPrefs.getString("sourceType", null);
        if (sourceType == null) {
            return 2;
        }
        try {
            // Values outside the int range, such as "99999999999", also throw
            // NumberFormatException and fall back to 2.
            return Integer.parseInt(sourceType.trim());
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    public void saveShieldItemData(String shieldItemData) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("shieldItemData", shieldItemData);
        ed.apply();
    }

    public String getShieldItemData() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Defaults to null, like getTag, so an absent value is distinct from "".
        return mPrefs.getString("shieldItemData", null);
    }

    /**
     * 保存底部menu的高度
     */
    public void saveBOttomHeight(int tabHeight) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putInt("bottomHeight", tabHeight);
        // The bottom menu height is another int under a literal key, read back as 0 until saved.
        ed.apply();
    }

    public int getBottomHeight() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs.getInt("bottomHeight", 0);
    }

    /**
     * 保存手动切换的域名
     */
    public void saveBaseUrl(String baseUrl) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = mPrefs.edit();
        ed.putString("baseUrl", baseUrl);
        ed.apply();
    }

    /**
     * 获取保存的域名
     */
    public String getBaseUrl() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Falls back to SoftApplication.BASE_URL until saveBaseUrl runs; saveBaseUrl(null) removes
        // the key, which brings that fallback back.
        return mPrefs.getString("baseUrl", SoftApplication.BASE_URL);
    }

    /**
     * 获取上次请求新闻的时间戳
     */
    public long getLastRefreshTime() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // 0 means no refresh time has been recorded.
        return mPrefs.getLong(LAST_REFRESH_TIME, 0);
    }

    /**
     * 保存新闻请求的时间戳
     */
    public void saveLastRefreshTime(long time) {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        // Same editor-and-apply sequence as the other apply setters, written as one chained
        // expression.
        mPrefs.edit().putLong(LAST_REFRESH_TIME, time).apply();
    }

    /**
     * Key for the AppAudioBean, which is stored as Java serialization in hex, unlike the JSON
     * audio beans above.
     */
    public static final String APPAUDIOBEAN = "app_audio_bean";

    /**
     * Serializes appAudioBean with ObjectOutputStream and stores the bytes as an uppercase hex
     * string, two characters per byte. A null bean is written as a null reference, so
     * getAppAudioBean later reads back null.
     */
    public void saveAppAudioBean(AppAudioBean appAudioBean) {
        try {
            // Opens the file by name instead of using mPrefs; getSharedPreferences returns the
            // same cached object, so both paths see the same data.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // The bean's class must be Serializable; otherwise NotSerializableException, an
            // IOException, is caught below and nothing is written, leaving any earlier value in
            // place.
            oos.writeObject(appAudioBean);
            // Hex instead of Base64: every byte becomes two characters from 0-9 and A-F, which
            // StringToBytes reverses.
            String bytesToHexString = bytesToHexString(baos.toByteArray());
            editor.putString(APPAUDIOBEAN, bytesToHexString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveAppAudioBean, from hex string to bytes to object. Returns null when the key is
     * absent or empty, and also when reading fails with any of the caught exceptions.
     */
    public AppAudioBean getAppAudioBean() {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
            // contains separates an absent key, which skips straight to the final return null.
            if (sharedPreferences.contains(APPAUDIOBEAN)) {
                String string = sharedPreferences.getString(APPAUDIOBEAN, "");
                if (TextUtils.isEmpty(string)) {
                    return null;
                }
                // Hex written by bytesToHexString has even length and only 0-9 and A-F, so it
                // decodes back to the serialized bytes.
                byte[] stringToBytes = StringToBytes(string);
                ByteArrayInputStream bais = new ByteArrayInputStream(stringToBytes);
                // 创建对象输入流，并封装字节输入流
                ObjectInputStream ois = new ObjectInputStream(bais);
                // 返回对象
                AppAudioBean readObject = (AppAudioBean) ois.readObject();
                // The cast assumes the stored object is an AppAudioBean, as saveAppAudioBean
                // writes.
                return readObject;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * bytes转换成byte字符串
     */
    public static String bytesToHexString(byte[] b) {
        // Maps null to null and an empty array to "" before any loop work.
        if (b == null) {
            return null;
        }

        if (b.length == 0) {
            return "";
        }

        // The starting capacity is one char per byte while the output needs two; StringBuffer
        // grows as needed, so this only affects reallocation.
        StringBuffer result = new StringBuffer(b.length);
        for (int i = 0; i < b.length; i++) {
            // 将字节转换为 16 进制字符串的组成部分
            String hexString = Integer.toHexString(0xFF & b[i]);
            // 0xFF & b[i] turns the signed byte into 0-255, and toHexString gives one digit for
            // values below 16, so a leading zero is added. Example: byte 10 gives "a", then "0A";
            // byte -1 gives 255, "ff", then "FF".
            if (hexString.length() < 2) {
                // append(0) appends the int zero, which prints as the character '0'.
                result.append(0);
            }
            // Uppercase output matches the A-F range that StringToBytes checks after its own
            // toUpperCase.
            result.append(hexString.toUpperCase());
        }
        return result.toString();
    }

    /**
     * byte字符串转换成bytes
     */
    public static byte[] StringToBytes(String s) {
        // Uppercasing accepts lowercase hex, and trim drops surrounding whitespace before the
        // length check.
        s = s.toUpperCase().trim();
        int iLen = s.length();

        // An odd length cannot form whole bytes, so null is returned; an empty string passes and
        // yields an empty array.
        if (iLen % 2 != 0) {
            return null;
        }
        byte[] retBuf = new byte[iLen / 2];

        // Each pass consumes two characters: the header's i++ plus the one inside the body.
        // Example "0AFF": the first pass reads '0' and 'A' into 10, the second reads 'F' and 'F'
        // into 255.
        for (int i = 0; i < iLen; i ++) {
            int iTmp = 0;
            char chTmp = s.charAt(i);
            if (chTmp >= '0' && chTmp <= '9') {
                // The first character of each pair is the high nibble, hence the multiplication by
                // 16.
                iTmp = (chTmp - '0') * 16;
            } else if (chTmp >= 'A' && chTmp <= 'F') {
                iTmp = (chTmp - 'A' + 10) * 16;
            } else {
                // Any character outside 0-9 and A-F aborts the whole conversion with null,
                // discarding bytes already decoded.
                return null;
            }

            // Moves to the low nibble; i now points at the odd index of the pair.
            i ++;

            chTmp = s.charAt(i);
            if (chTmp >= '0' && chTmp <= '9') {
                // The low nibble is added without scaling, completing the value in 0-255.
                iTmp += (chTmp - '0');
            } else if (chTmp >= 'A' && chTmp <= 'F') {
                iTmp += (chTmp - 'A' + 10);
            } else {
                return null;
            }

            // i is odd here, so i / 2 is the pair index: i=1 gives 0 and i=3 gives 1. The cast
            // keeps the low 8 bits, so 255 becomes -1, the same byte that bytesToHexString
            // encoded.
            retBuf[(i / 2)] = (byte)iTmp;
        }
        return retBuf;
    }

    /**
     * The same lazy reopen as elsewhere, in one helper used by the location methods below.
     */
    private SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences(PREFERENCE_TH, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    /** 保存/获取定位的经纬度、区县、街道 */
    public void saveLongitude(double longitude) {
        // SharedPreferences has no double type, so the value is stored as its String.valueOf text;
        // 116.397 is saved as "116.397" and Double.parseDouble reads back the same double.
        prefs().edit().putString(LONGITUDE, String.valueOf(longitude)).commit();
    }

    public double getLongitude() {
        // The default "0" parses to 0.0; text that is not a number, such as "" written under
        // "longitude" through putString, makes parseDouble throw NumberFormatException to the
        // caller.
        return Double.parseDouble(prefs().getString(LONGITUDE, "0"));
    }

    public void saveLatitude(double latitude) {
        prefs().edit().putString(LATITUDE, String.valueOf(latitude)).commit();
    }

    public double getLatitude() {
        // Same string-to-double round trip as longitude, giving 0.0 when nothing is saved.
        return Double.parseDouble(prefs().getString(LATITUDE, "0"));
    }

    public void saveLocationDistrict(String district) {
        // Committed synchronously; a null district removes the key.
        prefs().edit().putString(LOCATION_DISTRICT, district).commit();
    }

    public void saveLocationStreet(String street) {
        prefs().edit().putString(LOCATION_ASTREET, street).commit();
    }

    public String getLocationStreet() {
        // Returns "" when no street has been saved.
        return prefs().getString(LOCATION_ASTREET, "");
    }
}
