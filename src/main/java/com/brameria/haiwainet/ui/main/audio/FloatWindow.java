/*
 * Builds a floating audio-player window on top of BaseFloatDailog. The window has a logo view that
 * shows a Lottie animation, and a left panel that holds the track title, a play/pause button and a
 * close button. The base class calls the get*View methods to inflate these views, and calls the
 * *Opened and *Closed hooks as the panel expands or collapses; each hook rebinds its widgets from
 * the view it is handed. Play state is read from getPlayService(), and user actions go out through
 * the IOnItemClicked callback, so the host decides what play/pause, close and expand do. The
 * shared isOpenLeft flag decides whether setPlayerPause updates the logo animation or the panel
 * button.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.ui.utils.TransitIntent;

public class FloatWindow extends BaseFloatDailog {

    private MarqueeTextview tvAudioName;
    /**
     * Last title given; it is kept so that getLeftView can show it when the panel is inflated
     * after setPlayAudioName.
     */
    private String playAudioName;
    /**
     * Each instance holds its own button. leftViewOpened and getLeftView both reassign
     * it, and the last view bound wins.
     */
    private ImageView play_pause;
    private View llAudio;
    /**
     * Must be non-null: the close, expand and collapse paths call it without a check.
     */
    IOnItemClicked itemClickedListener;
    private Context mContext;

    public FloatWindow(Context context, int hostLetfLocation, int locationTopY, IOnItemClicked callBack) {
        super(context, hostLetfLocation, locationTopY);
        mContext = context;
        // Width of the opened window: 291dp converted to pixels for this screen's density.
        openWidth = UiUtils.dpToPx(context, 291);
        // Starting scaleX of the panel's stretch animation in leftViewOpened; the panel grows from
        // this fraction to full width.
        ofFloatValue = 0.12811388f;
        itemClickedListener = callBack;
    }

    public void setPlayAudioName(String playAudioName) {
        this.playAudioName = playAudioName;
        // If the panel isn't inflated yet, the name is only stored and getLeftView applies it
        // later; an empty name leaves the shown text as it is.
        if (tvAudioName != null && !TextUtils.isEmpty(playAudioName)) {
            tvAudioName.setText(playAudioName);
        }
    }


    /**
     * Inflates the panel, binds its widgets and wires three click handlers. The button state is
     * taken from the service at inflate time; with no service, the button keeps its layout
     * default.
     */
    @Override
    protected View getLeftView(LayoutInflater inflater, View.OnTouchListener onTouchListener) {
        View view = inflater.inflate(R.layout.float_window_left, null);
        tvAudioName = view.findViewById(R.id.tv_audio_name);
        llAudio = view.findViewById(R.id.ll_audio);
        if (!TextUtils.isEmpty(playAudioName)) {
            tvAudioName.setText(playAudioName);
        }
        LinearLayout play_content = view.findViewById(R.id.ll_play_pause);
        play_pause = view.findViewById(R.id.play_pause);
        if (getPlayService() != null) {
            if (getPlayService().isPlaying()) {
                //正在播放，展示暂停状态
                playPauseState(false);
            } else {
                //暂停播放，展示播放状态
                playPauseState(true);
            }
        }
        llAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the details screen needs a saved audio list; when none is stored, the
                // tap does nothing.
                if (SharedPrefHelper.getInstance(mContext).getAudioList() == null) {
                    return;
                }
                TransitIntent.intentAudioDetailsActivity();
            }
        });
        //关闭按钮
        FrameLayout closeView = view.findViewById(R.id.close_item);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickedListener.onCloseItemClick();
            }
        });
        // 播放暂停按钮
        play_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is asked to toggle playback first, so the flip animation and the Lottie
                // update below read isPlaying after that request.
                if (itemClickedListener != null) {
                    itemClickedListener.onPlayPause();
                }
                setImageViewAnimate(play_pause);
                if (getPlayService() == null) {
                    return;
                }
                // Not playing stops the logo animation; playing restarts it.
                if (!getPlayService().isPlaying()) {
                    if (itemClickedListener != null) {
                        if (audio_lottie != null) {
                            audio_lottie.cancelAnimation();
                            audio_lottie.pauseAnimation();
                        }
                    }
                } else {
                    if (itemClickedListener != null) {
                        if (audio_lottie != null) {
                            audio_lottie.playAnimation();
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * 播放暂停
     *
     * @param isPlay
     */
    private void playPauseState(boolean isPlay) {
        // A true isPlay selects the button and passes false to setPlayState. Example: while
        // playing, playPauseState(false) deselects it and calls setPlayState(true, false).
        play_pause.setSelected(isPlay);
        if (getPlayService()==null){
            return;
        }
        getPlayService().setPlayState(!isPlay,false);
    }

    @Override
    protected View getRightView(LayoutInflater inflater, View.OnTouchListener onTouchListener) {
        return null;
    }

    @Override
    protected View getLogoView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.float_window_logo, null);
        audio_lottie = view.findViewById(R.id.audio_lottie);
        // The logo animation loops only while the service reports playing; otherwise it stays
        // stopped.
        if (getPlayService() != null && getPlayService().isPlaying()) {
            audio_lottie.loop(true);
            audio_lottie.playAnimation();
        } else {
            audio_lottie.cancelAnimation();
            audio_lottie.pauseAnimation();
        }
        return view;
    }


    @Override
    protected void resetLogoViewSize(int expandType, View logoView) {
        // Puts the logo back to full scale whatever expandType is.
        logoView.setScaleX(1.0f);
        logoView.setScaleY(1.0f);
    }

    @Override
    protected void dragingLogoViewOffset(View logoView, boolean left, boolean right, float offset) {
    }

    /**
     * Rebinds the title and button from the opened view and refreshes both from the service. It
     * then sets the shared isOpenLeft flag and animates the panel open. The title comes from
     * getPlayingTitle, so an older setPlayAudioName value is replaced.
     */
    @Override
    public void leftViewOpened(View smallView) {
        tvAudioName = smallView.findViewById(R.id.tv_audio_name);
        playAudioName = getPlayService().getPlayingTitle();
        if (!TextUtils.isEmpty(playAudioName)) {
            tvAudioName.setText(playAudioName);
        }
        play_pause = smallView.findViewById(R.id.play_pause);
        if (getPlayService().isPlaying()) {
            //正在播放，展示暂停状态
            playPauseState(false);
        } else {
            //暂停播放，展示播放状态
            playPauseState(true);
        }
        isOpenLeft = true;
        View mLlaudio = smallView.findViewById(R.id.ll_audio);
        final LinearLayout lin_inter = smallView.findViewById(R.id.lin_inter);
        AnimatorSet animatorSet = new AnimatorSet();
        // A pivot at the left edge makes the scale stretch rightward from the logo.
        mLlaudio.setPivotX(0);
        //从左侧起横向拉伸展开
        ObjectAnimator translateX = ObjectAnimator.ofFloat(mLlaudio, "scaleX", ofFloatValue, 1.0f).setDuration(300);
        animatorSet.playTogether(translateX);
        // lin_inter stays hidden while the panel is narrow and appears only once the 300 ms
        // stretch finishes.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lin_inter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lin_inter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The slide runs for 250 ms alongside the 300 ms stretch, so it settles first.
        ObjectAnimator tran = ObjectAnimator.ofFloat(mLlaudio, "translationX",
                0f, translationX);
        tran.setDuration(250);
        tran.start();
        animatorSet.start();
        // The host is told at once, before either animation ends.
        itemClickedListener.onExpand();
    }

    @Override
    public void rightViewOpened(View smallView) {
        itemClickedListener.onExpand();
    }

    /**
     * Clears isOpenLeft so that later setPlayerPause calls drive the logo. It then rebinds the
     * Lottie view from the collapsed view and syncs it with playback before telling the host.
     */
    @Override
    public void leftOrRightViewClosed(View smallView) {
        isOpenLeft = false;
        audio_lottie = smallView.findViewById(R.id.audio_lottie);
        if (getPlayService().isPlaying()) {
            audio_lottie.loop(true);
            audio_lottie.playAnimation();
        } else {
            audio_lottie.cancelAnimation();
            audio_lottie.pauseAnimation();
        }
        itemClickedListener.onClose();
    }

    @Override
    protected void onPlayPause() {
        //播放暂停按钮
        setPlayerPause();

    }

    @Override
    protected void onDestoryed() {
        // 当前app关闭了
        if (isApplictionDialog() && getContext() instanceof Activity) {
            dismiss();
        }
    }

    public void show(String title) {
        super.show();
        // Overwrites the title only when the panel exists and title is non-empty; unlike
        // setPlayAudioName, the title is not stored.
        if (tvAudioName != null && !TextUtils.isEmpty(title)) {
            tvAudioName.setText(title);
        }
    }

    @Override
    public void shrinkLeftLogoView(View smallView) {
    }

    @Override
    public void shrinkRightLogoView(View smallView) {
    }


    /**
     * 播放暂停动画
     *
     * @param imageView
     */
    private void setImageViewAnimate(ImageView imageView) {
        // Runs in two 300 ms phases. First it rotates to 90° while shrinking to nothing. At the
        // end of the rotation it sets the selected state to match playback, then grows back while
        // rotating to 0°.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation",
                0F, 90f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, animator);
        animatorSet.setDuration(300);
        animatorSet.start();
        // The listener sits on the rotation animator rather than the set; the rotation ends
        // together with the scales, since the set gives all three its 300 ms.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getPlayService() != null) {
                    if (getPlayService().isPlaying()) {
                        //正在播放换暂停
                        imageView.setSelected(false);
                    } else {
                        imageView.setSelected(true);
                    }
                }
                // There is no setDuration here, so the rotation back uses the animator's default
                // length, apart from the 300 ms scale set.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "rotation",
                        90, 0f);
                animator1.start();
                ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1f);
                ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1f);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(scaleXAnimator1).with(scaleYAnimator1);
                animatorSet1.setDuration(300);
                animatorSet1.start();
            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    public void setPlayerPause() {
        // isOpenLeft picks the target. Collapsed means only the logo animation is visible; open
        // means the panel button is. Example: playing with the menu open calls
        // playPauseState(false).
        if (!isOpenLeft) {
            //当前菜单收起状态
            if (getPlayService() != null && getPlayService().isPlaying()) {
                audio_lottie.loop(true);
                audio_lottie.playAnimation();
            } else {
                audio_lottie.cancelAnimation();
                audio_lottie.pauseAnimation();
            }
        } else {
            if (getPlayService() != null) {
                if (getPlayService().isPlaying()) {
                    //正在播放换暂停
                    playPauseState(false);
                } else {
                    //暂停换播放
                    playPauseState(true);
                }
            }
        }
    }

    /**
     * Actions the window reports to its host; the window itself starts or stops no playback.
     */
    public interface IOnItemClicked {
        void onCloseItemClick();

        void onBackItemClick();

        void onClose();

        void onExpand();

        void onPlayPause();
    }
}
