/*
 * Prebuilt Universal Image Loader display settings for ordinary images, avatars and photo
 * thumbnails, each with its own placeholder drawable, sit here beside integer codes and a URL
 * prefix held as public static fields. Every option set decodes to RGB_565, which takes two bytes
 * per pixel instead of four, scales with EXACTLY and turns on the disk cache. The objects are
 * built once when the class loads and are shared by all callers.
 */
package com.brameria.haiwainet.framework.util;

import android.graphics.Bitmap;

import com.brameria.haiwainet.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageLoadUtils {
	
	/**
	 * Integer codes 1 to 4 that name the option kinds below; they are not final, so any code can
	 * reassign them at run time.
	 */
	public static int DEFAULT_PHOTHO = 1;
	public static int NO_CACHEINMEMORY_PHOTO = 2;
	public static int CIRCLE_PHOTO = 3;
	public static int NO_LOADING_IMAGE = 4;
	
	/**
	 * Prefix for file URLs; it is public and mutable, so a change here affects every later reader.
	 */
	public static String imgBaseUrl = "http://api.news-portal.example/api-file/";
	
	/**
	 * 普通的显示网络图片的Options
	 */
	private static DisplayImageOptions mNormalOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.ic_video_rectangle) // 默认图片
			.showImageForEmptyUri(R.mipmap.ic_video_rectangle) // Uri为空的默认图片
			.showImageOnFail(R.mipmap.ic_video_rectangle) // 加载失败的默认图片
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheInMemory(true)
			.cacheOnDisk(true) // 开启硬盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * 显示头像的Options
	 */
	private static DisplayImageOptions mCircleOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.defalut_avatar) // 默认图片
			.showImageForEmptyUri(R.mipmap.defalut_avatar) // Uri为空的默认图片
			.showImageOnFail(R.mipmap.defalut_avatar) // 加载失败的默认图片
			.cacheInMemory(true)
			.cacheOnDisk(true) // 开启硬盘缓存
			.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * cacheInMemory(false) is followed by cacheInMemory(true), and the builder keeps the last
	 * value, so memory caching ends up enabled here.
	 */
	private static DisplayImageOptions mNoCacheOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_photo_normal) // 默认图片
			.showImageForEmptyUri(R.drawable.ic_photo_normal) // Uri为空的默认图片
			.showImageOnFail(R.drawable.ic_photo_normal) // 加载失败的默认图片
			.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
			.cacheInMemory(true)
			.cacheOnDisk(true) // 开启硬盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * 默认
	 */
	private static DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.ic_video_rectangle) // 默认图片
			.showImageForEmptyUri(R.mipmap.ic_video_rectangle) // Uri为空的默认图片
			.showImageOnFail(R.mipmap.ic_video_rectangle) // 加载失败的默认图片
			.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
			.cacheInMemory(true)
			.cacheOnDisk(true) // 开启硬盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * No loading or empty-URI placeholder is set, so only a failed load shows the photo drawable;
	 * here too the later cacheInMemory(true) wins.
	 */
	private static DisplayImageOptions mNoLoadingImage = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.ic_photo_normal) // 加载失败的默认图片
			.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
			.cacheInMemory(true)
			.cacheOnDisk(true) // 开启硬盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();
}
