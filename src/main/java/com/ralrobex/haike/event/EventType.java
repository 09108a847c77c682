package com.ralrobex.haike.event;

/**
 * 事件类型
 */
public class EventType {
	/** 图片下载 */
	public static final int TYPE_DOWN_IMG = 10001;
	/** 注册/登录 */
	public static final int TYPE_REGIST = 10002;
	/** 重置导航条 */
	public static final int TYPE_RESET_NAVIGET = 10003;
	/** 删除收藏 */
	public static final int TYPE_DEL_FAVORITE = 10004;
}
