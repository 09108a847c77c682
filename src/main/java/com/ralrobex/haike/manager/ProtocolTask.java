/*
 * Runs one HTTP request off the main thread through UrlHttpConnection and hands the outcome to a
 * TaskListener on the main thread. The caller executes the task with a URL and an optional String
 * body. doInBackground turns the connection outcome into a Result holding a state code and a
 * payload, and onPostExecute maps that state to at most one listener callback. The connection is
 * kept in a field so that onPostExecute can check it and onCancelled can stop it. The gzip helpers
 * are static and do not depend on the task.
 */
package com.ralrobex.haike.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralrobex.haike.App;
import com.ralrobex.haike.manager.UrlHttpConnection.Result;
import com.ralrobex.haike.utility.MyLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpHost;
import org.apache.http.params.HttpParams;

public class ProtocolTask extends AsyncTask<Object, Void, Result> {

	public final static String TAG = "ProtocolTask";

	UrlHttpConnection huc;
	/**
	 * Passed unchanged to both connect calls; set it with setTimeOut before executing, otherwise
	 * the int default is used.
	 */
	public int timeOut;

	/**
	 * Context for the connection, taken from the application singleton when the task is created.
	 */
	private Context mContext = App.getInstance();

	TaskListener mTaskListener;

	@Override
	protected Result doInBackground(Object... urlParams) {
		MyLog.i(TAG, "doInBackground , start");

		byte[] result = null;

		// 5: network error
		int states = 5;

        // urlParams[0] must be the URL as a String; a second argument becomes the request body
        // only when it is a non-null String.
        String url = (String) urlParams[0];

        String content = null;

        if(urlParams.length > 1){
            if((urlParams[1] != null) && (urlParams[1] instanceof String)){
                content = (String) urlParams[1];
            }
        }

        Result httpResult = null;

		if (url != null) {

			huc = new UrlHttpConnection(mContext);

			byte[] newContent = null;

			if (content != null) {
				try {
					MyLog.i(TAG, "doInBackground ,compress content");
					// The auth parameter is appended to every body, e.g. "a=1" becomes "a=1&auth="
					// plus the token, and the result is encoded as UTF-8; an encoding failure
					// leaves newContent null, so the request is sent without a body.
					newContent = (content+"&auth=" + App.getInstance().getAuth()).getBytes("UTF-8");
				} catch (Exception e) {
					MyLog.i(TAG, "doInBackground , compress error");
					MyLog.e(e);
				}
			}

			Result connResult = null;

			if(newContent != null){
				connResult = huc.connect(url, newContent, null, timeOut);
			}else{
				connResult = huc.connect(url, null ,timeOut);
			}

			// A null connection result keeps the default state 5 and a null payload.
			if(connResult != null){
				states = connResult.getState();
				result = connResult.getResult();
			}

			// 4: success
			if (states == 4) {

				byte[] decompressResult = result;

				// A success with a null or empty payload is downgraded to state 5, so listeners
				// never receive an empty success.
				if (decompressResult == null
						|| decompressResult.length == 0)
					httpResult = new Result(5, null);
				else
					result = decompressResult;

				if (result == null || result.length == 0)
                    httpResult = new Result(5, null);
			}
		}

		// Otherwise the connection's state and payload pass through unchanged; a null URL yields
		// state 5 with no payload.
		if(httpResult == null){
            httpResult = new Result(states, result);
        }

		return httpResult;
	}

	/**
	 * On a mobile connection, reads the proxy column of the preferred APN and, if it is non-blank,
	 * sets it as the default route proxy on port 80; failures are logged, and a non-null cursor is
	 * closed in finally.
	 */
	private void configApn(Context ctx, HttpParams params) {
		Cursor mCursor = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
			int apntype = mNetworkInfo.getType();
			if (apntype == ConnectivityManager.TYPE_MOBILE) {
				Uri uri = Uri
						.parse("content://telephony/carriers/preferapn");
				mCursor = ctx.getContentResolver().query(uri, null, null,
						null, null);
				if (mCursor != null) {
					mCursor.moveToNext();
					String apnProxy = null;
					try {
						apnProxy = mCursor.getString(mCursor
								.getColumnIndex("proxy"));
					} catch (Exception e) {
						MyLog.e(e);
					}
					if (apnProxy != null && apnProxy.trim().length() > 0) {
                        HttpHost proxy = new HttpHost(apnProxy, 80);
						params.setParameter("http.route.default-proxy",
								proxy);
					}
				}
			}
		} catch (Exception e) {
			MyLog.e(e);
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		MyLog.i(TAG, "onPostExecute , states:" + result + "  ,result state = " + result.getResult());
		try {
			// Nothing is dispatched without a listener or after the connection was cancelled.
			// State 4 delivers the payload, 5 reports a networking error, 7 and 10 report no
			// network, and other states are ignored. Exceptions here, including those from
			// listener code, are logged instead of propagated.
			if (this.mTaskListener != null && !huc.isCanceled()) {
				switch (result.getState()) {
				case 4:
					mTaskListener.onPostExecute(result.getResult());
					break;
				case 5:
					mTaskListener.onNetworkingError();
					break;
				case 7:
				case 10:
					mTaskListener.onNoNetworking();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			MyLog.e(e);
		}
		super.onPostExecute(result);
	}

	public static byte[] decompress(byte[] data) throws IOException {
		ByteArrayInputStream bin = new ByteArrayInputStream(data);
		GZIPInputStream gis = new GZIPInputStream(bin);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int num = -1;
		// Copies 1024-byte chunks until the gzip stream reports no more data.
		while ((num = gis.read(buf)) > 0) {
			bos.write(buf, 0, num);
		}
		return bos.toByteArray();
	}

	public static byte[] compress(byte[] data) throws IOException {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		// Closing writes the gzip trailer, so the buffer is complete only after this call.
		gzip.close();
		return out.toByteArray();
	}

	@Override
	public void onCancelled() {
		MyLog.i(TAG, "onCancelled, protocol task cancel");
		// Stops the underlying connection first, then marks the AsyncTask cancelled with thread
		// interruption allowed.
		if (this.huc != null) {
			this.huc.cancel();
		}
		this.cancel(true);
	}

	public void setListener(TaskListener listener) {
		this.mTaskListener = listener;
	}

	/**
	 * Callbacks invoked from onPostExecute on the main thread, at most one per finished request.
	 */
	public interface TaskListener {

        public void onPostExecute(byte[] result);

        public void onNoNetworking();

        public void onNetworkingError();
    }

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
}
