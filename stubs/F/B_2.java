// Stand-in for the engine's handler wrapper.
package F;

import android.os.Handler;

public final class B_2 {
  public final Handler a;

  public B_2(Handler handler) {
    a = handler;
  }

  public static A_2 b() {
    return new A_2();
  }

  public A_2 a(int what, Object obj) {
    A_2 message = b();
    message.a = a.obtainMessage(what, obj);
    return message;
  }

  public void c(Runnable runnable) {
    a.post(runnable);
  }
}
