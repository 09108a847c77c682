/*
 * Feeds a recycler list of BaseSearchBean items to BaseViewAdapter, which gets count, item types
 * and data through the overridden getters. It also offers helpers for holders to call.
 * setRelationRefresh fills and wires the RelationRefreshHolder row from the first entry of a
 * bean's breaking list, parsing its HTML content so custom tag elements become clickable links.
 * setLabel picks a label icon from a show-type code, setNearAndJust toggles the near and just-now
 * views by distance from the device location and by age, and historyRefresh asks the view to
 * refresh when it is a RecommendView.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ThemeConfig;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.MyLinkedMovementMethod;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.holder.RelationRefreshHolder;
import com.brameria.haiwainet.ui.home.view.RecommendView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import mvp.cn.common.MvpView;

import org.xml.sax.XMLReader;

public class RecommendAdapter extends BaseViewAdapter {
    /**
     * Held by reference; every getter treats a null list as empty.
     */
    private List<BaseSearchBean> lists;
    private Context context;
    private RecyclerView recyclerView;
    private MvpView mvpView;

    /**
     * Passes a null channel id to the base adapter.
     */
    public RecommendAdapter(Context context, List<BaseSearchBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        super(context, null, mvpView);
        init(context, lists, recyclerView, mvpView);
    }

    public RecommendAdapter(Context context, List<BaseSearchBean> lists, RecyclerView recyclerView, MvpView mvpView, String channelId, boolean isShowHaiKe) {
        // Only channelId reaches the base adapter; isShowHaiKe is not stored.
        super(context, channelId, mvpView);
        init(context, lists, recyclerView, mvpView);
    }

    /**
     * Shared by both constructors so they keep the same fields.
     */
    private void init(Context context, List<BaseSearchBean> lists, RecyclerView recyclerView, MvpView mvpView) {
        this.context = context;
        this.lists = lists;
        this.mvpView = mvpView;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void contentClickEvent(int position, String channelId) {
    }

    @Override
    protected int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    protected int getItemType(int position) {
        // The type comes from the bean itself; position must be within the list.
        return lists == null ? 0 : lists.get(position).getItemType();
    }

    @Override
    protected WrapContent getData(int position) {
        // Beans go out as WrapContent, the type the base adapter binds.
        return lists == null ? null : lists.get(position);
    }

    @Override
    protected List<? extends WrapContent> getWrapContent() {
        // The same list object, not a copy, so the base adapter sees the caller's changes.
        return lists;
    }


    /***
     * 设置开挂刷新
     *
     * @param relationRefreshHolder
     * @param newsInfo
     */
    public void setRelationRefresh(RelationRefreshHolder relationRefreshHolder, BaseSearchBean newsInfo) {
        // A null bean leaves the row and its visibility as they were.
        if (newsInfo == null) {
            return;
        }
        List<BaseSearchBean> breakingList = newsInfo.getBreakingList();
        // A non-empty breaking list shows the row bound to its first entry; a null or empty one
        // hides it, and visibility is only set when it would change.
        if (breakingList != null && breakingList.size() > 0) {
            BaseSearchBean baseSearchBean = breakingList.get(0);
            if (relationRefreshHolder.relationConstraintLayout.getVisibility() != View.VISIBLE) {
                relationRefreshHolder.relationConstraintLayout.setVisibility(View.VISIBLE);
            }

            // 绑定数据
            setRelationRefreshData(relationRefreshHolder, baseSearchBean, newsInfo);

            // 绑定条目事件
            relationRefreshHolder.relationConstraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Only the id goes through setStrText; the other three values are put in the
                    // bundle as they are.
                    bundle.putString("id", StringUtil.setStrText(baseSearchBean.getId()));
                    bundle.putString("mediaId", baseSearchBean.getMediaId());
                    bundle.putString("pgcId", baseSearchBean.getPgcId());
                    bundle.putString("mediaType", baseSearchBean.getMediaType());
                    TransitIntent.intentUGCDetailsActivity(bundle);
                }
            });

        } else {
            if (relationRefreshHolder.relationConstraintLayout.getVisibility() != View.GONE) {
                relationRefreshHolder.relationConstraintLayout.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 绑定数据
     *
     * @param relationRefreshHolder
     * @param baseSearchBean
     */
    @SuppressLint("SetTextI18n")
    private void setRelationRefreshData(RelationRefreshHolder relationRefreshHolder, BaseSearchBean baseSearchBean, BaseSearchBean newsInfo) {
        StringUtil.setMediaAndVIP(baseSearchBean, relationRefreshHolder.relationAvatar, relationRefreshHolder.relationNickName, relationRefreshHolder.relationVip);
        // The like area shows unless upSwitch is exactly "0", so a null switch shows it; INVISIBLE
        // keeps its layout space.
        if (newsInfo.getUpSwitch() == null || !newsInfo.getUpSwitch().equals("0")) {
            relationRefreshHolder.linsUp.setVisibility(View.VISIBLE);
        } else {
            relationRefreshHolder.linsUp.setVisibility(View.INVISIBLE);
        }
        // 点赞图标
        if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
            relationRefreshHolder.relationLike.setImageResource(R.mipmap.icon_praised);
        } else {
            relationRefreshHolder.relationLike.setImageResource(R.mipmap.icon_praise_normal);
        }

        // 开挂后的新闻-点赞数量
        if (!TextUtils.isEmpty(baseSearchBean.getUpCount())) {
            if ("0".equals(baseSearchBean.getUpCount())) {
                relationRefreshHolder.relationLikeNum.setText("");
            } else {
                relationRefreshHolder.relationLikeNum.setText(StringUtil.setWString(baseSearchBean.getUpCount()));
            }
        } else {
            relationRefreshHolder.relationLikeNum.setText("");
        }

        // 设置内容及图标
        String pgcContent = "";
        CharSequence pgcText = "";
        if (StringUtil.isNotNull(baseSearchBean.getContent())) {
            // One-element arrays let the anonymous handler carry the parsed tag and start offset
            // from the opening call to the closing call; with one slot, a nested tag would
            // overwrite the outer one.
            final Tag[] myTag = new Tag[1];
            final int[] start = new int[1];
            Html.TagHandler tagHandler = new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable output, final XMLReader xmlReader) {
                    // Only elements whose lower-cased name starts with "tag" are handled here;
                    // other elements the parser passes in are ignored.
                    if (tag.toLowerCase().startsWith("tag")) {
                        if (opening) {
                            // On opening, the tag attributes are parsed into a Tag and the current
                            // output length marks where the link text begins.
                            myTag[0] = XmlParseUtil.parseStart(xmlReader);
                            start[0] = output.length();
                        } else {
                            // On closing, the span runs from the recorded start to the current
                            // end, e.g. "see <tag>abc</tag>" gives start 4 and end 7, covering
                            // "abc".
                            final Tag myTag2 = myTag[0];
                            ClickableSpan clickSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // A media tag opens the personal page, passing its mediaId in
                                    // two arguments; a topic tag opens the topic detail with its
                                    // id; other types do nothing.
                                    if ("media".equals(myTag2.getData_type())) { // 是媒体号
                                        TransitIntent.getInstance().intentPersonalActivity(false, myTag2.getData_mediaId(), myTag2.getData_mediaId(), myTag2.getData_mediaType());
                                    } else if ("topic".equals(myTag2.getData_type())) { // 是话题
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", myTag2.getData_id());
                                        TransitIntent.getInstance().intentHuatiDetailActivity(bundle);
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Links are drawn without underline in one fixed color.
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#4A7EB0"));
                                }
                            };
                            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the
                            // span but text added at its end does not.
                            output.setSpan(clickSpan, start[0], output.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            };
            // The content is wrapped in an html element before parsing with the tag handler above.
            Spanned title = Html.fromHtml("<html>" + baseSearchBean.getContent() + "</html>", null, tagHandler);
            pgcContent = title.toString();
            pgcText = title;
        }

        relationRefreshHolder.relationContent.setText(pgcText);
        // The movement method lets the ClickableSpans receive taps.
        relationRefreshHolder.relationContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
        // When the parsed text is empty but the entry has at least one cover, the placeholder text
        // replaces it.
        if (!StringUtil.isNotNull(pgcContent) && baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0) {
            relationRefreshHolder.relationContent.setText("[图片]");
        }

    }

    /***
     * 设置 顶/激/热 标签
     *
     * @param showType
     * @param ivLabel
     */
    public void setLabel(String showType, ImageView ivLabel, BaseSearchBean newsInfoBean) {
        // A null show type hides the label.
        if (showType == null) {
            ivLabel.setVisibility(View.GONE);
            return;
        }
        switch (showType) {
            case "ST002":// 顶
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(ThemeConfig.getInstance().getLabelTop());
                break;
            case "ST003":// 激 当前时间 - kaTimeStamp < 5分钟 时显示
                // kaTimeStamp passes through setIntText and then parseLong, which throws
                // NumberFormatException if the result is not numeric.
                long createTimeStamp = Long.parseLong(StringUtil.setIntText(newsInfoBean.getKaTimeStamp()));
                // 300000 ms is five minutes; a stamp two minutes old gives 120000 and shows, and a
                // future stamp gives a negative difference and also shows.
                if ((System.currentTimeMillis() - createTimeStamp) < 300000) {
                    ivLabel.setVisibility(View.VISIBLE);
                    ivLabel.setImageResource(ThemeConfig.getInstance().getLabelFalsh());
                } else {
                    ivLabel.setVisibility(View.GONE);
                }
                break;
            case "ST004":// 热
                ivLabel.setVisibility(View.VISIBLE);
                ivLabel.setImageResource(ThemeConfig.getInstance().getLabelHot());
                break;
            // Unknown codes hide the label.
            default:
                ivLabel.setVisibility(View.GONE);
                break;
        }
    }

    /***
     * 设置 附近 和 刚刚
     *
     * @param newsInfoBean
     * @param near
     * @param just
     */
    public void setNearAndJust(BaseSearchBean newsInfoBean, TextView near, TextView just) {
        if (newsInfoBean == null) {
            return;
        }

        String lat = newsInfoBean.getLatitude();
        String lng = newsInfoBean.getLongitude();
        // Without both coordinates the near view is hidden.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            near.setVisibility(View.GONE);
        } else {

            // 判断距离我的位置是否在50公里以内
            Location locations = UNBDLocationUtil.getInstance().getLocations(context);
            // Without a device location the distance cannot be measured, so the near view is
            // hidden.
            if (locations == null) {
                near.setVisibility(View.GONE);
            } else {
                float[] results = new float[1];
                // distanceBetween writes the distance in meters to results[0]; the bean's
                // coordinates must parse as doubles or parseDouble throws.
                android.location.Location.distanceBetween(locations.getLatitude(), locations.getLongitude(), Double.parseDouble(lat), Double.parseDouble(lng), results);
                // 50000 m is 50 km; exactly 50000 still shows the view.
                if (results[0] > 50000) {
                    near.setVisibility(View.GONE);
                } else {
                    near.setVisibility(View.VISIBLE);
                }

            }
        }

        // createTimeStamp, when given, must be numeric milliseconds. The label shows when the
        // difference is at most 3,600,000 ms; for example, 30 minutes ago gives 1,800,000 ms and it
        // shows. Future timestamps give a negative difference and also show.
        String createTimeStamp = newsInfoBean.getCreateTimeStamp();
        if (TextUtils.isEmpty(createTimeStamp)) {
            just.setVisibility(View.GONE);
        } else {
            long time = Long.parseLong(createTimeStamp);
            // 判断是否在1小时内
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - time) > (3600 * 1000)) {
                just.setVisibility(View.GONE);
            } else {
                just.setVisibility(View.VISIBLE);
            }
        }
    }


    /***
     * 开挂刷新
     */
    public void historyRefresh() {
        // Other MvpView types, or none, make this a no-op.
        if (mvpView != null && mvpView instanceof RecommendView) {
            RecommendView recommendView = (RecommendView) this.mvpView;
            recommendView.doClickRefresh();
        }
    }
}
