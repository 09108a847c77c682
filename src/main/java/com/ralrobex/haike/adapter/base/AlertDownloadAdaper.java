/*
 * Lists dated titles in a dialog; each row shows whether that date is downloaded and lets the user
 * either pick the date or start a download. A download chains two requests: the page list for the
 * date, then its directory. It stores a PdfDAO record, then fetches every page image and submits
 * one pool task per area, and each task raises a counter kept on the PdfDAO. Progress and the
 * final downloaded look are posted back to the views of the holder captured when the download
 * began.
 */
package com.ralrobex.haike.adapter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralrobex.haike.App;
import com.ralrobex.haike.bean.PagerItem;
import com.ralrobex.haike.engin.NewThread;
import com.ralrobex.haike.engin.PdfDAO;
import com.ralrobex.haike.engin.PdfDBHelp;
import com.ralrobex.haike.fragment.DubaoFragment;
import com.ralrobex.haike.manager.Api;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.NetworkUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择时间的列表
 */
public class AlertDownloadAdaper extends BaseAdapter {
	/**
	 * Used to inflate rows, load drawables and show toasts; the fragment receives the chosen date
	 * and closes the dialog.
	 */
	private Context context;
	private String TAG = AlertDownloadAdaper.class.getSimpleName();
	private DubaoFragment fragment;
	private List<DubaoFragment.Title> lists;

