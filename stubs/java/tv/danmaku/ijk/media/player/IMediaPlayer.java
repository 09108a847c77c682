// Stand-in for ijkplayer-java (not served by any registry): only the members this app calls.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnErrorListener { boolean onError(IMediaPlayer mp, int what, int extra); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
}
