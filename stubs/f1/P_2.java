// Stand-in for the engine's immutable list.
package f1;

public final class P_2 {
  public static <E> u0_2<E> u(E element) {
    return new u0_2<>(element);
  }
}
