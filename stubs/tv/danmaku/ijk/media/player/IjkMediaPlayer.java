// Stand-in for IJKPlayer's native player: keeps what it is given.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.HashMap;
import java.util.Map;

/**
 * Records each setting and call in public fields instead of decoding media, so the values a caller
 * passed can be read back.
 */
public class IjkMediaPlayer implements IMediaPlayer {
  public static final int OPT_CATEGORY_PLAYER = 4;
  public final Map<String, Long> options = new HashMap<>();
  public String dataSource;
  public Map<String, String> headers;
  public Surface surface;
  public OnPreparedListener onPreparedListener;
  public OnCompletionListener onCompletionListener;
  public OnErrorListener onErrorListener;
  public OnBufferingUpdateListener onBufferingUpdateListener;
  public OnInfoListener onInfoListener;
  public boolean looping;
  public float leftVolume = 1f;
  public float rightVolume = 1f;
  public float speed = 1f;
  public long position;
  public boolean started;
  public boolean released;
  public int videoWidth;
  public int videoHeight;
  public long duration;

  /**
   * Does nothing here, while IJKPlayer loads its native libraries.
   */
  public static void loadLibrariesOnce(Object libLoader) {}

  public static void native_profileBegin(String libName) {}

  public static void native_profileEnd() {}

  public void setOption(int category, String name, long value) {
    options.put(category + ":" + name, value);
  }

  public void setDataSource(String path, Map<String, String> headers) {
    if (path == null || path.isEmpty()) {
      throw new IllegalArgumentException("No data source");
    }
    this.dataSource = path;
    this.headers = headers;
  }

  public void prepareAsync() {
    // Reports prepared later on the main looper without opening any media.
    new Handler(Looper.getMainLooper()).post(() -> onPreparedListener.onPrepared(this));
  }

  public void setSurface(Surface surface) {
    this.surface = surface;
  }

  public void setOnPreparedListener(OnPreparedListener listener) {
    onPreparedListener = listener;
  }

  public void setOnCompletionListener(OnCompletionListener listener) {
    onCompletionListener = listener;
  }

  public void setOnErrorListener(OnErrorListener listener) {
    onErrorListener = listener;
  }

  public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    onBufferingUpdateListener = listener;
  }

  public void setOnInfoListener(OnInfoListener listener) {
    onInfoListener = listener;
  }

  @Override
  public void start() {
    started = true;
  }

  public void pause() {
    started = false;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
  }

  public void setVolume(float left, float right) {
    leftVolume = left;
    rightVolume = right;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  @Override
  public void seekTo(long msec) {
    position = msec;
  }

  public long getCurrentPosition() {
    return position;
  }

  public void release() {
    released = true;
  }

  @Override
  public int getVideoWidth() {
    return videoWidth;
  }

  @Override
  public int getVideoHeight() {
    return videoHeight;
  }

  @Override
  public long getDuration() {
    return duration;
  }
}
