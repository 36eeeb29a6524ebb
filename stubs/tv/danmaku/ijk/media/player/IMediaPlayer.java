// Stand-in for IJKPlayer's player interface.
package tv.danmaku.ijk.media.player;

/**
 * Covers a small part of IJKPlayer's interface: three info codes, size, duration, seek and start.
 */
public interface IMediaPlayer {
  int MEDIA_INFO_VIDEO_RENDERING_START = 3;
  int MEDIA_INFO_BUFFERING_START = 701;
  int MEDIA_INFO_BUFFERING_END = 702;

  int getVideoWidth();

  int getVideoHeight();

  long getDuration();

  void seekTo(long msec);

  void start();

  interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
  }

  interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
  }

  interface OnErrorListener {
    boolean onError(IMediaPlayer mp, int what, int extra);
  }

  interface OnBufferingUpdateListener {
    void onBufferingUpdate(IMediaPlayer mp, int percent);
  }

  interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra);
  }
}
