/*
 * Bottom sheet dialog listing fixed report reasons for a piece of content. Callers open it through
 * show, which stores a ReportRequestBean and sets the title; picking one of the first seven
 * reasons writes it into that bean and submits it through RetrofitUtils, to reportAd when
 * materialType is "advert" and to report otherwise. The last reason opens a ReportPop instead,
 * built once and reused, with the same bean. Every row tap, and every tap on the background or
 * finish view, dismisses the dialog.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class ReportDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private RelativeLayout bgAll;
	private TextView tvFinish,report_dialog_title;
	private Context context;
	private ReportAdapter adapter;
	/**
	 * Read by show(ReportRequestBean); only TYPE_COMMON leads to a title change.
	 */
	private int type = TYPE_COMMON;

	public final static int TYPE_COMMON = 1;
	public final static int TYPE_COMMENT = 2;
	public final static int TYPE_ACTIVITY = 3;
	public final static int TYPE_SMALL_VIDEO = 4;
	public final static int TYPE_VISION_VIDEO = 6;


	private String reportId;
	private String contentId;

	public ReportDialog(Context context) {
		super(context, R.style.report_dialog);
		this.context = context;
		// The content view must be set before init, which looks up its views by id.
		setContentView(R.layout.report_dialog);
		setCanceledOnTouchOutside(true);
		init();
	}
	
	public void show(int type, String contentId) {
		// Uses the bean from ReportRequestBean.getInstance and sets only its content id; its other
		// fields stay as that object has them.
		ReportRequestBean bean = ReportRequestBean.getInstance();
		bean.setContentId(contentId);
		show(bean);
	}

	public void show(ReportRequestBean reportRequestBean) {

		// Stored for onItemClick; with a null bean the reason rows only dismiss the dialog.
		this.reportRequestBean = reportRequestBean;
		show(type);
	}
	
	private void show(int type){
		// Other types keep whatever title the layout or an earlier call left.
		switch (type) {
		case TYPE_COMMON:
			setTitle(context.getString(R.string.report_title));
			break;
		default:
			break;
		}

		show();
	}

	
	private void init() {
		bgAll = (RelativeLayout) findViewById(R.id.report_dialog_all);
		bgAll.setOnClickListener(this);
		tvFinish = (TextView) findViewById(R.id.report_dialog_finish);
		report_dialog_title = findViewById(R.id.report_dialog_title);
		tvFinish.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.report_dialog_list);
		// Order matters: onItemClick and the adapter both treat the last entry as the one that
		// opens ReportPop, so a new reason must go before it.
		reasons = new String[]{"标题夸张","低俗色情","错别字多","旧闻重复","涉嫌违法犯罪",
				"内容不实","侵权（抄袭、侵犯名誉等）","我有话要说"};
		reasonList = Arrays.asList(reasons);
		adapter = new ReportAdapter(context, reasonList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// Full width, wrapped height and bottom gravity place the dialog at the screen bottom; the
		// animation style controls how it enters and leaves.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(layoutParams);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.report_dialog_animation);
		
	}
	
	private List<String> reasonList;
	private String[] reasons;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the background or on the finish view closes the dialog without reporting.
		case R.id.report_dialog_all:
			dismiss();
			break;
		case R.id.report_dialog_finish:
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismisses before acting on the choice. With eight reasons, position 7 opens ReportPop
		// and positions 0 to 6 submit directly.
		dismiss();
		//点击最后一项，弹出举报框
		if (position == reasonList.size() - 1) {
			if (null == reportPop) {
				reportPop = new ReportPop(context);
			}
			reportPop.show(reportRequestBean);
		} else {
			String reason = reasonList.get(position);
			if (reportRequestBean != null) {
				reportRequestBean.setReportReason(reason);
				// Only the exact materialType "advert" goes to reportAd; any other value, null
				// included, goes to report.
				if (reportRequestBean.getMaterialType() != null && "advert".equals(reportRequestBean.getMaterialType())) {//判断是否是广告
					RetrofitUtils.getBaseAppInstance().reportAd(reportRequestBean).subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
						@Override
						public void onSuccess(BaseResponse baseResponse) {
							ToastUtil.showShort("举报成功");
						}

						@Override
						public void onFailed(String msg) {

						}
					});
				} else {
					RetrofitUtils.getBaseAppInstance().report(reportRequestBean).subscribe(new RxSubscriberCallBack<BaseResponse>(null) {
						@Override
						public void onSuccess(BaseResponse baseResponse) {
							ToastUtil.showShort("举报成功");
						}

						@Override
						public void onFailed(String msg) {

						}
					});
				}
			}
		}
	}
	private ReportPop reportPop;
	private ReportRequestBean reportRequestBean;

	/**
	 * Adapter over the reason strings, reusing row views through ViewHolder tags.
	 */
	class ReportAdapter extends BaseAdapter{
		
		private List<String> list;
		private Context context;
		private LayoutInflater inflater;

		public ReportAdapter(Context context, List<String> list) {
			super();
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Inflated without a parent, so the layout_ attributes on report_item's root are
				// not applied.
				convertView = inflater.inflate(R.layout.report_item, null);
				holder = new ViewHolder();
				holder.tvName = (TextView) convertView.findViewById(R.id.report_item_name);
				holder.toNext = (ImageView) convertView.findViewById(R.id.report_item_arrow);
				holder.line = convertView.findViewById(R.id.report_item_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.tvName.setText(list.get(position));
			
			// The last row shows an arrow and hides its divider, marking the entry that opens
			// ReportPop.
			if (position == list.size() - 1) {
				holder.toNext.setVisibility(View.VISIBLE);
				holder.line.setVisibility(View.GONE);
			} else {
				holder.toNext.setVisibility(View.GONE);
				holder.line.setVisibility(View.VISIBLE);
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * Overloads Dialog.setTitle(CharSequence): calls with a String come here and set the custom
	 * title view rather than the window title. The null check covers calls made before init has
	 * found the view.
	 */
	public void setTitle(String titleStr){
		if(report_dialog_title!=null){
			report_dialog_title.setText(titleStr);
		}
	}
	
	/**
	 * Cached row views, stored as each row's tag.
	 */
	static class ViewHolder {
		TextView tvName;
		ImageView toNext;
		View line;
	}
}
