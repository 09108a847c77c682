/*
 * Edits the home channel list. dealLogicAfterInits asks the presenter for columns with the code
 * "PRD001", and setData wraps the shown and hidden NewChannelBean lists as Channel plates in the
 * channel view. The close icon, the back key and a tap on a channel all go through back. When the
 * view reports a change, back copies the current shown plate and the first hidden plate into the
 * cache lists. It then saves them through LitePalUtils, sends the shown list to the presenter and
 * posts UPDATE_CHANNELS on EventBus, before finishing.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.channel.Channel;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.bean.NewChannelBean;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;
import com.brameria.haiwainet.ui.home.model.ChannelModel;
import com.brameria.haiwainet.ui.home.modelimpl.ChannelImpl;
import com.brameria.haiwainet.ui.home.presenter.ChannelPresenter;
import com.brameria.haiwainet.ui.home.view.ChannelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelActivity extends BaseActivity<ChannelModel, ChannelView, ChannelPresenter> implements
        ChannelView, View.OnClickListener, com.calrolix.channel.ChannelView.OnChannelListener {

	private ImageView ivClose;
	private com.calrolix.channel.ChannelView channel;
	/**
	 * 缓存频道数据
	 */
	private List<NewChannelBean> cacheChannelShowList;
	/**
	 * Both cache lists are created in dealLogicAfterInits and filled only in back.
	 */
	private List<NewChannelBean> cacheChannelHiddenList;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_channel);
    }

    @Override
    public ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    @Override
    public ChannelModel createModel() {
        return new ChannelImpl();
    }

    @Override
    public void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tv_channel_title = (TextView) findViewById(R.id.tv_channel_title);
        StringUtil.setTypeFaceBold(tv_channel_title, this);
        ivClose.setOnClickListener(this);
        channel = (com.calrolix.channel.ChannelView) findViewById(R.id.channelView);
        channel.setOnChannelItemClickListener(this);
        // Called once the views are found and the listeners are set.
        showMusicControl();
    }

    @Override
    public void dealLogicAfterInits() {
        // The cache lists are created before the column request, so they exist by the time setData
        // or back runs.
        cacheChannelShowList = new ArrayList<>();
        cacheChannelHiddenList = new ArrayList<>();
        getPresenter().column(this, "PRD001");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, returning true, so the default handling is skipped; back()
        // does the saving and finishing instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setData(List<NewChannelBean> showChannel, List<NewChannelBean> hiddenChannel, String request, String url,
                        int appColumnType) {
        // 已展示的列表转化成 Channel
        List<Channel> showChannels = new ArrayList<>();
        // Each bean is wrapped with its name as the label and itself as the payload, so clicks and
        // back can get it again through getObj().
        for (NewChannelBean bean : showChannel) {
            showChannels.add(new Channel(bean.getChannelName(), bean));
        }
        // 已隐藏的列表转换成 Channel
        List<Channel> hiddenChannels = new ArrayList<>();
        for (NewChannelBean bean : hiddenChannel) {
            hiddenChannels.add(new Channel(bean.getChannelName(), bean));
        }
        // The shown plate is added first and the hidden plate second; back reads them through
        // getMyChannel and getOtherChannel.
        channel.addPlate("我的频道", showChannels);
        channel.addPlate("其他频道", hiddenChannels);
        // 设置固定数量频道
        channel.setChannelFixedCount(fixedSize(showChannels));
        // The view is filled only after both plates and the fixed set are given.
        channel.inflateData();
    }

    // 符合规则的列表
    private List<Channel> fixedSize(List<Channel> myChannel) {
        List<Channel> fixedChannel = new ArrayList<>();
        for (int i = 0; i < myChannel.size(); i++) {
            Channel channel = myChannel.get(i);
            // Payloads that are not NewChannelBean are skipped rather than cast.
            if (channel.getObj() instanceof NewChannelBean) {
                NewChannelBean channelBean = (NewChannelBean) channel.getObj(); // 此处强转获取
                if (channelBean.getIsDefault() == 0) {
                    fixedChannel.add(myChannel.get(i));
                }
            }
        }
        return fixedChannel;
    }

    @Override
    public void channelItemClick(int position, Channel item) {
        Object obj = item.getObj();
        // A channel without a payload is ignored, and the screen stays open.
        if (obj == null) {
            return;
        }
        NewChannelBean channelBean = (NewChannelBean) obj; // 此处强转获取
        // The save and the UPDATE_CHANNELS event happen before the click event is posted.
        back(); // 做数据保存
        // The position is sent as text; for example, position 3 is sent as "3".
        EventBus.getDefault().post(new MessageEvent<>(1026, channelBean.getChannelName(), position + ""));
    }

    @Override
    public void channelEditStart() {

    }

    @Override
    public void channelEditFinish(List<Channel> items) {

    }

    /**
     * 保存
     *
     * @param mShowList   频道列表
     * @param mHiddenList 更多频道列表
     */
    private void saveChannel(List<NewChannelBean> mShowList, List<NewChannelBean> mHiddenList) {
        // Both lists are wrapped in one NewChannelData so they are stored together.
        NewChannelData newChannelData = new NewChannelData();
        newChannelData.setShowList(mShowList);
        newChannelData.setHiddenList(mHiddenList);
        LitePalUtils.getInstance().saveChannel(newChannelData);
    }

    /**
     * 返回操作
     */
    public void back() {
        // When nothing changed, nothing is saved or posted and the screen just closes.
        if (channel.isChange()) { // 是否改变
            List<Channel> myChannel = channel.getMyChannel();
            List<NewChannelBean> channelBeans = new ArrayList<>();
            for (Channel newChannel : myChannel) {
                // Every payload here is cast to NewChannelBean, as set up in setData.
                channelBeans.add((NewChannelBean) newChannel.getObj());
            }
            cacheChannelShowList.addAll(channelBeans);
            if (channel.getOtherChannel().size() > 0) {
                // Only the first entry of the other-channel result is read, cast to a channel
                // list.
                List<Channel> channels = (List<Channel>) channel.getOtherChannel().get(0);
                List<NewChannelBean> hiddenChannelBeans = new ArrayList<>();
                for (Channel hiddenChannel : channels) {
                    hiddenChannelBeans.add((NewChannelBean) hiddenChannel.getObj());
                }
                cacheChannelHiddenList.addAll(hiddenChannelBeans);
            }
            // The order is: save locally, send the shown list through the presenter, then post
            // UPDATE_CHANNELS with both lists.
            saveChannel(cacheChannelShowList, cacheChannelHiddenList);
            getPresenter().saveCloumns(cacheChannelShowList);
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.UPDATE_CHANNELS, cacheChannelShowList, cacheChannelHiddenList));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing when the activity is destroyed.
        dismissProgressDialog();
    }

}
