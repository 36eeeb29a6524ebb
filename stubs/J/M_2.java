// Stand-in for the engine's set-media-sources message.
package J;

import Z.f0_2;
import java.util.List;

public final class M_2 {
  public M_2(List<?> holders, f0_2 shuffleOrder, int windowIndex, long positionUs) {}
}
