// Stand-in for the engine's immutable list.
package f1;

public final class P_2 {
  public static u0_2 u(Object element) {
    return new u0_2(element);
  }
}
