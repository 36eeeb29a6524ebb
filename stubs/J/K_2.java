// Stand-in for the engine's player.
package J;

import C.i_2;
import F.B_2;
import F.n_2;
import Z.C_2;
import Z.f0_2;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import java.util.ArrayList;
import java.util.Random;

public final class K_2 implements v {
  public int D;
  public final n_2 l = new n_2();
  public i_2 R;
  public boolean X;
  public final f_2 y = new f_2();
  public final b_2 h = new b_2();
  public final C_2 q;
  public final ArrayList<I_2> o = new ArrayList<>();
  public f0_2 H = new f0_2(new int[0], new Random());
  public l0_2 a0 = new l0_2(new q0_2(o, H), new I_2(new Object(), null));
  public final boolean p = true;
  public final b_2 k = new b_2();
  public AudioTrack L;
  public final b_2 x = new b_2();
  public final b_2 z = new b_2();
  public final b_2 A = new b_2();
  public final B_2 i = new B_2(new Handler(Looper.getMainLooper()));
  public final d0.c_2 t = new d0.i_2();
  public final K.a_2 r = new K.z_2();
  public Surface N;
  public float S = 1f;
  public int C_3;
  public Surface videoSurface;
  public boolean playWhenReady;
  public int width;
  public int height;
  public long duration;

  public K_2(t builder) {
    q = builder.d.b;
  }

  public void D() {}

  public void x(Surface surface) {
    videoSurface = surface;
  }

  public void u(int width, int height) {}

  public void w(int trackType, int messageType, Object payload) {}

  public void y() {}

  public void m(l0_2 playbackInfo) {}

  public boolean o() {
    return playWhenReady;
  }

  public void z(int playerCommand, int reason, boolean playWhenReady) {
    this.playWhenReady = playWhenReady && playerCommand != -1;
  }

  public int h() {
    return 0;
  }

  public void a(int mediaItemIndex, long positionMs) {
    a0.s = positionMs * 1000;
  }

  public long j() {
    return a0.s / 1000;
  }

  public long d() {
    return a0.q / 1000;
  }

  public long k(l0_2 playbackInfo) {
    return playbackInfo.s;
  }

  public I_2 t(q0_2 timeline, int windowIndex, long positionMs) {
    return windowIndex < 0 ? null : timeline.holders.get(windowIndex);
  }

  public l0_2 s(l0_2 playbackInfo, q0_2 timeline, I_2 period) {
    l0_2 masked = playbackInfo.g(playbackInfo.e);
    masked.a = timeline;
    if (period != null) {
      masked.b = period;
    }
    return masked;
  }

  /** Stores the playback info and tells the listeners when the state changes. */
  public void A(
      l0_2 playbackInfo,
      int timelineChangeReason,
      boolean positionDiscontinuity,
      int discontinuityReason,
      long discontinuityPositionUs,
      int oldMediaItemIndex) {
    // Only playback state changes reach the listeners here; ExoPlayer also reports timeline,
    // position and other playback info changes at this step.
    int oldState = a0.e;
    a0 = playbackInfo;
    if (oldState != playbackInfo.e) {
      l.c(4, listener -> listener.onPlaybackStateChanged(playbackInfo.e));
    }
    l.b();
  }

  /** Prepares: buffering now, ready once the main looper runs. */
  public void v() {
    A(a0.g(2), 0, false, 5, -9223372036854775807L, -1);
    i.c(() -> A(a0.g(3), 0, false, 5, -9223372036854775807L, -1));
  }
}
