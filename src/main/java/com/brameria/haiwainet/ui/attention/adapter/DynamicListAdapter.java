/*
 * Binds DynamicBean posts into recycled item_mine_dynamic rows, using a ViewHolder stored in each
 * row's tag. getView fills text and counts, then passes pictures to bindPictures and shared news
 * to bindNews. It sets fresh click listeners on every bind so that a reused row acts for its
 * current bean. No tap does anything itself: each one is handed to MyCallback, and taps are
 * dropped while no callback is set.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

/**
 * Feed of DynamicBean posts (nearby topics, followed people, one's own posts), one item_mine_dynamic
 * row each: author, text, pictures, attached news, place and distance, comment and like counts.
 * Taps go to MyCallback only.
 */
public class DynamicListAdapter extends MyBaseAdapter<DynamicBean> {
    /**
     * Read at tap time, not bind time, so a callback set after rows are shown still receives their
     * taps.
     */
    private MyCallback callback;

    /**
     * @param type which feed the rows belong to (0 nearby, 1 followed, 2 one's own); rows look the same
     */
    public DynamicListAdapter(Context context, int type) {
        super(context);
    }

    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
        // inflated row.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The top row has no divider above it.
        holder.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        final DynamicBean bean = getItem(position);
        // The marker appears for any topicType other than 0.
        holder.ivBaoliao.setVisibility(bean.getTopicType() == 0 ? View.GONE : View.VISIBLE);
        GlideUtil.showHkImage(bean.getAvatar(), holder.ivAvatar);
        holder.tvName.setText(orEmpty(bean.getNickName()));
        String man = getContext().getResources().getString(R.string.perfect_info_man);
        // Sex is compared with the localized string resource; anything that doesn't match it, null
        // included, shows the woman icon.
        holder.ivSex.setImageResource(man.equals(bean.getSex()) ? R.mipmap.icon_man : R.mipmap.icon_woman);
        holder.tvTime.setText(orEmpty(bean.getCreateTime()));
        String content = orEmpty(bean.getContent());
        // Long text keeps its first 48 characters and a blue 全文 marker.
        if (content.length() > 50) {
            holder.tvContent.setText(Html.fromHtml(content.substring(0, 48) + "...<font color='#1296DB'>全文</font>"));
        } else {
            holder.tvContent.setText(content);
        }
        bindPictures(holder, bean);
        bindNews(holder, bean);
        holder.tvAddress.setText(orEmpty(bean.getAddress()));
        if (TextUtils.isEmpty(bean.getDistance())) {
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            try {
                // Divides the distance by 1000 and rounds with keepPre to 2 places; for example
                // "1234" becomes 1.234 before rounding and then gets "km" appended.
                holder.tvDistance.setText(NumberUtils.keepPre("" + Double.parseDouble(bean.getDistance()) / 1000, 2) + "km");
            } catch (NumberFormatException e) {
                // A distance that is not a number hides the field instead of failing the bind.
                holder.tvDistance.setVisibility(View.GONE);
            }
        }
        holder.tvComment.setText("" + bean.getCommentNum());
        holder.tvLike.setText("" + bean.getUpNum());
        // Only "y" counts as liked; any other value, null included, shows the plain icon.
        holder.ivLike.setImageResource("y".equals(bean.getUp()) ? R.mipmap.kapian_likes_red : R.mipmap.kapian_likes_normal);

