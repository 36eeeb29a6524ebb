/*
 * Plays one video onto a Surface built from a Flutter texture entry, choosing at creation between
 * an ExoPlayer-based engine and IjkMediaPlayer from the playback URL. It relays prepare,
 * buffering, completion, error and first-frame events to a VideoPlayerCallbacks object. Only one
 * engine field is set after construction, and the playback control methods branch on useExoPlayer
 * to drive it. A startup wait runs from the first play() until a real frame renders, a pause, an
 * error or a timeout; for IJK it reaches callers as a single buffering start/end pair. Sources
 * containing "/m3m/" also get a 20 second first-frame timeout, and after dispose() the control
 * methods other than setBrightness return early.
 */
package io.flutter.plugins.videoplayer;

import C.H_2;
import C.N_2;
import C.S_2;
import C.i_2;

import F.A_2;
import F.B_2;
import F.G_2;
import F.n_2;
import F.o_2;

import J.K_2;
import J.i0_2;
import J.l0_2;
import J.q0_2;
import J.q_2;
import J.t;
import J.v;

import Z.C_2;
import Z.f0_2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import f1.u0_2;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import n2.z_2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

final class VideoPlayer {

  private static final String TAG = "VideoPlayer";
  /**
   * Set only on the ExoPlayer path and cast to K_2 wherever it is driven; null on the IJK path and
   * after dispose.
   */
  private v exoPlayer;
  /**
   * Created from the texture entry's SurfaceTexture on either path and released in dispose after
   * the engine.
   */
  private Surface surface;
  private final TextureRegistry.SurfaceTextureEntry textureEntry;
  private VideoPlayerCallbacks videoPlayerEvents;
  private final VideoPlayerOptions options;
  /**
   * Set by either engine's first-frame callback. Until it is true, IJK buffering info events are
   * not forwarded and play() keeps arming the timeout.
   */
  private boolean hasRenderedFirstFrame = false;

  // 首帧就绪语义
  // - waitingForFirstFrame: 当前是否处于“播放启动期等待”状态（用于决定是否需要对外发 BufferingEnd）
  // - firstFrameReported: 是否已回调 onFirstFrameAvailable（只允许回调一次）
  private boolean waitingForFirstFrame = false;
  private boolean firstFrameReported = false;
  /**
   * True until the first play(), so that call enters the startup wait even if a frame already
   * rendered; play() then ends the wait at once in that case.
   */
  private boolean firstPlayCommand = true;
  private Activity activity;
  private IjkMediaPlayer ijkMediaPlayer;
  private final boolean useExoPlayer;
  /**
   * Checks only for "/m3m/", unlike isHevcFmp4Source, so /m3m/ URLs on the IJK host still get the
   * first-frame timeout while playing on IJK.
   */
  private final boolean hevcStartupGuardEnabled;
  /**
   * Bound to the main looper, so the timeout runnable runs on the main thread.
   */
  private final Handler firstFrameHandler = new Handler(Looper.getMainLooper());

  private final String playbackUrl;

  /**
   * The guard drops a run that arrives after dispose, after a frame, or once the startup wait has
   * ended. Startup buffering is ended before the error so an IJK caller's loading state is cleared
   * first.
   */
  private final Runnable firstFrameTimeout =
      () -> {
        if (this.disposed || hasRenderedFirstFrame || !waitingForFirstFrame) {
          return;
        }
        finishStartupBuffering();
        this.videoPlayerEvents.onError(
            "VideoFirstFrameTimeout",
            "Video player did not render an initial frame within 20 seconds",
            null);
      };

  private boolean prepared = false;
  private boolean playRequested = false;
  private boolean looping = false;
  private boolean disposed = false;

