/*
 * Base for the app's activities, giving launch helpers, toasts, a network check, a reusable
 * progress dialog, fragment replacement and a dimming overlay. The overlay is one TextView kept in
 * the static myView, so every activity shares a single instance. setShadow, setNightOrLightMode
 * and removeSkin add it to or take it from the window manager. onPause reports to MobclickAgent
 * and AppsFlyer, while onResume reports only to MobclickAgent, so subclasses call
 * AppsFlyerLib.onActivityResume themselves.
 */
package com.ralrobex.haike.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.SharedPref;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

	private static boolean isAdd = false;

	/**
	 * Static, so it outlives the activity that created it; every overlay add and remove in this
	 * class goes through this field.
	 */
	protected static View myView;

	protected WindowManager mWindowManager;

	protected boolean mIsNightMode;

	protected static final int DIALOG_DEFAULT = 1;


	/**
	 * Preference key for the shadow setting; isShadow reads it with false as the default.
	 */
	public static final String IS_SHADOW = "isshadow";

	public boolean isShadow() {
		return SharedPref.getBoolean(this, IS_SHADOW, false);
	}

	/**
	 * With true, any existing overlay is removed first so overlays never stack, then a new one is
	 * created and added; calling it twice still leaves one overlay. With false, the overlay is
	 * removed and the field cleared.
	 */
	public void setShadow(boolean inshadow) {
		if (inshadow) {
			if (myView != null) {
				mWindowManager.removeView(myView);
				myView = null;
			}
			if (mWindowManager == null) {
				mWindowManager = getWindowManager();
			}
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			// Not touchable and not focusable, so taps and key input pass through the dimming
			// layer to the activity below.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.format = PixelFormat.TRANSLUCENT;
			params.gravity = Gravity.LEFT | Gravity.TOP;
			params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			params.y = 10;
			if (myView == null) {
				myView = new TextView(this);
				// ARGB value: alpha 0xA0 is 160 of 255, about 63% opaque black.
				myView.setBackgroundColor(0xA0000000);
			}
			mWindowManager.addView(myView, params);
		} else {
			if (myView != null) {
				mWindowManager.removeView(myView);
				myView = null;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Filled here so the overlay methods have a window manager; setShadow also fills it if it
		// is still null.
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	protected void onDestroy() {
		Api.cancelAllRequests();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// showDialog builds the dialog only the first time and reuses it later, and
		// progressDialog is set here for showDefaultDialog to update.
		case DIALOG_DEFAULT:
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中");
			dialog = progressDialog;
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * 启动一个activity
	 * 
	 * @param target
	 *            目标activity
	 * @param bundle
	 *            数据bundle
	 * @param clearFlags
	 *            启动intent的标志
	 */
	protected void startActivity(Class<? extends BaseActivity> target,
			Bundle bundle, int... clearFlags) {
		Intent intent = new Intent(getApplicationContext(), target);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Each flag is OR-ed into the intent. With no flags the loop does nothing, and the call
		// acts like the two-argument overload.
		for (int flag : clearFlags) {
			intent.addFlags(flag);
		}

		startActivity(intent);
	}

	protected void startActivity(Class<? extends BaseActivity> target,
			Bundle bundle) {
		Intent intent = new Intent(getApplicationContext(), target);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 启动一个activity
	 * 
	 * @param target
	 *            目标activity
	 */
	protected void startActivity(Class<? extends BaseActivity> target) {
		Intent intent = new Intent(getApplicationContext(), target);
		startActivity(intent);
	}

	/**
	 * Works like setShadow with true, but the overlay is lighter (alpha 0x70, 112 of 255) and
	 * anchored to the bottom. An existing overlay is detached but not cleared, so that same view
	 * is re-added with its old background color; only a fresh view gets 0x70.
	 */
	protected void setNightOrLightMode(boolean isNight) throws Exception {
		mIsNightMode = isNight;
		if (isNight) {
			if (myView != null) {
				mWindowManager.removeView(myView);
			}
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			params.gravity = Gravity.BOTTOM;
			params.y = 10;
			if (myView == null) {
				myView = new TextView(this);
				myView.setBackgroundColor(0x70000000);
			}
			mWindowManager.addView(myView, params);
		} else {
			if (myView != null) {
				mWindowManager.removeView(myView);
				myView = null;
			}
		}

	}

	/**
	 * Detaches the overlay and clears myView, so a later add creates a new view.
	 */
	protected void removeSkin() throws Exception {
		if (myView != null) {
			mWindowManager.removeView(myView);
			myView = null;
		}
	}

	protected ProgressDialog progressDialog;

	/**
	 * showDialog calls onCreateDialog only on first use, and that call sets progressDialog; the
	 * message is then replaced. Any exception is swallowed, so a failure shows nothing and reports
	 * nothing.
	 */
	public void showDefaultDialog(int rid) {
		try {
			showDialog(DIALOG_DEFAULT);
			progressDialog.setMessage(getString(rid));
		} catch (Exception e) {
		}
	}

	public void showDefaultDialog(String loadinginfo) {
		try {
			showDialog(DIALOG_DEFAULT);
			progressDialog.setMessage(loadinginfo);
		} catch (Exception e) {
		}
	}

	public void dismissDefaultDialog() {
		try {
			// dismissDialog throws when the dialog was never shown, and the catch lets this method
			// be called at any time.
			dismissDialog(DIALOG_DEFAULT);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		AppsFlyerLib.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*
	 * 显示短时间toast
	 * 
	 * @param text 要显示的文字
	 */
	public void shortToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/*
	 * 显示长时间toast
	 * 
	 * @param text 要显示的文字
	 */
	public void longToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	/*
	 * 检查当前是否有网络连接
	 */
	public boolean checkNewWork() {
		// Returns false and shows the errot_web_notify_text toast when CommonUtils reports no
		// connection; otherwise it returns true.
		boolean result = true;
		if (!CommonUtils.isNetworkConnected()) {
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.errot_web_notify_text),
					Toast.LENGTH_SHORT).show();
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	protected void replaceFragment(int containerId,Fragment fragment,boolean addToBack) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// With addToBack the transaction is pushed with an empty name, so goBack undoes it.
		// Without it the old fragment is replaced for good.
		if(addToBack){
			ft.addToBackStack("");
		}
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		ft.replace(containerId, fragment);
		// commit is asynchronous, so the new fragment is attached on a later pass of the main
		// thread, not when this method returns.
		ft.commit();
	}


	public void goBack(){
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Takes a View so a layout can bind it as a click handler; it behaves exactly like the back
	 * key.
	 */
	public void back(View v) {
		onBackPressed();
	
	}

}
