/*
 * Loads images into Android views through Glide, choosing one of many shared RequestOptions
 * presets from an int style code and the global grey flag set by setGray. Many public helpers
 * first turn a relative path into a full URL by prefixing imgBaseUrl. They then check the
 * "wifi_on" preference: when it is set and the device is not on wifi, they skip the real path so
 * the preset's error image shows. Most of them then hand the path to a showImage overload, which
 * maps the style code to options and starts the load on the application context. A tag-keyed
 * variant skips reloads of an unchanged path, and showSimpleTargetImage sizes video preview views
 * from the video's or the bitmap's aspect ratio.
 */
package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.ServerConstants;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.huodong.widget.GlideRoundTransform;
import com.brameria.haiwainet.ui.utils.GreyPicTransform;

/**
 * All members are static and the class holds no instance state, so isGray and imgBaseUrl are
 * shared by every caller in the process.
 */
public class GlideUtil {
	
	/**
	 * Copied from ServerConstants.API_IMAGE when the class initializes. It is not final, so
	 * reassigning it changes both the prefix that is added and the "already prefixed" test in
	 * every helper.
	 */
	public static String imgBaseUrl = ServerConstants.API_IMAGE;
	
	/**
	 * Read each time a request is built, so setGray only affects loads started afterwards.
	 * Requests already running keep the options chosen when they began.
	 */
	private static boolean isGray;
	
	public static void setGray(boolean gray) {
		isGray = gray;
	}