  /**
   * On the IJK path, options are set, then the surface and listeners are attached, then the source
   * is opened and prepareAsync started, so the listeners exist before preparation begins. A
   * failure to set the source is reported through onError rather than thrown.
   */
  public VideoPlayer(
      Activity activity,
      Context context,
      VideoPlayerCallbacks events,
      TextureRegistry.SurfaceTextureEntry textureEntry,
      VideoAsset asset,
      String playbackUrl,
      Map<String, String> httpHeaders,
      VideoPlayerOptions options,
      boolean useExoPlayer) {
    this.activity = activity;
    this.videoPlayerEvents = events;
    this.textureEntry = textureEntry;
    this.options = options;
    this.useExoPlayer = useExoPlayer;
    this.playbackUrl = playbackUrl;
    this.hevcStartupGuardEnabled =
        playbackUrl != null && playbackUrl.contains(IJK_HEVC_FMP4_PATH_PREFIX);

    if (useExoPlayer) {
      configureExoPlayer(context, asset);
    } else {
      ijkMediaPlayer = new IjkMediaPlayer();
      configureIjkPlayer();
      setUpVideoPlayer();
      try {
        ijkMediaPlayer.setDataSource(playbackUrl, httpHeaders);
        ijkMediaPlayer.prepareAsync();

      } catch (Exception e) {
        Log.wtf(TAG, "Error setting data source: " + e.getMessage());
        videoPlayerEvents.onError("VideoError", e.getMessage(), null);
      }
    }
  }

  private void cancelFirstFrameTimeout() {
    firstFrameHandler.removeCallbacks(firstFrameTimeout);
  }

  /**
   * Clears the flag before emitting, so one startup wait ends at most once; only IJK gets
   * onBufferingEnd, matching play(), which only emits onBufferingStart for IJK.
   */
  private void finishStartupBuffering() {
    if (!waitingForFirstFrame) {
      return;
    }
    waitingForFirstFrame = false;
    if (!useExoPlayer) {
      videoPlayerEvents.onBufferingEnd();
    }
  }

  /**
   * True only for a non-null key mapped to a non-empty value; lets the log show whether a Referer
   * is set without showing its value.
   */
  private static boolean hasHeader(@Nullable Map<String, String> headers, @Nullable String key) {
    if (headers == null || key == null) return false;
    final String value = headers.get(key);
    return value != null && !value.isEmpty();
  }

  /**
   * Returns only the query parameter names, never their values, and "[]" for a null URL or a parse
   * failure.
   */
  private static String queryKeys(@Nullable String url) {
    if (url == null) return "[]";
    try {
      final Uri uri = Uri.parse(url);
      final Set<String> keys = uri.getQueryParameterNames();
      return keys == null ? "[]" : keys.toString();
    } catch (Exception e) {
      return "[]";
    }
  }

  private static String headerKeys(@Nullable Map<String, String> headers) {
    if (headers == null || headers.isEmpty()) return "[]";
    return headers.keySet().toString();
  }

  /**
   * Returns just the URL path, without host or query, or a marker for null, no path, or a parse
   * failure; used only in logs.
   */
  private static String safePath(@Nullable String url) {
    if (url == null) return "(null)";
    try {
      final Uri uri = Uri.parse(url);
      final String path = uri.getPath();
      return path == null ? "(no-path)" : path;
    } catch (Exception e) {
      return "(bad-url)";
    }
  }

  private static final String IJK_MJPEG_TS_HOST = "media-cdn.example";
  private static final String IJK_HEVC_FMP4_PATH_PREFIX = "/m3m/";

  /**
   * /m3m/ 资源（HEVC fMP4）使用 ExoPlayer 播放；该主机下的 /m3m/ 资源以及其余格式使用 IJKPlayer。
   */
  private static boolean isHevcFmp4Source(@Nullable String source) {
    if (source == null) {
      return false;
    }
    if (source.contains(IJK_MJPEG_TS_HOST + IJK_HEVC_FMP4_PATH_PREFIX)) {
      return false;
    }
    return source.contains(IJK_HEVC_FMP4_PATH_PREFIX);
  }

