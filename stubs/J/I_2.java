// Stand-in for the engine's media source info holder.
package J;

import Z.a_2;

public final class I_2 {
  public final Object a;
  public final a_2 b;

  public I_2(Object uid, a_2 mediaSource) {
    a = uid;
    b = mediaSource;
  }
}
