// Stand-in for the engine's repeat mode changed event.
package I0;

import C.S_2;
import java.util.function.Consumer;

public final class z_2 implements Consumer<S_2> {
  public z_2(int repeatMode) {}

  @Override
  public void accept(S_2 listener) {}
}
