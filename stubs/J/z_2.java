// Stand-in for the engine's audio attributes changed event.
package J;

import C.S_2;
import C.i_2;
import java.util.function.Consumer;

public final class z_2 implements Consumer<S_2> {
  public z_2(int kind, i_2 audioAttributes) {}

  @Override
  public void accept(S_2 listener) {}
}
