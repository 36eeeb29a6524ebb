// Stand-in for the engine's media source factory.
package Z;

import java.util.Map;

public final class C_2 {
  public final Map<String, String> a;

  public C_2(Map<String, String> headers) {
    a = headers;
  }

  public a_2 e(C.G_2 mediaItem) {
    return new a_2(mediaItem);
  }
}
