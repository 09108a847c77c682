/*
 * Holds server endpoint URLs as public static strings and deletes a single file by path. Most
 * endpoints are built by appending an action name to SERVER_COMMON. The _HW variants append paths
 * to SoftApplication.BASE_URL, and the paper endpoints use their own fixed host.
 */
package com.brameria.haiwainet.framework.util;

import android.text.TextUtils;
import com.brameria.haiwainet.framework.application.SoftApplication;

import java.io.File;

public class HttpUtils {
	/**
	 * 系统中通用的请求地址
	 */
	public static String SERVER_COMMON = "http://appserver.newsapp.example/MServer/";
	public static String SERVER_LOGIN = "http://bbs.newsapp.example/uc_server/";

//	 直播头条
	public static String URL_GET_LIVE_HEADLINES = SERVER_COMMON + "liveIndex";
//	直播列表 页面列表
	public static String URL_GET_LIVE_LIST= SERVER_COMMON + "liveList";
//直播列表&对应直播头条
	public static String URL_GET_LIVE_ALL= SERVER_COMMON + "liveAllIndex";
//带子频道 关注 找场子
	public static String URL_GET_LIVE_LIST_WITH_CHILD_CHANNELS= SERVER_COMMON + "livePage";
//用户关注的直播列表
	public static String URL_GET_LIVE_ATTENTION= SERVER_COMMON + "getFavoriteLive";
//	直播预告
	public static String URL_GET_LIVE_TRAILER= SERVER_COMMON + "liveTrailerList";
//直播点赞 关注删除
	public static String URL_LIVE_ATTENTION_CLICK= SERVER_COMMON + "favoriteLive";
//	直播搜索
	public static String URL_LIVE_SEARCH= SERVER_COMMON + "searchLive";

	/**
	 * Concatenated once when HttpUtils initializes, so later assignments to SERVER_COMMON do not
	 * change this or the other derived URLs.
	 */
	public static String URL_GETGROUPCHANNEL = SERVER_COMMON + "getGroupChannel";
	//视频列表
	public static String URL_GETVIDEOCHANNELS = SERVER_COMMON + "getVideoChannels";
	//频道头条
	public static String URL_GETCHANNELNEWS = SERVER_COMMON + "getChannelNews";
	public static String URL_GETNEWSDETAIL = SERVER_COMMON + "getNewsDetail";
	//专题列表
	public static String URL_GETSPECIALLIST = SERVER_COMMON + "getSpecialList";
	//用户栏目配置
	public static String URL_GETUSERFAVORITE = SERVER_COMMON +"getUserFavorite";
	public static String URL_GETFAVORITENEWS = SERVER_COMMON +"getFavoriteNews";
	//取消收藏
	public static String URL_DELFAVORITENEWS = SERVER_COMMON +"delFavoriteNews";
	public static String URL_GETHISTORYMESSAGE = SERVER_COMMON +"getHistoryMessage";
	//	主题订阅
	public static String URL_SUBSCRIBETOPICS = SERVER_COMMON +"subscribeTopics";
	public static String URL_GETSUBSCRIBEDTOPICS = SERVER_COMMON +"getSubscribedTopics";
	public static String URL_FEEDBACK = SERVER_COMMON +"feedback";
	//	热搜词
	public static String URL_SEARCHHOTWORDS = SERVER_COMMON +"searchHotWords";
	//搜索接口
	public static String URL_SEARCHNEWS = SERVER_COMMON +"searchNews";
	//专题频道列表
	public static String URL_GETSPECIALPAGE = SERVER_COMMON +"getSpecialPage";
    //加载页
    public static String URL_GETLOADINGINFOS = SERVER_COMMON +"getLoadingInfos";
//  用户注册登录
	public static String URL_MCONNECT = "https://bbs.newsapp.example/member.php?";
//  版本更新
	public static String URL_UPDATEVERSION = SERVER_COMMON + "updateVersion";

	/**
	 * A fixed host with an explicit port 80, independent of BASE_URL and SERVER_COMMON.
	 */
	public static String URL_GETLIST = "http://paperapi.example:80/paper/getlist";
	/**
	 * Reads SoftApplication.BASE_URL at class initialization, so a later change to BASE_URL is not
	 * reflected here.
	 */
	public static String URL_GETNEWS_HW = SoftApplication.BASE_URL + "i/haiwai/getnews.json";
	public static String URL_PREPAPER = "http://paperapi.example:80/paper/prepaper";
	public static String URL_GETPREPAPER_HW = SoftApplication.BASE_URL + "i/haiwai/getprepaper.json";
	/**
	 * Same value as URL_GETNEWS_HW.
	 */
	public static String URL_GETNEWS_HW_THIS = SoftApplication.BASE_URL + "i/haiwai/getnews.json";
	/**
	 * A fixed host without an explicit port, so the scheme's default port is used.
	 */
	public static String URL_ITEMDETAIL = "http://paperapi.example/content/getdetail";
	public static String URL_ITEMDETAIL_HW = SoftApplication.BASE_URL + "i/haiwai/getdetail.json";
	/**
	 * Returns true when there is nothing to delete (an empty name or a missing path), false for a
	 * directory, and otherwise whether the delete succeeded.
	 */
	public static boolean deleteFile(String fileName) {
		if(TextUtils.isEmpty(fileName)){
			return true;
		}
		File jpgFile = new File(fileName);
		if(!jpgFile.exists()){
			return true;
		}

		// Directories are never removed; only a regular file reaches delete.
		return jpgFile.isFile() ? jpgFile.delete() : false;
	}
}