  /**
   * Picks the engine from the URL and logs only path, query keys and header names. For IJK it
   * loads the native libraries and begins the native profile before the constructor creates an
   * IjkMediaPlayer; dispose ends that profile for IJK only.
   */
  public static VideoPlayer create(
      Activity activity,
      Context context,
      VideoPlayerCallbacks events,
      TextureRegistry.SurfaceTextureEntry textureEntry,
      VideoAsset asset,
      String playbackUrl,
      Map<String, String> httpHeaders,
      VideoPlayerOptions options) {
    final boolean useExoPlayer = isHevcFmp4Source(playbackUrl);
    Log.i(
        TAG,
        "create engine="
            + (useExoPlayer ? "ExoPlayer" : "IJK")
            + " path="
            + safePath(playbackUrl)
            + " queryKeys="
            + queryKeys(playbackUrl)
            + " refererSet="
            + hasHeader(httpHeaders, "Referer")
            + " headers="
            + headerKeys(httpHeaders));
    if (!useExoPlayer) {
      IjkMediaPlayer.loadLibrariesOnce(null);
      IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }
    return new VideoPlayer(
        activity,
        context,
        events,
        textureEntry,
        asset,
        playbackUrl,
        httpHeaders,
        options,
        useExoPlayer);
  }

  /**
   * Builds the player, sends its video to a new Surface from the texture entry, applies
   * movie/media audio attributes, adds the event listeners, then replaces its playlist with the
   * asset's single media item.
   */
  private void configureExoPlayer(Context context, VideoAsset asset) {
    final t builder = new t(context);
    // The factory is installed only when the asset supplies one; otherwise the builder keeps its
    // own.
    if (asset.getMediaSourceFactory(context) != null) {
      C_2 mediaSourceFactory = asset.getMediaSourceFactory(context);
      z_2.q(!builder.s);
      builder.d = new q_2(0, mediaSourceFactory);
    }
    z_2.q(!builder.s);
    builder.s = true;
    exoPlayer = new K_2(builder);
    surface = new Surface(textureEntry.surfaceTexture());
    K_2 player = (K_2) exoPlayer;
    player.D();
    player.x(surface);
    player.u(-1, -1);

    i_2 audioAttributes =
        new i_2(AudioAttributes.CONTENT_TYPE_MOVIE, 0, AudioAttributes.USAGE_MEDIA, 1, 0);
    // When mixWithOthers is set, null goes to the focus manager below instead of the attributes.
    boolean handleAudioFocus = !options.mixWithOthers;
    player.D();
    if (!player.X) {
      n_2 listeners = player.l;
      if (!G_2.a(player.R, audioAttributes)) {
        player.R = audioAttributes;
        player.w(1, 3, audioAttributes);
        listeners.c(20, new J.z_2(1, audioAttributes));
      }
      J.f_2 audioFocusManager = player.y;
      audioFocusManager.c(handleAudioFocus ? audioAttributes : null);
      player.h.b(audioAttributes);
      boolean playWhenReady = player.o();
      player.D();
      int playerCommand = audioFocusManager.e(player.a0.e, playWhenReady);
      player.z(playerCommand, playerCommand == -1 ? 2 : 1, playWhenReady);
      listeners.b();
    }

    // The first listener forwards general events; the second handles only the first rendered
    // frame, in the same order as IJK's rendering-start event: mark, cancel timeout, report once,
    // end startup wait.
    player.l.a(new ExoPlayerEventListener(exoPlayer, videoPlayerEvents));
    player
        .l
        .a(
            new S_2() {
              @Override
              public void onRenderedFirstFrame() {
                hasRenderedFirstFrame = true;
                cancelFirstFrameTimeout();
                reportFirstFrameRendered();
                finishStartupBuffering();
              }
            });

    // 以单个媒体项替换播放列表
    C.G_2 mediaItem = asset.getMediaItem();
    // A one-element list, so the loop below turns exactly one media item into one media source.
    u0_2<C.G_2> mediaItems = f1.P_2.u(mediaItem);
    player.D();
    ArrayList<Z.a_2> mediaSources = new ArrayList<>();
    for (int i = 0; i < mediaItems.p; i++) {
      C.G_2 item = mediaItems.get(i);
      mediaSources.add(player.q.e(item));
    }
    player.D();
    player.m(player.a0);
    player.j();
    player.D++;
    ArrayList<J.I_2> holders = player.o;
    // Removes all existing holders from last to first, then rebuilds the shuffle order without
    // them: entries below size are dropped, other non-negative entries move down by size, negative
    // ones stay. For example {1, 0, 3, 2} with size 2 becomes {1, 0}.
    if (!holders.isEmpty()) {
      int size = holders.size();
      for (int i = size - 1; i >= 0; i--) {
        holders.remove(i);
      }
      f0_2 shuffleOrder = player.H;
      int[] shuffled = shuffleOrder.b;
      int[] remaining = new int[shuffled.length - size];
      int removedCount = 0;
      for (int i = 0; i < shuffled.length; i++) {
        int index = shuffled[i];
        if (index >= 0 && index < size) {
          removedCount++;
        } else {
          int target = i - removedCount;
          if (index >= 0) {
            index -= size;
          }
          remaining[target] = index;
        }
      }
      player.H = new f0_2(remaining, new Random(shuffleOrder.a.nextLong()));
    }
    // Each new holder is inserted at its own index, so the single source sits at position 0; the
    // shuffle order is then extended by the number of new holders.
    ArrayList<i0_2> newHolders = new ArrayList<>();
    for (int i = 0; i < mediaSources.size(); i++) {
      i0_2 holder = new i0_2(mediaSources.get(i), player.p);
      newHolders.add(holder);
      holders.add(i, new J.I_2(holder.b, holder.a));
    }
    player.H = player.H.a(newHolders.size());
    q0_2 timeline = new q0_2(holders, player.H);
    boolean timelineEmpty = timeline.q();
    int windowCount = timeline.d;
    if (!timelineEmpty && -1 >= windowCount) {
      throw new C.t();
    }
    int firstWindowIndex = timeline.a(false);
    l0_2 playbackInfo =
        player.s(
            player.a0, timeline, player.t(timeline, firstWindowIndex, -9223372036854775807L));
    int maskingState = playbackInfo.e;
    // Starts at 2. With a first window and a masked state other than 1, it becomes 4 only if the
    // timeline is empty or the index is past the window count; otherwise the masked state is used
    // unchanged.
    int playbackState = 2;
    if (firstWindowIndex != -1 && maskingState != 1) {
      if (timeline.q() || firstWindowIndex >= windowCount) {
        playbackState = 4;
      }
    } else {
      playbackState = maskingState;
    }
    l0_2 newPlaybackInfo = playbackInfo.g(playbackState);
    long startPositionUs = G_2.M(-9223372036854775807L);
    f0_2 currentShuffleOrder = player.H;
    player
        .k
        .t
        .a(17, new J.M_2(newHolders, currentShuffleOrder, firstWindowIndex, startPositionUs))
        .b();
    player.A(
        newPlaybackInfo,
        0,
        !player.a0.b.a.equals(newPlaybackInfo.b.a) && !player.a0.a.q(),
        4,
        player.k(newPlaybackInfo),
        -1);
    player.v();
    // ExoPlayer 的回调会在“真实首帧渲染”时进入 onRenderedFirstFrame()。
  }

