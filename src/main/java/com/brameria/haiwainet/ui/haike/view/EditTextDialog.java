/*
 * Shows a bottom-anchored comment input with an emoji panel and an optional row of up to five
 * flash-comment chips. A caller takes a new instance, calls initView, may set a hint, listeners
 * and flash chips, and then calls showDialog; each of those steps reads views that initView
 * inflated. Reply state lives in static fields shared by all instances and is read when Send is
 * pressed. Send passes the text to MyOnClickListener and, for a top-level comment, also posts it
 * through ContentServiceBusiness. Dismissal nulls the context, view and input field, so initView
 * must run again before the instance is reused.
 */
package com.brameria.haiwainet.ui.haike.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.bean.PublishCommentBean;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.emotionkeyboard.viewpager.EmotionAdapter;
import com.brameria.haiwainet.framework.widget.emotionkeyboard.viewpager.GlobalOnItemClickManager;
import com.brameria.haiwainet.ui.home.adapter.NewsSplashItemAdapter;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.nearby.listener.CommentListener;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部评论输入框，支持表情面板和闪评
 */
public class EditTextDialog implements View.OnClickListener {
    /**
     * Static, so a value set by setIsHasChild is seen by every instance. Each new instance from
     * getEditTextDialogInstance resets it to false. When it is true, Send skips the built-in
     * addComment call and leaves posting to the listener.
     */
    private static boolean isHasChild;
    /**
     * Static list position that is handed to MyOnClickListener. It stays -1 until setPosition is
     * called, and neither a new instance nor initView resets it.
     */
    private static int position = -1;
    /**
     * Static reply target. initView sets it back to null, so setReplyObject must be called after
     * initView for its value to reach the listener.
     */
    private static Object replyObject;
    /**
     * Static second reply target. Unlike replyObject, initView does not clear it, so a value set
     * earlier stays until setReplyComment is called again.
     */
    private static Object replyCommentObject;
    /**
     * Built only when initView runs with isPopuWindow false.
     */
    private com.brameria.haiwainet.framework.widget.emotionkeyboard.EmotionKeyboard emotionKeyboard;
    private ImageView img_reply_layout_emotion;
    private TextView contentView;//以文本作为输入显示区域
    private FrameLayout emotionView;
    private LinearLayout ll_emotion;
    private EditTextDissmissListener editTextDissmissListener;

    private RadioButton rbPoint;
    private RadioGroup rgTipPoints;


    /**
     * Divides the emoji assets into pages: the page count is the emoji count divided by this
     * value, rounded up.
     */
    private static final int emsNumOfEveryFragment = 20;//ViewPager中每页item的数量（包含删除按钮）

    /**
     * Returns a new instance on every call rather than a shared one, and clears the static
     * isHasChild flag.
     */
    public static EditTextDialog getEditTextDialogInstance() {
        return EditTextDialog.SingleInstance.getInstance();
    }

    /**
     * 创建新的评论输入框实例
     */
    private static class SingleInstance {
        public static EditTextDialog getInstance() {
            EditTextDialog dialog = new EditTextDialog();
            isHasChild = false;
            return dialog;
        }
    }

    /**
     * Set to null by the dismiss listener in showDialog, so initView must run again before this
     * field is used after a dismiss.
     */
    public MyEditText mInputEt;//输入框
    private RelativeLayout rlFlash;//闪评发布框
    private RecyclerView rvFlashComment;//闪评列表
    private NewsSplashItemAdapter mAdapter;
    /**
     * Backing list of the flash adapter. setFlashCommentListener either appends up to five items
     * to it or replaces it with the caller's list object.
     */
    private List<NewsFlashBean> flashComments = new ArrayList<>();
    private TextView mTvSend;//发送按钮
    private View mView;//根布局
    /**
     * Created anew by each showDialog call and set back to null on dismiss.
     */
    private AlertDialog mAlertDialog;//当前Dialog
    private Context mContext;//上下文用于创建dialog
    private LinearLayout linFlashComment;
    private MyOnClickListener mListener;//评论监听
    private ContentServiceBusiness business;
    private BaseSearchBean newsInfoBean;
    private CommentSuccessListener commentSuccessListener;
    private FlashCommentListener flashCommentListener;

