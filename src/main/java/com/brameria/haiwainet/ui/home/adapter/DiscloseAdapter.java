/*
 * Binds dynamic posts to list rows: author name, avatar and sex icon, like state and count, a
 * badge for topic type 1, either one large image or a grid of images, time, shortened content,
 * address and comment count. Avatar, like, row and more-icon taps are not handled here; they go to
 * a MyCallback set by the owner, together with the bean's ids and the row position. Image taps
 * open ViewLargerImageUtil directly at the tapped picture. Views are cached in a ViewHolder on the
 * row's tag, so every field is set on each bind to overwrite values left by a recycled row.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ViewLargerImageUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.ui.attention.adapter.PicListAdapter;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;

public class DiscloseAdapter extends MyBaseAdapter<DynamicBean> {

    private MyPopWindow popWindow;
    public DiscloseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_disclose_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The divider above a row is hidden only for the first row.
        if (position == 0) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        final DynamicBean bean = getItem(position);
        // Only posts whose anonymous value is "2" show the real avatar and nickname. Any other
        // value shows an empty avatar and the fixed anonymous label.
        String avatar = "";
        if ("2".equals(bean.getAnonymous())) {
            avatar = bean.getAvatar();
        }
        String nickName = "";
        if ("2".equals(bean.getAnonymous())) {
            // A named post with no nickname falls back to the default user label.
            if (TextUtils.isEmpty(bean.getNickName())) {
                nickName = "海客用户";
            } else {
                nickName = bean.getNickName();
            }

        } else {
            nickName = "匿名海客";
        }

        viewHolder.tvName.setText(nickName);
        // Sex is compared with the localized "man" string. Any other non-empty value gets the
        // woman icon, and an empty value hides the icon.
        String  man = getContext().getResources().getString(R.string.perfect_info_man);
        if (TextUtils.isEmpty(bean.getSex())) {
            viewHolder.imgSex.setVisibility(View.GONE);
        } else {
            viewHolder.imgSex.setVisibility(View.VISIBLE);
            if (man.equals(bean.getSex())) {
                viewHolder.imgSex.setImageResource(R.mipmap.icon_man);
            }else {
                viewHolder.imgSex.setImageResource(R.mipmap.icon_woman);
            }
        }
        GlideUtil.showHkImage(avatar, viewHolder.ivAvatar);
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An anonymous value of "1" turns off the avatar tap.
                if (callback != null && !bean.getAnonymous().equals("1")) {
                    callback.avatarClick(bean.getMemberId(), bean.getTopicId());
                }
            }
        });
        viewHolder.tvLikeNum.setText(bean.getUpNum() + "");
        if ("y".equals(bean.getUp())) {
            viewHolder.ivZan.setImageResource(R.mipmap.icon_comment_likes_red);
        } else {
            viewHolder.ivZan.setImageResource(R.mipmap.icon_comment_likes);
        }
        viewHolder.rl_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the topic id, the current up flag ("y" means already liked, as drawn
                    // above) and the row position to the callback.
                    callback.like(bean.getTopicId() + "", bean.getUp(), position);
                }
            }
        });
        if (1 == bean.getTopicType()) {
            viewHolder.ivBaoliao.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivBaoliao.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getUrl())) {
            viewHolder.gvPic.setVisibility(View.GONE);
            viewHolder.ivPic.setVisibility(View.GONE);
        } else {
            // Url holds comma-separated image addresses. One address uses the single image view;
            // two or more use the grid.
            final String[] pics = bean.getUrl().split(",");
            if (pics.length == 1) {
                viewHolder.gvPic.setVisibility(View.GONE);
                viewHolder.ivPic.setVisibility(View.VISIBLE);
                // The single image is half of the screen width left after 106 dp, with a 5:4
                // width-to-height ratio. A 1080 px screen at density 3 gives (1080 - 318) / 2 =
                // 381 wide and 381 * 4 / 5 = 304 high.
                int w = (AppUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 106)) / 2;
                int h = w * 4 / 5;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
                layoutParams.setMargins(0, DensityUtils.dip2px(mContext, 12), 0, 0);
                viewHolder.ivPic.setLayoutParams(layoutParams);
                GlideUtil.showHkImageTag(pics[0], viewHolder.ivPic, R.id.iv_pic);
                viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                        util.setLocation(viewHolder.ivPic, 0);
                        // Opens the one picture at index 0.
                        util.start(pics[0]);
                    }
                });
            } else {
                viewHolder.gvPic.setVisibility(View.VISIBLE);
                viewHolder.ivPic.setVisibility(View.GONE);
                // The grid adapter is given the screen width minus 106 dp.
                int width =  AppUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 106);
                PicListAdapter picsAdapter = new PicListAdapter(getContext(), pics, width );
                viewHolder.gvPic.setAdapter(picsAdapter);
                picsAdapter.setOnClickListener(new PicListAdapter.OnClickListener() {
                    @Override
                    public void listener(View view, String url) {
                        // Looks up the tapped url's index in pics. An empty or unmatched url opens
                        // from the first picture, and if a url appears twice the first match wins.
                        int mPosition = 0;
                        if (!TextUtils.isEmpty(url)){
                            for (int i=0; i < pics.length; i++) {
                                if (url.equals(pics[i])) {
                                    mPosition = i;
                                    break;
                                }
                            }
                        }
                        LogUtils.d("--------mPosition------------" + mPosition);
                        if (pics.length > mPosition && mPosition >= 0 ) {
                            ViewLargerImageUtil util = ViewLargerImageUtil.getInstance(getContext());
                            util.setLocation(view, mPosition);
                            // Shows all pictures, starting at the tapped one.
                            util.start(pics);
                        }
                    }
                });
            }

        }
        // The create time is read as a long and formatted by DateUtil.getTime.
        if (!TextUtils.isEmpty(bean.getCreateTime() + "")) {
            viewHolder.tvTime.setText(DateUtil.getTime(Long.valueOf(bean.getCreateTime()).longValue()));
        } else {
            viewHolder.tvTime.setText("");
        }
        if (!TextUtils.isEmpty(bean.getContent()) ) {
            String content = bean.getContent();
            // Content over 50 characters is cut to its first 48, followed by "..." and a blue
            // label, and rendered as HTML. A 60-character post therefore shows characters 0 to 47.
            // Content of 50 characters or fewer is set as plain text. Both forms are capped at
            // three lines with an ending ellipsis.
            if (content.length() > 50) {
                viewHolder.tvContent.setText(Html.fromHtml(content.substring(0,48) + "...<font color='#1296DB'>全文</font>"));
            } else {
                viewHolder.tvContent.setText(content);
            }
            viewHolder.tvContent.setMaxLines(3);
            viewHolder.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            viewHolder.tvContent.setText("");
        }
        if (!TextUtils.isEmpty(bean.getAddress())){
            viewHolder.tvAddress.setText(bean.getAddress());
        } else {
            // A post with no address shows a fixed unknown-location label.
            viewHolder.tvAddress.setText("未知位置");
        }
        viewHolder.tvUpNum.setText(bean.getUpNum() + "");
        viewHolder.tvReply.setText(bean.getCommentNum() + "");

        // Tapping anywhere else on the row opens the details, passing the topic id and member id
        // as strings.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.details(bean.getTopicId() + "", bean.getMemberId() + "");
                }
            }
        });

        // 更多
        viewHolder.llIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the more icon's x and y on screen, along with the member id under the key
                // "menberId", the topic id, the concern type and the anonymous value. A callback
                // must be set before this icon is tapped.
                int[] location = new int[2];
                viewHolder.ivMore.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                Bundle bundle = new Bundle();
                bundle.putString("menberId", bean.getMemberId());
                bundle.putInt("x", x);
                bundle.putInt("y", y);
                bundle.putString("id", bean.getTopicId());
                bundle.putString("isAtt", bean.getConcernType());
                bundle.putString("anonymous", bean.getAnonymous());
                callback.toMore(bundle);

            }
        });
        return convertView;
    }

    /**
     * Receives every row action. While it is null, getView skips avatar, like and row taps.
     */
    private MyCallback callback;

    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    /**
     * Actions that a row passes to the adapter's owner.
     */
    public interface MyCallback {
        /**
         * 头像点击事件
         *
         * @param menberId
         * @param id
         */
        void avatarClick(String menberId, String id);

        /**
         * 点赞
         *
         * @param id
         * @param up
         * @param index
         */
        void like(String id, String up, int index);

        /**
         * 详情
         *
         * @param id
         * @param menberId
         */
        void details(String id, String menberId);
        /**
         * Gets the bundle that the more-icon tap builds, with the keys menberId, x, y, id, isAtt
         * and anonymous.
         */
        void toMore(Bundle bundle);
    }

    /**
     * Holds a row's views. They are found once when the row is inflated and reused each time the
     * row is recycled.
     */
    class ViewHolder {
        public View rootView;
        public View line;
        /** 图片 **/
        public ShowGridView gvPic;
        public ImageView ivPic; // 单张图片
        public CircleImageView ivAvatar;
        public TextView tvName;
        public ImageView imgSex;
        public ImageView ivZan;
        public RelativeLayout rl_zan;
        public TextView tvLikeNum;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvAddress;
        public TextView tvUpNum;
        public TextView tvReply;
        public LinearLayout llReply;
        /** 更多 **/
        public ImageView ivMore;
        public LinearLayout llIvMore;
        public LinearLayout llMap;
        public ImageView ivBaoliao;


        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.line = rootView.findViewById(R.id.line);

            this.gvPic = (ShowGridView) rootView.findViewById(R.id.gv_pic);
            this.ivPic = (ImageView) rootView.findViewById(R.id.iv_pic);
            this.ivAvatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.imgSex = (ImageView) rootView.findViewById(R.id.iv_sex);
            this.ivZan = (ImageView) rootView.findViewById(R.id.iv_zan);
            this.rl_zan = (RelativeLayout) rootView.findViewById(R.id.rl_zan);
            this.tvLikeNum = (TextView) rootView.findViewById(R.id.tv_like_num);
            this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            this.tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            this.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
            this.tvUpNum = (TextView) rootView.findViewById(R.id.tv_upNum);
            this.tvReply = (TextView) rootView.findViewById(R.id.tv_reply);
            this.llReply = (LinearLayout) rootView.findViewById(R.id.ll_reply);
            this.ivMore = (ImageView) rootView.findViewById(R.id.iv_more);
            this.llIvMore = (LinearLayout) rootView.findViewById(R.id.ll_iv_more);
            this.llMap = (LinearLayout) rootView.findViewById(R.id.ll_map);
            this.ivBaoliao = (ImageView) rootView.findViewById(R.id.iv_baoliao);
        }
    }
}
