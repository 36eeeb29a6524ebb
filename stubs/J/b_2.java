// Stand-in for the engine's parts that VideoPlayer only sets or releases.
package J;

import C.i_2;
import F.B_2;
import android.os.Handler;
import android.os.Looper;

public final class b_2 {
  public final B_2 t = new B_2(new Handler(Looper.getMainLooper()));

  /** Releases the playback thread; true when it ended in time. */
  public boolean x() {
    return true;
  }

  public void a() {}

  public void b() {}

  public void b(boolean enabled) {}

  public void b(i_2 audioAttributes) {}

  public void w(Object listener) {}
}