        // Listeners are set on every bind because recycled rows would otherwise keep the previous
        // bean's listeners.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.avatarClick(bean.getMemberId(), bean.getTopicId());
            }
        });
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.itemClick(bean.getMemberId(), bean.getTopicId(), bean.getTopicType());
            }
        });
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.post(bean.getTopicId(), bean.getTopicType(), position, v);
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current like state so the host can decide whether to like or unlike,
                // and position so it can update that row.
                if (callback != null) callback.like(bean.getMemberId(), bean.getTopicId(), bean.getUp(), position);
            }
        });
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) return;
                // The more icon's place on screen lets the menu open beside it; the keys are the
                // ones MyTopicMoreActivity reads.
                int[] location = new int[2];
                // Screen coordinates are read when the tap happens, so they reflect the row's
                // scroll position at that moment.
                holder.ivMore.getLocationOnScreen(location);
                Bundle bundle = new Bundle();
                bundle.putString("menberId", bean.getMemberId());
                bundle.putInt("x", location[0]);
                bundle.putInt("y", location[1]);
                bundle.putString("id", bean.getTopicId());
                bundle.putString("isAtt", bean.getConcernType());
                bundle.putString("anonymous", bean.getAnonymous());
                callback.toMore(bundle);
            }
        });
        return convertView;
    }

    /**
     * Keeps null fields from showing as the word "null" in TextViews.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** One picture gets the single image, more get the grid; url holds them comma separated. */
    private void bindPictures(final ViewHolder holder, DynamicBean bean) {
        if (TextUtils.isEmpty(bean.getUrl())) {
            holder.gvPic.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.GONE);
            return;
        }
        // String.split drops trailing empty parts, so "a," yields one picture and takes the
        // single-image branch.
        final String[] pics = bean.getUrl().split(",");
        if (pics.length == 1) {
            holder.gvPic.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.VISIBLE);
            // The single image is half of (screen width minus 106dp), with 4:5 height. For
            // example, on a 1080 px screen where dip2px gives 318, the width is 381 and the height
            // 304.
            int width = (AppUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 106)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 4 / 5);
            params.setMargins(0, DensityUtils.dip2px(getContext(), 12), 0, 0);
            holder.ivPic.setLayoutParams(params);
            GlideUtil.showHkImage(pics[0], holder.ivPic);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                    // Index 0 is the only picture, so the viewer opens on it.
                    util.setLocation(holder.ivPic, 0);
                    util.start(pics[0]);
                }
            });
        } else {
            holder.gvPic.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.GONE);
            // The grid gets the full width that the single image halves; PicListAdapter lays its
            // cells out within it.
            int width = AppUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 106);
            PicListAdapter picListAdapter = new PicListAdapter(getContext(), pics, width);
            holder.gvPic.setAdapter(picListAdapter);
            picListAdapter.setOnClickListener(new PicListAdapter.OnClickListener() {
                @Override
                public void listener(View view, String url) {
                    // Opens the viewer on the first picture whose URL matches. With duplicate URLs
                    // the first one wins, and an unmatched URL opens on index 0.
                    int index = 0;
                    for (int i = 0; i < pics.length; i++) {
                        if (pics[i].equals(url)) {
                            index = i;
                            break;
                        }
                    }
                    ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                    util.setLocation(view, index);
                    util.start(pics);
                }
            });
        }
    }

    /** The news a post shares, with its first thumbnail and title; a tap opens it. */
    private void bindNews(ViewHolder holder, DynamicBean bean) {
        // A post without moreData or without news inside it hides the news block.
        final NewsBean news = bean.getMoreData() == null ? null : bean.getMoreData().getCmsContentData();
        if (news == null) {
            holder.llNews.setVisibility(View.GONE);
            return;
        }
        holder.llNews.setVisibility(View.VISIBLE);
        String urls = news.getThumbUrl();
        if (TextUtils.isEmpty(urls)) {
            holder.ivNewsImag.setVisibility(View.GONE);
        } else {
            holder.ivNewsImag.setVisibility(View.VISIBLE);
            // thumbUrl may list several images comma separated; only the first is shown.
            GlideUtil.showHkImage(urls.split(",")[0], holder.ivNewsImag);
        }
        holder.tvNewsTitle.setText(orEmpty(news.getTitle()));
        holder.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole news block is the tap target, and the callback receives the NewsBean
                // itself.
                if (callback != null) callback.newsClick(news);
            }
        });
    }

    /**
     * Holds every view that getView touches, looked up once per inflated row.
     */
    static class ViewHolder {
        View line, llAll, llComment, llLike, llMore, llNews;
        ImageView ivBaoliao, ivAvatar, ivSex, ivPic, ivNewsImag, ivLike, ivMore;
        TextView tvName, tvTime, tvContent, tvNewsTitle, tvAddress, tvDistance, tvComment, tvLike;
        ShowGridView gvPic;

        ViewHolder(View root) {
            line = root.findViewById(R.id.line);
            llAll = root.findViewById(R.id.ll_all);
            llComment = root.findViewById(R.id.ll_comment);
            llLike = root.findViewById(R.id.ll_like);
            llMore = root.findViewById(R.id.ll_more);
            llNews = root.findViewById(R.id.ll_news);
            ivBaoliao = root.findViewById(R.id.iv_baoliao);
            ivAvatar = root.findViewById(R.id.iv_avatar);
            ivSex = root.findViewById(R.id.iv_sex);
            ivPic = root.findViewById(R.id.iv_pic);
            ivNewsImag = root.findViewById(R.id.iv_news_imag);
            ivLike = root.findViewById(R.id.iv_like);
            ivMore = root.findViewById(R.id.iv_more);
            tvName = root.findViewById(R.id.tv_name);
            tvTime = root.findViewById(R.id.tv_time);
            tvContent = root.findViewById(R.id.tv_content);
            tvNewsTitle = root.findViewById(R.id.tv_news_title);
            tvAddress = root.findViewById(R.id.tv_address);
            tvDistance = root.findViewById(R.id.tv_distance);
            tvComment = root.findViewById(R.id.tv_comment);
            tvLike = root.findViewById(R.id.tv_like);
            gvPic = root.findViewById(R.id.gv_pic);
        }
    }

    /**
     * Host's handlers for row taps; the adapter only passes along ids, state and positions.
     */
    public interface MyCallback {
        void itemClick(String memberId, String topicId, int topicType);

        void newsClick(NewsBean bean);

        void avatarClick(String tomemberId, String topicId);

        /**
         * up is the row's state before the tap, "y" when already liked.
         */
        void like(String tomemberId, String topicId, String up, int position);

        /** Comment tapped: the host opens its input under the row holding con. */
        void post(String topicId, int topicType, int index, View con);

        /**
         * Receives the bundle built on the more tap, keyed as MyTopicMoreActivity expects.
         */
        void toMore(Bundle bundle);
    }
}