    /**
     * Shortcut that always binds the emoji keyboard, because it passes isPopuWindow as false.
     */
    public EditTextDialog initView(Context context, View view, ContentServiceBusiness business, BaseSearchBean newsInfoBean) {
        return initView(context, view, business, newsInfoBean, false);
    }

    /**
     * Must run before every other instance method, because it inflates the layout and looks up the
     * views used by showDialog, setHint, isShowFlash and setFlashCommentListener. view is the host
     * whose soft-keyboard state is watched. With isPopuWindow true the emoji panel is not wired,
     * which also skips the FragmentActivity cast in setUpEmotionViewPager.
     */
    public EditTextDialog initView(Context context, View view, ContentServiceBusiness business, BaseSearchBean newsInfoBean, Boolean isPopuWindow) {
        mContext = context;
        this.business = business;
        this.newsInfoBean = newsInfoBean;
        // The field is static, so this clears any reply target left over from an earlier dialog.
        replyObject = null;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input, null);
        rlFlash = mView.findViewById(R.id.rl_flash_comment);
        linFlashComment = mView.findViewById(R.id.lin_flash_comment);
        mInputEt = mView.findViewById(R.id.edit_text);
        mTvSend = mView.findViewById(R.id.tv_send);
        contentView = mView.findViewById(R.id.txt_main_content);
        emotionView = mView.findViewById(R.id.emotion_layout);
        ll_emotion = mView.findViewById(R.id.ll_emoj);
        img_reply_layout_emotion = (ImageView) mView.findViewById(R.id.img_reply_layout_emotion);

        //初始化闪评适配器
        rvFlashComment = mView.findViewById(R.id.rv_flash_comment);
        rvFlashComment.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new NewsSplashItemAdapter(context, flashComments, true);
        rvFlashComment.setAdapter(mAdapter);

        // A chip tap does nothing until setFlashCommentListener has supplied a listener. With a
        // listener set, the chip's id is forwarded and the dialog closes.
        mAdapter.setOnItemClick((item, position) -> {
            if (item instanceof NewsFlashBean) {
                NewsFlashBean newsFlashBean = (NewsFlashBean) item;
                if (flashCommentListener != null) {
                    flashCommentListener.onClickFlash(newsFlashBean.getId());
                    mAlertDialog.dismiss();
                }
            }
        });

        mTvSend.setOnClickListener(this);
        linFlashComment.setOnClickListener(this);

