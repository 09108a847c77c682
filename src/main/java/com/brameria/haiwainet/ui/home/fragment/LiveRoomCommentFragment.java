/*
 * Shows a live room's chat in a list and sends the user's own comments, replies, likes and join
 * notices to the presenter as JSON. The host activity passes the stream state with setLiveStatus
 * and the room details with joinChartRoom. Once the adapter and presenter exist, setData adds an
 * optional notice header and asks the presenter for history, with a type filter that depends on
 * the state. The history callbacks, on success or on failure, then send a join message when the
 * state calls for it, so setLiveStatus has to run before history returns. Both loaded and locally
 * sent messages are appended to the single list the adapter reads.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.haike.view.EditTextDialogLive;
import com.brameria.haiwainet.ui.home.activity.LiveRoomActivity;
import com.brameria.haiwainet.ui.home.adapter.LiveMessageAdapter;
import com.brameria.haiwainet.ui.home.bean.LiveMessageBean;
import com.brameria.haiwainet.ui.home.model.LiveCommentModel;
import com.brameria.haiwainet.ui.home.modelimpl.LiveCommentImpl;
import com.brameria.haiwainet.ui.home.presenter.LiveCommentPresenter;
import com.brameria.haiwainet.ui.home.view.LiveCommentView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveRoomCommentFragment extends BaseFragment<LiveCommentModel, LiveCommentView, LiveCommentPresenter> implements LiveCommentView {
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Used for the notice header and the reply dialog, so both need this to be non-null.
     */
    private LiveRoomActivity mActivity;
    private Context mContext;
    /**
     * Serves as both the live ID and the chatroom ID of each message sent from here.
     */
    private String roomId;
    /**
     * Set to true in setData when shouldJoinLiveRoom holds, and cleared in onDestroy.
     */
    private boolean isJoinLiveRoom;
    private String liveStatus;
    private String liveNotice;
    /**
     * Set by setLiveStatus and read by both history callbacks to decide whether a join message
     * goes out.
     */
    private boolean shouldJoinLiveRoom;
    private String liveNoticeSwitch;//是否开启聊天室公告，1是开启，0是不开启
    private String liveName;
    private String commentSwitch;//当前内容是否支持评论 0：不支持 1：支持
    /**
     * Compared with equals against the liveStatus string. For example, "8" is not in the join set,
     * so a replay sends no join message.
     */
    private final String LIVE_STATE_READY = "3";//准备中
    private final String LIVE_STATE_BEGIN = "4";//直播中
    private final String LIVE_STATE_PAUSE = "5";//直播暂停
    private final String LIVE_STATE_END = "6";//直播结束
    private final String LIVE_STATE_REVIEW = "8";//回看

    /**
     * Sent as msgType and stored as barrageType. The history filter strings in setData list these
     * codes by number.
     */
    private final String BARRAGE_TYPE_COMMENT = "1";//评论
    private final String BARRAGE_TYPE_FLASH = "2";//闪现评论
    private final String BARRAGE_TYPE_REPLY = "3";//回复
    private final String BARRAGE_TYPE_LIKE = "4";//点赞
    private final String BARRAGE_TYPE_JOIN = "10";//加入聊天室
    private final String BARRAGE_TYPE_CANCEL_LIKE = "11";//取消点赞
    /**
     * Put on join messages from signed-out users. Join entries of this type are removed from
     * history before they are shown.
     */
    private final String TOURIST = "tourist";//游客

    private LiveMessageAdapter adapter;
    /**
     * The adapter's backing list. History and locally sent messages are appended here, and nothing
     * in this class clears it.
     */
    private List<LiveMessageBean> list = new ArrayList<>();
    private Gson gson = new Gson();

    /**
     * The context and activity are set here, and again in onAttach when the fragment is recreated.
     */
    public static LiveRoomCommentFragment newInstance(LiveRoomActivity mActivity) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        fragment.mContext = mActivity;
        fragment.mActivity = mActivity;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is replaced only when the host is a LiveRoomActivity; otherwise it keeps its
        // earlier value.
        mContext = context;
        if (context instanceof LiveRoomActivity) {
            mActivity = (LiveRoomActivity) context;
        }
    }

    @Override
    public LiveCommentPresenter createPresenter() {
        return new LiveCommentPresenter();
    }

    @Override
    public LiveCommentModel createModel() {
        return new LiveCommentImpl();
    }

    @Override
    public View onCreateView(LayoutInflater factory, ViewGroup container) {
        return factory.inflate(R.layout.fragment_live_room_comment, null);
    }

    @Override
    public void initView(View view) {
        // A transparent divider 4dp high leaves a gap between rows with no visible line.
        ColorDrawable myGrey = new ColorDrawable();
        myGrey.setColor(Color.TRANSPARENT);
        listView.setDivider(myGrey);
        listView.setDividerHeight(DensityUtils.dip2px(mContext, 4));
        // The adapter keeps this same list instance, so adding to list and then calling
        // notifyDataSetChanged updates the view.
        adapter = new LiveMessageAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInits() {
        // Handles the case where joinChartRoom ran before the views and presenter existed and so
        // skipped setData.
        if (!TextUtils.isEmpty(roomId)) {
            setData(roomId);
        }

    }

    /**
     * For example, "4" gives true and "6" gives false. Only states "3", "4" and "5" lead to a join
     * message.
     */
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
        shouldJoinLiveRoom = LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus) || LIVE_STATE_READY.equals(liveStatus);
    }

    /**
     * An empty roomId is ignored and the earlier values are kept. Loading waits until the view is
     * ready.
     */
    public void joinChartRoom(String roomId, String liveNotice, String liveNoticeSwitch, String commentSwitch, String liveName) {
        if (!TextUtils.isEmpty(roomId)) {
            this.roomId = roomId;
            this.liveNotice = liveNotice;
            this.liveName = liveName;
            this.liveNoticeSwitch = liveNoticeSwitch;
            this.commentSwitch = commentSwitch;
            // adapter is non-null only after initView has run, which is when listView is bound.
            if (adapter != null && getPresenter() != null) {
                setData(roomId);
            }
        }
    }

    private void setData(String roomId) {
        // The header appears only when the switch is "1" and the notice text is non-empty.
        if ("1".equals(liveNoticeSwitch) && !TextUtils.isEmpty(liveNotice)) {
            listView.addHeaderView(getHeaderView());
        }
        //如果是 直播中 暂停中 是加上 10进入房间和退出房间 否则不拉
        if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
            // While the stream is live or paused, the filter also includes like (4) and join (10)
            // entries along with codes 5 and 6. Otherwise only 1, 2 and 3 are requested.
            getPresenter().getHistoryMessage(1, roomId, 200, "1,2,3,4,5,6,10");
        } else {
            getPresenter().getHistoryMessage(1, roomId, 200, "1,2,3");
        }
        // Set here, before the join message itself is sent from the history callback.
        if (shouldJoinLiveRoom) {
            isJoinLiveRoom = true;
        }
    }

    private TextView getHeaderView() {
        // Built from mActivity, not mContext, so it depends on newInstance or onAttach having set
        // the activity.
        TextView textView = new TextView(mActivity);
        textView.setPadding(DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 5), DensityUtils.dip2px(mActivity, 10), DensityUtils.dip2px(mActivity, 5));
        textView.setBackgroundResource(R.drawable.bg_live_comment);
        textView.setText(liveNotice);
        textView.setTextColor(Color.parseColor("#F59127"));
        textView.setTextSize(14);
        textView.setShadowLayer(3, 0, 1, Color.parseColor("#99111010"));
        return textView;
    }


    /**
     * Shows only beans with a non-empty mediaId. The send paths here set mediaId only for the
     * "ugc" media type; other types store the id in pgcId.
     */
    private void addMessage(LiveMessageBean messageBean) {
        if (messageBean != null && !TextUtils.isEmpty(messageBean.getMediaId())) {
            // Cancel-like ("11") entries are never added to the list.
            if (!BARRAGE_TYPE_CANCEL_LIKE.equals(messageBean.getBarrageType())) {
                list.add(messageBean);
                adapter.notifyDataSetChanged();
                // Integer.MAX_VALUE is a position past every row, so the list moves toward the
                // newest entry at the bottom.
                listView.smoothScrollToPosition(Integer.MAX_VALUE);
            }
        }
    }

    /**
     * Signed-in users get their profile fields copied in, a local echo that follows the state rule
     * below, and a send. Signed-out users send only join messages, marked as tourist. Their likes
     * and cancel-likes are dropped, and any other type opens the login screen. For example, a
     * signed-out "1" sends nothing.
     */
    public void sendMessage(String msgType, String content, String isAuthor, String commentId) {
        LiveMessageBean messageBean = new LiveMessageBean();
        messageBean.setIsAuthor(isAuthor);
        messageBean.setLiveId(roomId);//直播ID
        messageBean.setBarrageType(msgType);//1 评论 2 闪现评论 3回复 4 点赞 10进入房间 11取消点赞
        messageBean.setChatroomId(roomId);//聊天室ID
        messageBean.setProductCode("PRD002");
        messageBean.setSourceType("SUT02");
        messageBean.setLiveName(liveName);
        if (UserData.getUserInfo() != null) {
            String mediaType = UserData.getUserInfo().getMediaType();
            // The "ugc" type keeps its id in mediaId. Any other type, including null, keeps it in
            // pgcId.
            if ("ugc".equals(mediaType)) {
                messageBean.setMediaId(UserData.getUserInfo().getMediaId());
            } else {
                messageBean.setPgcId(UserData.getUserInfo().getMediaId());
            }
            messageBean.setMediaType(mediaType);
            messageBean.setMediaName(UserData.getUserInfo().getName());
            messageBean.setMediaGender(UserData.getUserInfo().getGender());
            messageBean.setMediaIcon(UserData.getUserInfo().getIcon());
            messageBean.setBarrageContent(content);
            //直播中、暂停中显示所有消息，其他状态只显示评论、闪现、回复
            if (LIVE_STATE_BEGIN.equals(liveStatus) || LIVE_STATE_PAUSE.equals(liveStatus)) {
                addMessage(messageBean);
            } else if (BARRAGE_TYPE_COMMENT.equals(msgType) || BARRAGE_TYPE_FLASH.equals(msgType) || BARRAGE_TYPE_REPLY.equals(msgType)) {
                // This branch runs only outside the live and paused states, so flashCommentId is
                // set only there.
                if (BARRAGE_TYPE_FLASH.equals(msgType)) {
                    messageBean.setflashCommentId(StringUtil.setStrText(commentId));
                }
                addMessage(messageBean);
            }
            // The message is sent whether or not it was echoed. For example, a like in replay
            // state "8" is sent but not shown.
            getPresenter().sendMessage(msgType, new Gson().toJson(messageBean));
        } else {
            if (BARRAGE_TYPE_JOIN.equals(msgType)) {
                messageBean.setMediaType(TOURIST);//游客
                getPresenter().sendMessage(msgType, new Gson().toJson(messageBean));
            } else if (!BARRAGE_TYPE_LIKE.equals(msgType) && !BARRAGE_TYPE_CANCEL_LIKE.equals(msgType)) {//非静默登录情况
                TransitIntent.intentLoginActivity(mContext, null);
            }
        }
    }

    /**
     * Does nothing when signed out. Otherwise it always echoes the reply, with no state filter,
     * and sends it as type 3. The target fields are copied from the clicked message.
     */
    private void sendReplyComment(String content, LiveMessageBean
            fromLiveMessageBean) {
        if (UserData.getUserInfo() == null) {
            return;
        }
        LiveMessageBean messageBean = new LiveMessageBean();
        messageBean.setLiveId(roomId);//直播ID
        messageBean.setBarrageType(BARRAGE_TYPE_REPLY);//3回复
        messageBean.setChatroomId(roomId);//聊天室ID
        messageBean.setProductCode("PRD002");
        messageBean.setSourceType("SUT02");
        messageBean.setLiveName(liveName);
        String mediaType = UserData.getUserInfo().getMediaType();
        if ("ugc".equals(mediaType)) {
            messageBean.setMediaId(UserData.getUserInfo().getMediaId());
        } else {
            messageBean.setPgcId(UserData.getUserInfo().getMediaId());
        }
        messageBean.setMediaType(mediaType);
        messageBean.setMediaName(UserData.getUserInfo().getName());
        messageBean.setMediaGender(UserData.getUserInfo().getGender());
        messageBean.setMediaIcon(UserData.getUserInfo().getIcon());
        // toMediaIsAuthor is set only when the original's isAuthor is "1"; otherwise it is left
        // unset.
        if ("1".equals(fromLiveMessageBean.getIsAuthor())) {
            messageBean.setToMediaIsAuthor("1");
        }
        messageBean.setToMediaId(fromLiveMessageBean.getMediaId());//被评论的人员ID ，是主播还是其他用户（回复这个字段）
        messageBean.setToMediaType(fromLiveMessageBean.getMediaType());//被评论的人员类型（回复这个字段）
        messageBean.setToMediaName(fromLiveMessageBean.getMediaName());//被评论的人员名称 ，是主播还是其他用户（回复这个字段）

        messageBean.setBarrageContent(content);//内容
        addMessage(messageBean);
        getPresenter().sendMessage(BARRAGE_TYPE_REPLY, new Gson().toJson(
                messageBean));
    }

    @Override
    public void setHistoryData(List<LiveMessageBean> data) {
        if (data != null && data.size() > 0) {
            Iterator<LiveMessageBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                LiveMessageBean bean = iterator.next();
                if (BARRAGE_TYPE_JOIN.equals(bean.getBarrageType()) && TOURIST.equals(bean.getMediaType())) {
                    // Removing through the iterator changes the caller's list, so that list must
                    // support removal.
                    iterator.remove();
                } else {
                    list.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            // what=1 starts the smooth scroll followed by a delayed jump, handled below.
            handler.sendEmptyMessage(1);
        }
        // Runs even when history is empty. Because it runs after the history is appended, the join
        // echo lands below the history entries.
        if (shouldJoinLiveRoom) {
            //直播中进入到直播间发送进入直播间消息
            sendMessage(BARRAGE_TYPE_JOIN, null, "0", null);
        }
    }

    @Override
    public void setHistoryFail() {
        // The join message is still sent when history fails to load.
        if (shouldJoinLiveRoom) {
            //直播中进入到直播间发送进入直播间消息
            sendMessage(BARRAGE_TYPE_JOIN, null, "0", null);
        }
    }

    @Override
    public void sendMessageSuccess(LiveMessageBean data) {
        if (data != null) {
            if (BARRAGE_TYPE_JOIN.equals(data.getBarrageType())) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isJoinLiveRoom) {
            isJoinLiveRoom = false;
        }
    }

    /**
     * For what=1, it smooth-scrolls to the end, and a background thread waits about one second
     * before posting what=2. Because what=2 is posted back through this handler, the setSelection
     * jump runs on the handler's thread and not on the sleeping one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listView.smoothScrollToPosition(Integer.MAX_VALUE);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(2);
                    }
                }.start();
            } else if (msg.what == 2) {
                listView.setSelection(Integer.MAX_VALUE);
            }
        }
    };

    /**
     * Signed-out users are sent to login. Only comment, flash and reply items open the reply
     * dialog; a like item, for example, does nothing. When commentSwitch is "0", a toast is shown
     * instead.
     */
    public void setItemClick(LiveMessageBean bean, int position) {
        if (UserData.getUserInfo() != null) {
            String barrageType = bean.getBarrageType();
            if (BARRAGE_TYPE_COMMENT.equals(barrageType) || BARRAGE_TYPE_FLASH.equals(barrageType) || BARRAGE_TYPE_REPLY.equals(barrageType)) {
                if (StringUtil.setStrText(commentSwitch).equals("0")) {
                    ToastUtil.showShort("当前内容不支持评论");
                } else {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    String replyContent = "@" + bean.getMediaName();
                    // The dialog is prefilled with "@" and the sender's name, and needs mActivity
                    // and its tvSendComment.
                    EditTextDialogLive editTextDialogActivityFragment = EditTextDialogLive.getEditTextDialogInstance().initView(mActivity, mActivity.tvSendComment, replyContent);
                    editTextDialogActivityFragment.show(fragmentManager, "custom");
                    // The submitted text is sent by sendReplyComment as a reply to the clicked
                    // message.
                    editTextDialogActivityFragment.setMyOnClickListener(content -> {
                        sendReplyComment(content, bean);
                    });
                }
            }
        } else {
            TransitIntent.intentLoginActivity(mContext, null);
        }
    }
}
