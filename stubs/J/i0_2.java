// Stand-in for the engine's media source holder.
package J;

import Z.a_2;

public final class i0_2 {
  public final a_2 a;
  public final Object b = new Object();

  public i0_2(a_2 mediaSource, boolean useLazyPreparation) {
    a = mediaSource;
  }
}
