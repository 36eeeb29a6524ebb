// Stand-in for the engine's release timed out error event.
package s;

import C.S_2;
import java.util.function.Consumer;

public final class f_2 implements Consumer<S_2> {
  public f_2(int kind) {}

  @Override
  public void accept(S_2 listener) {
    listener.onPlayerError(new IllegalStateException("Player release timed out"));
  }
}
