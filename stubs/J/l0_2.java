// Stand-in for the engine's playback info.
package J;

import C.N_2;

public final class l0_2 implements Cloneable {
  public q0_2 a;
  public I_2 b;
  public int e = 1;
  public N_2 o = new N_2(1f);
  public boolean p;
  public long q;
  public long r;
  public long s;

  public l0_2(q0_2 timeline, I_2 period) {
    a = timeline;
    b = period;
  }

  public l0_2 g(int playbackState) {
    l0_2 copy = copy();
    copy.e = playbackState;
    return copy;
  }

  public l0_2 f(N_2 playbackParameters) {
    l0_2 copy = copy();
    copy.o = playbackParameters;
    return copy;
  }

  public l0_2 a() {
    l0_2 copy = copy();
    copy.p = false;
    return copy;
  }

  /**
   * The loading period is ignored here; ExoPlayer's copy sets it.
   */
  public l0_2 b(I_2 loadingPeriod) {
    return copy();
  }

  private l0_2 copy() {
    try {
      return (l0_2) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
