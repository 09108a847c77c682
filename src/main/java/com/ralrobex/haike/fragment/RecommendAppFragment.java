/*
 * Lists recommended apps fetched from the server, showing each app's name, its description and a
 * downloaded logo with rounded corners. The BaseListFragment hooks share the work. initView sets
 * up the title bar and turns off pulling, getAdapter defines how a row is bound, and bindData
 * sends the request that fills the adapter. setListener opens an app's download link when its row
 * is tapped.
 */
package com.ralrobex.haike.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.AppInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.BitmapUtil;
import com.ralrobex.haike.utility.DensityUtil;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.HKTitleBar;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 应用推荐
 * 
 */
public class RecommendAppFragment extends BaseListFragment<AppInfo> {

	/**
	 * Created in getAdapter and filled by the response handler, so it must exist before any
	 * response arrives.
	 */
	private QuickAdapter<AppInfo> recommendAppAdapter;

	@Override
	protected void initView() {
		if (mTitleView != null) {
			mTitleView.setVisibility(View.VISIBLE);
			mTitleView.setTitleBarType(HKTitleBar.COMMON_CHANNEL);
			mTitleView.setTitle("应用推荐");
			mTitleView.setRightImageResource(R.drawable.home_question, this);
		}
		// The whole list comes from a single request, so pull to refresh and load more are both
		// turned off.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
	}

	@Override
	protected QuickAdapter<AppInfo> getAdapter() {
		recommendAppAdapter = new QuickAdapter<AppInfo>(getActivity(), new int[] { R.layout.item_recommendation }) {

			@Override
			protected void convert(final BaseAdapterHelper helper, AppInfo item) {
				helper.setText(R.id.tv_app_name, item.appName);
				helper.setText(R.id.tv_app_desc, item.versidesc);

				// 异步加载图片
				Api.loadDrawable(item.appLogo, new BinaryHttpResponseHandler() {

					// The placeholder is set when the download starts and again on failure, so a
					// row shows it until a decoded logo replaces it.
					@Override
					public void onStart() {
						super.onStart();
						helper.setImageResource(R.id.iv_app_logo, R.drawable.zhanweitu_134);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
						// decodeByteArray returns null for bytes that are not an image; the
						// placeholder then stays.
						Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
						if (bitmap != null) {
							// The corner radius is 12dp, converted to pixels for the current
							// screen density.
							bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap,
									DensityUtil.dip2px(App.getInstance(), 12));
							helper.setImageBitmap(R.id.iv_app_logo, bitmap);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
						helper.setImageResource(R.id.iv_app_logo, R.drawable.zhanweitu_134);
					}
				});
			};

		};
		return recommendAppAdapter;
	}

	@Override
	protected void bindData(boolean isRefresh) {
		getApplicationRecommendation();
	}

	// 获取应用推荐
	private void getApplicationRecommendation() {
		Api.getApplicationRecommendation(new DefaultResponsehandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				MyLog.i("wmm", "ApplicationRecommendation:" + response);
				try {
					// Expects the apps under data.appInfo as a JSON array, read back as text for
					// Gson. A missing key raises JSONException, which is logged and leaves the
					// list unchanged.
					JSONObject data = response.getJSONObject("data");
					String appInfo = data.getString("appInfo");

					List<AppInfo> list = new Gson().fromJson(appInfo,
							new TypeToken<List<AppInfo>>() {
							}.getType());

					recommendAppAdapter.addAll(list);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppInfo item = (AppInfo) mListView.getItemAtPosition(position);
				// Only absolute http or https links start a view intent. Rows with a null link or
				// any other scheme do nothing.
				if (item != null && item.appDownLoadUrl != null
						&& (item.appDownLoadUrl.startsWith("http://") || item.appDownLoadUrl.startsWith("https://"))) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(item.appDownLoadUrl);
					intent.setData(content_url);
					startActivity(intent);
				}
			}
		});
	}
}
