// Stand-in for the engine's analytics release task.
package androidx.fragment.app;

public final class f_2 implements Runnable {
  public f_2(int kind, Object target) {}

  @Override
  public void run() {}
}
