/*
 * A bound and startable Android service that plays one audio track at a time through a framework
 * MediaPlayer, keeping the current track in a static bean shared by all instances. play() resets
 * the player, sets the track's audio URL and prepares it asynchronously; the prepared callback
 * applies any seek stored meanwhile, starts playback and requests audio focus. playPause, pause,
 * resume and stop move the player between states and notify several optional listeners. After a
 * track completes, the next toggle advances to the following entry of a list kept in shared
 * preferences. Incoming calls and loss of audio focus pause playback, and the call listener
 * resumes it once the line is idle again.
 */
package com.brameria.haiwainet.ui.main.audio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.VideoUtil;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayService extends Service
        implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener,
        IMediaPlayer.OnBufferingUpdateListener {

    private OnCompletionNextListener listener;
    private PlayStateListener stateListener;
    private PhoneListener phoneListener;
    private TelephonyManager tm;//电话管理器（用来监听来电）

    /**
     * Set only when a call paused playback that was running, so the idle state resumes only what
     * the call stopped.
     */
    private boolean isPhone;

    /**
     * playPause sets this true when it pauses and false when it resumes; the stop broadcast also
     * sets it true.
     */
    private boolean isPressPause;
    ShowControlsListener showControlsListener;
    PlayListener playListener;
    /**
     * Static, so the id survives across service instances; it is read and written only through the
     * static accessors below.
     */
    private static String mContentId;
    private OnPlayerEventListener mListener;
    private OnPlayerStateListener mStateListener;
    private OnPlayerPauseListener playerPauseListener;

    MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private Handler mHandler = new Handler();
    /**
     * The service's own flag, combined with the player's state in isPlaying(); cleared on
     * completion and in setPause.
     */
    private boolean isPlaying;
    /**
     * Set by the completion callback; the next playPause or isNextBaseSearch call consumes it by
     * advancing to the next track.
     */
    private boolean isComplete;
    /**
     * play() returns this value on every path.
     */
    private static int mPlayingPosition;
    /**
     * Static, so the current track is shared by every instance; replaced by updateAppAudioBean and
     * by isSelctBean when advancing.
     */
    private static BaseSearchBean baseSearchBean;
    private static boolean isOnline = true;
    // Set while prepareAsync() runs; a seek asked for meanwhile is kept and applied once prepared.
    private boolean isPreparing;
    /**
     * Position in milliseconds to seek to once preparation ends; play() clears it after starting
     * preparation.
     */
    private long preparedPosition;

    @Override
    public void onCreate() {
        super.onCreate();

        // The player and its completion callback exist before any client binds and calls play().
        initPlayer();

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //         Manage incoming phone calls during playback.
        //         Pause MediaPlayer on incoming call,
        //         Resume on hang up.

        tm = (TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE);
        phoneListener = new PhoneListener();
        // listen can throw, for example a SecurityException when the call-state permission is not
        // granted; in that case playback simply is not paused for calls.
        try {
            tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /**
   * Creates the player only when none exists, then installs the completion callback on that
   * instance.
   */
  public void initPlayer(){
      if (mMediaPlayer == null) {
          mMediaPlayer = new MediaPlayer();
      }

      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
              // Marking completion lets playPause restart with the next track instead of resuming
              // the finished one; all three pause listeners are told playback stopped.
              isPlaying = false;
              isComplete = true;
              if (mListener != null) {
                  mListener.onPlayerPause();
              }
              if (mStateListener != null) {
                  mStateListener.onPlayerPause();
              }

              if (playerPauseListener!=null){
                  playerPauseListener.onPlayFinishPause();
              }
          }
      });
  }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder's getService hands back this same
        // service instance.
        return new PlayBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the sticky service, and an intent with no
        // action carries no command.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        // Only this one action is handled; any other action does nothing but still returns
        // START_STICKY.
        switch (action) {
            case "com.brameria.haiwainet.ACTION_MEDIA_PLAY_PAUSE":
                playPause();
                break;
        }

        return START_STICKY;
    }

    // 定义Binder类，返回Service
    public class PlayBinder extends Binder {
        public PlayService getService() {
            // 返回当前服务
            return PlayService.this;
        }
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        mListener = listener;
    }
    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        mStateListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayerPauseListener listener){
        playerPauseListener=listener;
    }

    //取数据源，播放
    public int play(BaseSearchBean searchBean) {

        try {
            if (mMediaPlayer==null){
                mMediaPlayer = new MediaPlayer();
            }
            // reset returns the player to its idle state, which setDataSource requires; calling
            // setDataSource on a prepared or playing player throws IllegalStateException.
            mMediaPlayer.reset();// 把各项参数恢复到初始状态
            isPreparing = false;
            // With no bean or no audio URL, the code skips to start() and plays whatever source
            // the player already holds.
            if (searchBean != null && VideoUtil.getPendantAudioUrl(searchBean) != null){
                mMediaPlayer.setDataSource(VideoUtil.getPendantAudioUrl(searchBean));
                // prepareAsync() buffers off the calling thread; playback starts once the source
                // is ready.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        isPreparing = false;
                        // A seek requested through seekToInAdvance while preparing is applied
                        // before playback starts.
                        if (preparedPosition > 0) {
                            mp.seekTo((int) preparedPosition);
                        }
                        start();
                        mAudioManager.requestAudioFocus(PlayService.this,
                                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                });
                mMediaPlayer.prepareAsync(); // 进行缓冲
                isPreparing = true;
                // Clearing here drops a seek left over from an earlier track; for example
                // seekToInAdvance(30000) made while this track prepares stores 30000, and
                // onPrepared then seeks to 30 s before starting.
                preparedPosition = 0;

                if (mListener != null) {
                    mListener.onChange(searchBean);
                }
                // onChange is sent only on this path, when a new source is being prepared.
                return mPlayingPosition;
            }

            start();
            mAudioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
            return mPlayingPosition;
        }

        return mPlayingPosition;
    }

    // 修改音频的播放位置
    public void seekToInAdvance(long currentPosition) {
        if (mMediaPlayer==null){
            return;
        }
        // While preparing, seeking is not allowed on the player, so the position is stored and
        // applied in onPrepared.
        if (isPreparing) {
            preparedPosition = currentPosition;
            return;
        }
        // The long is cast to int, so a position above Integer.MAX_VALUE milliseconds wraps to a
        // wrong value.
        mMediaPlayer.seekTo((int) currentPosition);
    }

    // 返回正在播放音频的进度
    public long getCurrentPositionWhenPlaying() {
        if (mMediaPlayer==null){
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * Advances the current bean and reports a playing state after completion, but does not call
     * play() itself.
     */
    public void isNextBaseSearch(){
        if (isComplete){
            isSelctBean();
            setPlayState(true,false);
            isComplete = false;
        }
    }

    /**
     * Three cases: after completion it advances and plays the next track; while playing it pauses;
     * otherwise, if a player exists and is not playing, it resumes. With no player it does
     * nothing.
     */
    public void playPause() {
        if (isComplete){
            isSelctBean();
            play(baseSearchBean);
            setPlayState(true,false);
            isComplete = false;
            return;
        }

        if (isPlaying()) {
            pause();
            isPressPause = true;
            setPlayState(false,true);
        } else if (isPause()) {
            resume();
            isPressPause = false;
            setPlayState(true,false);
        }
    }

    /**
     * Forwards to the optional PlayStateListener; isPressPause is true only when the user's toggle
     * paused playback.
     */
    public void setPlayState(boolean isPlaying,boolean isPressPause){
            if (stateListener != null){
                stateListener.playState(isPlaying,isPressPause);
            }
    }


    public void isSelctBean(){

        // Requires a current bean whose video list is non-empty and whose first entry is non-null;
        // otherwise the track does not change.
        if (baseSearchBean == null || baseSearchBean.getVideo() == null || baseSearchBean.getVideo().size() <= 0 || baseSearchBean.getVideo().get(0) == null){
            return;
        }
        List<BaseSearchBean> beanList = SharedPrefHelper.getInstance(SoftApplication.softApplication).getAudioList();
        for (int i = 0; i<beanList.size(); i++){
            // Ids are compared after both pass through StringUtil.setStrText; with a saved list
            // [A, B, C], a current C becomes A and a current A becomes B. If no id matches,
            // nothing changes and nothing is saved.
            if (StringUtil.setStrText(beanList.get(i).getId()).equals( StringUtil.setStrText(baseSearchBean.getId()))){
                if (i == beanList.size()-1){
                    baseSearchBean = beanList.get(0);
                }else {
                    // The loop returns right after this, so bumping i inside the loop cannot skip
                    // an entry.
                    baseSearchBean = beanList.get(++i);
                }
            SharedPrefHelper.getInstance(this).setAudio(baseSearchBean,beanList);
            return;
            }
        }
    }

    /* 开始播放 */
    public void start() {
        // Flags are updated even when the actual start is deferred to onPrepared.
        isPlaying = true;
        isComplete = false;

        if (mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
        }

        // While preparing, onPrepared starts the player.
        if (!isPreparing) {
            mMediaPlayer.start();
        }
    }

    /**
     * Recreates the player on demand after stop() has released it.
     */
    public MediaPlayer getMediaPlayer(){
        if (mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * A no-op unless both the flag and the player report playing, which also guarantees setPause
     * finds a non-null player.
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        setPause();
    }

    public void resume() {
        // Setting the flag first means the check below returns early only when the player itself
        // is already playing; otherwise focus is requested and start() runs.
        isPlaying=true;

        if (isPlaying()) {
            return;
        }
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        start();
        if (mListener != null) {
            mListener.onPlayerResume();
        }
        if (mStateListener != null) {
            mStateListener.onPlayerResume();
        }
    }

    public BaseSearchBean getNowBaseSearchBean() {
        return baseSearchBean;
    }
// 是否正在播放

    public boolean isPlaying() {
        // Both must agree: the flag alone can be stale, and the player alone ignores a pause this
        // service recorded.
        return mMediaPlayer != null
                && mMediaPlayer.isPlaying()
                && isPlaying;
    }

    public boolean isPause() {
        // True whenever a player exists and is not playing, which includes idle, prepared and
        // completed states, not only a paused one.
        return mMediaPlayer != null && !mMediaPlayer.isPlaying();
    }

    public String getAudioId() {
        // Returns an empty string when there is no current bean or it has no audio bean.
        if (baseSearchBean != null && baseSearchBean.getAppAudioBean() != null) {
            return baseSearchBean.getAppAudioBean().getAudioId();
        } else {
            return "";
        }
    }

    // 获取当前点击播放歌曲的名字

    public String getPlayingTitle() {
        return VideoUtil.getAudioName(baseSearchBean);
    }

    public static String getContentId() {
        return mContentId;
    }

    public static void setContentId(String id) {
        mContentId = id;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // All three kinds of focus loss, including the duckable one, pause playback; regaining
        // focus does nothing, so playback does not resume by itself.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    if (playListener != null){
                        playListener.playState(false);
                    }
                    if (mListener != null) mListener.onPlayerPause();
                    if (mStateListener != null) mStateListener.onPlayerPause();
                    pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
        }
    }

    public void setPause() {
        // Precondition: mMediaPlayer is non-null; callers reach this through pause(), whose
        // isPlaying() check ensures it.
        isPlaying = false;
        mMediaPlayer.pause();
        if (mListener != null) {
            mListener.onPlayerPause();
        }
        if (mStateListener != null) {
            mStateListener.onPlayerPause();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only these two listeners are cleared; returning true asks the system to call onRebind on
        // later binds.
        mListener = null;
        mStateListener = null;
        return true;
    }

    public void stop() {

        // The finish listener is notified before the player is released; stopSelf then ends the
        // started service.
        if (playerPauseListener != null){
            playerPauseListener.onPlayFinishPause();
        }

        pause();
        if (mMediaPlayer!=null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopSelf();
    }

    /**
     * Reached only through mIntentReceiver; the toggle action runs playPause, the stop action only
     * pauses, and both then broadcast the state update.
     */
    private void handleCommandIntent(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.brameria.haiwainet.togglepause":
                playPause();
                sendToUpdateUI();
                break;

            case "com.brameria.haiwainet.stop":
                pause();
                isPressPause = true;
                sendToUpdateUI();
                break;
        }
    }

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            handleCommandIntent(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Call listening is stopped and the player released before the service starts itself
        // again, using startForegroundService on Android O and later.
        if (tm != null) {
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        Intent intent = new Intent(PlayService.this, PlayService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
    /**
     * A null bean is ignored, so the current track is never cleared through this method.
     */
    public static void updateAppAudioBean(BaseSearchBean baseSearchBean1) {
        if (baseSearchBean1 == null) {
            return;
        }
        baseSearchBean = baseSearchBean1;
    }

    public void sendToUpdateUI() {
        // A plain broadcast with the action "music_play_state" and no extras; receivers must query
        // the service for the actual state.
        Intent intent = new Intent("music_play_state");

        sendBroadcast(intent);
    }

    public void setOnCompletionNextListener(OnCompletionNextListener listener){
        this.listener=listener;
    }
    public void setPlayStateListener(PlayStateListener listener){
        stateListener=listener;
    }

    public void setShowControlsListener(ShowControlsListener listener){
        showControlsListener = listener;
    }

    public void setPlayListener(PlayListener listener){
        this.playListener = listener;
    }

    private class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Off-hook and ringing both pause only playback that is running, so isPhone stays
                // false when the user had already paused.
                case TelephonyManager.CALL_STATE_OFFHOOK:  //通话
                    try {
                        if (getMediaPlayer().isPlaying()) {
                            pause();
                            isPhone = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    try {
                        if (getMediaPlayer().isPlaying()) {
                            pause();
                            isPhone = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // When the call ends, only playback that a call paused is resumed.
                case TelephonyManager.CALL_STATE_IDLE:  //空闲状态
                    try {
                        if (isPhone) {
                            resume();
                            isPhone = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    public interface ShowControlsListener{
        void showControls(boolean isPlaying);
    }
    public interface PlayStateListener {
        void playState(boolean isPlaying,boolean isPressPause);
    }
    // 播放暂停回调
    public interface OnPlayerPauseListener {
        void onPlayFinishPause();
    }
    public interface PlayListener{
        void playState(boolean isPlaying);
    }

    public interface OnCompletionNextListener{

        void onCompletionNext(int index);

    }

}
