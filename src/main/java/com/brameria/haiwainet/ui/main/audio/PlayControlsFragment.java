/*
 * Hosts the floating audio window and connects it to the app-wide PlayService from
 * SoftApplication. onCreateView binds the layout and creates the FloatWindow. The window's
 * callback maps its close, expand, collapse and play/pause actions onto the mask overlay and the
 * service, and the fragment then registers itself for play events. Service events flow back
 * through onChange and onPlayerPause to update the window's title and controls. Visibility is
 * driven by the saved show-play-control flag, by showControls and by the delayed-dismiss handler.
 * Most methods use dialog without a check, so onCreateView must have run first.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.VideoUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

public class PlayControlsFragment extends Fragment implements OnPlayerEventListener, PlayService.ShowControlsListener {

    private BaseSearchBean baseSearchBean;
    Unbinder unbinder;
    @BindView(R.id.fl_play_bar)
    FrameLayout flPlayBar;
    @BindView(R.id.mask)
    SpeedDialOverlayLayout mask;
    /**
     * Created in onCreateView; null until then.
     */
    FloatWindow dialog;

    public PlayControlsFragment() {
    }

    public static PlayControlsFragment newInstance() {
        PlayControlsFragment fragment = new PlayControlsFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_controls, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Places the window at the left edge, 70dp down.
        int leftPadding = UiUtils.dpToPx(getActivity(), 0);
        int topPadding = UiUtils.dpToPx(getActivity(), 70);
        dialog = new FloatWindow(getActivity(), leftPadding, topPadding, new FloatWindow.IOnItemClicked() {
            @Override
            public void onCloseItemClick() {
                // Closing hides the mask and menu, stops playback and saves the flag as false. A
                // later setShowPlayControl then dismisses the window instead of showing it.
                mask.hide();
                dialog.openOrCloseMenu(true);
                if (getPlayService() != null) {
                    getPlayService().stop();
                }
                SharedPrefHelper.getInstance(getActivity()).saveIsShowPlayControl(false);
            }

            @Override
            public void onBackItemClick() {
                dialog.openOrCloseMenu(false);
            }

            @Override
            public void onClose() {
                mask.hide();
            }

            @Override
            public void onExpand() {
                // The mask appears while the panel is open; a tap on it collapses the menu through
                // onClick.
                mask.show();
            }

            @Override
            public void onPlayPause() {
                if (getPlayService() != null) {
                    getPlayService().playPause();
                }

            }
        });
        //在视图创建之后在注册状态事件回调
        if (getPlayService() != null) {
            // Registration happens here, after the window exists, because the event handlers
            // forward to dialog.
            getPlayService().setOnPlayEventListener(this);
        }
        return view;
    }

    public PlayService getPlayService() {
        return SoftApplication.getPlayService();
    }

    @OnClick({R.id.fl_play_bar, R.id.mask})
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the play bar are consumed with no action.
            case R.id.fl_play_bar:
                break;
            case R.id.mask:
                // 点击遮罩层，关闭 menu
                dialog.openOrCloseMenu(false);
                break;
        }
    }

    @Override
    public void onChange(BaseSearchBean baseSearchBean) {
        // The item is stored only once the window exists; an event that arrives before
        // onCreateView is dropped.
        if (dialog != null) {
            this.baseSearchBean = baseSearchBean;
            dialog.setPlayAudioName(VideoUtil.getAudioName(baseSearchBean));
        }
    }

    @Override
    public void onPlayerResume() {
    }

    @Override
    public void onPlayerPause() {
        // Syncs the logo or button with the service's current state rather than assuming a pause.
        dialog.setPlayerPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void packUp() {
        // Collapses only when the menu is expanded.
        if (dialog.isExpaned) {
            dialog.openOrCloseMenu(false);
        }
    }

    public Boolean isExpaned() {
        LogUtils.d("是否展开=" + dialog.isExpaned + " " + dialog.isDismiss + " " + BaseFloatDailog.isOpenLeft);
        return false;
    }

    public void setShowPlayControl() {

        // The saved flag decides. True shows the window, with the stored item's name if one has
        // arrived; false dismisses it.
        if (SharedPrefHelper.getInstance(getActivity()).getIsShowPlayControl()) {
            if (baseSearchBean != null) {
                dialog.show(VideoUtil.getAudioName(baseSearchBean));
            } else {
                dialog.show();
            }
        } else {
            dialog.dismiss();
        }
        if (getPlayService() == null) {
            return;
        }
        // Re-sends the current state: playing gives setPlayState(true, false), and paused gives
        // setPlayState(false, false).
        if (getPlayService().isPlaying()) {

            getPlayService().setPlayState(true, false);
        } else {
            getPlayService().setPlayState(false, false);
        }
    }


    public Boolean isShowing() {
        if (dialog != null) {
            // Reports whether the menu is expanded, not whether the window is shown; returns false
            // before the window is created.
            return dialog.isExpaned;
        }
        return false;
    }

    @Override
    public void showControls(boolean isShow) {
        // Same show/dismiss path as setShowPlayControl, but driven by the caller's flag instead of
        // the saved one.
        if (isShow) {
            if (baseSearchBean != null) {
                dialog.show(VideoUtil.getAudioName(baseSearchBean));
            } else {
                dialog.show();
            }
        } else {
            dialog.dismiss();
        }
    }

    public void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Any message dismisses the window through dismiss(true); the message contents are never read.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss(true);
            }
        }
    };

    /**
     * 延迟隐藏
     */
    public void delayedDismiss() {
        Message msg = Message.obtain();
        // The dismiss runs 240 ms from now on the handler's thread.
        mHandler.sendMessageDelayed(msg, 240);
    }
}
