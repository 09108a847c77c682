/*
 * Turns JPush broadcasts into news screens. For a custom message, if the news push setting allows
 * it, the JSON payload is parsed into a PushInfo and a NewsInfo, and showNotification posts a
 * system notification whose tap opens NewsActivity. For an opened notification, the extras are
 * parsed into a NewsInfo and NewsActivity is started at once. Registration and
 * notification-received actions are only logged or ignored.
 */
package com.ralrobex.haike.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.PushInfo;
import com.ralrobex.haike.utility.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPUSH";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction());
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// registration needs no handling here
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {// 收到了自定义消息Push
			Log.i("wmm", "收到了自定义消息。消息内容是："
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
			// The switch defaults to true when never set, so custom messages are shown until the
			// user turns pushes off.
			if(SharedPref.getNewsPushSwitch(context)){
				//用户允许推送
				String content = bundle
						.getString(JPushInterface.EXTRA_MESSAGE);

				JSONObject jsonObject;
				try {
					// Title, content and builder id are read with opt calls and fall back to empty
					// or zero. n_extras and its data object are read with getJSONObject, which
					// throws when either is missing, so the whole message is then dropped in the
					// catch.
					jsonObject = new JSONObject(content);
					PushInfo pushInfo = new PushInfo();
					pushInfo.n_builder_id = jsonObject
							.optInt("n_builder_id");
					pushInfo.n_content = jsonObject
							.optString("n_content");
					pushInfo.n_title = jsonObject
							.optString("n_title");
					JSONObject obj = jsonObject
							.getJSONObject("n_extras");
					obj = obj.getJSONObject("data");
					NewsInfo newsInfo = new NewsInfo();
					// The news fields use opt calls too, so a missing newsID becomes 0 and a
					// missing newsUrl becomes an empty string.
					newsInfo.newsID = obj.optLong("newsID");
					newsInfo.newsTitle = obj
							.optString("newsTitle");
					newsInfo.newsLink = obj.optString("newsUrl");
					newsInfo.newsType = obj
							.optInt("newsType");

					showNotification(context, pushInfo, newsInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {// 收到了通知Push
			String title = bundle
					.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			int notifiedId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.i("wmm", "收到了通知" + title + "   " + content + "  " + extras);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {// 用户打开通知Push
			String title = bundle
					.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			int notifiedId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.i("wmm", "收到了通知  ACTION_NOTIFICATION_OPENED" + extras );
			JSONObject obj;
			try {
				// extras must be a JSON object string; data is read either as an object or as a
				// nested JSON string.
				obj = new JSONObject(extras);
				// escaped extras carry "data" as a JSON string rather than an object
				if(extras.contains("\\"))
				{
					  obj= new JSONObject(obj.optString("data"));
				} else {
					obj= obj.getJSONObject("data");
				}
				if(null != obj) {
					NewsInfo newsInfo =new NewsInfo();
					newsInfo.newsID = obj.optLong("newsID");
					newsInfo.newsTitle = obj.optString("newsTitle");
					newsInfo.newsLink = obj.optString("newsUrl");
					newsInfo.newsType = obj.optInt("newsType");

					Intent i =new Intent(context ,NewsActivity.class);
					// NEW_TASK is needed because a receiver's context is not an Activity and
					// cannot start one into an existing task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra(NewsActivity.EXTRA_NEWSINFO,newsInfo);
					context.startActivity(i);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
	private void showNotification(Context context,PushInfo pushInfo,NewsInfo newsInfo) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	    Notification n = new Notification(R.drawable.ic_launcher, pushInfo.n_title, System  
						.currentTimeMillis()); 
		// Auto-cancel removes the notification once it is tapped; DEFAULT_ALL asks for the default
		// sound, vibration and lights.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.audioStreamType = AudioManager.STREAM_SYSTEM;
		n.defaults = Notification.DEFAULT_ALL;

	    Intent i = new Intent(context,NewsActivity.class);  
	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    i.putExtra(NewsActivity.EXTRA_NEWSINFO,newsInfo);
	    int id = 0;
	    try {
	    	// The id is 0 when the payload had no n_builder_id. The same id serves as both the
	    	// PendingIntent request code and the notification id. Two pushes with builder id 1
	    	// therefore share one slot: the second replaces the first, and FLAG_UPDATE_CURRENT
	    	// swaps in the second NewsInfo, so a tap opens the later news.
	    	id = pushInfo.n_builder_id;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    PendingIntent contentIntent = PendingIntent.getActivity(context, id, i,  
						PendingIntent.FLAG_UPDATE_CURRENT);  
	    n.setLatestEventInfo(context, pushInfo.n_title, pushInfo.n_content, contentIntent);  
	    nm.notify(id, n);
	} 
}
