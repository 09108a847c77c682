/*
 * Binds a list of NewsBean records to ListView rows and picks one of several row layouts per item
 * from its content type id and how many comma-separated thumbnail URLs it has. getItemViewType
 * chooses the type. getView inflates a row for that type, or reuses one through a holder kept in
 * the view's tag, then fills in title, source, topic count and images, with a separator chosen
 * from the previous item's type. Image sizes are worked out once in the constructors from the
 * screen width. Taps go to a MyCallback set by the caller or open NewsMoreActivity, and the public
 * playposition decides which video row shows its player instead of its cover.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.ui.main.NewsMoreActivity;

import java.util.List;

/**
 * 通用的news适配器
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * Row type ids handed to ListView. Each must lie between 0 and getViewTypeCount() - 1, so 0 to
     * 6 here, or view recycling fails.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE_TEXT_IMG1 = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_TEXT_IMG3 = 3;
    private static final int TYPE_ATLAS = 4;
    private static final int TYPE6 = 5;
    private static final int TYPE_COMMON = 6;
    private Context mContext;
    /**
     * Held by reference. getCount, getItemViewType and getView all read it directly, so any change
     * to it must be followed by notifyDataSetChanged to keep the rows in step.
     */
    private List<NewsBean> list;
    private MyPopWindow popWindow;
    /**
     * -1 means no row is playing; otherwise it is the list position whose video row hides its
     * cover. getView only reads it, so it is changed from outside the class and takes effect on
     * the next redraw.
     */
    public int playposition = -1;
    // 新闻收藏
    private boolean isFavorite = false;
    //准备显示最多的元素个数
    private int showMaxCount = -1;

    // 控制视频播放，暂停
    private MyCallback callback;

    /**
     * May be left unset. Every click handler that uses the callback checks it for null first and
     * then does nothing.
     */
    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    /**
     * Constructor with no item limit and favorite mode off. Example on a 1080px-wide screen at
     * density 3: bigImageWidth = 1080 - 96 = 984 and bigImageHeight = 492; threeImageWidth = (1080
     * - 156) / 3 = 308 and threeImageHeight = 308 * 4 / 5 = 246 after integer division.
     */
    public NewsListAdapter(Context context, List<NewsBean> list) {
        mContext = context;
        this.list = list;
        // 32dp matches the 16dp left and right margins that getView gives the video and atlas
        // images, so this width plus those margins equals the screen width.
        bigImageWidth = AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 32);
        bigImageHeight = bigImageWidth * 1 / 2;
        // 52dp covers the two 10dp right margins on the first two thumbnails plus 32dp more, so
        // three equal thumbnails and their gaps fit across the screen.
        threeImageWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 52)) / 3;
        // Height is 4/5 of the width in integer math, so any fraction is dropped.
        threeImageHeight = threeImageWidth * 4 / 5;
    }

    /**
     * @Params showMaxCount表示最多显示几个元素
     */
    public NewsListAdapter(Context context, List<NewsBean> list, int showMaxCount) {
        // A showMaxCount of zero or less leaves the field at -1, which getCount reads as no limit.
        mContext = context;
        this.list = list;
        //当传进来的值不大于0的时候显示所有元素
        if (showMaxCount > 0) {
            this.showMaxCount = showMaxCount;
        }

        bigImageWidth = AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 32);
        bigImageHeight = bigImageWidth * 1 / 2;
        threeImageWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 52)) / 3;
        threeImageHeight = threeImageWidth * 4 / 5;
    }

    /**
     * Favorite mode hides the more icon on every row type that has one. The flag is set only in
     * this constructor, so it stays fixed for the life of the adapter.
     */
    public NewsListAdapter(Context context, List<NewsBean> list, boolean isFavorite) {
        mContext = context;
        this.list = list;
        this.isFavorite = isFavorite;
        bigImageWidth = AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 32);
        bigImageHeight = bigImageWidth * 1 / 2;
        threeImageWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(context, 52)) / 3;
        threeImageHeight = threeImageWidth * 4 / 5;
    }

    /**
     * These four fields are declared after the constructors but have no initializers, so Java does
     * not reset them and the values computed in the constructors stay in place.
     */
    private int bigImageWidth;
    private int bigImageHeight;
    private int threeImageWidth;
    private int threeImageHeight;

    /**
     * 返回不同子项的状态的总数
     *
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // Must be at least one more than the largest type id (TYPE_COMMON = 6), because ListView
        // sizes its recycle bins from this count.
        return 7;
    }

    /**
     * 根据位置返回子项的状态(用于convertView的加载优化)
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // A null bean, an empty content type id, or an id outside "1" to "6" all fall back to the
        // text-only layout.
        int type = TYPE_COMMON;
        NewsBean bean = list.get(position);
        if (bean != null && !TextUtils.isEmpty(bean.getContenttypeId())) {
            if ("1".equals(bean.getContenttypeId())) {
                //纯文字
                type = TYPE_COMMON;
            } else if ("2".equals(bean.getContenttypeId())) {
                //至少三张图时显示三图样式，否则一张图
                String urls = bean.getThumbUrl();
                if (!TextUtils.isEmpty(urls)) {
                    // "a,b,c" splits into three entries and gets the three-image layout, while
                    // "a,b" gets the one-image layout. split drops trailing empty entries, so
                    // "a,b,," counts as two. getView repeats the same split, so the chosen layout
                    // and the images it binds agree.
                    String[] strings = urls.split(",");
                    if (strings != null && strings.length >= 3) {
                        type = TYPE_TEXT_IMG3;
                    } else {
                        type = TYPE_TEXT_IMG1;
                    }
                } else {
                    type = TYPE_TEXT_IMG1;
                }
            } else if ("3".equals(bean.getContenttypeId())) {
                // Ids "3" and "4" use the same text-only layout as id "1".
                type = TYPE_COMMON;
            } else if ("4".equals(bean.getContenttypeId())) {
                type = TYPE_COMMON;
            } else if ("5".equals(bean.getContenttypeId())) {
                //atlas图集
                type = TYPE_ATLAS;
            } else if ("6".equals(bean.getContenttypeId())) {
                //视频
                type = TYPE_VIDEO;
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        // With showMaxCount = 5, a list of 3 gives 3 rows and a list of 10 gives 5; with -1 every
        // item is shown.
        if (showMaxCount != -1 && showMaxCount > 0) {
            if (showMaxCount > list.size()) {
                return list.size();
            } else {
                return showMaxCount;
            }
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is worked out again here rather than cached, so it always matches the layout
        // that ListView recycled for this position.
        int type = getItemViewType(position);
        // Only the holder that matches the type gets filled in. The others stay null and are not
        // touched by the branch that runs.
        ViewHolder1 holder1 = null;
        ViewHolder_COMMON holder_common = null;
        ViewHolder_IMG1 holder_img1 = null;
        ViewHolder_VIDEO holder_video = null;
        ViewHolder_IMG3 holder_img3 = null;
        ViewHolder_ATLAS holder5 = null;
        ViewHolder6 holder6 = null;
        // A new row is inflated with a null parent, so the root layout_ attributes from the item
        // XML are dropped and the list gives the row default params. The holder is stored in the
        // tag so later binds can reuse it.
        if (convertView == null) {
            if (TYPE_COMMON == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_text, null);
                holder_common = new ViewHolder_COMMON(convertView);
                convertView.setTag(holder_common);
            } else if (type == TYPE1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_search, null);
                holder1 = new ViewHolder1(convertView);
                convertView.setTag(holder1);
            } else if (TYPE_TEXT_IMG1 == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_image1_text, null);
                holder_img1 = new ViewHolder_IMG1(convertView);
                convertView.setTag(holder_img1);
            } else if (TYPE_VIDEO == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_video, null);
                holder_video = new ViewHolder_VIDEO(convertView);
                convertView.setTag(holder_video);
            } else if (TYPE_TEXT_IMG3 == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_image3_text, null);
                holder_img3 = new ViewHolder_IMG3(convertView);
                convertView.setTag(holder_img3);
            } else if (TYPE_ATLAS == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_atlas, null);
                holder5 = new ViewHolder_ATLAS(convertView);
                convertView.setTag(holder5);
            } else if (type == TYPE6) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_five, null);
                holder6 = new ViewHolder6(convertView);
                convertView.setTag(holder6);
            }
        } else {
            // ListView only hands back a convertView of the same view type, so this cast matches
            // the holder that was stored when that row was inflated.
            if (TYPE_COMMON == type) {
                holder_common = (ViewHolder_COMMON) convertView.getTag();
            } else if (type == TYPE1) {
                holder1 = (ViewHolder1) convertView.getTag();
            } else if (TYPE_TEXT_IMG1 == type) {
                holder_img1 = (ViewHolder_IMG1) convertView.getTag();
            } else if (TYPE_VIDEO == type) {
                holder_video = (ViewHolder_VIDEO) convertView.getTag();
            } else if (TYPE_TEXT_IMG3 == type) {
                holder_img3 = (ViewHolder_IMG3) convertView.getTag();
            } else if (TYPE_ATLAS == type) {
                holder5 = (ViewHolder_ATLAS) convertView.getTag();
            } else if (type == TYPE6) {
                holder6 = (ViewHolder6) convertView.getTag();
            }
        }
        // Reads the same list the type came from. Positions are bounded by getCount, so they stay
        // below list.size().
        final NewsBean bean = list.get(position);
        if (TYPE_COMMON == type) {
            // The first row shows neither separator. A later row shows a thin line when the
            // previous item's content type id is "1" and a spacing block otherwise, so text after
            // text gets a line and text after a video gets spacing.
            if (position == 0) {
                holder_common.line.setVisibility(View.GONE);
                holder_common.spacing.setVisibility(View.GONE);
            } else {
                String typeId = list.get(position - 1).getContenttypeId();
                if ("1".equals(typeId)) {
                    holder_common.line.setVisibility(View.VISIBLE);
                    holder_common.spacing.setVisibility(View.GONE);
                } else {
                    holder_common.line.setVisibility(View.GONE);
                    holder_common.spacing.setVisibility(View.VISIBLE);
                }
            }
            // Both branches set the text because the row may be recycled from another item;
            // leaving it unset would show that item's title.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder_common.tvTitle.setText(bean.getTitle());
            } else {
                holder_common.tvTitle.setText("");
            }
            // The source line shows the location with its pin icon if there is one, otherwise the
            // origin name without the icon, otherwise nothing. Each branch sets both the text and
            // the icon's visibility, for the same recycling reason.
            if (!TextUtils.isEmpty(bean.getLocation())) {
                holder_common.tvLocation.setText(bean.getLocation());
                holder_common.ivLocation.setVisibility(View.VISIBLE);
            } else if (bean.getOrigin() != null && !TextUtils.isEmpty(bean.getOrigin().getOriginName())) {
                holder_common.tvLocation.setText(bean.getOrigin().getOriginName());
                holder_common.ivLocation.setVisibility(View.GONE);
            } else {
                holder_common.tvLocation.setText("");
                holder_common.ivLocation.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the count's space in the layout when there are no
            // topics.
            if (bean.getTopicCounts() == 0) {
                holder_common.tvGossip.setVisibility(View.INVISIBLE);
                holder_common.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                holder_common.tvGossip.setVisibility(View.VISIBLE);
                holder_common.tv_goss.setVisibility(View.VISIBLE);
                // Appending to "" turns the int into text; passing the int straight to setText
                // would make it be read as a string resource id.
                holder_common.tvGossip.setText(bean.getTopicCounts() + "");
            }

            // Final copy so the anonymous listener can capture it, since only effectively final
            // locals can be captured.
            final ViewHolder_COMMON finalHolder_common = holder_common;
            // Listeners are set again on every bind and replace those of the row's previous item,
            // so a tap always acts on the current bean and position.
            holder_common.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] viewXY = new int[2];
                    // The more icon's screen coordinates go to NewsMoreActivity as x and y,
                    // together with the content id, the keyword ids under "words" and the list
                    // position.
                    finalHolder_common.ivMore.getLocationOnScreen(viewXY);
                    int x = viewXY[0];
                    int y = viewXY[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", bean.getContentId());
                    bundle.putString("words", bean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Tapping the row body sends the bean and its position to commonDetails.
            holder_common.llCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(bean, position);
                    }
                }
            });

            // This only ever hides the icon. Because isFavorite is fixed per adapter, a recycled
            // row never needs it shown again.
            if (isFavorite) {
                holder_common.ivMore.setVisibility(View.GONE);
            }
        } else if (type == TYPE1) {
            // 搜索栏不需要绑定数据
        } else if (TYPE_TEXT_IMG1 == type) {
            // Same separator rule, but keyed on content type "2". One-image and three-image rows
            // both carry that id, so a one-image row after a three-image row gets a line.
            if (position == 0) {
                holder_img1.line.setVisibility(View.GONE);
                holder_img1.spacing.setVisibility(View.GONE);
            } else {
                String typeId = list.get(position - 1).getContenttypeId();
                if ("2".equals(typeId)) {
                    holder_img1.line.setVisibility(View.VISIBLE);
                    holder_img1.spacing.setVisibility(View.GONE);
                } else {
                    holder_img1.line.setVisibility(View.GONE);
                    holder_img1.spacing.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder_img1.tvTitle.setText(bean.getTitle());
            } else {
                holder_img1.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.getLocation())) {
                holder_img1.tvLocation.setText(bean.getLocation());
                holder_img1.ivLocation.setVisibility(View.VISIBLE);
            } else if (bean.getOrigin() != null && !TextUtils.isEmpty(bean.getOrigin().getOriginName())) {
                holder_img1.tvLocation.setText(bean.getOrigin().getOriginName());
                holder_img1.ivLocation.setVisibility(View.GONE);
            } else {
                holder_img1.tvLocation.setText("");
                holder_img1.ivLocation.setVisibility(View.GONE);
            }

            if (bean.getTopicCounts() == 0) {
                holder_img1.tvGossip.setVisibility(View.INVISIBLE);
                holder_img1.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                holder_img1.tvGossip.setVisibility(View.VISIBLE);
                holder_img1.tv_goss.setVisibility(View.VISIBLE);
                holder_img1.tvGossip.setText(bean.getTopicCounts() + "");
            }
            // Only the first URL is shown. If the value is nothing but commas, split returns an
            // empty array and the whole string is passed to GlideUtil instead.
            String urls = bean.getThumbUrl();
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                // Made visible again each time because a recycled row may have come from an item
                // without a thumbnail, which hid it.
                holder_img1.ivIcon.setVisibility(View.VISIBLE);
                if (strings != null && strings.length >= 1) {
                    GlideUtil.showHkImage(strings[0], holder_img1.ivIcon);
                } else {
                    GlideUtil.showHkImage(urls, holder_img1.ivIcon);
                }
            } else {
                holder_img1.ivIcon.setVisibility(View.GONE);
            }

            final ViewHolder_IMG1 finalHolder_img = holder_img1;
            holder_img1.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] viewXY = new int[2];
                    finalHolder_img.ivMore.getLocationOnScreen(viewXY);
                    int x = viewXY[0];
                    int y = viewXY[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", bean.getContentId());
                    bundle.putString("words", bean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder_img1.llImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(bean, position);
                    }
                }
            });

            if (isFavorite) {
                holder_img1.ivMore.setVisibility(View.GONE);
            }
        } else if (TYPE_VIDEO == type) {
            // Video rows use the same separator rule, keyed on content type "6".
            if (position == 0) {
                holder_video.line.setVisibility(View.GONE);
                holder_video.spacing.setVisibility(View.GONE);
            } else {
                String typeId = list.get(position - 1).getContenttypeId();
                if ("6".equals(typeId)) {
                    holder_video.line.setVisibility(View.VISIBLE);
                    holder_video.spacing.setVisibility(View.GONE);
                } else {
                    holder_video.line.setVisibility(View.GONE);
                    holder_video.spacing.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder_video.tvTitle.setText(bean.getTitle());
            } else {
                holder_video.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.getLocation())) {
                holder_video.tvLocation.setText(bean.getLocation());
                holder_video.ivLocation.setVisibility(View.VISIBLE);
            } else if (bean.getOrigin() != null && !TextUtils.isEmpty(bean.getOrigin().getOriginName())) {
                holder_video.tvLocation.setText(bean.getOrigin().getOriginName());
                holder_video.ivLocation.setVisibility(View.GONE);
            } else {
                holder_video.tvLocation.setText("");
                holder_video.ivLocation.setVisibility(View.GONE);
            }
            if (bean.getTopicCounts() == 0) {
                holder_video.tvGossip.setVisibility(View.INVISIBLE);
                holder_video.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                holder_video.tvGossip.setVisibility(View.VISIBLE);
                holder_video.tv_goss.setVisibility(View.VISIBLE);
                holder_video.tvGossip.setText(bean.getTopicCounts() + "");
            }
            // The outer container spans the width at bigImageHeight. The cover and the player
            // container get bigImageWidth by bigImageHeight with 16dp side margins, and the
            // thumbnail gets the same size with no margins.
            LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, bigImageHeight);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(bigImageWidth, bigImageHeight);
            RelativeLayout.LayoutParams rlpimg = new RelativeLayout.LayoutParams(bigImageWidth, bigImageHeight);
            rlp.setMargins(DensityUtils.dip2px(mContext, 16), 0, DensityUtils.dip2px(mContext, 16), 0);
            holder_video.rl_video.setLayoutParams(vlp);
            holder_video.rl_showview.setLayoutParams(rlp);
            holder_video.bigPic.setLayoutParams(rlpimg);
            holder_video.layout_video.setLayoutParams(rlp);
            // The whole thumbUrl is loaded here, while the image rows split it on commas first.
            GlideUtil.showHkImage(bean.getThumbUrl(), holder_video.bigPic);

            // With nothing playing, every video row shows its cover. The playing row hides its
            // cover so it does not sit over the video. Any other row empties its player container
            // first, since a recycled row may still hold a player added for another position.
            if (playposition == -1) {
                holder_video.rl_showview.setVisibility(View.VISIBLE);
            } else {
                if (playposition == position) {
                    //不让它显示  会遮住视屏
                    holder_video.rl_showview.setVisibility(View.GONE);
                } else {
                    holder_video.layout_video.removeAllViews();
                    holder_video.rl_showview.setVisibility(View.VISIBLE);
                }
            }
            // The callback receives the player container, the cover and the position, which is
            // what it needs to put a player into this row and hide the cover.
            final FrameLayout layout_video = holder_video.layout_video;
            final RelativeLayout rl_showview = holder_video.rl_showview;
            holder_video.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.videoPlay(layout_video, rl_showview, position);
                    }
                }
            });
            // In video rows only the title opens details; the play button starts playback instead.
            holder_video.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(bean, position);
                    }
                }
            });

            final ViewHolder_VIDEO finalHolder_video = holder_video;
            holder_video.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] viewXY = new int[2];
                    finalHolder_video.ivMore.getLocationOnScreen(viewXY);
                    int x = viewXY[0];
                    int y = viewXY[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", bean.getContentId());
                    bundle.putString("words", bean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });


            if (isFavorite) {
                holder_video.ivMore.setVisibility(View.GONE);
            }
        } else if (TYPE_TEXT_IMG3 == type) {
            // Three-image rows also key their separator on content type "2".
            if (position == 0) {
                holder_img3.line.setVisibility(View.GONE);
                holder_img3.spacing.setVisibility(View.GONE);
            } else {
                String typeId = list.get(position - 1).getContenttypeId();
                if ("2".equals(typeId)) {
                    holder_img3.line.setVisibility(View.VISIBLE);
                    holder_img3.spacing.setVisibility(View.GONE);
                } else {
                    holder_img3.line.setVisibility(View.GONE);
                    holder_img3.spacing.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder_img3.tvTitle.setText(bean.getTitle());
            } else {
                holder_img3.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.getLocation())) {
                holder_img3.tvLocation.setText(bean.getLocation());
                holder_img3.ivLocation.setVisibility(View.VISIBLE);
            } else if (bean.getOrigin() != null && !TextUtils.isEmpty(bean.getOrigin().getOriginName())) {
                holder_img3.tvLocation.setText(bean.getOrigin().getOriginName());
                holder_img3.ivLocation.setVisibility(View.GONE);
            } else {
                holder_img3.tvLocation.setText("");
                holder_img3.ivLocation.setVisibility(View.GONE);
            }

            if (bean.getTopicCounts() == 0) {
                holder_img3.tvGossip.setVisibility(View.INVISIBLE);
                holder_img3.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                holder_img3.tvGossip.setVisibility(View.VISIBLE);
                holder_img3.tv_goss.setVisibility(View.VISIBLE);
                holder_img3.tvGossip.setText(bean.getTopicCounts() + "");
            }

            // The first two thumbnails get a 10dp right margin as the gap. The third uses
            // lastparams with no margin, so the three fit the width computed in the constructor.
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params.setMargins(0, 0, DensityUtils.dip2px(mContext, 10), 0);
            LinearLayout.LayoutParams lastparams = new
                    LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            String urls = bean.getThumbUrl();
            // getItemViewType sends a row here only when this same split gives at least three
            // entries, so all three images are set for the current item.
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                if (strings.length > 0) {
                    holder_img3.ivImg1.setLayoutParams(params);
                    GlideUtil.showHkImage(strings[0], holder_img3.ivImg1);
                }
                if (strings.length > 1) {
                    holder_img3.ivImg2.setLayoutParams(params);
                    GlideUtil.showHkImage(strings[1], holder_img3.ivImg2);
                }
                if (strings.length > 2) {
                    holder_img3.ivImg3.setLayoutParams(lastparams);
                    GlideUtil.showHkImage(strings[2], holder_img3.ivImg3);
                }
            }
            final ViewHolder_IMG3 finalHolder_img3 = holder_img3;
            holder_img3.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] viewXY = new int[2];
                    finalHolder_img3.ivMore.getLocationOnScreen(viewXY);
                    int x = viewXY[0];
                    int y = viewXY[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", bean.getContentId());
                    bundle.putString("words", bean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder_img3.llImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(bean, position);
                    }
                }
            });

            if (isFavorite) {
                holder_img3.ivMore.setVisibility(View.GONE);
            }
        } else if (TYPE_ATLAS == type) {
            // Atlas rows key their separator on content type "5".
            if (position == 0) {
                holder5.line.setVisibility(View.GONE);
                holder5.spacing.setVisibility(View.GONE);
            } else {
                String typeId = list.get(position - 1).getContenttypeId();
                if ("5".equals(typeId)) {
                    holder5.line.setVisibility(View.VISIBLE);
                    holder5.spacing.setVisibility(View.GONE);
                } else {
                    holder5.line.setVisibility(View.GONE);
                    holder5.spacing.setVisibility(View.VISIBLE);
                }
            }

            if (!TextUtils.isEmpty(bean.getTitle())) {
                holder5.tvTitle.setText(bean.getTitle());
            } else {
                holder5.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(bean.getLocation())) {
                holder5.tvLocation.setText(bean.getLocation());
                holder5.ivLocation.setVisibility(View.VISIBLE);
            } else if (bean.getOrigin() != null && !TextUtils.isEmpty(bean.getOrigin().getOriginName())) {
                holder5.tvLocation.setText(bean.getOrigin().getOriginName());
                holder5.ivLocation.setVisibility(View.GONE);
            } else {
                holder5.tvLocation.setText("");
                holder5.ivLocation.setVisibility(View.GONE);
            }

            if (bean.getTopicCounts() == 0) {
                holder5.tvGossip.setVisibility(View.INVISIBLE);
                holder5.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                holder5.tvGossip.setVisibility(View.VISIBLE);
                holder5.tv_goss.setVisibility(View.VISIBLE);
                holder5.tvGossip.setText(bean.getTopicCounts() + "");
            }

            // Only the first URL is shown, at the large size with 16dp side margins and a 10dp top
            // margin.
            String urls = bean.getThumbUrl();
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                if (strings.length > 0) {
                    LinearLayout.LayoutParams params = new
                            LinearLayout.LayoutParams(bigImageWidth, bigImageHeight);
                    params.setMargins(DensityUtils.dip2px(mContext, 16), DensityUtils.dip2px(mContext, 10),
                            DensityUtils.dip2px(mContext, 16), 0);
                    holder5.ivImg.setLayoutParams(params);
                    GlideUtil.showHkImage(strings[0], holder5.ivImg);
                }
            }
            final ViewHolder_ATLAS finalHolder5 = holder5;
            holder5.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] viewXY = new int[2];
                    finalHolder5.ivMore.getLocationOnScreen(viewXY);
                    int x = viewXY[0];
                    int y = viewXY[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", bean.getContentId());
                    bundle.putString("words", bean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            if (isFavorite) {
                holder5.ivMore.setVisibility(View.GONE);
            }
            // The atlas body reports only the bean, without its position.
            holder5.llAtlas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.atlasDetails(bean);
                    }
                }
            });
        } else if (type == TYPE6) {
            // The banner is hidden and no data is bound for this type.
            holder6.banners.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Sets up a carousel passed in by the caller: not a guide page, plays on its own, scrolls
     * horizontally, uses the pressed and normal indicator images, fades between pages and centres
     * the indicator at the bottom.
     */
    public void initBanners(LMBanners mBanners) {
        mBanners.isGuide(false);
        // 设置不是引导页
        mBanners.setAutoPlay(true);
        mBanners.setVertical(false);
        //设置轮播为水平方向或者垂直方向
        mBanners.setSelectIndicatorRes(R.mipmap.ic_banners_press);
        mBanners.setUnSelectUnIndicatorRes(R.mipmap.ic_banners_normal);
        mBanners.setIndicatorBottomPadding(15);
        mBanners.setIndicatorWidth(15, 3);
        mBanners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        mBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
        //设置指示器位置，当前位置为水平居中
    }

    /**
     * Holds the search field and its container from the search row layout.
     */
    public static class ViewHolder1 {
        public View rootView;
        public EditText etSearch;
        public LinearLayout llSearch;

        public ViewHolder1(View rootView) {
            this.rootView = rootView;
            this.etSearch = (EditText) rootView.findViewById(R.id.et_search);
            this.llSearch = (LinearLayout) rootView.findViewById(R.id.ll_search);

        }
    }

    /**
     * Looks up the views of a text-only row once per inflated view, so each bind skips repeated
     * findViewById calls. Field names follow the ids they are read from.
     */
    public static class ViewHolder_COMMON {
        public View rootView;
        public View spacing;
        public View line;
        public ImageView ivLocation;
        public LinearLayout llCommon;
        public TextView tvTitle;
        public TextView tvLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public LinearLayout llMore;
        public ImageView ivMore;

        public ViewHolder_COMMON(View rootView) {
            this.rootView = rootView;
            this.spacing = rootView.findViewById(R.id.spacing);
            this.line = rootView.findViewById(R.id.line);
            this.ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            this.llCommon = (LinearLayout) rootView.findViewById(R.id.ll_common);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Holder for the one-image row: ivIcon is its only thumbnail and llImg1 is the clickable body.
     * Unlike the other holders it is not static, so each instance keeps a reference to the
     * adapter.
     */
    class ViewHolder_IMG1 {
        public View rootView;
        public View spacing;
        public View line;
        public ImageView ivLocation;
        public LinearLayout llImg1;
        public TextView tvTitle;
        public TextView tvLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public ImageView ivIcon;
        public LinearLayout llMore;
        public ImageView ivMore;

        public ViewHolder_IMG1(View rootView) {
            this.rootView = rootView;
            this.spacing = rootView.findViewById(R.id.spacing);
            this.line = rootView.findViewById(R.id.line);
            this.ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            this.llImg1 = (LinearLayout) rootView.findViewById(R.id.ll_img1);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            this.ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        }
    }

    /**
     * rl_video is the outer frame, rl_showview is the cover holding bigPic and the play button,
     * and layout_video is the container a player goes into.
     */
    public static class ViewHolder_VIDEO {
        public View rootView;
        public View spacing;
        public View line;
        public ImageView ivLocation;
        public LinearLayout llVideo;
        public TextView tvTitle;
        public TextView tvLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public TextView tvTime;
        public LinearLayout llMore;
        public ImageView ivMore;
        public RelativeLayout rl_video;
        public FrameLayout layout_video;
        public RelativeLayout rl_showview;
        public ImageView play;
        public ImageView bigPic;

        public ViewHolder_VIDEO(View rootView) {
            this.rootView = rootView;
            this.spacing = rootView.findViewById(R.id.spacing);
            this.line = rootView.findViewById(R.id.line);
            this.ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            this.llVideo = (LinearLayout) rootView.findViewById(R.id.ll_video);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            this.rl_video = (RelativeLayout) rootView.findViewById(R.id.rl_video);
            this.layout_video = (FrameLayout) rootView.findViewById(R.id.layout_video);
            this.rl_showview = (RelativeLayout) rootView.findViewById(R.id.rl_showview);
            this.play = (ImageView) rootView.findViewById(R.id.iv_play_live_detail);
            this.bigPic = (ImageView) rootView.findViewById(R.id.iv_big_pic_live_detail);
        }
    }

    /**
     * Holder for the three-image row: ivImg1 to ivImg3 are the thumbnails, sized in getView, and
     * llImg3 is the clickable body.
     */
    public static class ViewHolder_IMG3 {
        public View rootView;
        public View spacing;
        public View line;
        public ImageView ivLocation;
        public LinearLayout llImg3;
        public TextView tvTitle;
        public ImageView ivImg1;
        public ImageView ivImg2;
        public ImageView ivImg3;
        public TextView tvLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public LinearLayout llMore;
        public ImageView ivMore;

        public ViewHolder_IMG3(View rootView) {
            this.rootView = rootView;
            this.spacing = rootView.findViewById(R.id.spacing);
            this.spacing = rootView.findViewById(R.id.spacing);
            this.line = rootView.findViewById(R.id.line);
            this.ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            this.llImg3 = (LinearLayout) rootView.findViewById(R.id.ll_img3);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.ivImg1 = (ImageView) rootView.findViewById(R.id.iv_img1);
            this.ivImg2 = (ImageView) rootView.findViewById(R.id.iv_img2);
            this.ivImg3 = (ImageView) rootView.findViewById(R.id.iv_img3);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Holder for the atlas row: ivImg is the single large image and llAtlas is the body that
     * reports a tap to atlasDetails.
     */
    public static class ViewHolder_ATLAS {
        public View rootView;
        public View spacing;
        public View line;
        public LinearLayout llAtlas;
        public TextView tvTitle;
        public ImageView ivImg;
        public TextView tvLocation;
        public ImageView ivLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public LinearLayout llMore;
        public ImageView ivMore;

        public ViewHolder_ATLAS(View rootView) {
            this.rootView = rootView;
            this.spacing = rootView.findViewById(R.id.spacing);
            this.line = rootView.findViewById(R.id.line);
            this.llAtlas = (LinearLayout) rootView.findViewById(R.id.ll_atlas);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Holder for the banner row. getView only hides the banners view.
     */
    public static class ViewHolder6 {
        public View rootView;
        public LMBanners banners;
        public LinearLayout ll_reply;
        public ImageView iv_comment;

        public ViewHolder6(View rootView) {
            this.rootView = rootView;
            this.banners = (LMBanners) rootView.findViewById(R.id.banners);
            this.ll_reply = (LinearLayout) rootView.findViewById(R.id.ll_reply);
            this.iv_comment = (ImageView) rootView.findViewById(R.id.iv_comment);
        }
    }

    /**
     * Lets the host screen handle taps: videoPlay comes from a video row's play button,
     * commonDetails from the body of text and image rows or from a video title, and atlasDetails
     * from an atlas row.
     */
    public interface MyCallback {
        void videoPlay(FrameLayout frameLayout, RelativeLayout relativeLayout, int position);

        void commonDetails(NewsBean bean, int position);

        void atlasDetails(NewsBean bean);
    }
}
