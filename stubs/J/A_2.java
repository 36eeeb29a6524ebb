// Stand-in for the engine's volume changed event.
package J;

import C.S_2;
import java.util.function.Consumer;

public final class A_2 implements Consumer<S_2> {
  public A_2(float volume) {}

  @Override
  public void accept(S_2 listener) {}
}
