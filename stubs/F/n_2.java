// Stand-in for the engine's listener set.
package F;

import C.S_2;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class n_2 {
  private final List<S_2> listeners = new CopyOnWriteArrayList<>();
  private final ArrayDeque<Consumer<S_2>> queued = new ArrayDeque<>();

  public void a(S_2 listener) {
    listeners.add(listener);
  }

  /** Queues an event for every listener. */
  public void c(int eventFlag, Consumer<S_2> event) {
    queued.add(event);
  }

  /** Sends the queued events. */
  public void b() {
    Consumer<S_2> event;
    while ((event = queued.poll()) != null) {
      for (S_2 listener : listeners) {
        event.accept(listener);
      }
    }
  }

  public void e(int eventFlag, Consumer<S_2> event) {
    c(eventFlag, event);
    b();
  }

  /** Releases the set: no listener hears anything more. */
  public void d() {
    listeners.clear();
    queued.clear();
  }
}
