// Stand-in for the engine's log.
package F;

import android.util.Log;

public final class o_2 {
  public static void e(String tag, String message) {
    Log.i(tag, message);
  }
}
