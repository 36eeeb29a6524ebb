// Stand-in for the engine's shuffle order.
package Z;

import java.util.Random;

public final class f0_2 {
  public final int[] b;
  public final Random a;

  public f0_2(int[] shuffled, Random random) {
    b = shuffled;
    a = random;
  }

  /** Adds count items at the front; this stand-in keeps them all in order. */
  public f0_2 a(int count) {
    int[] order = new int[b.length + count];
    for (int i = 0; i < order.length; i++) {
      order[i] = i;
    }
    return new f0_2(order, new Random(a.nextLong()));
  }
}
