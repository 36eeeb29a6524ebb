// Stand-in for the engine's default bandwidth meter.
package d0;

import J.b_2;

public final class i_2 implements c_2 {
  public final b_2 b = new b_2();
}
