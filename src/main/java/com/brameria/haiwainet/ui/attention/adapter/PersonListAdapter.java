/*
 * Binds each DynamicBean post to a recycled item_mine_dynamic row, filling in the avatar, name,
 * sex icon, time, a text preview, either one photo or a PicListAdapter grid, the address, the
 * distance, and the comment and like counts. getView reuses the row's ViewHolder and sets the
 * avatar, row, comment, like and more listeners again on every bind. Taps become MyCallback calls
 * that carry the post's ids as strings, and they do nothing while no callback is set. Photo taps
 * open ViewLargerImageUtil. The more button builds a MyPopWindow and maps the chosen code to
 * follow, delete or unfollow. A static helper sizes a ListView to the total height of its rows.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

public class PersonListAdapter extends MyBaseAdapter<DynamicBean> {
    /**
     * Receiver for every row action; it stays null until setMyCallback is called, and each
     * listener checks it before use.
     */
    private MyCallback callback;
    /**
     * Holds the most recently opened menu; each tap on more replaces it with a new MyPopWindow.
     */
    private MyPopWindow popWindow;

    public PersonListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Standard ListView recycling: a new row is inflated and tagged with its ViewHolder only
        // when no convertView is offered, so all the state below must be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_dynamic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //第0个隐藏线
        if (position == 0) {
            // Only the first row has its top line hidden, so the list does not start with a
            // separator.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        final DynamicBean bean = getItem(position);

        //爆料
        if (bean.getTopicType() == 0) {
            // Topic type 0 hides the badge, and any other value shows it.
            holder.ivBaoliao.setVisibility(View.GONE);
        } else {
            holder.ivBaoliao.setVisibility(View.VISIBLE);
        }
        //头像
        String path = bean.getAvatar();
        GlideUtil.showHkImage(path, holder.ivAvatar);
        //名字
        if (!TextUtils.isEmpty(bean.getNickName())) {
            holder.tvName.setText(bean.getNickName());
        } else {
            holder.tvName.setText("");
        }
        //性别
        String sex = getContext().getResources().getString(R.string.perfect_info_man);
        // The sex value is compared with the localized perfect_info_man string, so any other
        // value, null included, shows the woman icon.
        if (sex.equals(bean.getSex())) {
            holder.ivSex.setImageResource(R.mipmap.icon_man);
        } else {
            holder.ivSex.setImageResource(R.mipmap.icon_woman);
        }
        //时间
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            holder.tvTime.setText(bean.getCreateTime());
        }
        //文字内容
        if (!TextUtils.isEmpty(bean.getContent())) {
            if(bean.getContent().length()>50){
                // Content longer than 50 characters is cut to its first 48 and parsed as HTML with
                // a coloured '全文' label appended. For example, a 60-character post shows 48
                // characters, then "...", then the label. Shorter content is set as plain text, so
                // it is not parsed as HTML.
                holder.tvContent.setText(Html.fromHtml(bean.getContent().substring(0,48) + "...<font color='#1296DB'>" + "全文" + "</font>"));
                holder.tvContent.setMaxLines(3);
                holder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
            }else{
                holder.tvContent.setText(bean.getContent());
            }
        } else {
            holder.tvContent.setText("");
        }
        //九宫格
        if (TextUtils.isEmpty(bean.getUrl())) {
            holder.gvPic.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.GONE);
        } else {
            // Url holds a comma-separated list of image addresses, and the number of parts chooses
            // the layout: exactly one part uses the single ImageView, and more parts use the grid.
            final String[] pics = bean.getUrl().split(",");
            if (pics.length == 1) {
                holder.gvPic.setVisibility(View.GONE);
                holder.ivPic.setVisibility(View.VISIBLE);
                // The single photo takes half of the screen width minus 106dp, with height at 4/5
                // of the width. On a 1080px screen where dip2px gives 318, that is (1080-318)/2 =
                // 381 wide and 381*4/5 = 304 high after integer division.
                int width = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 106)) / 2;
                int height = width * 4 / 5;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
                holder.ivPic.setLayoutParams(params);

                GlideUtil.showHkImage(pics[0], holder.ivPic);
                holder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the thumbnail view and index 0 so the viewer can start from the
                        // thumbnail's position, then opens the single URL.
                        ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                        util.setLocation(holder.ivPic, 0);//原来的位置
                        util.start(pics[0]);//新的
                    }
                });

            } else {
                holder.gvPic.setVisibility(View.VISIBLE);
                holder.ivPic.setVisibility(View.GONE);
                // The grid gets the full screen width minus 106dp; PicListAdapter splits that into
                // three cell widths.
                int width = AppUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 106);
                // A new grid adapter is built on every bind, so the grid always matches this row's
                // pics even when the row view is recycled.
                PicListAdapter picListAdapter = new PicListAdapter(getContext(), pics, width);
                holder.gvPic.setAdapter(picListAdapter);
                picListAdapter.setOnClickListener(new PicListAdapter.OnClickListener() {
                    @Override
                    public void listener(View view, String url) {
                        // The index stays 0 when the URL is empty or not found. For repeated URLs,
                        // the loop keeps the first match.
                        int mPosition = 0;
                        if (!TextUtils.isEmpty(url)) {
                            // The clicked URL is looked up in the original pics array, not the
                            // grid's list, so the padding item PicListAdapter adds for four photos
                            // does not shift the index. That item never fires a click.
                            for (int i = 0; i < pics.length; i++) {
                                if (url.equals(pics[i])) {
                                    mPosition = i;
                                    break;
                                }
                            }
                        }
                        LogUtils.d("--------mPosition------------" + mPosition);
                        //只要点击后图片存在，那么久执行跳转
                        if (pics.length > mPosition && mPosition >= 0) {
                            // Opens the viewer on the whole array, starting at the clicked index
                            // and anchored to the clicked cell.
                            ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                            util.setLocation(view, mPosition);//原来的位置
                            util.start(pics);//新的
                        }
                    }
                });
            }
        }
        //新闻
        if (TextUtils.isEmpty(bean.getOutLink())) {
            // The news block is shown only when the post has an outLink; its image and title views
            // are not filled in here.
            holder.llNews.setVisibility(View.GONE);
        } else {
            holder.llNews.setVisibility(View.VISIBLE);
        }
        //位置，地址
        if (!TextUtils.isEmpty(bean.getAddress())) {
            holder.tvAddress.setText(bean.getAddress());
        } else {
            holder.tvAddress.setText("");
        }
        //距离
        if (TextUtils.isEmpty(bean.getDistance())) {
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            try {
                // Distance is parsed as a number and divided by 1000 before NumberUtils.keepPre is
                // applied with 2, then "km" is appended; "1500" is passed as "1.5". If parsing
                // fails, the stack trace is printed and the text is left as it was.
                holder.tvDistance.setText(NumberUtils.keepPre(
                        "" + Double.parseDouble(bean.getDistance()) / 1000, 2) + "km");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //评论
        holder.tvComment.setText("" + bean.getCommentNum());
        //点赞
        holder.tvLike.setText("" + bean.getUpNum());
        // Only the exact string "y" counts as liked. The raw flag is passed unchanged to
        // callback.like so the receiver can decide whether to like or unlike.
        if ("y".equals(bean.getUp())) {     //已经点赞
            holder.ivLike.setImageResource(R.mipmap.kapian_likes_red);
        } else {                            //未点赞
            holder.ivLike.setImageResource(R.mipmap.kapian_likes_normal);
        }
        //动态头像的点击事件
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Ids are turned into strings by concatenation, so a null id arrives as the
                    // text "null".
                    callback.avatarClick("" + bean.getMemberId(), "" + bean.getTopicId());
                }
            }
        });

        //动态的点击事件
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemClick("" + bean.getMemberId(), "" + bean.getTopicId(), "" + bean.getUmemberId());
                }
            }
        });
        //评论
        final View finalConvertView = convertView;
        // The comment handler passes the row position and the row view, so the receiver can locate
        // this row on screen.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.getPosi("" + bean.getTopicId(), position, finalConvertView);
                }
            }
        });
        //点赞
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.like("" + bean.getMemberId(), "" + bean.getTopicId(), bean.getUp());
                }
            }
        });
        //更多-显示弹出框
        holder.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the post's author with the stored user id to choose the menu variant: 1
                // for the user's own post, 3 when concernType is "0", and 2 otherwise.
                String chooseId = bean.getMemberId();
                popWindow = new MyPopWindow(mContext, 2);
                //如果是自己
                if (SharedPrefHelper.getInstance(mContext).getUserid().equals(chooseId)) {
                    popWindow.showPop1(holder.ivMore, 1);
                }
                //如果不是自己
                else if (!SharedPrefHelper.getInstance(mContext).getUserid().equals(chooseId)) {
                    if (bean.getConcernType() != null && ("0").equals(bean.getConcernType())) {
                        //未关注
                        popWindow.showPop1(holder.ivMore, 3);
                    } else {
                        //已关注
                        popWindow.showPop1(holder.ivMore, 2);
                    }
                }
                // Maps the menu's item codes: "a" adds a follow, "d" deletes the post, and "c"
                // cancels a follow. Any other code is ignored.
                popWindow.setItem(new MyPopWindow.onItem() {
                    @Override
                    public void getItem(String str) {
                        //加关注
                        if ("a".equals(str)) {
                            if (callback != null) {
                                // Follow requests pass the current user's id first and the
                                // author's member id second.
                                callback.addSele(SharedPrefHelper.getInstance(mContext).getUserid(), bean.getMemberId());
                            }
                        }
                        //删动态
                        else if ("d".equals(str)) {
                            if (callback != null) {
                                LogUtils.d("str==================>>>" + str);
                                LogUtils.d("String.valueOf(bean.getTopicId())==================>>>" + bean.getTopicId());
                                LogUtils.d("bean.getMemberId()==================>>>" + bean.getMemberId());
                                // Delete passes the topic id as text and the author's member id.
                                callback.getDele(String.valueOf(bean.getTopicId()), bean.getMemberId());
                            }
                        } else if ("c".equals(str)) {
                            if (callback != null) {
                                callback.getSele(SharedPrefHelper.getInstance(mContext).getUserid(), bean.getMemberId());
                            }
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {

        public View rootView;
        public View line;
        public ImageView ivBaoliao;
        public CircleImageView ivAvatar;
        public TextView tvName;
        public ImageView ivSex;
        public TextView tvTime;
        public TextView tvContent;
        public ShowGridView gvPic;
        public ImageView ivPic;//单张
        public ImageView ivNewsImag;
        public TextView tvNewsTitle;
        public LinearLayout llNews;
        public TextView tvAddress;
        public TextView tvDistance;
        public LinearLayout llMap;
        public ImageView ivReply;
        public TextView tvComment;
        public LinearLayout llComment;
        public TextView tvLike;
        public ImageView ivLike;
        public LinearLayout llLike;
        public ImageView ivMore;
        public LinearLayout llMore;
        public LinearLayout llAll;
        public View vFenge;
        public View vFenge2;
        public LinearLayout llAdapter;

        public ViewHolder(View rootView) {

            this.rootView = rootView;
            this.line = rootView.findViewById(R.id.line);
            this.ivBaoliao = (ImageView) rootView.findViewById(R.id.iv_baoliao);
            this.ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.ivSex = (ImageView) rootView.findViewById(R.id.iv_sex);
            this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            this.tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            this.gvPic = (ShowGridView) rootView.findViewById(R.id.gv_pic);
            this.ivPic = (ImageView) rootView.findViewById(R.id.iv_pic);
            this.ivNewsImag = (ImageView) rootView.findViewById(R.id.iv_news_imag);
            this.tvNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_title);
            this.llNews = (LinearLayout) rootView.findViewById(R.id.ll_news);
            this.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
            this.tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
            this.llMap = (LinearLayout) rootView.findViewById(R.id.ll_map);
            this.ivReply = (ImageView) rootView.findViewById(R.id.iv_reply);
            this.tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
            this.llComment = (LinearLayout) rootView.findViewById(R.id.ll_comment);
            this.tvLike = (TextView) rootView.findViewById(R.id.tv_like);
            this.ivLike = (ImageView) rootView.findViewById(R.id.iv_like);
            this.llLike = (LinearLayout) rootView.findViewById(R.id.ll_like);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            this.llMore = (LinearLayout) rootView.findViewById(R.id.ll_more);
            this.llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
            this.vFenge = rootView.findViewById(R.id.v_fenge);
            this.vFenge2 = rootView.findViewById(R.id.v_fenge2);
            this.llAdapter = (LinearLayout) rootView.findViewById(R.id.ll_adapter);
        }

    }

    /**
     * 设置点击动态里的点击事件
     *
     * @param callback
     */
    public void setMyCallback(MyCallback callback) {
        // Replaces any earlier callback. The listeners read the field when tapped, so rows that
        // are already bound pick up the new one.
        this.callback = callback;
    }

    /**
     * Every method gets ids as strings. like gets the post's current up flag, and getPosi gets the
     * adapter position and the row view.
     */
    public interface MyCallback {
        //头像点击事件
        void avatarClick(String memberId, String topicId);

        //点击事件
        void itemClick(String memberId, String topicId, String umemberId);

        //评论
        void getPosi(String topicId, int position, View view);

        //点赞
        void like(String memberId, String topicId, String flag);

        //关注
        void addSele(String userId, String followMemberIds);

        //删除动态
        void getDele(String topicId, String memberId);

        //取消关注
        void getSele(String userId, String followMemberIds);
    }


    /**
     * Sets a ListView's height to fit all of its rows, which suits a list placed inside another
     * scrolling container. It returns early when the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView makes the adapter inflate a fresh row for every item, so
            // this costs one full bind per item.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) uses UNSPECIFIED specs, so each row reports the height it wants
            // without a width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        //获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a divider between each pair of rows. For example, 3 rows of 200px with 2px dividers
        // give 600 + 2*2 = 604.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }
}
