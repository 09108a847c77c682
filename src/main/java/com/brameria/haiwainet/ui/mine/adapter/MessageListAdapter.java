/*
 * Renders notification rows, each built around the sender's post: avatar, name, sex icon, time,
 * text, address, distance, comment and like counts and like state, plus a quoted item. When
 * subjectType is 0 or 1, the quote is a shared topic shown as text with a single sized image, an
 * image grid or no image; for any other type it is a news card with thumbnail and title. getView
 * hides both quote panels before choosing, so a recycled row does not keep the previous row's
 * panel. Taps on the row, like area, avatar and quote go to one optional MyCallback.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.ui.attention.adapter.PicListAdapter;
import com.brameria.haiwainet.ui.mine.bean.MessageBean;

public class MessageListAdapter extends MyBaseAdapter<MessageBean> {

	public MessageListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_message, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row hides its divider, so the list starts without a line above it.
		if (position == 0) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		final MessageBean bean = getItem(position);
		if (bean.getSnsPostFromSender().getAvatar() != null) {
			String path = bean.getSnsPostFromSender().getAvatar();
			GlideUtil.showHkImage(path, holder.ivAvatar);
		}
		if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getNickName())) {
			holder.tvName.setText(bean.getSnsPostFromSender().getNickName());
		} else {
			holder.tvName.setText("");
		}
		// The sender's sex is compared with the localized string resource perfect_info_man; any
		// other value, including null, shows the woman icon.
		String sex = getContext().getResources().getString(R.string.perfect_info_man);
		if (sex.equals(bean.getSnsPostFromSender().getSex())) {
			holder.ivSex.setImageResource(R.mipmap.icon_man);
		} else {
			holder.ivSex.setImageResource(R.mipmap.icon_woman);
		}

		if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getCreateTime() + "")) {
			// The creation time is parsed with Long.valueOf and turned into display text by
			// DateUtil.getTime.
			holder.tvTime.setText(DateUtil.getTime(Long.valueOf(bean.getSnsPostFromSender().getCreateTime())));
		} else {
			holder.tvTime.setText("");
		}
		if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getContent())) {
			holder.tvContent.setText(bean.getSnsPostFromSender().getContent());
		} else {
			holder.tvContent.setText("");
		}

		// Both quote panels start hidden for every row; only the branch that finds its matching
		// subject makes one visible again.
		holder.llDynamic.setVisibility(View.GONE);
		holder.llNews.setVisibility(View.GONE);
		if (bean.getSubjectType() == 0 || bean.getSubjectType() == 1) {
			// 转发动态
			if (bean.getSubjectSnsTopic() != null) {
				holder.llDynamic.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(bean.getSubjectSnsTopic().getContent())) {
					// Html.fromHtml renders the quoted author's "@name：" prefix in blue, followed
					// by the topic text when there is any.
					holder.tvDynamicContent.setText(Html.fromHtml("<font color='#1296DB'>@" + bean.getSubjectSnsTopic().getNickName() + "：</font>" + bean.getSubjectSnsTopic().getContent()));
				} else {
					holder.tvDynamicContent.setText(Html.fromHtml("<font color='#1296DB'>@" + bean.getSubjectSnsTopic().getNickName() + "：</font>"));
				}
				if (!TextUtils.isEmpty(bean.getSubjectSnsTopic().getUrl())) {
					// The url field holds comma-separated image addresses; one entry uses the
					// single image view, two or more use the grid.
					final String[] pics = bean.getSubjectSnsTopic().getUrl().split(",");
					if (pics.length == 1) {
						holder.gvPic.setVisibility(View.GONE);
						holder.ivPic.setVisibility(View.VISIBLE);

						// The single image takes half of the screen width minus 136dp of margins,
						// at a 5:4 ratio. On a 1080px screen where 136dp converts to 408px, width
						// is (1080 - 408) / 2 = 336 and height is 336 * 4 / 5 = 268 after integer
						// division.
						int width = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 72 + 40 + 12 + 12)) / 2;
						int height = width * 4 / 5;
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
						params.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
						holder.ivPic.setLayoutParams(params);

						GlideUtil.showHkImage(pics[0], holder.ivPic);
						// Opens the large-image viewer anchored at this view, starting at index 0
						// of the one-picture set.
						holder.ivPic.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
								util.setLocation(holder.ivPic, 0);
								util.start(pics[0]);
							}
						});
					} else {
						holder.gvPic.setVisibility(View.VISIBLE);
						holder.ivPic.setVisibility(View.GONE);

						// The grid gets the whole width left after the 136dp margins, not half of
						// it as the single image does.
						int width = AppUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 72 + 40 + 12 + 12);
						PicListAdapter picListAdapter = new PicListAdapter(getContext(), pics, width);
						holder.gvPic.setAdapter(picListAdapter);
						picListAdapter.setOnClickListener(new PicListAdapter.OnClickListener() {
							@Override
							public void listener(View view, String url) {
								// Finds the tapped url's index in pics, taking the first match; an
								// empty or unknown url falls back to index 0. With pics a, b, c,
								// tapping b opens the viewer at 1.
								int mPosition = 0;
								if (!TextUtils.isEmpty(url)) {
									for (int i = 0; i < pics.length; i++) {
										if (url.equals(pics[i])) {
											mPosition = i;
											break;
										}
									}
								}
								// Keeps the index within the array before the viewer is anchored
								// to the tapped cell and given every picture.
								if (pics.length > mPosition && mPosition >= 0) {
									ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
									util.setLocation(view, mPosition);
									util.start(pics);
								}
							}
						});
					}
				} else {//文字转发,没有图片
					holder.gvPic.setVisibility(View.GONE);
					holder.ivPic.setVisibility(View.GONE);
				}
				holder.llNews.setVisibility(View.GONE);
				// Topic taps report type "1", the topic author's member id or an empty string, and
				// the topic id as text.
				holder.llDynamic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							if (!TextUtils.isEmpty(bean.getSubjectSnsTopic().getMemberId())) {
								callback.sourceClick("1", bean.getSubjectSnsTopic().getMemberId() + "", bean.getSubjectSnsTopic().getTopicId() + "");
							} else {
								callback.sourceClick("1", "", bean.getSubjectSnsTopic().getTopicId() + "");
							}
						}
					}
				});
			}
		} else {
			// The news card only appears when the news subject is present; otherwise the row shows
			// no quote at all.
			if (bean.getSubjectCmsContent() != null) {
				// 转发新闻
				holder.llNews.setVisibility(View.VISIBLE);
				GlideUtil.showHkImage(bean.getSubjectCmsContent().getThumbUrl(), holder.ivNewsImag);
				holder.tvNewsTitle.setText(bean.getSubjectCmsContent().getTitle());
				// News taps report type "2", the author's member id or an empty string, and the
				// content id.
				holder.llNews.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							if (!TextUtils.isEmpty(bean.getSubjectCmsContent().getMemberId())) {
								callback.sourceClick("2", bean.getSubjectCmsContent().getMemberId() + "", bean.getSubjectCmsContent().getContentId() + "");
							} else {
								callback.sourceClick("2", "", bean.getSubjectCmsContent().getContentId() + "");
							}
						}
					}
				});
			}
		}
		if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getAddress())) {
			holder.tvAddress.setText(bean.getSnsPostFromSender().getAddress());
		} else {
			holder.tvAddress.setText("");
		}
		if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getDistance())) {
			// Distance must be an integer string in metres, or parseInt throws. It is converted
			// to kilometres with decimals before formatting, so "2500" becomes 2.5.
			holder.tvDistance.setText(NumberUtils.keepPre(String.valueOf(Integer.parseInt(bean.getSnsPostFromSender().getDistance()) / 1000.0), 2) + "km");
		} else {
			holder.tvDistance.setText("");
		}
		holder.tvComment.setText(bean.getSnsPostFromSender().getCommentNum() + "");
		holder.tvLike.setText(bean.getSnsPostFromSender().getUpNum() + "");
		// Only the exact value "y" marks the post as liked and shows the red icon; anything else,
		// including null, shows the normal one.
		if ("y".equals(bean.getSnsPostFromSender().getUp())) {
			holder.ivLike.setImageResource(R.mipmap.kapian_likes_red);
		} else {
			holder.ivLike.setImageResource(R.mipmap.kapian_likes_normal);
		}
		// When the sender's member id is empty, the tap reports an empty member id and takes the
		// post id from snsPostOrigin instead.
		holder.llAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					if (bean != null && bean.getSnsPostFromSender() != null && !TextUtils.isEmpty(bean.getSnsPostFromSender().getMemberId())) {
						callback.itemClick(bean.getSnsPostFromSender().getMemberId() + "", bean.getSnsPostFromSender().getPostId() + "");
					} else {
						callback.itemClick("", bean.getSnsPostOrigin().getPostId() + "");
					}
				}
			}
		});
		holder.llLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// A missing like state is sent as "n", and the row position is passed
					// alongside the post id.
					String up = "n";
					if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getUp())) {
						up = bean.getSnsPostFromSender().getUp();
					}
					callback.like(bean.getSnsPostFromSender().getPostId() + "", up, position);
				}
			}
		});
		// Avatar taps are dropped when the sender has no member id.
		holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					if (!TextUtils.isEmpty(bean.getSnsPostFromSender().getMemberId())) {
						callback.avatarClick(bean.getSnsPostFromSender().getMemberId() + "");
					}
				}
			}
		});
		return convertView;
	}

	public void setMyCallback(MyCallback callback) {
		this.callback = callback;
	}

	/**
	 * Null until setMyCallback is called; each handler reads it at click time, so a callback set
	 * later still reaches rows already drawn.
	 */
	private MyCallback callback;

	/**
	 * sourceClick's type is "1" for a quoted topic and "2" for a news item, as sent by getView.
	 */
	public interface MyCallback {
		void itemClick(String memberId, String postId);

		void avatarClick(String memberId);

		void like(String postId, String status, int positon);

		void comment(String sender, String postId, int position, View view);

		void sourceClick(String type, String memberId, String contentId);
	}

	/**
	 * Looks up every view of the row layout once per inflated row, so getView only binds data.
	 */
	class ViewHolder {
		public View rootView;
		public View line;
		public TextView tvDynamicContent;
		public CircleImageView ivAvatar;
		public TextView tvName;
		public ImageView ivSex;
		public TextView tvTime;
		public TextView tvContent;
		public ImageView ivPic;
		public ShowGridView gvPic;
		public LinearLayout llDynamic;
		public ImageView ivNewsImag;
		public TextView tvNewsTitle;
		public LinearLayout llNews;
		public TextView tvAddress;
		public TextView tvDistance;
		public ImageView ivReply;
		public TextView tvComment;
		public LinearLayout llComment;
		public ImageView ivLike;
		public TextView tvLike;
		public LinearLayout llLike;
		public ImageView ivMore;
		public LinearLayout llMore;
		public LinearLayout llAll;
		public LinearLayout llAdapter;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.line = rootView.findViewById(R.id.line);
			this.tvDynamicContent = (TextView) rootView.findViewById(R.id.tv_dynamicContent);
			this.ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
			this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
			this.ivSex = (ImageView) rootView.findViewById(R.id.iv_sex);
			this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
			this.tvContent = (TextView) rootView.findViewById(R.id.tv_content);
			this.ivPic = (ImageView) rootView.findViewById(R.id.iv_pic);
			this.gvPic = (ShowGridView) rootView.findViewById(R.id.gv_pic);
			this.llDynamic = (LinearLayout) rootView.findViewById(R.id.ll_dynamic);
			this.ivNewsImag = (ImageView) rootView.findViewById(R.id.iv_news_imag);
			this.tvNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_title);
			this.llNews = (LinearLayout) rootView.findViewById(R.id.ll_news);
			this.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
			this.tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
			this.ivReply = (ImageView) rootView.findViewById(R.id.iv_reply);
			this.tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
			this.llComment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
			this.ivLike = (ImageView) rootView.findViewById(R.id.iv_like);
			this.tvLike = (TextView) rootView.findViewById(R.id.tv_like);
			this.llLike = (LinearLayout) rootView.findViewById(R.id.ll_like);
			this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
			this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
			this.llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
			this.llAdapter = (LinearLayout) rootView.findViewById(R.id.ll_adapter);
		}
	}
}
