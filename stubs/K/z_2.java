// Stand-in for the engine's default analytics collector.
package K;

import F.B_2;
import android.os.Handler;
import android.os.Looper;

public final class z_2 implements a_2 {
  public final B_2 t = new B_2(new Handler(Looper.getMainLooper()));
}
