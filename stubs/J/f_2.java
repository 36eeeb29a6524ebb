// Stand-in for the engine's audio focus manager.
package J;

import C.i_2;

public final class f_2 {
  public i_2 c;
  public float g = 1f;

  public void c(i_2 audioAttributes) {
    c = audioAttributes;
  }

  public void a() {}

  public void d(int focusState) {}

  /** The player command: 1 plays when ready, -1 does not play. */
  public int e(int playbackState, boolean playWhenReady) {
    return playWhenReady ? 1 : -1;
  }
}
