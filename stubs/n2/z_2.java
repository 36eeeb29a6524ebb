// Stand-in for the engine's preconditions.
package n2;

/**
 * Both checks throw IllegalStateException.
 */
public final class z_2 {
  public static void q(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static void r(Object reference) {
    if (reference == null) {
      throw new IllegalStateException();
    }
  }
}
