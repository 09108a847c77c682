/*
 * Binds a mixed home feed of RecommendType entries to a BaseAdapter, picking one of several row
 * layouts for each entry from its type string and its content's contenttypeId and thumbnail count.
 * getItemViewType classifies each row. getView inflates a layout or reuses one, finds its
 * ViewHolder in the view tag, then fills text, images and separators and wires click listeners.
 * Most taps go to one MyCallback supplied by the host, while the overflow buttons, the
 * nearby-people strip and the login checks start screens directly. Rows share adapter-wide state:
 * the playing video position (playposition), one people adapter reused by every nearby row, and a
 * cached grid cell height used to size picture grids in topic rows.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.baidu.mapapi.BMapManager;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.HorizontialListView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.ui.attention.activity.NearbyPersonActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.attention.adapter.HlistviewAdapter;
import com.brameria.haiwainet.ui.attention.adapter.PicListAdapter;
import com.brameria.haiwainet.ui.home.bean.RecommendType;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.main.DelNearPeopleItem;
import com.brameria.haiwainet.ui.main.NewsMoreActivity;
import com.brameria.haiwainet.ui.main.activity.SignInActivity;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

import java.util.List;

/**
 * Row types and holders must stay in step. getItemViewType returns a constant, getView inflates
 * the matching layout and casts the tag to the matching holder class. Adding a row type therefore
 * means changing the constants, the classifier and both if-chains in getView together.
 */
public class RecommendListAdapter extends BaseAdapter {
    /**
     * These are list-view type ids running from 0 to 8. Every value getItemViewType returns must
     * be below getViewTypeCount, which returns 9.
     */
    private static final int TYPE_TEXT_IMG1 = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_TEXT_IMG3 = 2;
    private static final int TYPE_ATLAS = 3;
    private static final int TYPE6 = 4;
    private static final int TYPE_COMMON = 5;
    private static final int TYPE_SPECIAL = 6;
    private static final int TYPE_TOPIC = 7;
    private static final int TYPE_NEAR = 8;

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up after the
     * list view is told to redraw.
     */
    private List<RecommendType> list;
    private Context mContext;

    /**
     * Pixel sizes computed once in the constructor from the screen width at that moment. Video and
     * atlas rows use the big size and three-image rows use the small one, so a later change in
     * screen width is not picked up by this adapter.
     */
    private int bigImageWidth;
    private int bigImageHeight;
    private int threeImageWidth;
    private int threeImageHeight;

    /**
     * Index of the row whose video is playing, or -1 for none. getView reads it on every bind of a
     * video row to choose between showing the cover and leaving the player container alone.
     * Nothing in this class assigns it, so its value comes from outside.
     */
    public int playposition = -1;
    public boolean playing = false;

    private MyPopWindow popWindow;
    /**
     * Height in pixels of one picture-grid cell, 0 until the first multi-picture topic row
     * measures it. After that every topic row sizes its grid from this cached value before
     * attaching its adapter.
     */
    private int gridviewitemheight = 0;
    /**
     * One people adapter shared by every nearby-people row. refreshPeople replaces its items, and
     * each nearby row attaches this same instance in getView.
     */
    public HlistviewAdapter mPeoplesAdapter;

