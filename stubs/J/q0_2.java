// Stand-in for the engine's playlist timeline.
package J;

import Z.f0_2;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies and counts holders; shuffleOrder goes unused.
 */
public final class q0_2 {
  public final List<I_2> holders;
  public final int d;

  public q0_2(List<I_2> holders, f0_2 shuffleOrder) {
    this.holders = new ArrayList<>(holders);
    d = holders.size();
  }

  public boolean q() {
    return d == 0;
  }

  public int a(boolean shuffleModeEnabled) {
    return d == 0 ? -1 : 0;
  }
}
