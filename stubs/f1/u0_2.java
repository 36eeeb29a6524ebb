// Stand-in for the engine's regular immutable list.
package f1;

public final class u0_2 {
  private final Object[] elements;
  public final int p;

  public u0_2(Object... elements) {
    this.elements = elements;
    p = elements.length;
  }

  public Object get(int index) {
    return elements[index];
  }
}
