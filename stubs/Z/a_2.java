// Stand-in for the engine's media source.
package Z;

public final class a_2 {
  public final C.G_2 a;

  public a_2(C.G_2 mediaItem) {
    a = mediaItem;
  }
}
