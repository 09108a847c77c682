/*
 * Toast helpers that share one static Toast. It is created on first use from the App instance and
 * reused afterwards, so each new message replaces the text and duration of the current toast
 * instead of queuing another. A cast-based Drawable-to-Bitmap helper is also provided.
 */
package com.ralrobex.haike.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.ralrobex.haike.App;

/**
 * 系统设备等相关工具
 */
public class SystemUtil {

	/**
	 * Shared by all show methods, so a gravity set by one call stays on the toast for later calls.
	 */
	static Toast toast;

	/**
	 * 短时间弹出toast
	 */
	public static void showShortToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 长时间弹出toast
	 */
	public static void showLongToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}

	/**
	 * 弹出Toast
	 */
	public static void showToast(Context context, String title) {
		// The context is only checked here; the toast itself is always built from
		// App.getInstance().
		if (title == null || context == null
				|| context.getResources() == null) {
			return;
		}
		showToast(context, title, -1);
	}

	/**
	 * 弹出Toast
	 * 
	 * @param location
	 *            Gravity.TOP|Gravity.CENTER_HORIZONTAL
	 */
	public static void showToast(Context context, String title, int location) {
		if (title == null || context == null
				|| context.getResources() == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(App.getInstance(), title, Toast.LENGTH_SHORT);
		} else {
			toast.setText(title);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		// Only positive values set gravity; the -1 passed by the two-argument overload leaves the
		// current gravity unchanged.
		if (location > 0) {
			toast.setGravity(location, 0, 0);
		}
		toast.show();
	}

	/**
	 * Drawable 转bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null){
			return null;
		}
		// The drawable must be a BitmapDrawable, otherwise the cast throws ClassCastException.
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}
}
