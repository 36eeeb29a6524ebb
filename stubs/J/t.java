// Stand-in for the engine's player builder.
package J;

import android.content.Context;

public final class t {
  public boolean s;
  public q_2 d;

  public t(Context context) {}
}
