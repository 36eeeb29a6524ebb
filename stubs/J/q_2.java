// Stand-in for the engine's media source factory supplier.
package J;

import Z.C_2;

public final class q_2 {
  public final C_2 b;

  public q_2(int kind, C_2 mediaSourceFactory) {
    b = mediaSourceFactory;
  }
}
