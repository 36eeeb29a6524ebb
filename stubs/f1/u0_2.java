// Stand-in for the engine's regular immutable list.
package f1;

public final class u0_2<E> {
  private final E[] elements;
  public final int p;

  @SafeVarargs
  public u0_2(E... elements) {
    this.elements = elements;
    p = elements.length;
  }

  public E get(int index) {
    return elements[index];
  }
}