        //进入页面获取焦点
        mInputEt.setFocusable(true);
        mInputEt.setFocusableInTouchMode(true);
        mInputEt.requestFocus();
        // Returning false from onCreateActionMode stops the text-selection action mode from
        // starting, so no copy or paste menu appears.
        mInputEt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });//禁止EditText内容粘贴
        mInputEt.setLongClickable(false);//禁止EditText内的长按时间

        //输入框输入后，发送按钮的样式变换
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only while the field holds at least one character, so the button
                // cannot send an empty comment.
                if (editable.length() >= 1) {
                    mTvSend.setEnabled(true);
                } else {
                    mTvSend.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        //键盘收起时关闭Dialog
        new SoftKeyboardStateHelper(view).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // A keyboard close on the host view counts as leaving the input. The null check
                // covers a close that happens before showDialog or after dismissal.
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });

         /* 绑定表情键盘 */
        if (!isPopuWindow) {
            bindToEmotionKeyboard();
        }

        return this;
    }

    /**
     * These static setters apply to whichever instance next handles Send, not only the current
     * one.
     */
    public static void setPosition(int position) {
        EditTextDialog.position = position;
    }

    public static void setIsHasChild(boolean isHasChild) {
        EditTextDialog.isHasChild = isHasChild;
    }

    public static void setReplyObject(Object replyObject) {
        EditTextDialog.replyObject = replyObject;
    }

    public static void setReplyComment(Object replyCommentObject) {
        EditTextDialog.replyCommentObject = replyCommentObject;
    }


    /**
     * 设置特定的提示语
     *
     * @param toUser 被回复的用户
     * @return 当前实例
     */
    public EditTextDialog setHint(String toUser) {
        // Requires initView first. The reply prefix is placed before the given name; for example,
        // toUser "x" gives the hint 回复x.
        mInputEt.setHint("回复" + toUser);
        return this;
    }


    /**
     * 留出消失Dialog的方法
     */
    public void dissmissmAlertDialog() {
        // Does nothing when no dialog is showing. The dismiss listener also clears mAlertDialog.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public void showDialog() {
        // A new AlertDialog is built on every call. mView must already have been inflated by
        // initView.
        mAlertDialog = new AlertDialog.Builder(mContext, R.style.EdittextAlertDialog).create();

        // The current text is passed to editTextDissmissListener before the fields are cleared.
        // After a click in onClick this text is already empty, because the field is cleared before
        // dismissing. Nulling the context, view and field means initView is required before the
        // instance can be shown again.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (editTextDissmissListener != null) {
                    editTextDissmissListener.editTextContent(mInputEt.getText().toString());
                }
                mContext = null;
                mAlertDialog = null;
                mInputEt = null;
                mView = null;
            }
        });
        // AlertDialog installs its own layout when it is first shown, so the custom content is set
        // after show to replace it.
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(mView);
        // Clearing these two flags lets the dialog window take focus and connect the soft keyboard
        // to the EditText in the custom view.
        mAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Makes the window full width and as tall as its content, pinned to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // The keyboard toggle waits 100 ms, until after the window is up. mInputEt is null if the
        // dialog was dismissed within that delay, hence the check.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mInputEt != null) {
                    InputMethodManager inputManager = (InputMethodManager) mInputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 100);
        // MyEditText reports the Back key through this listener, and Back dismisses the dialog.
        mInputEt.setOnKeyBackListener(new MyEditText.OnKeyBackListener() {
            @Override
            public void onBack() {
                mAlertDialog.dismiss();
            }
        });
    }


    /**
     * 发送评论或发布闪评
     *
     */
    @Override
    public void onClick(View v) {
        // Both branches clear the field before dismissing, so the dismiss listener receives an
        // empty string after either click.
        switch (v.getId()) {
            case R.id.tv_send://发布
                String content = mInputEt.getText().toString();
                if (this.mListener != null) {
                    this.mListener.onClick(content, isHasChild, replyObject, replyCommentObject, position);
                }
                // A reply (isHasChild true) is left entirely to the listener. A top-level comment
                // is also posted here as a "normal" comment, so the listener and this post both
                // receive the same text.
                if (!isHasChild) {
                    addComment(content, "normal");
                }
                mInputEt.getText().clear();
                mAlertDialog.dismiss();

                break;
            case R.id.lin_flash_comment://发布闪评
                if (this.mListener != null) {
                    // The flash row sends the fixed string "0x000" in place of typed text and
                    // posts nothing itself.
                    this.mListener.onClick("0x000", isHasChild, replyObject, replyCommentObject, position);
                }
                mInputEt.getText().clear();
                mAlertDialog.dismiss();
                break;

        }
    }

    /**
     * 设置评论监听
     *
     * @param listener 评论监听
     * @return 当前实例
     */
    public EditTextDialog setMyOnClickListener(MyOnClickListener listener) {
        this.mListener = listener;
        return this;
    }


    /**
     * Requires initView. It only toggles the flash row's visibility and loads no chips.
     */
    public void isShowFlash(boolean isShowFlash) {
        if (isShowFlash) {
            rlFlash.setVisibility(View.VISIBLE);
        } else {
            rlFlash.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the send text together with the static reply state as it stands at click time.
     */
    public interface MyOnClickListener {
        void onClick(String question, boolean isChild, Object replyObject, Object replyCommentObject, int position);
    }


    /*
     * 设置表情
     * */
    private void bindToEmotionKeyboard() {

        // 初始化表情控件
        emotionKeyboard = com.brameria.haiwainet.framework.widget.emotionkeyboard.EmotionKeyboard.with(mContext)
                .setEmotionView(emotionView)//绑定表情面板
                .bindToContent(contentView)//绑定内容view
                .bindToEditText(mInputEt)//判断绑定那种EditView
                .bindToEmotionButton(img_reply_layout_emotion)//绑定表情按钮
                .build();
        // The pager is filled once the keyboard has been built from the panel, content view, field
        // and button. Both steps need mContext and the views from initView.
        setUpEmotionViewPager();
    }

    //初始化表情ViewPager并设置tip point指示器
    private void setUpEmotionViewPager() {
        // The number of files in assets/ems, minus one, is taken as the emoji count. Example: 85
        // files give emsSize 84; 84 % 20 is 4, so the count is 84 / 20 + 1 = 5 pages. If listing
        // fails, the count is 0 and emsSize is -1; -1 % 20 is -1 and -1 / 20 is 0, giving 1 page.
        final int emsSize = getSizeOfAssetsCertainFolder("ems") - 1;//assets中ems文件夹下文件数目减一
        final int fgsNumOfPager = //EmotionPagerAdapter中要加载的Fragment个数
                emsSize % emsNumOfEveryFragment == 0 ? emsSize / emsNumOfEveryFragment : emsSize / emsNumOfEveryFragment + 1;


        // mContext must be a FragmentActivity here, because the pages are fragments managed by its
        // support FragmentManager.
        EmotionAdapter adapter = new EmotionAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), fgsNumOfPager);

        final ViewPager mViewPager = (ViewPager) mView.findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        /* 设置item点击事件 */
        GlobalOnItemClickManager.getInstance().attachToEditText((EditText) mView.findViewById(R.id.edit_text));

        // Adds one tip dot per pager page.
        setUpTipPoints(fgsNumOfPager, mViewPager);
    }

    /**
     * 获得assets中某文件夹下文件的数目
     *
     * @param folderName 文件夹名字
     * @return 数目
     */
    private int getSizeOfAssetsCertainFolder(final String folderName) {
        // Returns 0 when listing the folder throws, which setUpEmotionViewPager turns into a
        // single page.
        AssetManager am = mContext.getAssets();
        int res = 0;
        try {
            res = am.list(folderName).length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 设置tip points
     */
    private void setUpTipPoints(final int tipPointsCount, final ViewPager mViewPager) {
        rgTipPoints = (RadioGroup) mView.findViewById(R.id.rg_reply_layout);
        // 根据页数添加圆点

        for (int i = 0; i < tipPointsCount; i++) {
            // rbPoint keeps only the most recent dot, while the group holds all of them.
            rbPoint = new RadioButton(mContext);
            // Each dot is 30 by 30 px with 10 px side margins. These are raw pixels, not dp.
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(30, 30);
            layoutParams.setMargins(10, 0, 10, 0);
            rbPoint.setLayoutParams(layoutParams);
            // The id equals the page index, which lets onPageSelected select the matching dot
            // through rgTipPoints.check(position).
            rbPoint.setId(i);
            rbPoint.setButtonDrawable(mContext.getResources().getDrawable(R.color.transparent));
            rbPoint.setBackgroundResource(R.drawable.emotion_tip_points_selector);
            // Dots are not clickable, so they only reflect the pager and cannot change it.
            rbPoint.setClickable(false);
            if (i == 0)
                //第一个默认被选中
                rbPoint.setChecked(true);
            else
                rbPoint.setChecked(false);
            rgTipPoints.addView(rbPoint);
        }

        //设置监听以显示选中态
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rgTipPoints.check(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Posts only when initView received both a content bean and a business object; otherwise
     * nothing happens. A comment switch of "0" blocks every post, and for "human-flash" the flash
     * switch must be exactly "1". Both sends pass position -1. Both report through
     * commentSuccessListener with the static isHasChild value read when the callback runs.
     */
    private void addComment(final String text, final String commentType) {
        if (newsInfoBean != null && business != null) {
            if (StringUtil.setStrText(newsInfoBean.getCommentSwitch()).equals("0")) {
                ToastUtil.showShort("当前内容不支持评论");
                return;
            }
            if ("human-flash".equals(commentType)) {
                String flashSwitch = newsInfoBean != null ? newsInfoBean.getFlashSwitch() : null;
                if (!"1".equals(StringUtil.setStrText(flashSwitch))) {
                    ToastUtil.showShort("当前内容不支持发布闪评");
                    return;
                }
            }
            CommentRequestBean commentRequestBean = CommentRequestBean.getInstance();
            commentRequestBean.setContent(text);
            commentRequestBean.setContentType(newsInfoBean.getContentType());
            boolean isAuthor = StringUtil.isUser(newsInfoBean);
            commentRequestBean.setIsAuthor(isAuthor ? 1 : 0);
            commentRequestBean.setRelatedId(newsInfoBean.getId());
            commentRequestBean.setRelatedMediaId(newsInfoBean.getMediaId());
            commentRequestBean.setRelatedMediaType(newsInfoBean.getMediaType());
            commentRequestBean.setRelatedPgcId(newsInfoBean.getPgcId());
            if (newsInfoBean != null) {
                commentRequestBean.setRelatedTitle(newsInfoBean.getTitle());
                // Sends only the first cover, and only when the cover list is non-empty.
                if (newsInfoBean.getCover() != null && newsInfoBean.getCover().size() > 0) {
                    commentRequestBean.setRelatedCover(newsInfoBean.getCover().get(0));
                }
            }

            //闪评
            if ("human-flash".equals(commentType)) {
                // Media identity comes from getUserInfo when a token exists, otherwise from
                // getSgcLoginInfo. When neither is available, mediaId and mediaType are not set
                // here.
                if (UserData.getNowToken() != null) {
                    commentRequestBean.setMediaId(UserData.getUserInfo().getMediaId());
                    commentRequestBean.setMediaType(UserData.getUserInfo().getMediaType());

                } else if (UserData.getSgcLoginInfo() != null) {
                    commentRequestBean.setMediaId(UserData.getSgcLoginInfo().getMediaId());
                    commentRequestBean.setMediaType(UserData.getSgcLoginInfo().getMediaType());

                }

                commentRequestBean.setProductCode("PRD001");
                commentRequestBean.setSourceType("SUT02");

                //将是否为闪评、闪评Id标识
                commentRequestBean.setFlashCommentId(text);
                // In the flash branch, the text argument is also stored as flashCommentId.
                business.sendFlashComment(commentRequestBean, -1, new CommentListener() {
                    @Override
                    public void comment(PublishCommentBean publishCommentBean, int position) {
                        if (commentSuccessListener != null) {
                            commentSuccessListener.commentSuccess(publishCommentBean, isHasChild, text, position);
                        }
                    }

                    @Override
                    public void deleteComment(int position) {

                    }

                });
            } else {
                // A normal comment shows a success toast before notifying the listener, whereas
                // the flash branch notifies without a toast.
                business.sendComment(commentRequestBean, -1, new CommentListener() {
                    @Override
                    public void comment(PublishCommentBean publishCommentBean, int position) {
                        ToastUtil.showShort("评论成功");
                        if (commentSuccessListener != null) {
                            commentSuccessListener.commentSuccess(publishCommentBean, isHasChild, text, position);
                        }
                    }

                    @Override
                    public void deleteComment(int position) {

                    }
                });
            }

        }
    }


    public EditTextDialog setCommentSuccessListener(CommentSuccessListener commentSuccessListener) {
        this.commentSuccessListener = commentSuccessListener;
        return this;
    }

    public interface CommentSuccessListener {
        void commentSuccess(PublishCommentBean publishCommentBean, boolean isHasChild, String text, int position);
    }

    public interface EditTextDissmissListener {
        void editTextContent(String content);
    }


    /**
     * Requires initView, because it uses rlFlash and mAdapter. With more than five items, the
     * first five are appended to the existing backing list. With five or fewer, the caller's list
     * object becomes this.flashComments.
     */
    public void setFlashCommentListener(List<NewsFlashBean> flashComments, FlashCommentListener flashCommentListener) {
        //最多只显示五个闪评
        if (flashComments.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.flashComments.add(flashComments.get(i));
            }

        } else {
            this.flashComments = flashComments;
        }

        // An empty list hides the whole flash row and leaves the adapter's data unchanged.
        if (flashComments == null || flashComments.isEmpty() || flashComments.size() <= 0) {
            //没有闪评则隐藏布局
            rlFlash.setVisibility(View.GONE);
        } else {
            mAdapter.setData(this.flashComments);
            rlFlash.setVisibility(View.VISIBLE);

        }
        // Stored last, so chip taps handled before this point are ignored.
        this.flashCommentListener = flashCommentListener;
    }

    public interface FlashCommentListener {
        void onClickFlash(String id);

    }
}