	public AlertDownloadAdaper(Context context, List<DubaoFragment.Title> lists,
			DubaoFragment fragment) {
		this.context = context;
		this.lists = lists;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the dialog shows no rows and getView is never asked for
		// one.
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final DubaoFragment.Title title = lists.get(position);
		// A row is inflated only when no recycled view is given, and its child views are cached in
		// a ViewHolder on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.dialog_select_down_layout_item, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.select_pdf_popup_text);
			holder.down_icon = (ImageView) convertView
					.findViewById(R.id.down_icon);
			holder.download_progress_bar = (ProgressBar) convertView
					.findViewById(R.id.download_progress_bar);
			holder.download_txt = (TextView) convertView
					.findViewById(R.id.download_txt);
			holder.progress_txt = (TextView) convertView
					.findViewById(R.id.progress_txt);

			holder.image_iv = (ImageView) convertView
					.findViewById(R.id.image_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(title.getTitle());
		// Both branches set every piece of row state because a recycled view may come from a row
		// in the other state. A downloaded row gets blue text, a dot icon and the download label;
		// any other row shows the download icon.
		if (title.isdownload()) {
			holder.text.setTextColor(0xff007bc6);
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.dian);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			holder.text.setCompoundDrawablePadding(5);
			holder.text.setCompoundDrawables(drawable, null, null, null);
			holder.progress_txt.setVisibility(View.GONE);
			holder.download_progress_bar.setVisibility(View.GONE);
			holder.download_txt.setVisibility(View.VISIBLE);
			holder.down_icon.setVisibility(View.GONE);
		} else {

			holder.text.setTextColor(0xff212121);
			holder.text.setCompoundDrawables(null, null, null, null);
			holder.progress_txt.setVisibility(View.GONE);
			holder.download_progress_bar.setVisibility(View.GONE);
			holder.download_txt.setVisibility(View.GONE);
			holder.down_icon.setVisibility(View.VISIBLE);
		}
		// The listeners are attached again on every bind so that they capture this row's title and
		// holder, not those of the row the view was first built for.
		holder.down_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (title.isdownload()) {
					Toast.makeText(context, "已经下载", Toast.LENGTH_SHORT);
				} else {
					// The icon is swapped for the progress views first. The download is posted
					// with zero delay, so it starts only after this click handler has returned.
					holder.down_icon.setVisibility(View.GONE);
					holder.progress_txt.setVisibility(View.VISIBLE);
					holder.download_progress_bar.setVisibility(View.VISIBLE);
					holder.download_progress_bar.postDelayed(new Runnable() {
						@Override
						public void run() {
							downloadPdfDir(title, holder);
						}
					}, 0);
				}

			}
		});
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picking a date is refused only when the device is offline and that date has not
				// been downloaded; the dialog is dismissed in either case.
				if (!NetworkUtil.isNetWorking(context) && !title.isdownload()) {
					Toast.makeText(context, "未下载", Toast.LENGTH_SHORT).show();
				} else {
					fragment.setDate(title.getDate());
				}
				fragment.dismissDialog();
			}
		});
		return convertView;
	}

	/**
	 * Starts the two-step fetch for one date, with the PdfDAO carrying the date, page content and
	 * directory from one callback to the next.
	 */
	private void downloadPdfDir(final DubaoFragment.Title title, final ViewHolder holder) {
		final PdfDAO pdfDAO = new PdfDAO();
		pdfDAO.setTime(title.getDate());
		int[] wh = ImageUtils.getPdfMetrics(context);
		Api.newGetPDF(title.getDate(), wh, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONArray response) {
				super.onSuccess(statusCode, headers, response);
				Gson gson = new Gson();
				List<PagerItem> list = gson.fromJson(response.toString(),
						new TypeToken<List<PagerItem>>() {
						}.getType());
				// Fewer than two page items counts as a failure. The row is posted back to its
				// not-downloaded look so the icon can be tapped again.
				if (list == null || list.size() < 2) {

					Toast.makeText(context, "加载失败或当天没有发版", Toast.LENGTH_SHORT).show();
					holder.image_iv.post(new Runnable() {
						public void run() {

							holder.text.setTextColor(0xff212121);
							holder.progress_txt.setVisibility(View.GONE);
							holder.download_progress_bar
									.setVisibility(View.GONE);
							holder.download_txt.setVisibility(View.GONE);
							holder.down_icon.setVisibility(View.VISIBLE);
						}
					});
				} else {
					// The raw JSON array is kept as the content, and downlaodDetail parses it
					// again from there.
					pdfDAO.setContent(response.toString());
					Api.newGetDirectory(title.getDate(),
							new JsonHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response) {
									pdfDAO.setMulu(response.toString());
									// The record is stored as soon as the directory arrives,
									// before any area finishes, and it is stored again in the
									// progress callback once isDown reports true.
									add(pdfDAO);
									downlaodDetail(pdfDAO, holder);
								}

							});

				}
			}
		});
	}

	private void add(PdfDAO pdfbean) {
		PdfDBHelp help = PdfDBHelp.getInstance();
		help.addPdf(pdfbean);
	}

	/**
	 * Parses the stored content into pages, requests each page image and gathers the areas of
	 * every page into one list, then downloads those areas in parallel.
	 */
	private void downlaodDetail(final PdfDAO pdf, final ViewHolder holder) {
		Gson gson = new Gson();
		List<PagerItem> list = gson.fromJson(pdf.getContent(),
				new TypeToken<List<PagerItem>>() {
				}.getType());
		final List<PagerItem.Areas> areases = new ArrayList<PagerItem.Areas>();
		if (list != null && list.size() != 0) {
			for (final PagerItem item : list) {
				final String url = item.img;
				holder.image_iv.post(new Runnable() {

					@Override
					public void run() {
						// Each page image is loaded through Picasso into a new ImageView that is
						// never attached, so the image is fetched without being shown.
						ImageView temp = new ImageView(holder.image_iv
								.getContext());
						temp.setScaleType(ImageView.ScaleType.FIT_XY);
						Picasso.with(context)
								.load(url)
								.placeholder(R.drawable.news_blank_icon)
								.into(temp);
					}
				});

				if (item.areas != null && item.areas.size() > 0) {
					areases.addAll(item.areas);
				}
			}
			// The total is set before any area task is submitted, so every percentage divides by
			// the full area count. With no areas, no task runs and nothing is divided.
			pdf.setSum(areases.size());
			holder.download_progress_bar.post(new Runnable() {

				@Override
				public void run() {
					holder.download_progress_bar.setMax(areases.size());

				}
			});

			// One NewThread per area runs on the app's shared pool; each successful area calls
			// pdf.add() to raise the count.
			for (int i = 0; i < areases.size(); i++) {
				App.getInstance()
						.getPool()
						.execute(
								new NewThread(areases.get(i),
										new NewThread.ThreadListener() {

											@Override
											public void down(boolean down) {
												if (down) {
													pdf.add();
													// The update is posted so that it runs on the view's
													// UI thread. The percent uses integer division: 3 of
													// 8 areas gives 300 / 8 = 37%.
													holder.progress_txt
															.post(new Runnable() {

																@Override
																public void run() {
																	String pro = String
																			.valueOf(pdf.getCount() * 100
																					/ pdf.getSum())
																			+ "%";
																	holder.progress_txt
																			.setText(pro);
																	// On completion the record is saved again and the
																	// row switches to the same downloaded look that
																	// getView gives.
																	if (pdf.isDown()) {
																		add(pdf);
																		holder.text
																				.setTextColor(0xff007bc6);
																		Drawable drawable = context
																				.getResources()
																				.getDrawable(
																						R.drawable.dian);
																		drawable.setBounds(
																				0,
																				0,
																				drawable.getMinimumWidth(),
																				drawable.getMinimumHeight());
																		holder.text
																				.setCompoundDrawablePadding(5);
																		holder.text
																				.setCompoundDrawables(
																						drawable,
																						null,
																						null,
																						null);
																		holder.progress_txt
																				.setVisibility(View.GONE);
																		holder.download_progress_bar
																				.setVisibility(View.GONE);
																		holder.download_txt
																				.setVisibility(View.VISIBLE);
																		holder.down_icon
																				.setVisibility(View.GONE);
																		System.gc();
																	}
																}
															});
												}

											}

											@Override
											public void start() {
												MyLog.e(TAG, "start");
											}

										}));
			}
		}
	}

	/**
	 * Cached child views of one row. image_iv is used here only to post work and to supply a
	 * context.
	 */
	private static class ViewHolder {
		TextView text;
		TextView download_txt;
		TextView progress_txt;
		ImageView down_icon;
		ProgressBar download_progress_bar;
		ImageView image_iv;

	}

}