  /// 配置 IJKPlayer 播放选项。
  private void configureIjkPlayer() {
    // Preparation does not start playback, so play() is the only start and the startup-wait logic
    // sees every one.
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L); // 准备完成后不自动开始播放
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "sync-av-start", 1L); // 音视频同步开始
    // H264 硬解
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1);
    // H265 硬解
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
    // 关闭 MediaCodec 自动旋转
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
    // 处理解码器中的分辨率变更
    ijkMediaPlayer.setOption(
        IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
  }

  private static void setAudioAttributes(boolean isMixMode) {
  }

  /**
   * Passes width, height and duration of the prepared stream with 0 as the last argument; the
   * first frame is reported separately.
   */
  private void onPrepared(IMediaPlayer mp) {
    prepared = true;
    int videoWidth = mp.getVideoWidth();
    int videoHeight = mp.getVideoHeight();
    long duration = mp.getDuration();
    videoPlayerEvents.onInitialized(videoWidth, videoHeight, duration, 0);
  }

  /**
   * With looping on, completion seeks to 0 and restarts instead of reporting onCompleted.
   */
  private void onCompletion(IMediaPlayer mp) {
    if (looping) {
      mp.seekTo(0);
      mp.start();
    } else {
      videoPlayerEvents.onCompleted();
    }
  }

  /**
   * Cancels the timeout and ends the startup wait before reporting, so an IJK error leaves no
   * pending timeout error or open buffering state; the log carries only the URL path.
   */
  private boolean onError(IMediaPlayer mp, int what, int extra) {
    cancelFirstFrameTimeout();
    finishStartupBuffering();
    Log.e(
        TAG,
        "IJK error what="
            + what
            + " extra="
            + extra
            + " path="
            + safePath(playbackUrl));
    videoPlayerEvents.onError("VideoError", "IJKPlayer error: " + what + ", " + extra, null);
    return true;
  }

  /**
   * Turns a percentage into a buffered position using the duration, multiplied as long before
   * dividing: duration 120000 at 25 percent gives 30000.
   */
  private void onBufferingUpdate(IMediaPlayer mp, int percent) {
    videoPlayerEvents.onBufferingUpdate(mp.getDuration() * percent / 100L);
  }

  /**
   * IJK buffering start and end are forwarded only after the first frame, because the startup wait
   * emits its own start and matching end.
   */
  private boolean onInfo(IMediaPlayer mp, int what, int extra) {

    if (what
        == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      hasRenderedFirstFrame = true;
      cancelFirstFrameTimeout();
      reportFirstFrameRendered();
      // 启动期确认视频真的开始渲染了，再统一结束“启动期等待”。
      finishStartupBuffering();
      // m3m 播放命中真实首帧后的路径日志。
      if (playbackUrl != null && playbackUrl.contains(IJK_HEVC_FMP4_PATH_PREFIX)) {
        Log.i(TAG, "IJK " + IJK_HEVC_FMP4_PATH_PREFIX + " first frame path=" + safePath(playbackUrl));
      }
    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START ) {
      if (hasRenderedFirstFrame) {
        videoPlayerEvents.onBufferingStart();
      }
    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
      if (hasRenderedFirstFrame) {
        videoPlayerEvents.onBufferingEnd();
      }
    }
    return false;
  }

  /**
   * onFirstFrameAvailable fires once per player even if rendering-start events repeat.
   */
  private void reportFirstFrameRendered() {
    if (firstFrameReported) {
      return;
    }
    firstFrameReported = true;
    videoPlayerEvents.onFirstFrameAvailable();
  }

  /**
   * Attaches the texture-backed surface and registers the IJK listeners as method references on
   * this instance.
   */
  private void setUpVideoPlayer() {

    surface = new Surface(textureEntry.surfaceTexture());
    ijkMediaPlayer.setSurface(surface);
    setAudioAttributes(options.mixWithOthers);
    ijkMediaPlayer.setOnPreparedListener(this::onPrepared);
    ijkMediaPlayer.setOnCompletionListener(this::onCompletion);
    ijkMediaPlayer.setOnErrorListener(this::onError);
    ijkMediaPlayer.setOnBufferingUpdateListener(this::onBufferingUpdate);
    ijkMediaPlayer.setOnInfoListener(this::onInfo);
  }

  /**
   * Only ExoPlayer is polled; IJK reports buffering through its own listener.
   */
  public void sendBufferingUpdate() {
    if (useExoPlayer && exoPlayer != null) {
      videoPlayerEvents.onBufferingUpdate(((K_2) exoPlayer).d());
    }
  }

  public void play() {
    if (disposed) {
      return;
    }
    playRequested = true;
    // 只有“首次播放”或首帧尚未渲染时才进入启动期等待，
    // 普通的 play()->pause()->play() 续播过程中不会重复弹出 loading。
    if ((!hasRenderedFirstFrame || firstPlayCommand) && !waitingForFirstFrame) {
      waitingForFirstFrame = true;
      if (!useExoPlayer) {
        videoPlayerEvents.onBufferingStart();
      }
    }
    firstPlayCommand = false;
    if (useExoPlayer) {
      K_2 player = (K_2) exoPlayer;
      player.D();
      int playerCommand = player.y.e(player.a0.e, true);
      player.z(playerCommand, playerCommand == -1 ? 2 : 1, true);
    } else {
      ijkMediaPlayer.start();
    }
    // Only /m3m/ sources (IJK or ExoPlayer) keep the 20 s first frame timeout.
    if (hevcStartupGuardEnabled && !hasRenderedFirstFrame) {
      // Removing before posting keeps a single pending timeout, so each play() before the first
      // frame restarts the full 20 s window.
      firstFrameHandler.removeCallbacks(firstFrameTimeout);
      firstFrameHandler.postDelayed(
          firstFrameTimeout, 20000L);
    }
    // 首帧已渲染时，直接结束启动期等待。
    if (hasRenderedFirstFrame) {
      finishStartupBuffering();
    }
  }

  public void pause() {
    if (disposed) {
      return;
    }
    playRequested = false;
    // Pausing stops the timeout; a later play() before the first frame posts a fresh one.
    cancelFirstFrameTimeout();
    if (useExoPlayer) {
      K_2 player = (K_2) exoPlayer;
      player.D();
      int playerCommand = player.y.e(player.a0.e, false);
      player.z(playerCommand, playerCommand == -1 ? 2 : 1, false);
    } else {
      ijkMediaPlayer.pause();
    }
    // 用户主动暂停后不能让启动期 loading 状态残留。
    finishStartupBuffering();
  }

  public void setLooping(boolean value) {
    if (disposed) {
      return;
    }
    // Read by onCompletion, so on IJK looping also restarts from the completion callback.
    looping = value;
    if (useExoPlayer) {
      int repeatMode = value ? 2 /* REPEAT_MODE_ALL */ : 0 /* REPEAT_MODE_OFF */;
      K_2 player = (K_2) exoPlayer;
      player.D();
      if (player.C_3 != repeatMode) {
        player.C_3 = repeatMode;
        B_2 handler = player.k.t;
        A_2 message = B_2.b();
        message.a = handler.a.obtainMessage(11, repeatMode, 0);
        message.b();
        n_2 listeners = player.l;
        listeners.c(8, new I0.z_2(repeatMode));
        player.y();
        listeners.b();
      }
    } else {
      ijkMediaPlayer.setLooping(value);
    }
  }

  public void setVolume(double value) {
    if (disposed) {
      return;
    }
    // Clamped to 0..1 before either engine sees it: 1.5 becomes 1.0 and -0.2 becomes 0.0.
    float bracketedValue = (float) Math.max(0.0, Math.min(1.0, value));
    if (useExoPlayer) {
      K_2 player = (K_2) exoPlayer;
      player.D();
      float volume = G_2.i(bracketedValue, 0.0F, 1.0F);
      if (player.S != volume) {
        player.S = volume;
        player.w(1, 2, player.y.g * volume);
        player.l.e(22, new J.A_2(volume));
      }
    } else {
      ijkMediaPlayer.setVolume(bracketedValue, bracketedValue);
    }
  }

  public void setPlaybackSpeed(double value) {
    if (disposed) {
      return;
    }
    if (useExoPlayer) {
      // We do not need to consider pitch and skipSilence for now as we do not handle them and
      // therefore never diverge from the default values.
      final N_2 playbackParameters = new N_2((float) value);

      K_2 player = (K_2) exoPlayer;
      player.D();
      // A message is sent only when the requested parameters differ from the current ones; speed
      // itself is not clamped on either path.
      if (!player.a0.o.equals(playbackParameters)) {
        l0_2 playbackInfo = player.a0.f(playbackParameters);
        player.D++;
        player.k.t.a(4, playbackParameters).b();
        player.A(playbackInfo, 0, false, 5, -9223372036854775807L, -1);
      }
    } else {
      ijkMediaPlayer.setSpeed((float) value);
    }
  }

  public void seekTo(int location) {
    if (disposed) {
      return;
    }
    if (useExoPlayer) {
      K_2 player = (K_2) exoPlayer;
      player.a(player.h(), location);
    } else {
      ijkMediaPlayer.seekTo(location);
    }
  }

  public long getPosition() {
    if (disposed) {
      // Returns 0 once disposed, since the engines are released then.
      return 0;
    }
    return useExoPlayer ? ((K_2) exoPlayer).j() : ijkMediaPlayer.getCurrentPosition();
  }

  /**
   * Repeat calls return here. The timeout is cancelled first so it cannot fire after release; then
   * the engine, the surface and finally the texture entry are released in that order.
   */
  public void dispose() {
    if (disposed) {
      return;
    }
    disposed = true;
    cancelFirstFrameTimeout();
    if (exoPlayer != null) {
      // 释放 ExoPlayer 内部资源
      K_2 player = (K_2) exoPlayer;
      StringBuilder builder =
          new StringBuilder("Release ")
              .append(Integer.toHexString(System.identityHashCode(player)))
              .append(" [AndroidXMedia3/1.4.0] [")
              .append(G_2.e)
              .append("] [");
      String registeredModules;
      synchronized (H_2.class) {
        registeredModules = H_2.b;
      }
      o_2.e("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
      player.D();
      if (G_2.a < Build.VERSION_CODES.LOLLIPOP) {
        AudioTrack sessionAudioTrack = player.L;
        if (sessionAudioTrack != null) {
          sessionAudioTrack.release();
          player.L = null;
        }
      }
      player.x.b();
      player.z.b(false);
      player.A.b(false);
      J.f_2 audioFocusManager = player.y;
      audioFocusManager.c = null;
      audioFocusManager.a();
      audioFocusManager.d(0);
      if (!player.k.x()) {
        player.l.e(10, new s.f_2(2));
      }
      player.l.d();
      player.i.a.removeCallbacksAndMessages(null);
      d0.c_2 bandwidthMeter = player.t;
      K.a_2 analytics = player.r;
      ((d0.i_2) bandwidthMeter).b.w(analytics);
      l0_2 currentInfo = player.a0;
      if (currentInfo.p) {
        player.a0 = currentInfo.a();
      }
      l0_2 idleInfo = player.a0.g(1);
      player.a0 = idleInfo;
      l0_2 resetInfo = idleInfo.b(idleInfo.b);
      player.a0 = resetInfo;
      resetInfo.q = resetInfo.s;
      player.a0.r = 0L;
      K.z_2 analyticsCollector = (K.z_2) player.r;
      B_2 analyticsHandler = analyticsCollector.t;
      z_2.r(analyticsHandler);
      analyticsHandler.c(new androidx.fragment.app.f_2(5, analyticsCollector));
      player.h.a();
      Surface ownedSurface = player.N;
      if (ownedSurface != null) {
        ownedSurface.release();
        player.N = null;
      }
      player.X = true;
      // Dropping the reference makes later null checks on exoPlayer see the player as gone.
      exoPlayer = null;
    }
    if (ijkMediaPlayer != null) {
      ijkMediaPlayer.release();
      ijkMediaPlayer = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    textureEntry.release();
    if (!useExoPlayer) {
      IjkMediaPlayer.native_profileEnd();
    }
  }

  /**
   * Changes the brightness of the activity window, not of the video, clamped to 0..1 and applied
   * on the UI thread, where window attributes are changed. It does not check disposed, so it still
   * works after dispose.
   */
  public void setBrightness(double value) {
    if (activity == null) return;
    float brightness = (float) Math.max(0, Math.min(1, value));
    activity.runOnUiThread(
        () -> {
          Window window = activity.getWindow();
          WindowManager.LayoutParams params = window.getAttributes();
          params.screenBrightness = brightness;
          window.setAttributes(params);
        });
  }
}
