// Stand-in for the engine's media item.
package C;

public final class G_2 {
  public final String a;

  public G_2(String uri) {
    a = uri;
  }
}
