/*
 * Shows a full-width dialog anchored at the bottom of the screen, with two horizontal rows of
 * buttons: share targets and copy-link, and content actions such as like, collect, report and
 * poster. A caller stores the content with setShareContent, reveals action buttons with
 * setShareVisible by passing key strings, and registers a ShareClickListener. Action buttons the
 * dialog does not handle itself pass their key to that listener without a null check, so the
 * listener must be set before the dialog is shown. Share buttons go through doshare, which refuses
 * unapproved content, reduces the title and summary to plain text, picks an image and opens the
 * OnekeyShare screen. Copy-link, report and poster are handled here and read the stored bean.
 */
package com.brameria.haiwainet.framework.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.bean.ReportRequestBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.dialog.AlertsShareDailog;
import com.brameria.haiwainet.framework.widget.dialog.HaibaoDailog;
import com.brameria.haiwainet.ui.home.bean.Tag;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.XmlParseUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.luck.picture.lib.tools.StringUtils;
import com.mob.MobSDK;

import java.util.HashMap;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 * The bound views exist only after a constructor has run initView, so every public method here
 * depends on construction having finished.
 */
public class MoreShareDialog extends Dialog {

    /**
     * These two rows and the divider view_line are the only views whose visibility setOnlyTop and
     * setOnlyBottom change.
     */
    @BindView(R.id.hs_top)
    HorizontalScrollView hscroll_view_Top;
    @BindView(R.id.hscroll_view)
    HorizontalScrollView hscroll_view_bottom;

    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qq_zcon)
    TextView tvQqZcon;
    @BindView(R.id.tv_wb)
    TextView tvWb;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_report)
    TextView tv_report;

    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_refreash)
    TextView tv_refreash;
    @BindView(R.id.tv_font)
    TextView tvFont;

    @BindView(R.id.tv_black)
    TextView tv_black;
    @BindView(R.id.tv_haibao)
    TextView tv_haibao;
    @BindView(R.id.tv_request)
    TextView tvRequest;
    @BindView(R.id.tv_audio)
    TextView tvAudio;

    @BindView(R.id.tv_un_interest)
    TextView tv_un_interest;

    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_more_cancel)
    TextView tv_more_cancel;


    /**
     * Keys accepted by setShareVisible to reveal a button. The keys for delete, like, comment,
     * collect, speed, refresh, font, request and audio are also what click passes to
     * ShareClickListener.
     */
    public static final String LIKE ="like";
    public static final String COMMENT ="comment";
    public static final String COLLECT ="collect";
    public static final String REFREASH ="refreash";
    public static final String DELETE ="delete";
    public static final String FONT ="font";
    public static final String REPORT = "report";
    public static final String BLACKNAME = "blackName";
    public static final String COPY_URL = "copyUrl";
    public static final String HAIBAO ="haibao";
    public static final String REQUEST_DATA="request";
    public static final String AUDIO="audio";
    public static final String UNINTEREST="unInterest";
    public static final String SPEED="speed";
    /**
     * Called from click with one of the key constants when the tapped button's action belongs to
     * the caller and not to this dialog.
     */
    public interface ShareClickListener {
        void shareClick(String shareType);
    }
    private ShareClickListener shareClickListener;
    private Context mContext;
    private boolean onlyShare;
    /**
     * Set by click to a label for the chosen share target just before doshare runs.
     */
    private String shareWay;
    private BaseSearchBean baseSearchBean; //分享的实体类
    /**
     * Stored by setShareContent. In the code shown it is only tested for null before opening the
     * report dialog.
     */
    private ContentServiceBusiness business;
    /**
     * Created on the first report tap and reused for later taps, so report state lives as long as
     * this dialog.
     */
    private ReportDialog reportDialog;

    /**
     * The context must be an Activity, because initView casts it to read the display width.
     */
    public MoreShareDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();

    }

    public MoreShareDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
        initView();
    }

    //初始化布局
    private void initView() {
        //加载布局
        View contentView = View.inflate(mContext, R.layout.share_dialog, null);
        StringUtil.setViewGray(contentView);
        // Binding runs before setContentView so the annotated fields are filled as soon as
        // construction ends.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        //设置动画以及dialog的属性
        Window window = getWindow();
        // The window is placed at the bottom with a bottom-sheet animation. Its width is then set
        // to the display width so the rows span the whole screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
        // Casting to Activity throws ClassCastException for any other context, for example an
        // application context.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);

    }

    /**
     * 顶部列表始终显示，isShow 为 true 时隐藏底部列表和分割线
     */
    public void setOnlyTop(boolean isShow) {
        hscroll_view_Top.setVisibility(View.VISIBLE);
        hscroll_view_bottom.setVisibility(isShow ? View.GONE : View.VISIBLE);
        view_line.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Mirror of setOnlyTop: the bottom row is always shown. Passing true hides the top row and the
     * divider, and passing false shows all three.
     */
    public void setOnlyBottom(boolean isShow) {
        hscroll_view_Top.setVisibility(isShow ? View.GONE : View.VISIBLE);
        hscroll_view_bottom.setVisibility(View.VISIBLE);
        view_line.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Shared by showHaibao and the copy-link case. Each of them overwrites it with the bean's
     * share URL before use.
     */
    private String copyLinkUrl;

    /**
     * With a null bean nothing is shown and the new poster dialog is discarded. Otherwise the
     * poster dialog opens even when the poster URL is empty, and the toast only reports the empty
     * URL. The method then switches to the top row only and closes this dialog, so the next
     * showing starts in that layout.
     */
    public void showHaibao(BaseSearchBean baseSearchBean) {
        AlertsShareDailog imageDialog = new AlertsShareDailog(mContext);
        if (baseSearchBean != null) {
            copyLinkUrl = baseSearchBean.getShareUrl();
        }
        if (baseSearchBean != null) {
            imageDialog.show(baseSearchBean.getPosterUrl(), copyLinkUrl);
            if (TextUtils.isEmpty(baseSearchBean.getPosterUrl())) {
                ToastUtil.showShort("海报地址为空");
            }
            setOnlyTop(true);
            dismiss();
        }


    }


    /**
     * Nearly every branch closes the dialog after acting. The share branches depend on the bean
     * stored by setShareContent, and doshare shows a toast when it is null. Branches that forward
     * a key call shareClickListener directly.
     */
    @OnClick({R.id.tv_wx, R.id.tv_friend, R.id.tv_qq, R.id.tv_qq_zcon,
            R.id.tv_wb, R.id.tv_copy_link, R.id.tv_delete,
            R.id.tv_like,R.id.tv_comment,
            R.id.tv_report, R.id.tv_collect, R.id.tv_refreash, R.id.tv_font,
            R.id.tv_request,R.id.tv_audio,R.id.tv_haibao,R.id.tv_speed,R.id.tv_more_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:    //分享到微信好友
                shareWay = "微信好友";
                doshare(baseSearchBean, Wechat.NAME);
                dismiss();
                break;
            case R.id.tv_friend: //分享到朋友圈
                shareWay = "微信朋友圈";
                doshare(baseSearchBean, WechatMoments.NAME);
                dismiss();
                break;
            case R.id.tv_qq:  //分享到qq好友
                shareWay = "QQ好友";
                doshare(baseSearchBean, QQ.NAME);

                dismiss();
                break;
            case R.id.tv_qq_zcon: //分享到qq空间
                shareWay = "QQ空间";
                doshare(baseSearchBean, QZone.NAME);

                break;
            case R.id.tv_wb:   //分享到新浪微博
                // Unlike the other share targets, the Weibo branch checks for a null bean itself,
                // so with no bean it does nothing: no toast and no dismiss.
                if (baseSearchBean != null) {
                    shareWay = "新浪微博";
                    doshare(baseSearchBean, SinaWeibo.NAME);
                    dismiss();
                }
                break;
            case R.id.tv_copy_link: //复制链接
                // Returning here leaves the dialog open and the clipboard unchanged when no
                // content was set.
                if (baseSearchBean == null) {
                    return;
                }
                copyLinkUrl = baseSearchBean.shareUrl;
                //声明一个ClipboardManager，用于存放复制文本
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                if (copyLinkUrl != null) {
                    // "Label" is only the clip's user-visible description. The copied text is the
                    // share URL.
                    ClipData clip = ClipData.newPlainText("Label", copyLinkUrl);
                    //把clip对象放在剪贴板中
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showShort("复制成功");
                    dismiss();
                } else {
                    ToastUtil.showShort("链接地址为空");
                    dismiss();
                }
                break;
            case R.id.tv_delete:  //删除
                shareClickListener.shareClick(DELETE);
                dismiss();
                break;
            case R.id.tv_like:  //点赞
                shareClickListener.shareClick(LIKE);
                dismiss();
                break;
            case R.id.tv_comment:  //评论
                // Here the dialog is dismissed before the listener runs, so the comment handler
                // starts with this dialog already closing.
                dismiss();
                shareClickListener.shareClick(COMMENT);

                break;

            case R.id.tv_report: //举报
                // Reporting requires a login token. Without one, the login screen opens, given the
                // content type when known, and this dialog stays open.
                if (UserData.getNowToken() != null) {
                    if (reportDialog == null) {
                        reportDialog = new ReportDialog(mContext);
                    }
                    ReportRequestBean reportRequestBean = null;
                    // The report dialog appears only when both the bean and business are set.
                    // Otherwise the tap just closes this dialog. The request carries the content
                    // id and type plus the reported media id, pgc id and media type from the bean.
                    if (baseSearchBean != null && business != null) {
                        reportRequestBean = ReportRequestBean.getInstance();
                        reportRequestBean.setContentId(baseSearchBean.getId());
                        reportRequestBean.setContentType(baseSearchBean.getContentType());
                        reportRequestBean.setReportedMediaId(baseSearchBean.getMediaId());
                        reportRequestBean.setReportedPgcId(baseSearchBean.getPgcId());
                        reportRequestBean.setReportedMediaType(baseSearchBean.getMediaType());
                        reportDialog.show(reportRequestBean);
                    }
                    dismiss();
                } else {
                    if (baseSearchBean != null && baseSearchBean.getContentType() != null) {
                        TransitIntent.intentLoginActivity(mContext, baseSearchBean.getContentType());
                    } else {
                        TransitIntent.intentLoginActivity(mContext, null);
                    }
                }

                break;

            case R.id.tv_collect: //收藏
                shareClickListener.shareClick(COLLECT);
                dismiss();
                break;

            case R.id.tv_speed: //倍速
                shareClickListener.shareClick(SPEED);
                dismiss();
                break;
            case R.id.tv_refreash: //刷新
                shareClickListener.shareClick(REFREASH);
                dismiss();
                break;
            case R.id.tv_font: //字体
                shareClickListener.shareClick(FONT);
                dismiss();
                break;
            case R.id.tv_request:  //请求接口
                shareClickListener.shareClick(REQUEST_DATA);
                dismiss();
                break;
            case R.id.tv_audio: //听读
                shareClickListener.shareClick(AUDIO);
                dismiss();
                break;
            case R.id.tv_haibao://海报
                // The poster dialog opens only for a non-empty poster URL. It then switches to the
                // top row only and closes, as showHaibao does. With no URL a toast appears and the
                // dialog stays open.
                HaibaoDailog imageDialog = new HaibaoDailog(mContext);
                if (baseSearchBean != null && StringUtil.isNotNull(baseSearchBean.getPosterUrl())) {
                    imageDialog.show(baseSearchBean.getPosterUrl());
                    setOnlyTop(true);
                    dismiss();
                } else {
                    ToastUtil.showShort("海报地址为空");
                }
                break;
            case R.id.tv_more_cancel:
                dismiss();
                break;

        }

    }




    /**
     * Only turns buttons on. A button whose key is absent keeps its current visibility, and
     * unknown strings are ignored, so duplicates are harmless. A null list, or a null element
     * reaching the string switch, throws NullPointerException. setShareContent also sets the like
     * button's visibility, so whichever of the two runs last decides it.
     */
    public void setShareVisible(List<String> mShareList) {
        for (int i = 0; i < mShareList.size(); i++) {
            String shareString = mShareList.get(i);
            switch (shareString) {
                case LIKE:
                    tv_like.setVisibility(View.VISIBLE);
                    break;
                case COMMENT:
                    tv_comment.setVisibility(View.VISIBLE);
                    break;
                case COLLECT:
                    tv_collect.setVisibility(View.VISIBLE);
                    break;
                case REFREASH:
                    tv_refreash.setVisibility(View.VISIBLE);
                    break;
                case DELETE:
                    tv_delete.setVisibility(View.VISIBLE);
                    break;
                case FONT:
                    tvFont.setVisibility(View.VISIBLE);
                    break;
                case REPORT:
                    tv_report.setVisibility(View.VISIBLE);
                    break;
                case BLACKNAME:
                    tv_black.setVisibility(View.VISIBLE);
                    break;
                case COPY_URL:
                    tvCopyLink.setVisibility(View.VISIBLE);
                    break;
                case HAIBAO:
                    tv_haibao.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_DATA:
                    tvRequest.setVisibility(View.VISIBLE);
                    break;
                case AUDIO:
                    tvAudio.setVisibility(View.VISIBLE);
                    break;
                case UNINTEREST:
                    tv_un_interest.setVisibility(View.VISIBLE);
                    break;
                case SPEED:
                    tvSpeed.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Steps run in order: null check, audit check, title, cover image, summary, then OnekeyShare
     * setup and show. Each early return shows a toast and opens nothing.
     */
    public void doshare(BaseSearchBean baseSearchBean, String platform) {
        if (baseSearchBean == null) {
            ToastUtil.showShort("分享数据为空");
            return;
        }
        String audit = StringUtil.setStrText(baseSearchBean.getAuditStatus());
        // A missing isMod counts as "0". The two audit checks below block only when isMod is "0".
        // For example, "AUDIT-00" with isMod "1" still shares.
        String isMod = baseSearchBean.getIsMod() == null ? "0" : baseSearchBean.getIsMod();
        //待审核或审核未通过的内容提示用户，不能分享
        if (audit.equals("AUDIT-00") && "0".equals(isMod)) {//待审核
            ToastUtil.showShort("信息待审核，无法分享");
            return;
        }
        if (audit.equals("AUDIT-02") && "0".equals(isMod)) {// 不通过
            ToastUtil.showShort("信息未通过，无法分享");
            return;
        }
        //文章的获取标题（title） -摘要(summary)-分享地址(shareUrl)--封面图(cover)
        OnekeyShare oks = new OnekeyShare();
        // The title falls back to the content when empty. If both are empty, the media name is
        // used instead.
        String title = "";
        if (!TextUtils.isEmpty(baseSearchBean.getTitle())) {
            title = baseSearchBean.getTitle();
        } else {
            title = baseSearchBean.getContent();
        }
        if (!TextUtils.isEmpty(title)) {
            final int[] start = new int[1];
            final Tag[] myTag = new Tag[1];
            // A title is cut only when it is longer than 101 characters, and then to its first
            // 100. A 101-character title stays whole, while a 102-character one becomes 100
            // characters.
            title = title.length() > 101 ? title.substring(0, 100) : title;
            title = "<html>" + title + "</html>";
            // Html.fromHtml passes tags it does not recognise to this handler. For tags whose
            // lower-cased name starts with "tag", the opening tag records the Tag parsed from the
            // XML reader and the current text length. The closing tag spans from that offset to
            // the current end. The one-element arrays let the anonymous class update those values.
            Html.TagHandler handler = new Html.TagHandler() {
                @Override
                public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
                    if (tag.toLowerCase().startsWith("tag")) {
                        if (opening) {
                            myTag[0] = XmlParseUtil.parseStart(xmlReader);
                            start[0] = editable.length();
                        } else {
                            Tag t = myTag[0];
                            editable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View textView) {
                                    // A media tag opens the personal page, passing the media id
                                    // twice along with the media type. A topic tag opens the topic
                                    // detail screen with its id under "topicId". Other types do
                                    // nothing.
                                    if ("media".equals(t.getData_type())) {
                                        TransitIntent.intentPersonalActivity(false, t.getData_mediaId(), t.getData_mediaId(), t.getData_mediaType());

                                    } else if ("topic".equals(t.getData_type())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicId", t.getData_id());
                                        TransitIntent.intentHuatiDetailActivity(bundle);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint tp) {
                                    super.updateDrawState(tp);
                                    // The link text is drawn without underline in a fixed colour.
                                    tp.setUnderlineText(false);
                                    tp.setColor(Color.parseColor("#4A7EB0"));
                                }
                            }, start[0], editable.length(), Spannable.SPAN_MARK_MARK);
                        }
                    }

                }
            };
            Spanned spanned = Html.fromHtml(title, null, handler);
            // StringBuilder copies only the characters of the Spanned, so the shared title is
            // plain text with the markup removed and the spans left behind.
            StringBuilder stringBuilder = new StringBuilder(spanned);
            title = stringBuilder.toString();
        } else {
            title = StringUtil.setStrText(baseSearchBean.getMediaName());
        }
        String shareUrl = baseSearchBean.getShareUrl();
        // The image URL stays empty unless the first cover entry is non-empty. An empty URL later
        // selects the bundled logo bitmap.
        String imageUrl = "";
        // Only the first cover entry is used. For the three
        // content types in isVideoArticle, an image is dropped when isOriginUnInderfy is true.
        if (baseSearchBean.getCover() != null && baseSearchBean.getCover().size() > 0
                && StringUtil.isNotNull(baseSearchBean.getCover().get(0))) {
            if (isVideoArticle(baseSearchBean)) {
                if (StringUtil.isOriginUnInderfy(baseSearchBean)) {
                    imageUrl = "";
                } else {
                    imageUrl = baseSearchBean.getCover().get(0);
                }
            } else {
                imageUrl = baseSearchBean.getCover().get(0);
            }
        }
        // This default remains when no branch below replaces it, for example when a share-content
        // item has no summary.
        String summary = "发现更多精彩";
        boolean isShareContent = baseSearchBean.getIsShareContent();
        //内容处理
        if (!isShareContent && isVideoArticle(baseSearchBean)) {
            if (StringUtil.isOriginUnInderfy(baseSearchBean)) {
                summary = "发现更多精彩";
            } else {
                summary = "海客号——汇聚华人声音";
            }
        } else {
            if (StringUtil.isNotNull(baseSearchBean.getSummary())) {
                final int[] start = new int[1];
                final Tag[] myTag = new Tag[1];
                String summeryStr = baseSearchBean.getSummary();
                // Same cut as the title: only summaries longer than 101 characters are reduced to
                // 100.
                summeryStr = summeryStr.length() > 101 ? summeryStr.substring(0, 100) : summeryStr;
                summeryStr = "<html>" + summeryStr + "</html>";
                Html.TagHandler handler = new Html.TagHandler() {
                    @Override
                    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
                        if (tag.toLowerCase().startsWith("tag")) {
                            if (opening) {
                                myTag[0] = XmlParseUtil.parseStart(xmlReader);
                                start[0] = editable.length();
                            } else {
                                Tag t = myTag[0];
                                editable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View textView) {
                                        if ("media".equals(t.getData_type())) {
                                            TransitIntent.intentPersonalActivity(false, t.getData_mediaId(), t.getData_mediaId(), t.getData_mediaType());
                                        } else if ("topic".equals(t.getData_type())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("topicId", t.getData_id());
                                            TransitIntent.intentHuatiDetailActivity(bundle);
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint tp) {
                                        super.updateDrawState(tp);
                                        tp.setUnderlineText(false);
                                        tp.setColor(Color.parseColor("#4A7EB0"));
                                    }
                                }, start[0], editable.length(), Spannable.SPAN_MARK_MARK);
                            }
                        }

                    }
                };
                Spanned spanned = Html.fromHtml(summeryStr, null, handler);
                StringBuilder stringBuilder = new StringBuilder(spanned);
                summary = stringBuilder.toString();
            }
        }

        // The platform is passed to OnekeyShare only when one was given, and every caller in click
        // passes a platform constant.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Sina Weibo receives a single text made of the title followed directly by the URL, with
        // no separator. Every other platform gets the summary as text, and the URL in each URL
        // field and the title separately.
        if (SinaWeibo.NAME.equals(platform)) {//新浪微博
            oks.setText(title + shareUrl);
        } else {
            oks.setText(summary);
            oks.setUrl(shareUrl);
            oks.setSiteUrl(shareUrl);
            oks.setTitleUrl(shareUrl);
            oks.setTitle(title);
        }
        // With no usable cover URL, the bundled logo resource is decoded into a bitmap on every
        // share.
        if (StringUtil.isNotNull(imageUrl)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wx_share_logo));
        }
        LogUtils.d("title=1=" + title + "  shareUrl==" + shareUrl + "   summary==" + summary + "  imageUrl==" + imageUrl);

        // The site name comes from the app_name string resource.
        oks.setSite(mContext.getString(R.string.app_name));
        // 回调函数
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShort("取消分享");
            }
        });

        // 后设置的回调会替换上面的回调
        oks.setCallback(new PlatformActionListener() {

            // On success, a global flag on the application class is set. Nothing in this class
            // resets it.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.d("platform=" + "分享成功");
                SoftApplication.shareSuccess = true;
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d("platform=" + "分享失败" + "==  " + throwable.toString() + "   i==" + i);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d("platform=" + "分享取消" + "=i=" + i);

            }
        });
        // 启动分享GUI
        oks.show(MobSDK.getContext());

    }

    /**
     * True when the content type equals one of the three listed codes. setStrText is applied to
     * the type before each comparison.
     */
    private Boolean isVideoArticle(BaseSearchBean baseSearchBean) {

        return ("CT001".equals(StringUtil.setStrText(baseSearchBean.getContentType())) || "CT002".equals(StringUtil.setStrText(baseSearchBean.getContentType())) ||
                "CT003".equals(StringUtil.setStrText(baseSearchBean.getContentType())));
    }

    /**
     * @param baseSearchBean 更多列表的设置实体类  ContentServiceBusiness 跟service交互
     */
    public void setShareContent(BaseSearchBean baseSearchBean, ContentServiceBusiness business) {
        this.baseSearchBean = baseSearchBean;
        if (baseSearchBean != null && !TextUtils.isEmpty(baseSearchBean.getCreateTimeStamp())) {
            // The parsed value is not kept. A non-empty, non-numeric create timestamp makes this
            // line throw NumberFormatException, before business is stored.
            Long.parseLong(baseSearchBean.getCreateTimeStamp());
        }
        this.business = business;
        if (baseSearchBean != null) {
            // A null isCollect counts as not collected and gets the plain collect icon.
            if (baseSearchBean.isCollect != null && baseSearchBean.isCollect) {
                StringUtils.modifyTextViewDrawable(tv_collect, mContext.getResources().getDrawable(R.mipmap.icon_fx_shc_c), 1);
            } else {
                StringUtils.modifyTextViewDrawable(tv_collect, mContext.getResources().getDrawable(R.mipmap.icon_fx_shc), 1);
            }

            // An upSwitch of "0" hides the like button even if setShareVisible showed it. Any
            // other value, or null, shows it even when LIKE was not listed, with the filled icon
            // only when isUp is true.
            if (baseSearchBean.getUpSwitch() != null && baseSearchBean.getUpSwitch().equals("0")) {
                tv_like.setVisibility(View.GONE);// 屏蔽点赞操作
            } else {
                tv_like.setVisibility(View.VISIBLE);

                if (baseSearchBean.isUp != null && baseSearchBean.isUp) {
                    StringUtils.modifyTextViewDrawable(tv_like, mContext.getResources().getDrawable(R.mipmap.icon_fx_z_c), 1);
                } else {
                    StringUtils.modifyTextViewDrawable(tv_like, mContext.getResources().getDrawable(R.mipmap.icon_fx_z), 1);
                }
            }
        }
    }

    /**
     * Must be set before the user taps any button that forwards a key, because click calls the
     * listener without a null check.
     */
    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;

    }


}
