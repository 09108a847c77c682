package com.brameria.haiwainet.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * jpush自定义服务
 */

public class JpushService extends JCommonService {
	
}
