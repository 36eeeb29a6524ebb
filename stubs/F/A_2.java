// Stand-in for the engine's handler message.
package F;

import android.os.Message;

public final class A_2 {
  public Message a;

  public void b() {
    a.sendToTarget();
  }
}
