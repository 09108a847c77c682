/*
 * Static access to the single "setting" SharedPreferences file, opened in multi-process mode.
 * Typed setters write one key each and commit synchronously, and typed getters return the caller's
 * default when the key is absent. On top of these, the signed-in user is kept as one
 * pipe-delimited string under "info". The news push switch (default true) and a cache time
 * (default 1) are also stored here.
 */
package com.ralrobex.haike.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrobex.haike.bean.UserInfo;

public class SharedPref {
	private static final String PREFS_NAME = "setting";

	public static final String SMART_SWITCH = "smart_switch";//智能开关
	
	public static final String IS_THRID_LOGIN = "is_thrid_login";//是否是第三方登录

	public static final String DETAIL_TXT_SIZE = "detail_txt_size";
	
	public static final String IMG_ONLY_WIFI = "img_only_wifi";
	
	private static SharedPreferences getAppPreferences(Context context) {
		// Every accessor reopens the file through this method, so all keys share one file name and
		// mode.
		return context.getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS);
	}
	
	public static void setString(Context context, String name, String value) {
		SharedPreferences settings = getAppPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, value);
		// commit writes synchronously and blocks the calling thread until the value is stored.
		editor.commit();
	}
	
	public static void setBoolean(Context context, String name, boolean value) {
		SharedPreferences.Editor editor = getPreferenceEditor(context);
		editor.putBoolean(name, value);
		editor.commit();
	}
	
	public static void setLong(Context context, String name, long value) {
        SharedPreferences.Editor editor = getPreferenceEditor(context);
        editor.putLong(name, value);
        editor.commit();
	}
	
	public static void setInt(Context context, String name, int value) {
        SharedPreferences.Editor editor = getPreferenceEditor(context);
        editor.putInt(name, value);
        editor.commit();
	}
	
	public static int getInt(Context context, String name, int defValue) {
		SharedPreferences settings = getAppPreferences(context);
		return settings.getInt(name, defValue);
	}
	
	public static long getLong(Context context, String name, long defValue) {
		SharedPreferences settings = getAppPreferences(context);
		return settings.getLong(name, defValue);
	}

	public static boolean getBoolean(Context context, String name, boolean defValue) {
		SharedPreferences settings = getAppPreferences(context);
		return settings.getBoolean(name, defValue);
	}
	
	public static String getString(Context context, String name, String defValue) {
		SharedPreferences settings = getAppPreferences(context);
		return settings.getString(name, defValue);
	}
	
	private static SharedPreferences.Editor getPreferenceEditor(Context context) {
		SharedPreferences settings = getAppPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		return editor;
	}
	
	private static final String INFO = "info";
	public static void saveUser(Context context, UserInfo info) {
		// Field order is uid, username, email, password, nickname, province, gender, head_icon,
		// isThred, platformNickName. Empty nickname, province and gender are replaced by fixed
		// defaults, so those positions are never blank. A null field is written as the text "null"
		// by string concatenation.
		SharedPref.setString(context, INFO, info.uid + "|" + info.username + "|" + info.email + "|" + info.password 
				+ "|" + (TextUtils.isEmpty(info.nickname) ? "海外网手机用户" : info.nickname) + "|" + (TextUtils.isEmpty(info.province) ? "未设置" : info.province) + "|" + (TextUtils.isEmpty(info.gender) ? "未设置" : info.gender) + "|" + info.head_icon
				+"|" + info.isThred + "|" + info.platformNickName);
	}
	
	public static UserInfo getUser(Context context) {
		String infos = SharedPref.getString(context, INFO, "");
		// An empty string means no user is stored; clearUser writes exactly this value.
		if (TextUtils.isEmpty(infos)) {
			return null;
		} else {
			// The pipe is escaped because split takes a regex in which a bare pipe is alternation.
			// split also drops trailing empty strings, so the record can yield fewer than ten
			// parts.
			String[] us = infos.split("\\|");
			
			UserInfo info = new UserInfo();
			info.uid = us[0];
			info.username = us[1];
			info.email = us[2];
			info.password = us[3];
			info.nickname = us[4];
			info.province = us[5];
			info.gender = us[6];
			info.head_icon = us[7];
			
			// A record with only eight parts leaves isThred and platformNickName untouched.
			// Boolean.valueOf gives true only for "true" in any case.
			if(us.length > 8){
				info.isThred = Boolean.valueOf(us[8]);
			}
			
			if(us.length > 9){
				info.platformNickName = us[9];
			}
			
			return info;
		}
		
	}
	
	public static void clearUser(Context c) {
		SharedPref.setString(c, INFO, "");
	}
	
	private static final String NEWSPUSH_SWITCH = "news_push_switch";
	public static void setNewsPushSwitch(Context context,boolean pushSwitch) {
		SharedPref.setBoolean(context, NEWSPUSH_SWITCH, pushSwitch);
	}
	public static boolean getNewsPushSwitch(Context context) {
		// Defaults to true, so pushes are on until the user switches them off.
		return SharedPref.getBoolean(context, NEWSPUSH_SWITCH, true);
	}
	
	private static final String CACHETIME = "cache_time";
	public static void setDigitalCacheTime(Context context, int type) {
		SharedPref.setInt(context, CACHETIME, type);
	}
	public static int getDigitalCacheTime(Context context) {
		// Returns 1 when nothing has been stored yet.
		return SharedPref.getInt(context, CACHETIME, 1);
	}
}
