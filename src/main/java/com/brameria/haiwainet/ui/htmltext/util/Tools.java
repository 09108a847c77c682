/*
 * Static helpers that load a Bitmap either from app assets by file name or from a drawable
 * resource looked up by name and package. Both return null, never throw, when the name is empty or
 * loading fails.
 */
package com.brameria.haiwainet.ui.htmltext.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class Tools {
	/**
	 * 获取项目assets包下的图片
	 * 
	 * @param resources {@link Resources}
	 * @param assetsName 图片文件名("test.jpg")
	 * @return 图片，失败时为null
	 */
	public static Bitmap getAssetsBitmap(Resources resources, String assetsName) {
		if (TextUtils.isEmpty(assetsName)) {
			return null;
		}
		// The stream is closed in finally, so it is released both after the successful return and
		// after any caught failure.
		AssetManager am = resources.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(assetsName);
			// BitmapFactory returns null for data it cannot decode, so a null result can also come
			// back from this path.
			bitmap = BitmapFactory.decodeStream(is);
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(is!=null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	/**
	 * 获取项目Drawable包下的图片
	 * 
	 * @param resources {@link Resources}
	 * @param drawableName 图片资源名("test")
	 * @param packName 包名
	 * @return 图片，失败时为null
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getProjectBitmap(Resources resources, String drawableName,String packName) {
		if (TextUtils.isEmpty(drawableName)) {
			return null;
		}
		try {
			// getIdentifier yields 0 for an unknown name, and getDrawable(0) then throws; the
			// catch turns that into null.
			int defType = resources.getIdentifier(drawableName, "drawable", packName);
			// A drawable that is not a BitmapDrawable fails this cast, which is also caught and
			// gives null.
			return ((BitmapDrawable) resources.getDrawable(defType)).getBitmap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