    /**
     * The context is kept for inflating layouts, measuring the screen and starting screens from
     * click handlers.
     */
    public RecommendListAdapter(Context context, List<RecommendType> list) {
        mContext = context;
        this.list = list;
        // Example with a 1080 px screen where dip2px(32) is 96 and dip2px(52) is 156. The big
        // image is 1080 - 96 = 984 wide and 984 / 2 = 492 high. Three-image cells are (1080 - 156)
        // / 3 = 308 wide and 308 * 4 / 5 = 246 high after integer truncation.
        bigImageWidth = AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 16 * 2);
        bigImageHeight = bigImageWidth * 1 / 2;
        threeImageWidth = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 16 * 2 + 10 * 2)) / 3;
        threeImageHeight = (threeImageWidth * 4 / 5);
        mPeoplesAdapter = new HlistviewAdapter(mContext);
        // Taps inside the shared people strip go straight to screens here rather than through
        // MyCallback. The more entry opens the nearby list, and a person opens their profile with
        // the id under the key memberId.
        mPeoplesAdapter.setMyCallback(new HlistviewAdapter.MyCallback() {
            @Override
            public void more() {

                UIManager.turnToAct(mContext, NearbyPersonActivity.class);
            }

            @Override
            public void details(String id) {
                Bundle b = new Bundle();
                b.putString("memberId", id);
                UIManager.turnToAct(mContext, PersonageActivity.class, b);
            }
        });
    }

    /**
     * Null or empty input is ignored, so the strip keeps its previous people instead of being
     * cleared.
     */
    public void refreshPeople(List<AttentionUserBean> returnPeoples) {
        if (returnPeoples != null && returnPeoples.size() > 0) {
            mPeoplesAdapter.setItemList(returnPeoples);
        }
    }


    /**
     * Must cover every id getItemViewType can return. ListView keeps one recycle pool per type,
     * and a type id of 9 or more is outside the range it accepts.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Chooses the layout from the entry. No content gives the common layout; type 1 or 2 picks by
     * contenttypeId; type 4 is the nearby-people strip; any other type with content is a topic
     * row. Example: type 1, contenttypeId 2 and thumbUrl a,b,c split into 3 pieces and give
     * TYPE_TEXT_IMG3, while a,b gives TYPE_TEXT_IMG1.
     */
    @Override
    public int getItemViewType(int position) {
        // Default kept for null content and for contenttypeId values not matched below, such as 7
        // or null.
        int type = TYPE_COMMON;
        final RecommendType bean = list.get(position);

        if (bean.getContent() != null) {

            if ("1".equals(bean.getType()) || "2".equals(bean.getType())) {
                NewsBean nBean = bean.getContent();

                // contenttypeId 1, 3 and 4 all render as the text-only common layout.
                if ("1".equals(nBean.getContenttypeId())) {   // 普通
                    type = TYPE_COMMON;
                } else if ("2".equals(nBean.getContenttypeId())) {  // 图文
                    String urls = nBean.getThumbUrl();
                    if (TextUtils.isEmpty(urls)) {
                        type = TYPE_TEXT_IMG1;
                    } else {
                        // String.split drops trailing empty pieces. So a,b, counts as 2 and stays
                        // a single-image row, while a,,b counts as 3 and becomes a three-image
                        // row.
                        String[] strings = urls.split(",");
                        if (strings == null || strings.length < 3) {
                            type = TYPE_TEXT_IMG1;
                        } else {
                            type = TYPE_TEXT_IMG3;
                        }
                    }
                } else if ("3".equals(nBean.getContenttypeId()) || "4".equals(nBean.getContenttypeId())) {
                    type = TYPE_COMMON;
                } else if ("5".equals(nBean.getContenttypeId())) {  // 图集
                    type = TYPE_ATLAS;
                } else if ("6".equals(nBean.getContenttypeId())) {  // 视频
                    type = TYPE_VIDEO;
                }
            } else if ("4".equals(bean.getType())) {
                // Type 4 is checked only when content is non-null; a type 4 entry without content
                // falls back to the common layout.
                type = TYPE_NEAR;
            } else {
                type = TYPE_TOPIC;
            }

        }
        return type;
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
        // Ids are plain positions, so the same entry gets a new id when rows above it are inserted
        // or removed.
        return position;
    }

    /**
     * Inflates only when no recycled view is given. ListView hands back only views of the same
     * type, so the tag cast below matches the holder created here. The row is then bound with its
     * category header, separators set against the previous row's type, text, images and listeners.
     * Most visibilities are set explicitly because a recycled row still shows whatever its
     * previous binding left.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            if (TYPE_COMMON == type) {
                // With a null parent, layout params from the item XML root are not applied; where
                // size matters, the code below sets layout params itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_text, null);
                ViewHolder_COMMON holder = new ViewHolder_COMMON(convertView);
                convertView.setTag(holder);
            } else if (TYPE_TEXT_IMG1 == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_image1_text, null);
                ViewHolder_IMG1 holder = new ViewHolder_IMG1(convertView);
                convertView.setTag(holder);
            } else if (TYPE_VIDEO == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_video, null);
                ViewHolder_VIDEO holder = new ViewHolder_VIDEO(convertView);
                convertView.setTag(holder);
            } else if (TYPE_TEXT_IMG3 == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_image3_text, null);
                ViewHolder_IMG3 holder = new ViewHolder_IMG3(convertView);
                convertView.setTag(holder);
            } else if (TYPE_ATLAS == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_atlas, null);
                ViewHolder_ATLAS holder = new ViewHolder_ATLAS(convertView);
                convertView.setTag(holder);
            } else if (TYPE6 == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_news_five, null);
                ViewHolder6 holder = new ViewHolder6(convertView);
                convertView.setTag(holder);
            } else if (TYPE_NEAR == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_people, null);
                ViewHolder_NEAR holder = new ViewHolder_NEAR(convertView);
                convertView.setTag(holder);
            } else if (TYPE_TOPIC == type) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list_dynamic, null);
                ViewHolder_TOPIC holder = new ViewHolder_TOPIC(convertView);
                convertView.setTag(holder);
            }
        }

        // Only the holder for this row's type becomes non-null; each binding branch below uses
        // just its own.
        ViewHolder_COMMON commonHolder = null;
        ViewHolder_IMG1 img1Holder = null;
        ViewHolder_VIDEO videoHolder = null;
        ViewHolder_IMG3 img3Holder = null;
        ViewHolder_ATLAS atlasHolder = null;
        ViewHolder6 holder6 = null;
        ViewHolder_TOPIC topicHolder = null;
        ViewHolder_NEAR nearHolder = null;
        if (TYPE_COMMON == type) {
            commonHolder = (ViewHolder_COMMON) convertView.getTag();
        } else if (TYPE_TEXT_IMG1 == type) {
            img1Holder = (ViewHolder_IMG1) convertView.getTag();
        } else if (TYPE_VIDEO == type) {
            videoHolder = (ViewHolder_VIDEO) convertView.getTag();
        } else if (TYPE_TEXT_IMG3 == type) {
            img3Holder = (ViewHolder_IMG3) convertView.getTag();
        } else if (TYPE_ATLAS == type) {
            atlasHolder = (ViewHolder_ATLAS) convertView.getTag();
        } else if (TYPE6 == type) {
            holder6 = (ViewHolder6) convertView.getTag();
        } else if (TYPE_NEAR == type) {
            nearHolder = (ViewHolder_NEAR) convertView.getTag();
        } else if (TYPE_TOPIC == type) {
            topicHolder = (ViewHolder_TOPIC) convertView.getTag();
        }
        final RecommendType bean = list.get(position);
        if (TYPE_COMMON == type) {

            // A category name turns on the section header. Tapping it sends the category id, made
            // a string by concatenation, to specialdDetails.
            if (!TextUtils.isEmpty(bean.getCategoryName())) {

                commonHolder.llspecialheader.setVisibility(View.VISIBLE);
                commonHolder.tvspecialname.setText(bean.getCategoryName());
                commonHolder.llspecialheader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.specialdDetails("" + bean.getCategoryId());
                        }
                    }
                });
            } else {
                commonHolder.llspecialheader.setVisibility(View.GONE);
            }
            // Separator rule shared by the news layouts. The first row shows neither line nor gap.
            // A row that follows a type 2 entry, and is not type 2 itself, gets a gap instead of a
            // line. Otherwise it gets a line, which is dropped when the previous row is the nearby
            // strip (type 4). Example: types 2 then 1 at positions 3 and 4 give row 4 a gap and no
            // line.
            if (position == 0) {
                commonHolder.line.setVisibility(View.GONE);
                commonHolder.spacing.setVisibility(View.GONE);
            } else {
                // In this layout the gap after a type 2 run is specialspacing, and the ordinary
                // spacing stays hidden.
                if ("2".equals(list.get(position - 1).getType()) && !"2".equals(list.get(position).getType())) {
                    commonHolder.line.setVisibility(View.GONE);
                    commonHolder.spacing.setVisibility(View.GONE);
                    commonHolder.specialspacing.setVisibility(View.VISIBLE);
                } else {
                    commonHolder.line.setVisibility(View.VISIBLE);
                    commonHolder.spacing.setVisibility(View.GONE);
                    commonHolder.specialspacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        commonHolder.line.setVisibility(View.GONE);
                    }
                }
            }

            // Entries without content render as a logo-only card: the text block is hidden and the
            // first comma-separated logo URL is loaded.
            if (bean.getContent() == null) {
                commonHolder.llCommon.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getLogo())) {
                    commonHolder.ivsecial.setVisibility(View.VISIBLE);
                    String urls = bean.getLogo();
                    String[] strings = urls.split(",");
                    // A logo made only of commas, such as ",", splits to an empty array, and then
                    // the whole string goes to the loader. Any other non-empty value yields at
                    // least one piece, and the first piece is used.
                    if (strings == null || strings.length < 1) {
                        GlideUtil.showHkImage(urls, commonHolder.ivsecial);
                    } else {
                        GlideUtil.showHkImage(strings[0], commonHolder.ivsecial);
                    }
                }
            } else {
                commonHolder.ivsecial.setVisibility(View.GONE);
                commonHolder.llCommon.setVisibility(View.VISIBLE);

                final NewsBean nBean = bean.getContent();

                if (!TextUtils.isEmpty(nBean.getTitle())) {
                    commonHolder.tvTitle.setText(nBean.getTitle());
                }
                // Place text falls back from the location, shown with the pin icon, to the origin
                // name without the icon, and then to empty text.
                if (!TextUtils.isEmpty(nBean.getLocation())) {
                    commonHolder.tvLocation.setText(nBean.getLocation());
                    commonHolder.ivLocation.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(nBean.getOrigin().getOriginName())) {
                    commonHolder.tvLocation.setText(nBean.getOrigin().getOriginName());
                    commonHolder.ivLocation.setVisibility(View.GONE);
                } else {
                    commonHolder.tvLocation.setText("");
                    commonHolder.ivLocation.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the counter's space, so the row's layout does
                // not shift when the count is zero.
                if (nBean.getTopicCounts() == 0) {
                    commonHolder.tvGossip.setVisibility(View.INVISIBLE);
                    commonHolder.tv_goss.setVisibility(View.INVISIBLE);
                } else {
                    commonHolder.tvGossip.setVisibility(View.VISIBLE);
                    commonHolder.tv_goss.setVisibility(View.VISIBLE);
                    commonHolder.tvGossip.setText("" + nBean.getTopicCounts());
                }
                // Final copy for the anonymous listener. The listener reads the icon's position
                // when tapped, not when bound, so it gets the position after scrolling.
                final ViewHolder_COMMON finalCommonHolder = commonHolder;
                commonHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more icon's screen coordinates go to NewsMoreActivity together with
                        // the content id, its keyword ids under words and the row position. The
                        // opened screen thus receives both an anchor point and the row it
                        // concerns.
                        int[] location = new int[2];
                        finalCommonHolder.ivMore.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        Intent intent = new Intent(mContext, NewsMoreActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("x", x);
                        bundle.putInt("y", y);
                        bundle.putString("contentId", nBean.getContentId());
                        bundle.putString("words", nBean.getKeywordIds());
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                });
                // Tapping the card body reports this content and its bind-time position to the
                // host.
                commonHolder.llCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.commonDetails(nBean, position);
                        }
                    }
                });
            }

        } else if (TYPE_TEXT_IMG1 == type) {
            if (!TextUtils.isEmpty(bean.getCategoryName())) {

                img1Holder.llspecialheader.setVisibility(View.VISIBLE);
                img1Holder.tvspecialname.setText(bean.getCategoryName());
                img1Holder.llspecialheader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.specialdDetails("" + bean.getCategoryId());
                        }
                    }
                });
            } else {
                img1Holder.llspecialheader.setVisibility(View.GONE);
            }
            if (position == 0) {
                img1Holder.line.setVisibility(View.GONE);
                img1Holder.spacing.setVisibility(View.GONE);
            } else {
                // Same separator rule as the common layout, but here the gap after a type 2 run is
                // the spacing view.
                if ("2".equals(list.get(position - 1).getType()) && !"2".equals(list.get(position).getType())) {
                    img1Holder.line.setVisibility(View.GONE);
                    img1Holder.spacing.setVisibility(View.VISIBLE);
                } else {
                    img1Holder.line.setVisibility(View.VISIBLE);
                    img1Holder.spacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        img1Holder.line.setVisibility(View.GONE);
                    }
                }
            }
            final NewsBean nBean = bean.getContent();
            if (!TextUtils.isEmpty(nBean.getTitle())) {
                img1Holder.tvTitle.setText(nBean.getTitle());
            }
            if (!TextUtils.isEmpty(nBean.getLocation())) {
                img1Holder.tvLocation.setText(nBean.getLocation());
                img1Holder.ivLocation.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(nBean.getOrigin().getOriginName())) {
                img1Holder.tvLocation.setText(nBean.getOrigin().getOriginName());
                img1Holder.ivLocation.setVisibility(View.GONE);
            } else {
                img1Holder.tvLocation.setText("");
                img1Holder.ivLocation.setVisibility(View.GONE);
            }
            // Unlike the other layouts, tv_goss becomes GONE here rather than INVISIBLE, so its
            // space collapses when there are no topics.
            if (nBean.getTopicCounts() == 0) {
                img1Holder.tvGossip.setVisibility(View.INVISIBLE);
                img1Holder.tv_goss.setVisibility(View.GONE);
            } else {
                img1Holder.tvGossip.setVisibility(View.VISIBLE);
                img1Holder.tv_goss.setVisibility(View.VISIBLE);
                img1Holder.tvGossip.setText("" + nBean.getTopicCounts());
            }

            // Only the first thumbnail is shown. An empty thumbUrl hides the image, and that is
            // one of the cases getItemViewType routes to this layout.
            String urls = nBean.getThumbUrl();
            if (TextUtils.isEmpty(urls)) {
                img1Holder.ivIcon.setVisibility(View.GONE);
            } else {
                img1Holder.ivIcon.setVisibility(View.VISIBLE);
                String[] strings = urls.split(",");
                // Same empty-array case as the logo: a value made only of commas is passed to the
                // loader whole.
                if (strings == null || strings.length < 1) {
                    GlideUtil.showHkImage(urls, img1Holder.ivIcon);
                } else {
                    GlideUtil.showHkImage(strings[0], img1Holder.ivIcon);
                }
            }
            final ViewHolder_IMG1 finalImg1Holder = img1Holder;
            img1Holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    finalImg1Holder.ivMore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", nBean.getContentId());
                    bundle.putString("words", nBean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });

            // A tap on the card body opens the details through the host callback.
            img1Holder.llImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(nBean, position);
                    }
                }
            });
        } else if (TYPE_VIDEO == type) {
            // Held in a final local so the more handler can read the icon's screen position when
            // tapped.
            final ImageView ivMore = videoHolder.ivMore;
            // In this layout a header tap calls commonDetails with the row's content and position,
            // the same call a title tap makes.
            if (!TextUtils.isEmpty(bean.getCategoryName())) {
                videoHolder.llspecialheader.setVisibility(View.VISIBLE);
                videoHolder.tvspecialname.setText(bean.getCategoryName());
                videoHolder.llspecialheader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.commonDetails(bean.getContent(), position);
                        }
                    }
                });
            } else {
                videoHolder.llspecialheader.setVisibility(View.GONE);
            }
            if (position == 0) {
                videoHolder.line.setVisibility(View.GONE);
                videoHolder.spacing.setVisibility(View.GONE);
            } else {
                // Same separator rule as the other news layouts.
                if ("2".equals(list.get(position - 1).getType()) && !"2".equals(list.get(position).getType())) {
                    videoHolder.line.setVisibility(View.GONE);
                    videoHolder.spacing.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.line.setVisibility(View.VISIBLE);
                    videoHolder.spacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        videoHolder.line.setVisibility(View.GONE);
                    }
                }
            }
            final NewsBean nBean = bean.getContent();
            if (!TextUtils.isEmpty(nBean.getTitle())) {
                videoHolder.tvTitle.setText(nBean.getTitle());
            }
            if (!TextUtils.isEmpty(nBean.getLocation())) {
                videoHolder.tvLocation.setText(nBean.getLocation());
                videoHolder.ivLocation.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(nBean.getOrigin().getOriginName())) {
                videoHolder.tvLocation.setText(nBean.getOrigin().getOriginName());
                videoHolder.ivLocation.setVisibility(View.GONE);
            } else {
                videoHolder.tvLocation.setText("");
                videoHolder.ivLocation.setVisibility(View.GONE);
            }
            if (nBean.getTopicCounts() == 0) {
                videoHolder.tvGossip.setVisibility(View.INVISIBLE);
                videoHolder.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                videoHolder.tvGossip.setVisibility(View.VISIBLE);
                videoHolder.tv_goss.setVisibility(View.VISIBLE);
                videoHolder.tvGossip.setText("" + nBean.getTopicCounts());
            }
            // Sizes are applied in code on every bind. The outer frame is full width at
            // bigImageHeight. The cover and the player container get the big width with 16 dp side
            // margins, and the cover picture fills the same size without margins.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bigImageHeight);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bigImageWidth, bigImageHeight);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(bigImageWidth, bigImageHeight);
            params.setMargins(DensityUtils.dip2px(mContext, 16), 0, DensityUtils.dip2px(mContext, 16), 0);
            videoHolder.rl_video.setLayoutParams(params1);
            videoHolder.rl_showview.setLayoutParams(params);
            videoHolder.bigPic.setLayoutParams(params2);
            // One params object is set on both rl_showview and layout_video, so the two always get
            // the same size and margins.
            videoHolder.layout_video.setLayoutParams(params);
            // The whole thumbUrl string is passed to the loader here, without splitting on commas.
            GlideUtil.showHkImage(nBean.getThumbUrl(), videoHolder.bigPic);
            // Cover visibility follows playposition. With -1 the cover shows. The playing row
            // hides the cover so the content of layout_video can be seen. Any other row first
            // clears layout_video's children, so a player left behind in a recycled row is removed
            // before its cover is shown again.
            if (playposition == -1) {
                videoHolder.rl_showview.setVisibility(View.VISIBLE);
            } else {
                if (playposition == position) {
                    videoHolder.rl_showview.setVisibility(View.GONE);
                } else {
                    videoHolder.layout_video.removeAllViews();
                    videoHolder.rl_showview.setVisibility(View.VISIBLE);
                }
            }
            final FrameLayout layout_video = videoHolder.layout_video;
            final RelativeLayout rl_showview = videoHolder.rl_showview;
            // The host receives this row's player container, cover and position to start playback.
            // Nothing in this class updates playposition, so later binds see the new state only if
            // the host sets it.
            videoHolder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {

                        callback.videoPlay(layout_video, rl_showview, position);
                    }
                }
            });
            // Only the title opens details in this layout; llVideo gets no click listener in
            // getView.
            videoHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {

                        callback.commonDetails(nBean, position);
                    }
                }
            });
            // Same overflow hand-off as the other news layouts, using the icon captured above.
            videoHolder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    ivMore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", nBean.getContentId());
                    bundle.putString("words", nBean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (TYPE_TEXT_IMG3 == type) {
            if (!TextUtils.isEmpty(bean.getCategoryName())) {

                img3Holder.llspecialheader.setVisibility(View.VISIBLE);
                img3Holder.tvspecialname.setText(bean.getCategoryName());
                img3Holder.llspecialheader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.specialdDetails("" + bean.getCategoryId());
                        }
                    }
                });
            } else {
                img3Holder.llspecialheader.setVisibility(View.GONE);
            }
            if (position == 0) {
                img3Holder.line.setVisibility(View.GONE);
                img3Holder.spacing.setVisibility(View.GONE);
            } else {
                // Same separator rule as the other news layouts.
                if ("2".equals(list.get(position - 1).getType()) && !"2".equals(list.get(position).getType())) {
                    img3Holder.line.setVisibility(View.GONE);
                    img3Holder.spacing.setVisibility(View.VISIBLE);
                } else {
                    img3Holder.line.setVisibility(View.VISIBLE);
                    img3Holder.spacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        img3Holder.line.setVisibility(View.GONE);
                    }
                }
            }
            final NewsBean nBean = bean.getContent();
            if (!TextUtils.isEmpty(nBean.getTitle())) {
                img3Holder.tvTitle.setText(nBean.getTitle());
            }
            if (!TextUtils.isEmpty(nBean.getLocation())) {
                img3Holder.tvLocation.setText(nBean.getLocation());
                img3Holder.ivLocation.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(nBean.getOrigin().getOriginName())) {
                img3Holder.tvLocation.setText(nBean.getOrigin().getOriginName());
                img3Holder.ivLocation.setVisibility(View.GONE);
            } else {
                img3Holder.tvLocation.setText("");
                img3Holder.ivLocation.setVisibility(View.GONE);
            }
            if (nBean.getTopicCounts() == 0) {
                img3Holder.tvGossip.setVisibility(View.INVISIBLE);
                img3Holder.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                img3Holder.tvGossip.setVisibility(View.VISIBLE);
                img3Holder.tv_goss.setVisibility(View.VISIBLE);
                img3Holder.tvGossip.setText("" + nBean.getTopicCounts());
            }

            // The first two thumbnails get a 10 dp right margin and the third none. Three cells of
            // threeImageWidth plus two 10 dp gaps then fill the width reserved in the constructor:
            // 52 dp in total, 32 dp of side padding and 20 dp of gaps.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params1.setMargins(0, 0, DensityUtils.dip2px(mContext, 10), 0);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);

            // getItemViewType sends a row here only when thumbUrl splits into at least three
            // pieces, so all three images are normally filled; the length checks guard against
            // fewer. Pieces after the third are not shown.
            String urls = nBean.getThumbUrl();
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                if (strings.length > 0) {
                    img3Holder.ivImg1.setLayoutParams(params1);
                    GlideUtil.showHkImage(strings[0], img3Holder.ivImg1);
                }
                if (strings.length > 1) {
                    img3Holder.ivImg2.setLayoutParams(params1);
                    GlideUtil.showHkImage(strings[1], img3Holder.ivImg2);
                }
                if (strings.length > 2) {
                    img3Holder.ivImg3.setLayoutParams(params2);
                    GlideUtil.showHkImage(strings[2], img3Holder.ivImg3);
                }
            }

            final ViewHolder_IMG3 finalImg3Holder = img3Holder;
            img3Holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    finalImg3Holder.ivMore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", nBean.getContentId());
                    bundle.putString("words", nBean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // A tap on the card body opens the details through the host callback.
            img3Holder.llImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {

                        callback.commonDetails(nBean, position);
                    }
                }
            });
        } else if (TYPE_ATLAS == type) {
            if (!TextUtils.isEmpty(bean.getCategoryName())) {

                atlasHolder.llspecialheader.setVisibility(View.VISIBLE);
                atlasHolder.tvspecialname.setText(bean.getCategoryName());
                atlasHolder.llspecialheader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.specialdDetails("" + bean.getCategoryId());
                        }
                    }
                });
            } else {
                atlasHolder.llspecialheader.setVisibility(View.GONE);
            }
            if (position == 0) {
                atlasHolder.line.setVisibility(View.GONE);
                atlasHolder.spacing.setVisibility(View.GONE);
            } else {
                // Same separator rule as the other news layouts.
                if ("2".equals(list.get(position - 1).getType()) && !"2".equals(list.get(position).getType())) {
                    atlasHolder.line.setVisibility(View.GONE);
                    atlasHolder.spacing.setVisibility(View.VISIBLE);
                } else {
                    atlasHolder.line.setVisibility(View.VISIBLE);
                    atlasHolder.spacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        atlasHolder.line.setVisibility(View.GONE);
                    }
                }
            }
            final NewsBean nBean = bean.getContent();
            if (!TextUtils.isEmpty(nBean.getTitle())) {
                atlasHolder.tvTitle.setText(nBean.getTitle());
            }
            if (!TextUtils.isEmpty(nBean.getLocation())) {
                atlasHolder.tvLocation.setText(nBean.getLocation());
                atlasHolder.ivLocation.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(nBean.getOrigin().getOriginName())) {
                atlasHolder.tvLocation.setText(nBean.getOrigin().getOriginName());
                atlasHolder.ivLocation.setVisibility(View.GONE);
            } else {
                atlasHolder.tvLocation.setText("");
                atlasHolder.ivLocation.setVisibility(View.GONE);
            }
            if (nBean.getTopicCounts() == 0) {
                atlasHolder.tvGossip.setVisibility(View.INVISIBLE);
                atlasHolder.tv_goss.setVisibility(View.INVISIBLE);
            } else {
                atlasHolder.tvGossip.setVisibility(View.VISIBLE);
                atlasHolder.tv_goss.setVisibility(View.VISIBLE);
                atlasHolder.tvGossip.setText("" + nBean.getTopicCounts());
            }

            // Only the first picture of the atlas is previewed, at the big size with 16 dp side
            // margins and a 10 dp top margin.
            String urls = nBean.getThumbUrl();
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                if (strings.length > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bigImageWidth, bigImageHeight);
                    params.setMargins(DensityUtils.dip2px(mContext, 16), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 16), 0);
                    atlasHolder.ivImg.setLayoutParams(params);
                    GlideUtil.showHkImage(strings[0], atlasHolder.ivImg);
                }
            }

            final ViewHolder_ATLAS finalAtlasHolder = atlasHolder;
            atlasHolder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    finalAtlasHolder.ivMore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Intent intent = new Intent(mContext, NewsMoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putString("contentId", nBean.getContentId());
                    bundle.putString("words", nBean.getKeywordIds());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
            // A card tap passes only the content to atlasDetails, without the row position.
            atlasHolder.llAtlas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.atlasDetails(nBean);
                    }
                }
            });
        } else if (TYPE6 == type) {

            holder6.banners.setVisibility(View.GONE);

        } else if (TYPE_NEAR == type) {

            // Every nearby row attaches the same shared adapter instance, so a refreshPeople call
            // changes the people shown in all of them.
            nearHolder.holivi.setAdapter(mPeoplesAdapter);
            // The change button asks the host for another set of people. refreshPeople is the
            // method in this class that loads a new list into the strip.
            nearHolder.llchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.changePeople();
                    }
                }
            });
            // Shows the signed-in user's avatar as stored in shared preferences.
            GlideUtil.showHkCircleImage(SharedPrefHelper.getInstance(mContext).getAvatar(), nearHolder.ivcriim);
            // Signed-in users go to the sign-in screen and others to the login screen. The state
            // is checked at tap time, not at bind time.
            nearHolder.tvsign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SharedPrefHelper.getInstance(mContext).getIsLogin()) {
                        UIManager.turnToAct(mContext, SignInActivity.class);
                    } else {
                        UIManager.turnToAct(mContext, LoginActivity.class);
                    }
                }
            });
            final ViewHolder_NEAR finalnearholder = nearHolder;
            // Like the news overflow buttons, this passes the icon's screen position to
            // DelNearPeopleItem, here with type 1.
            nearHolder.llpop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    finalnearholder.ivmore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Intent intent = new Intent(mContext, DelNearPeopleItem.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", x);
                    bundle.putInt("y", y);
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if (TYPE_TOPIC == type) {
            // Topic rows follow their own separator rule. The first row shows neither line nor
            // gap. A row after a type 3 row shows a line, and every other row shows a gap.
            if (position == 0) {
                topicHolder.line.setVisibility(View.GONE);
                topicHolder.spacing.setVisibility(View.GONE);
            } else {
                if ("3".equals(list.get(position - 1).getType())) {
                    topicHolder.line.setVisibility(View.VISIBLE);
                    topicHolder.spacing.setVisibility(View.GONE);
                    if ("4".equals(list.get(position - 1).getType())) {
                        topicHolder.line.setVisibility(View.GONE);
                    }
                } else {
                    topicHolder.line.setVisibility(View.GONE);
                    topicHolder.spacing.setVisibility(View.VISIBLE);
                }
            }
            final NewsBean dBean = bean.getContent();
            // setTopic receives the holder, context and content as arguments. Beyond these it uses
            // only the adapter's callback and the cached grid cell height.
            setTopic(convertView, position, mContext, topicHolder, dBean);
        }
        return convertView;
    }


    /**
     * Applies one fixed setup to a banner view: no guide mode, automatic horizontal play with an
     * alpha transition, and pressed and normal indicator images centred at the bottom with the
     * given padding and size values.
     */
    public void initBanners(LMBanners banners) {
        banners.isGuide(false);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setSelectIndicatorRes(R.mipmap.ic_banners_press);
        banners.setUnSelectUnIndicatorRes(R.mipmap.ic_banners_normal);
        banners.setIndicatorBottomPadding(15);
        banners.setIndicatorWidth(15, 3);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        banners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
    }

    /**
     * Fills one topic row, in this order: text with a 50-character cutoff, badge, author or
     * anonymous label, one picture or a picture grid, an attached news card, place, distance and
     * counters. It then wires the avatar, row, like and more taps. Each listener captures this
     * bean and position, so binding a recycled row replaces its earlier listeners.
     */
    public void setTopic(View convertView, final int position, final Context mContext, final ViewHolder_TOPIC holder, final NewsBean bean) {
        if (!TextUtils.isEmpty(bean.getContent())) {
            holder.tvContent.setText(bean.getContent());
            // Text over 50 characters is cut to its first 48, followed by an ellipsis and a
            // coloured marker, and the result goes through Html.fromHtml. Example: a 60-character
            // text shows 48 characters plus the marker, while a text of exactly 50 is shown whole.
            if (bean.getContent().length() > 50) {
                holder.tvContent.setText(Html.fromHtml(bean.getContent().substring(0, 48) + "..." + "<font color='#1296DB'>全文</font>"));
            } else {
                holder.tvContent.setText(bean.getContent());
            }

            // Also capped at three lines with an end ellipsis, whichever limit is hit first.
            holder.tvContent.setMaxLines(3);
            holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.tvContent.setText("");
        }
        // Topic type 1 shows the badge image; any other type hides it.
        if (bean.getTopicType() == 1) {
            holder.ivBaoliao.setVisibility(View.VISIBLE);
        } else {
            holder.ivBaoliao.setVisibility(View.GONE);
        }
        // An anonymous value of 2 marks a named author: the avatar URL is loaded and the nickname
        // shown, with a fixed fallback name when the nickname is empty. Any other value, null
        // included, loads an empty URL into the avatar and shows the anonymous label.
        GlideUtil.showHkCircleImage(("2".equals(bean.getAnonymous()) ? bean.getAvatar() : ""), holder.ivAvatar);
        String niceName;

        if ("2".equals(bean.getAnonymous())) {
            if (TextUtils.isEmpty(bean.getNickName())) {
                niceName = "海客用户";
            } else {
                niceName = bean.getNickName();
            }
        } else {
            niceName = "匿名海客";
        }
        holder.tvName.setText(niceName);

        if (TextUtils.isEmpty(bean.getUrl())) {
            holder.gvPic.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.GONE);
        } else {
            // The URLs are comma-separated. A single picture gets one sized image view, and two or
            // more get a grid.
            final String[] pics = bean.getUrl().split(",");
            //判断图片的个数，
            if (pics.length == 1) {
                holder.gvPic.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.VISIBLE);
                // Example: a 1080 px screen with dip2px(66) at 198 gives a width of (1080 - 198) /
                // 2 = 441 and a height of 441 * 4 / 5 = 352.
                int width = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 66)) / 2;
                int height = width * 4 / 5;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
                holder.ivPic.setLayoutParams(params);

                GlideUtil.showHkImageTag(pics[0], holder.ivPic, R.id.iv_pic);
                holder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the enlarged viewer anchored at this image, at index 0, with just
                        // this one URL.
                        final ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(mContext);
                        util.setLocation(holder.ivPic, 0);// 设置坐标
                        util.start(pics[0]);

                    }
                });
            } else {
                holder.gvPic.setVisibility(View.VISIBLE);
                holder.ivPic.setVisibility(View.GONE);
                // When the cell height is already cached, the grid height is set before the
                // adapter is attached, using rows = ceil(n / 3). Example: 4 pictures give 4 / 3 +
                // 1 = 2 rows, 6 give exactly 2, and 7 give 3.
                if (gridviewitemheight > 0) {
                    ViewGroup.LayoutParams params = holder.gvPic.getLayoutParams();
                    int rows;
                    if (pics.length % 3 == 0) {
                        rows = pics.length / 3;
                    } else {
                        rows = pics.length / 3 + 1;
                    }
                    params.height = gridviewitemheight * rows;
                    holder.gvPic.setLayoutParams(params);
                }
                // Grid width is the screen width minus 66 dp. The size and the picture adapter use
                // the context from BMapManager.getContext() rather than mContext.
                int width = AppUtils.getScreenWidth(BMapManager.getContext()) - DensityUtils.dip2px(BMapManager.getContext(), 66);
                final PicListAdapter picListAdapter = new PicListAdapter(BMapManager.getContext(), pics, width);
                holder.gvPic.setAdapter(picListAdapter);
                picListAdapter.setOnClickListener(new PicListAdapter.OnClickListener() {
                    @Override
                    public void listener(View view, String url) {
                        // Finds the tapped URL's index by string equality, and the first match
                        // wins, so duplicate URLs open at the earlier index. An empty or unmatched
                        // URL opens at index 0.
                        int mPosition = 0;
                        if (!TextUtils.isEmpty(url)) {
                            for (int i = 0; i < pics.length; i++) {
                                if (url.equals(pics[i])) {
                                    mPosition = i;
                                    break;
                                }
                            }
                        }
                        LogUtils.d("--------mPosition------------" + mPosition);
                        // Bounds check before opening the viewer on the whole array at the found
                        // index.
                        if (pics.length > mPosition && mPosition >= 0) {
                            final ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(BMapManager.getContext());
                            util.setLocation(view, mPosition);
                            util.start(pics);
                        }
                    }
                });
                // Runs for the first multi-picture row bound while the cache is 0. It builds cell
                // 0 off-screen, measures it with unspecified constraints (measure(0, 0)), caches
                // its height for every later row, and sizes this grid from it. If the measured
                // height is 0 the cache stays unset and the next such row measures again.
                if (gridviewitemheight == 0) {
                    View gridItem = picListAdapter.getView(0, null, holder.gvPic);
                    gridItem.measure(0, 0);
                    gridviewitemheight = gridItem.getMeasuredHeight();
                    ViewGroup.LayoutParams params = holder.gvPic.getLayoutParams();
                    int rows;
                    if (pics.length % 3 == 0) {
                        rows = pics.length / 3;
                    } else {
                        rows = pics.length / 3 + 1;
                    }
                    params.height = gridviewitemheight * rows;
                    holder.gvPic.setLayoutParams(params);
                }
            }
        }

        // An attached news item shows as a card with its CMS data's first thumbnail and title. A
        // tap on the card passes that CMS content, not the topic, to commonDetails.
        if (bean.getMoreData() != null) {
            holder.llNews.setVisibility(View.VISIBLE);
            String urls = bean.getMoreData().getCmsContentData().getThumbUrl();
            if (TextUtils.isEmpty(urls)) {
                holder.ivNewsImag.setVisibility(View.GONE);
            } else {
                holder.ivNewsImag.setVisibility(View.VISIBLE);
                String[] strings = urls.split(",");
                if (strings == null || strings.length < 1) {
                    GlideUtil.showHkImage(urls, holder.ivNewsImag);
                } else {
                    GlideUtil.showHkImage(strings[0], holder.ivNewsImag);
                }
            }
            holder.tvNewsTitle.setText(bean.getMoreData().getCmsContentData().getTitle());
            holder.llNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.commonDetails(bean.getMoreData().getCmsContentData(), position);
                    }
                }
            });
        } else {
            holder.llNews.setVisibility(View.GONE);
        }
        // Empty addresses are set to empty text explicitly, so a recycled row does not keep the
        // previous address.
        if (!TextUtils.isEmpty(bean.getAddress())) {
            holder.tvAddress.setText(bean.getAddress());
        } else {
            holder.tvAddress.setText("");
        }
        holder.tvDistance.setText(NumberUtils.keepPre(String.valueOf(bean.getDistance() / 1000), 2) + "km");
        holder.tvComment.setText("" + bean.getCommentNum());
        holder.tvLike.setText("" + bean.getUpNum());
        // A like state of y shows the red icon; any other value, null included, shows the normal
        // one.
        if ("y".equals(bean.getUp())) {
            holder.ivLike.setImageResource(R.mipmap.kapian_likes_red);
        } else {
            holder.ivLike.setImageResource(R.mipmap.kapian_likes_normal);
        }

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {

                    // Avatar taps reach avatarClick only when anonymous is empty or differs from
                    // 1, for example 2 or 3. With 1, or with no callback set, the tap does
                    // nothing.
                    if (TextUtils.isEmpty(bean.getAnonymous()) || !bean.getAnonymous().equals("1")) {
                        callback.avatarClick("" + bean.getMemberId(), "" + bean.getTopicId());
                    }
                }
            }
        });

        // A tap anywhere on the row passes member id, topic id and topic type to itemClick. The
        // ids become strings by concatenation, so a null id arrives as the text null.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemClick("" + bean.getMemberId(), "" + bean.getTopicId(), bean.getTopicType());
                }
            }
        });

        // Liking needs a callback and a signed-in user. Signed-out users are sent to the login
        // screen, and with no callback the tap does nothing at all.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (SharedPrefHelper.getInstance(mContext).getIsLogin()) {
                        callback.like("" + bean.getMemberId(), "" + bean.getTopicId(), bean.getUp(), position);
                    } else {
                        UIManager.turnToAct(mContext, LoginActivity.class);
                    }
                }
            }
        });

        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users produce a bundle for callback.more: the author id under the key
                // spelled menberId, the icon's screen position, the topic id under id, the follow
                // state under isAtt and the anonymous flag. Signed-out users go to the login
                // screen.
                if (SharedPrefHelper.getInstance(mContext).getIsLogin()) {
                    int[] location = new int[2];
                    holder.ivMore.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    Bundle b = new Bundle();
                    b.putString("menberId", bean.getMemberId());
                    b.putInt("x", x);
                    b.putInt("y", y);
                    b.putString("id", bean.getTopicId());//话题id
                    b.putString("isAtt", bean.getConcernType());
                    b.putString("anonymous", bean.getAnonymous());
                    callback.more(b);

                } else {
                    UIManager.turnToAct(mContext, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Single host listener. Nearly every handler that uses it checks for null first, so those taps
     * do nothing until one is set.
     */
    private MyCallback callback;

    /**
     * Replaces any earlier listener. Listeners read this field when tapped, not when bound, so
     * setting it after rows are shown still takes effect.
     */
    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks for row actions. Ids arrive as strings, and position is the adapter position at
     * the time the row was bound.
     */
    public interface MyCallback {
        /**
         * Receives this row's player container and cover, so playback can be placed inside the
         * row.
         */
        void videoPlay(FrameLayout layout_video, RelativeLayout rl_showview, int position);

        void avatarClick(String menberId, String topicId);

        void itemClick(String menberId, String topicId, int topicType);

        /**
         * up is the item's like state as bound, before this tap changes anything.
         */
        void like(String menberId, String topicId, String up, int position);

        void post(String topicId, int position, int type, View v);

        /**
         * The bundle keys are filled in by setTopic's more handler.
         */
        void more(Bundle b);

        void changePeople();

        /**
         * Also used for news cards attached to topic rows, which pass their CMS content here.
         */
        void commonDetails(NewsBean bean, int position);

        /**
         * Receives the category id as a string.
         */
        void specialdDetails(String id);

        void atlasDetails(NewsBean bean);
    }

    /**
     * Caches the views of the single-image news layout so getView avoids repeated lookups. The
     * holder is stored as the row view's tag.
     */
    class ViewHolder_IMG1 {

        public View rootView;
        public View spacing;
        public View line;
        public LinearLayout llImg1;
        public TextView tvTitle;
        public TextView tvLocation;
        public ImageView ivLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public ImageView ivIcon;
        public LinearLayout llMore;
        public ImageView ivMore;
        public LinearLayout llspecialheader;
        public TextView tvspecialname;
        public LinearLayout llspecialmore;
        public ImageView ivspecialmore;

        public ViewHolder_IMG1(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            llImg1 = (LinearLayout) rootView.findViewById(R.id.ll_img1);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            llspecialheader = (LinearLayout) rootView.findViewById(R.id.ll_specialheader);
            tvspecialname = (TextView) rootView.findViewById(R.id.tv_specialname);
            llspecialmore = (LinearLayout) rootView.findViewById(R.id.ll_specialmore);
            ivspecialmore = (ImageView) rootView.findViewById(R.id.iv_specialmore);

        }
    }

    /**
     * View cache for the video layout, including the outer frame, the player container, the cover
     * with its picture and the play button that getView sizes and toggles.
     */
    public static class ViewHolder_VIDEO {

        public View rootView;
        public View spacing;
        public View line;
        public LinearLayout llVideo;
        public TextView tvTitle;
        public TextView tvLocation;
        public ImageView ivLocation;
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
        public LinearLayout llspecialheader;
        public TextView tvspecialname;
        public LinearLayout llspecialmore;
        public ImageView ivspecialmore;

        public ViewHolder_VIDEO(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            llVideo = (LinearLayout) rootView.findViewById(R.id.ll_video);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            rl_video = (RelativeLayout) rootView.findViewById(R.id.rl_video);
            layout_video = (FrameLayout) rootView.findViewById(R.id.layout_video);
            rl_showview = (RelativeLayout) rootView.findViewById(R.id.rl_showview);
            play = (ImageView) rootView.findViewById(R.id.iv_play_live_detail);
            bigPic = (ImageView) rootView.findViewById(R.id.iv_big_pic_live_detail);
            llspecialheader = (LinearLayout) rootView.findViewById(R.id.ll_specialheader);
            tvspecialname = (TextView) rootView.findViewById(R.id.tv_specialname);
            llspecialmore = (LinearLayout) rootView.findViewById(R.id.ll_specialmore);
            ivspecialmore = (ImageView) rootView.findViewById(R.id.iv_specialmore);

        }
    }

    /**
     * View cache for the three-image layout; ivImg1 to ivImg3 receive the first three thumbnails
     * in order.
     */
    public static class ViewHolder_IMG3 {

        public View rootView;
        public View spacing;
        public View line;
        public LinearLayout llImg3;
        public TextView tvTitle;
        public ImageView ivImg1;
        public ImageView ivImg2;
        public ImageView ivImg3;
        public TextView tvLocation;
        public ImageView ivLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public LinearLayout llMore;
        public ImageView ivMore;
        public LinearLayout llspecialheader;
        public TextView tvspecialname;
        public LinearLayout llspecialmore;
        public ImageView ivspecialmore;

        public ViewHolder_IMG3(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            llImg3 = (LinearLayout) rootView.findViewById(R.id.ll_img3);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            ivImg1 = (ImageView) rootView.findViewById(R.id.iv_img1);
            ivImg2 = (ImageView) rootView.findViewById(R.id.iv_img2);
            ivImg3 = (ImageView) rootView.findViewById(R.id.iv_img3);
            tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            llspecialheader = (LinearLayout) rootView.findViewById(R.id.ll_specialheader);
            tvspecialname = (TextView) rootView.findViewById(R.id.tv_specialname);
            llspecialmore = (LinearLayout) rootView.findViewById(R.id.ll_specialmore);
            ivspecialmore = (ImageView) rootView.findViewById(R.id.iv_specialmore);

        }
    }

    /**
     * View cache for the atlas layout, with one large preview image.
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
        public LinearLayout llspecialheader;
        public TextView tvspecialname;
        public LinearLayout llspecialmore;
        public ImageView ivspecialmore;

        public ViewHolder_ATLAS(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            llAtlas = (LinearLayout) rootView.findViewById(R.id.ll_atlas);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            llspecialheader = (LinearLayout) rootView.findViewById(R.id.ll_specialheader);
            tvspecialname = (TextView) rootView.findViewById(R.id.tv_specialname);
            llspecialmore = (LinearLayout) rootView.findViewById(R.id.ll_specialmore);
            ivspecialmore = (ImageView) rootView.findViewById(R.id.iv_specialmore);

        }
    }

    /**
     * View cache for the banner layout.
     */
    public static class ViewHolder6 {

        public View rootView;
        public LMBanners banners;
        public LinearLayout ll_reply;
        public ImageView iv_comment;

        public ViewHolder6(View rootView) {
            this.rootView = rootView;
            banners = (LMBanners) rootView.findViewById(R.id.banners);
            ll_reply = (LinearLayout) rootView.findViewById(R.id.ll_reply);
            iv_comment = (ImageView) rootView.findViewById(R.id.iv_comment);
        }
    }

    /**
     * View cache for the nearby-people strip; holivi hosts the shared people adapter.
     */
    public static class ViewHolder_NEAR {

        public View rootView;
        public LinearLayout llchange;
        public LinearLayout llmore;
        public LinearLayout llpop;
        public ImageView ivmore;
        public LinearLayout llqiandao;
        public CircleImageView ivcriim;
        public TextView tvsign;
        public HorizontialListView holivi;
        public View vfenge;

        public ViewHolder_NEAR(View rootView) {
            this.rootView = rootView;
            llchange = (LinearLayout) rootView.findViewById(R.id.ll_change);
            llpop = (LinearLayout) rootView.findViewById(R.id.ll_pop);
            ivmore = (ImageView) rootView.findViewById(R.id.iv_more);
            llqiandao = (LinearLayout) rootView.findViewById(R.id.ll_qiandao);
            ivcriim = (CircleImageView) rootView.findViewById(R.id.iv_cri_im);
            tvsign = (TextView) rootView.findViewById(R.id.tv_sign);
            holivi = (HorizontialListView) rootView.findViewById(R.id.ho_li_vi);
        }
    }

    /**
     * View cache for the topic layout, holding both the single-picture view and the grid, one of
     * which setTopic hides, plus the attached news card.
     */
    public static class ViewHolder_TOPIC {
        public View spacing;
        public View line;
        public CircleImageView ivAvatar;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvTime;
        public TextView tvContent;
        public ImageView ivPic;
        public ShowGridView gvPic;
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
        public ImageView ivBaoliao;
        public LinearLayout llAdapter;
        public View rootView;

        public ViewHolder_TOPIC(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            ivSex = (ImageView) rootView.findViewById(R.id.iv_sex);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            ivPic = (ImageView) rootView.findViewById(R.id.iv_pic);
            gvPic = (ShowGridView) rootView.findViewById(R.id.gv_pic);
            ivNewsImag = (ImageView) rootView.findViewById(R.id.iv_news_imag);
            tvNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_title);
            llNews = (LinearLayout) rootView.findViewById(R.id.ll_news);
            tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
            tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
            ivReply = (ImageView) rootView.findViewById(R.id.iv_reply);
            tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
            llComment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
            ivLike = (ImageView) rootView.findViewById(R.id.iv_like);
            tvLike = (TextView) rootView.findViewById(R.id.tv_like);
            llLike = (LinearLayout) rootView.findViewById(R.id.ll_like);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
            ivBaoliao = (ImageView) rootView.findViewById(R.id.iv_baoliao);
            llAdapter = (LinearLayout) rootView.findViewById(R.id.ll_adapter);
        }
    }

    /**
     * View cache for a layout with ll_special, name text and a more button.
     */
    public static class ViewHolder_SPECIAL {

        public View rootView;
        public LinearLayout llSpecial;
        public View spacing;
        public View line;
        public TextView tvName;
        public LinearLayout llMore;
        public ImageView ivMore;

        public ViewHolder_SPECIAL(View rootView) {
            this.rootView = rootView;
            llSpecial = (LinearLayout) rootView.findViewById(R.id.ll_special);
            spacing = rootView.findViewById(R.id.spacing);
            line = rootView.findViewById(R.id.line);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);

        }
    }

    /**
     * The common layout also holds ivsecial, for logo-only entries without content, and
     * specialspacing, the gap used after a type 2 run.
     */
    public static class ViewHolder_COMMON {

        public View rootView;
        public View spacing;
        public View specialspacing;
        public View line;
        public LinearLayout llCommon;
        public TextView tvTitle;
        public TextView tvLocation;
        public ImageView ivLocation;
        public TextView tvGossip;
        public TextView tv_goss;
        public LinearLayout llMore;
        public ImageView ivMore;
        public LinearLayout llspecialheader;
        public TextView tvspecialname;
        public LinearLayout llspecialmore;
        public ImageView ivspecialmore;
        public ImageView ivsecial;

        public ViewHolder_COMMON(View rootView) {
            this.rootView = rootView;
            spacing = rootView.findViewById(R.id.spacing);
            specialspacing = rootView.findViewById(R.id.specialspacing);
            line = rootView.findViewById(R.id.line);
            llCommon = (LinearLayout) rootView.findViewById(R.id.ll_common);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            ivLocation = (ImageView) rootView.findViewById(R.id.iv_location);
            tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            tv_goss = (TextView) rootView.findViewById(R.id.tv_goss);
            llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            llspecialheader = (LinearLayout) rootView.findViewById(R.id.ll_specialheader);
            tvspecialname = (TextView) rootView.findViewById(R.id.tv_specialname);
            llspecialmore = (LinearLayout) rootView.findViewById(R.id.ll_specialmore);
            ivspecialmore = (ImageView) rootView.findViewById(R.id.iv_specialmore);
            ivsecial = (ImageView) rootView.findViewById(R.id.iv_secial);
        }
    }
}