	/**
	 * 请求
	 * @param context
	 * @param url
	 * @return
	 */
	public static RequestBuilder<Drawable> glideWith(Context context, Object url) {
		// Returns an unstarted builder, so the caller must still call into(). It uses the passed
		// context rather than the application context, so Glide ties the request to that context's
		// lifecycle.
		if (isGray) {
			// bitmapTransform builds fresh options holding only the grey transform, so none of the
			// placeholder or cache presets below apply to this builder.
			return Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new GreyPicTransform()));
		}
		return Glide.with(context).load(url);
	}
	
    //图片
    public static int DEFAULT_PHOTHO = 1;
    //图片-不缓存
    public static int NO_CACHEINMEMORY_PHOTO = 2;
    //圆形图片
    public static int CIRCLE_PHOTO = 3;
    //没有加载中间图的图片
    public static int NO_LOADING_IMAGE = 4;
	//全圆角
	public static int ROUND_CONNER = 5;
	//----------默认图标----------
	public static int DEFAULT_PHOTHO_VISION = 101;
	/**
	 * The 100-range codes pick presets that differ only in their placeholder and error image. Only
	 * the public showImage overload maps them; the listener overload falls back to the normal
	 * preset for them.
	 */
	public static int DEFAULT_PHOTHO_SMALL = 102;
	public static int DEFAULT_PHOTHO_SPICAL = 103;
	public static int DEFAULT_PHOTHO_ARTICLE = 104;
    
    //正常图片
    public static RequestOptions mNormalOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.ic_video_rectangle)
            .error(R.mipmap.ic_video_rectangle)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

	//灰色图片
	public static RequestOptions mNormalGrayOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.ic_video_rectangle)
			.error(R.mipmap.ic_video_rectangle)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);
    //圆形图片
    public static RequestOptions mCircleOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.defalut_avatar)
            .error(R.mipmap.defalut_avatar)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

	//圆形图片
	public static RequestOptions mCircleGrayOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.defalut_avatar)
			.error(R.mipmap.defalut_avatar)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);
    //不缓存到内存中
    public static RequestOptions mNoCacheOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.drawable.ic_photo_normal)
            .error(R.drawable.ic_photo_normal)
            .priority(Priority.HIGH)
            .skipMemoryCache( true )
            .diskCacheStrategy(DiskCacheStrategy.ALL);

	/**
	 * Grey twin of mNoCacheOptions, with the same memory-cache skip and disk caching. Each plain
	 * preset here has a grey twin like this, and showImage picks the twin while isGray is set.
	 */
	public static RequestOptions mNoCacheGrayOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.drawable.ic_photo_normal)
			.error(R.drawable.ic_photo_normal)
			.priority(Priority.HIGH)
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

    //默认图片
    public static RequestOptions mDefaultOptions = new RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.ic_video_rectangle)
            .error(R.mipmap.ic_video_rectangle)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认图片
	public static RequestOptions mDefaultGrayOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.ic_video_rectangle)
			.error(R.mipmap.ic_video_rectangle)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认图片
	public static RequestOptions mDefaultArticleOptions = new RequestOptions()
			.fitCenter()
			.placeholder(R.mipmap.catalog)
			.error(R.mipmap.catalog)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认图片
	public static RequestOptions mDefaultGrayArticleOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.catalog)
			.error(R.mipmap.catalog)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认图片
	public static RequestOptions mDefaultplatOptions = new RequestOptions()
			.fitCenter()
			.placeholder(R.mipmap.studyabroad_defalut)
			.error(R.mipmap.studyabroad_defalut)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	public static RequestOptions mDefaultplatGrayOptions = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.studyabroad_defalut)
			.error(R.mipmap.studyabroad_defalut)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);
	//默认小图
	public static RequestOptions mDefaultOptionsSmall = new RequestOptions()
			.fitCenter()
			.placeholder(R.mipmap.ic_default_small)
			.error(R.mipmap.ic_default_small)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	public static RequestOptions mDefaultGrayOptionsSmall = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.ic_default_small)
			.error(R.mipmap.ic_default_small)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认精选图
	public static RequestOptions mDefaultOptionsSpical = new RequestOptions()
			.fitCenter()
			.placeholder(R.mipmap.ic_default_spical)
			.error(R.mipmap.ic_default_spical)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	public static RequestOptions mDefaultGrayOptionsSpical = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.ic_default_spical)
			.error(R.mipmap.ic_default_spical)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//默认视图
	public static RequestOptions mDefaultOptionsVison = new RequestOptions()
			.fitCenter()
			.placeholder(R.mipmap.ic_default_vision)
			.error(R.mipmap.ic_default_vision)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	/**
	 * Chosen by showHkImage for any defalutType other than the small or spical keys, when isGray
	 * is set.
	 */
	public static RequestOptions mDefaultGrayOptionsVison = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.placeholder(R.mipmap.ic_default_vision)
			.error(R.mipmap.ic_default_vision)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//没有加载中间图的图片
	public static RequestOptions mNoLoadingImage = new RequestOptions()
			.fitCenter()
			.error(R.drawable.ic_photo_normal)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	/**
	 * No placeholder is set in this pair, so only a failed load shows ic_photo_normal.
	 */
	public static RequestOptions mNoLoadingGrayImage = new RequestOptions()
			.fitCenter().transform(new GreyPicTransform())
			.error(R.drawable.ic_photo_normal)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//报纸图标
	public static RequestOptions mDefaultPaperOptions = new RequestOptions()
			.centerCrop()
			.placeholder(R.color.transparent)
			.error(R.color.transparent)
			.priority(Priority.HIGH)
			.diskCacheStrategy(DiskCacheStrategy.ALL);

	//全圆角
	public static RequestOptions mRoundImage = new RequestOptions()
			.transform(new GlideRoundTransform(6))
			.placeholder(R.mipmap.defalut_avatar)//占位图
			.error(R.mipmap.defalut_avatar)//错误图
			.diskCacheStrategy(DiskCacheStrategy.NONE)    //设置缓存
			.skipMemoryCache(true);//跳过内存缓存

	//灰色全圆角
	public static RequestOptions mRoundGrayImage = new RequestOptions()
			.transform(new MultiTransformation<Bitmap>(new GlideRoundTransform(6), new GreyPicTransform()))
			.placeholder(R.mipmap.defalut_avatar)//占位图
			.error(R.mipmap.defalut_avatar)//错误图
			.diskCacheStrategy(DiskCacheStrategy.NONE)    //设置缓存
			.skipMemoryCache(true);//跳过内存缓存

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	public static void showImage(String imagePath, ImageView imageView){
		// "wifi_on" comes first so that a null mode compares false instead of throwing. Any other
		// mode loads on every network type. Unlike the showHk helpers, this one uses the path as
		// given, with no imgBaseUrl prefix.
		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				showImage(DEFAULT_PHOTHO, imagePath, imageView);
			} else {
				// Glide treats a null model as a failed load, so the error image of
				// mDefaultOptions, ic_video_rectangle, is what the view shows.
				showImage(DEFAULT_PHOTHO, null, imageView);
			}
		} else {
			showImage(DEFAULT_PHOTHO, imagePath, imageView);
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	public static void showImageNoFit(String imagePath, ImageView imageView){
		// Built on each call and has no fitCenter, so Glide derives the transform from the
		// ImageView's scale type. isGray and the wifi preference are not consulted.
		RequestOptions no_loading = new RequestOptions()
				.placeholder(R.mipmap.ic_video_rectangle)
				.error(R.mipmap.ic_video_rectangle)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(SoftApplication.softApplication).load(imagePath).apply(no_loading).into(imageView);
	}

	/**
	 * 显示报纸图片
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	public static void showPaperImage(String imagePath, ImageView imageView){
		// Goes straight to the default preset, with no imgBaseUrl prefix and no wifi-mode check.
		showImage(DEFAULT_PHOTHO, imagePath, imageView);
	}
	
	/**
	 * 显示圆角图片
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	public static void showRoundImage(String imagePath, ImageView imageView){
		// ROUND_CONNER selects mRoundImage or its grey twin. Both skip the memory and disk caches,
		// so every call fetches the image again.
		showImage(ROUND_CONNER, imagePath, imageView);
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 */
	public static void showHkImage(String imagePath, ImageView imageView){
		// Prefixes only paths that are non-empty and contain neither imgBaseUrl nor a scheme
		// marker. For example, "a/b.jpg" becomes imgBaseUrl + "a/b.jpg", while any value
		// containing "http:" or "https:" is left as is. The test uses contains, so a marker
		// matches anywhere in the string.
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		// When StringUtil.isNotNull rejects the path, the rectangle resource is loaded directly
		// with no preset, so isGray does not grey that fallback.
		if(StringUtil.isNotNull(imagePath)){
			if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
				if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
					showImage(DEFAULT_PHOTHO, imagePath, imageView);
				} else {
					showImage(DEFAULT_PHOTHO, null, imageView);
				}
			} else {
				showImage(DEFAULT_PHOTHO, imagePath, imageView);
			}
		}else{
			Glide.with(SoftApplication.softApplication).load(R.mipmap.ic_video_rectangle).into(imageView);
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 报纸图标
	 * @param imageView
	 */
	public static void showPaperIcon(String imagePath, ImageView imageView){
		// The only user of mDefaultPaperOptions, which center-crops and uses a transparent colour
		// as both placeholder and error. It has no grey variant and does no prefixing.
		Glide.with(SoftApplication.softApplication).load(imagePath).apply(mDefaultPaperOptions).into(imageView);
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 */
	public static void showMediaImage(String imagePath, ImageView imageView){
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		// Same flow as the two-argument showHkImage; only the fallback for a rejected path
		// differs, loading defalut_avatar. An accepted path still uses the default preset, whose
		// placeholder is the rectangle.
		if(StringUtil.isNotNull(imagePath)){
			if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
				if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
					showImage(DEFAULT_PHOTHO, imagePath, imageView);
				} else {
					showImage(DEFAULT_PHOTHO, null, imageView);
				}
			} else {
				showImage(DEFAULT_PHOTHO, imagePath, imageView);
			}
		}else{
			Glide.with(SoftApplication.softApplication).load(R.mipmap.defalut_avatar).into(imageView);
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 * @param defalutType 默认类型：视图、小图、精选
	 */
	public static void showHkImage(String imagePath, ImageView imageView, String defalutType){
		// This overload has no branch for an empty path, so a null path reaches Glide as null and
		// shows the chosen preset's error image. defalutType must be non-null, because equals is
		// called on it.
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				// "default_small" maps to DEFAULT_PHOTHO_SMALL and "default_spical" to
				// DEFAULT_PHOTHO_SPICAL; any other string maps to DEFAULT_PHOTHO_VISION. Matching
				// is exact and case-sensitive.
				if(defalutType.equals("default_small")){
					showImage(DEFAULT_PHOTHO_SMALL, imagePath, imageView);
				}else if(defalutType.equals("default_spical")){
					showImage(DEFAULT_PHOTHO_SPICAL, imagePath, imageView);
				}else{
					showImage(DEFAULT_PHOTHO_VISION, imagePath, imageView);
				}
			} else {
				// With no wifi under the "wifi_on" preference, every variant loads null, so only
				// its default image shows.
				if(defalutType.equals("default_small")){
					showImage(DEFAULT_PHOTHO_SMALL, null, imageView);
				}else if(defalutType.equals("default_spical")){
					showImage(DEFAULT_PHOTHO_SPICAL, null, imageView);
				}else{
					showImage(DEFAULT_PHOTHO_VISION, null, imageView);
				}
			}
		} else {
			if(defalutType.equals("default_small")){
				showImage(DEFAULT_PHOTHO_SMALL, imagePath, imageView);
			}else if(defalutType.equals("default_spical")){
				showImage(DEFAULT_PHOTHO_SPICAL, imagePath, imageView);
			}else{
				showImage(DEFAULT_PHOTHO_VISION,imagePath, imageView);
			}
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 * @param tag imageview消除缓存图片的标志
	 */
	public static void showHkImageTag(String imagePath, ImageView imageView, int tag){
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		RequestOptions options = mNormalGrayOptions;
		// The first test compares DEFAULT_PHOTHO with itself, so options end up as
		// mDefaultGrayOptions when isGray is set and mDefaultOptions otherwise.
		if (isGray) {
			options = mNormalGrayOptions;
			if (DEFAULT_PHOTHO == DEFAULT_PHOTHO) {
				options = mDefaultGrayOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == DEFAULT_PHOTHO) {
				options = mNoCacheGrayOptions;
			} else if (CIRCLE_PHOTO == DEFAULT_PHOTHO) {
				options = mCircleGrayOptions;
			} else if (NO_LOADING_IMAGE == DEFAULT_PHOTHO) {
				options = mNoLoadingGrayImage;
			}
		} else {
			options = mNormalOptions;
			if (DEFAULT_PHOTHO == DEFAULT_PHOTHO) {
				options = mDefaultOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == DEFAULT_PHOTHO) {
				options = mNoCacheOptions;
			} else if (CIRCLE_PHOTO == DEFAULT_PHOTHO) {
				options = mCircleOptions;
			} else if (NO_LOADING_IMAGE == DEFAULT_PHOTHO) {
				options = mNoLoadingImage;
			}
		}

		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				// The view's tag under key tag remembers the last path loaded, and an equal path
				// skips the request. The key must be a resource id, because View.setTag(int,
				// Object) rejects other keys. imagePath must be non-null here, since equals is
				// called on it.
				if(!imagePath.equals(imageView.getTag(tag))){
					Glide.with(SoftApplication.softApplication).load(imagePath).apply(options).into(imageView);
					// The tag is written right after into() starts the request, so a repeat call
					// with the same path is skipped even before the load finishes.
					imageView.setTag(tag, imagePath);
				}
			} else {
				// Off wifi, the view gets an empty-string load and its tag is cleared to null, so
				// a later call on wifi cannot match a stale tag and does load the real path.
				Glide.with(SoftApplication.softApplication).load("").apply(options).into(imageView);
				imageView.setTag(tag, null);
			}
		} else {
			if(!imagePath.equals(imageView.getTag(tag))){
				Glide.with(SoftApplication.softApplication).load(imagePath).apply(options).into(imageView);
				imageView.setTag(tag, imagePath);
			}
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 * @param tag imageview消除缓存图片的标志
	 */
	public static void showHkImageTag(String imagePath, ImageView imageView, int tag, RequestListener requestListener){
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		RequestOptions options = mNormalGrayOptions;
		if (isGray) {
			options = mNormalGrayOptions;
			if (DEFAULT_PHOTHO == DEFAULT_PHOTHO) {
				options = mDefaultGrayOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == DEFAULT_PHOTHO) {
				options = mNoCacheGrayOptions;
			} else if (CIRCLE_PHOTO == DEFAULT_PHOTHO) {
				options = mCircleGrayOptions;
			} else if (NO_LOADING_IMAGE == DEFAULT_PHOTHO) {
				options = mNoLoadingGrayImage;
			}
		} else {
			options = mNormalOptions;
			if (DEFAULT_PHOTHO == DEFAULT_PHOTHO) {
				options = mDefaultOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == DEFAULT_PHOTHO) {
				options = mNoCacheOptions;
			} else if (CIRCLE_PHOTO == DEFAULT_PHOTHO) {
				options = mCircleOptions;
			} else if (NO_LOADING_IMAGE == DEFAULT_PHOTHO) {
				options = mNoLoadingImage;
			}
		}

		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				if(!imagePath.equals(imageView.getTag(tag))){
					// The listener is attached before apply, and with no asBitmap call its
					// callbacks carry Drawable results.
					Glide.with(SoftApplication.softApplication).load(imagePath).listener(requestListener).apply(options).into(imageView);
					imageView.setTag(tag, imagePath);
				}
			} else {
				Glide.with(SoftApplication.softApplication).load("").listener(requestListener).apply(options).into(imageView);
				imageView.setTag(tag, null);
			}
		} else {
			if(!imagePath.equals(imageView.getTag(tag))){
				Glide.with(SoftApplication.softApplication).load(imagePath).listener(requestListener).apply(options).into(imageView);
				imageView.setTag(tag, imagePath);
			}
		}
	}
	
	public static void showHkCircleImage(String imagePath, ImageView imageView, RequestListener requestListener){
		// Unlike the two-argument circle overload, this one does not map the literal string "null"
		// to null before prefixing.
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}
		
		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				// The private overload loads asBitmap, so requestListener receives Bitmap results.
				showImage(CIRCLE_PHOTO, imagePath, imageView, requestListener);
			} else {
				showImage(CIRCLE_PHOTO, null, imageView, requestListener);
			}
		} else {
			showImage(CIRCLE_PHOTO, imagePath, imageView, requestListener);
		}
		// Logs the final path at info level after the load has started. String.valueOf prints
		// "null" for a null path.
		Log.i("GlideUtil", String.valueOf(imagePath));
	}
	
	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 */
	public static void showHkCircleImage(String imagePath, ImageView imageView){
		// The four-character string "null" becomes a real null first. Otherwise the prefix step
		// would turn it into imgBaseUrl + "null" and Glide would request that URL.
		imagePath = "null".equals(imagePath) ? null : imagePath;
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}
		
		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				// The CIRCLE_PHOTO presets only set fitCenter and the avatar placeholder; unlike
				// loadRound, they add no circle-crop transformation.
				showImage(CIRCLE_PHOTO, imagePath, imageView);
			} else {
				showImage(CIRCLE_PHOTO, null, imageView);
			}
		} else {
			showImage(CIRCLE_PHOTO, imagePath, imageView);
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径或网络资源 （不需要加前缀：imgBaseUrl）
	 * @param imageView
	 */
	public static void showHkImage(String imagePath, ImageView imageView, RequestListener requestListener){
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}

		if ("wifi_on".equals(SharedPrefHelper.getInstance(SoftApplication.softApplication).getWifiMode())) {
			if (AppUtils.isNetworkTypeWifi(SoftApplication.softApplication)) {
				// Goes through the private overload, which loads asBitmap, so the listener sees
				// Bitmap results.
				showImage(DEFAULT_PHOTHO, imagePath, imageView, requestListener);
			} else {
				showImage(DEFAULT_PHOTHO, null, imageView, requestListener);
			}
		} else {
			showImage(DEFAULT_PHOTHO, imagePath, imageView, requestListener);
		}
	}

	/**
	 * 显示图片
	 * @param imagePath 图片路径
	 * @param imageView
	 */
	public static void showSdImage(String imagePath, ImageView imageView){
		Glide.with(SoftApplication.softApplication).load("file:///" + imagePath).apply(mNormalOptions).into(imageView);
	}
	
	/**
	 * 显示图片
	 * @param photoDefaultType 与图片资源的显示样式, 内部定义
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	public static void showImage(int photoDefaultType, String imagePath, ImageView imageView) {
		// Each of the nine known codes picks a plain or grey preset, and any other code keeps
		// mNormalOptions or mNormalGrayOptions. The initial assignment is always replaced in one
		// of the two branches. For example, isGray false with code 102 gives mDefaultOptionsSmall,
		// whose placeholder is ic_default_small.
		RequestOptions options = mNormalGrayOptions;
		if (isGray) {
			options = mNormalGrayOptions;
			if (DEFAULT_PHOTHO == photoDefaultType) {
				options = mDefaultGrayOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == photoDefaultType) {
				options = mNoCacheGrayOptions;
			} else if (CIRCLE_PHOTO == photoDefaultType) {
				options = mCircleGrayOptions;
			} else if (NO_LOADING_IMAGE == photoDefaultType) {
				options = mNoLoadingGrayImage;
			} else if (ROUND_CONNER == photoDefaultType) {
				// Rounds first and then greys, through one MultiTransformation, with both caches
				// off.
				options = mRoundGrayImage;
			} else if (DEFAULT_PHOTHO_SMALL == photoDefaultType) {
				options = mDefaultGrayOptionsSmall;
			} else if (DEFAULT_PHOTHO_SPICAL == photoDefaultType) {
				options = mDefaultGrayOptionsSpical;
			} else if (DEFAULT_PHOTHO_VISION == photoDefaultType) {
				options = mDefaultGrayOptionsVison;
			} else if (DEFAULT_PHOTHO_ARTICLE == photoDefaultType) {
				options = mDefaultGrayArticleOptions;
			}
		} else {
			options = mNormalOptions;
			if (DEFAULT_PHOTHO == photoDefaultType) {
				options = mDefaultOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == photoDefaultType) {
				options = mNoCacheOptions;
			} else if (CIRCLE_PHOTO == photoDefaultType) {
				options = mCircleOptions;
			} else if (NO_LOADING_IMAGE == photoDefaultType) {
				options = mNoLoadingImage;
			} else if (ROUND_CONNER == photoDefaultType) {
				options = mRoundImage;
			} else if (DEFAULT_PHOTHO_SMALL == photoDefaultType) {
				options = mDefaultOptionsSmall;
			} else if (DEFAULT_PHOTHO_SPICAL == photoDefaultType) {
				options = mDefaultOptionsSpical;
			} else if (DEFAULT_PHOTHO_VISION == photoDefaultType) {
				options = mDefaultOptionsVison;
			} else if (DEFAULT_PHOTHO_ARTICLE == photoDefaultType) {
				options = mDefaultArticleOptions;
			}
		}

		// Loads through the application context, so the request is not tied to any screen's
		// lifecycle. Glide still clears an earlier request on the same ImageView when this one
		// starts.
		Glide.with(SoftApplication.softApplication).load(imagePath).apply(options).into(imageView);
	}
	
	/**
	 * 显示图片
	 * @param photoDefaultType 与图片资源的显示样式, 内部定义
	 * @param imagePath 图片路径或网络资源
	 * @param imageView
	 */
	private static void showImage(int photoDefaultType, String imagePath, ImageView imageView, RequestListener requestListener) {
		// Maps only codes 1 to 4. ROUND_CONNER and the 100-range codes fall back to the normal
		// presets here.
		RequestOptions options = mNormalGrayOptions;
		if (isGray) {
			options = mNormalGrayOptions;
			if (DEFAULT_PHOTHO == photoDefaultType) {
				options = mDefaultGrayOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == photoDefaultType) {
				options = mNoCacheGrayOptions;
			} else if (CIRCLE_PHOTO == photoDefaultType) {
				options = mCircleGrayOptions;
			} else if (NO_LOADING_IMAGE == photoDefaultType) {
				options = mNoLoadingGrayImage;
			}
		} else {
			options = mNormalOptions;
			if (DEFAULT_PHOTHO == photoDefaultType) {
				options = mDefaultOptions;
			} else if (NO_CACHEINMEMORY_PHOTO == photoDefaultType) {
				options = mNoCacheOptions;
			} else if (CIRCLE_PHOTO == photoDefaultType) {
				options = mCircleOptions;
			} else if (NO_LOADING_IMAGE == photoDefaultType) {
				options = mNoLoadingImage;
			}
		}

		Glide.with(SoftApplication.softApplication).asBitmap().load(imagePath).listener(requestListener).apply(options).into(imageView);
	}

	/**
	 * Applies the same prefix rule as the showHk helpers but returns the string instead of loading
	 * it. Null or empty input comes back unchanged; "x.png" becomes imgBaseUrl + "x.png".
	 */
	public static String getShareImgUrl(String imagePath){//添加完整图片地址访问网络地址前缀
		if(!TextUtils.isEmpty(imagePath) && !imagePath.contains(imgBaseUrl) && !imagePath.contains("http:") && !imagePath.contains("https:")){
			imagePath = imgBaseUrl + imagePath;
		}
		return imagePath;
	}

	public static void showSimpleTargetImage(final Context mContext, String imageUrl, final int video_width, final int video_height, final View view, final View jzVideoView, final ImageView imageView){
		Integer video_sp = R.mipmap.ic_video_rectangle;
		// A zero in either video dimension means the size is unknown, so it is measured from the
		// decoded preview bitmap instead. If there is also no URL, a fixed box 219 dp wide and 100
		// dp tall is used with the rectangle image.
		if (video_width == 0 || video_height == 0){
			if (imageUrl != null) {
				// Only onResourceReady is overridden, so a failed load leaves the views' layout
				// params and image as they were. This load uses mContext, not the application
				// context.
				Glide.with(mContext).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>(){
					@Override
					public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
						int bw = bitmap.getWidth();
						int bh = bitmap.getHeight();
						FrameLayout.LayoutParams layoutParams;
						// Strictly wider bitmaps get a width of 219 dp; square and taller ones get
						// 150 dp. In each case getHeight scales the height by the bitmap's own
						// ratio.
						if (bw > bh) {
							layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(mContext, 219), GlideUtil.getHeight(mContext, 219, bw, bh));//横向
						}else{
							layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(mContext, 150), GlideUtil.getHeight(mContext, 150, bw, bh));//竖向图片宽度150dp
						}
						// The same LayoutParams object goes on both the container and the player
						// view so they share one size. FrameLayout.LayoutParams assumes both views
						// sit inside a FrameLayout.
						view.setLayoutParams(layoutParams);
						jzVideoView.setLayoutParams(layoutParams);//播放视频的宽高
						// FIT_XY stretches the bitmap to fill the box, whose height was derived
						// from the same width and height.
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setImageBitmap(bitmap);
					}
				});
			}else{
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(mContext, 219), ScreenUtil.dip2px(mContext, 100));
				view.setLayoutParams(layoutParams);
				jzVideoView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				Glide.with(mContext).asBitmap().load(video_sp).into(imageView);
			}
		}else{
			FrameLayout.LayoutParams layoutParams;
			// With known dimensions, 1280 by 720 is landscape and gets 219 dp, while 720 by 1280
			// gets 150 dp. The box is set before the image is requested.
			if (video_width > video_height) {
				layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(mContext, 219), getHeight(mContext, 219, video_width, video_height));//横向
			}else{
				layoutParams = new FrameLayout.LayoutParams(ScreenUtil.dip2px(mContext, 150), getHeight(mContext, 150, video_width, video_height));//竖向视频图片宽度150dp
			}
			view.setLayoutParams(layoutParams);
			jzVideoView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			if (imageUrl != null) {
				Glide.with(mContext).asBitmap().load(imageUrl).into(imageView);
			}else{
				Glide.with(mContext).asBitmap().load(video_sp).into(imageView);
			}
		}
	}

	public static int getHeight(Context mContext, int width_dp, int width, int height){
		// Converts width_dp to pixels, multiplies by NumberUtils.div(height, width, 2) and
		// truncates the product to int. width is the divisor; the video-size path checks for zero
		// before calling here.
		return (int) (ScreenUtil.dip2px(mContext, width_dp) * NumberUtils.div(height, width, 2));
	}

	public static void loadRound(Context context, String url, ImageView iv) {
		// Built fresh on each call, so a change to isGray takes effect on the next call.
		RequestOptions options = new RequestOptions();

		if (isGray) {
			// Glide keeps one bitmap transformation per request, so the final transform call
			// supersedes the centerCrop and circleCrop before it. It therefore lists CenterCrop,
			// CircleCrop and GreyPicTransform in that order: crop, round, then grey.
			options = options.placeholder(R.mipmap.defalut_avatar)
					.error(R.mipmap.defalut_avatar)
					.centerCrop()
					.circleCrop()
					.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop(), new GreyPicTransform()));
		} else {
			options = options.placeholder(R.mipmap.defalut_avatar)
					.error(R.mipmap.defalut_avatar)
					.centerCrop()
					.circleCrop();
		}

		// A null or empty url loads the avatar resource through the same options, so the fallback
		// is still circle-cropped, and greyed when isGray is set.
		if (!TextUtils.isEmpty(url)) {

			Glide.with(context).load(url)
					.apply(options).into(iv);
		} else {
			Glide.with(context).load(R.mipmap.defalut_avatar)
					.apply(options).into(iv);
		}

	}
}
