// Stand-in for the engine's utilities.
package F;

import android.os.Build;
import java.util.Objects;

public final class G_2 {
  public static final int a = Build.VERSION.SDK_INT;
  public static final String e = Build.MODEL;

  public static boolean a(Object first, Object second) {
    return Objects.equals(first, second);
  }

  public static float i(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  public static long M(long timeMs) {
    return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
  }
}
