// Stand-in for the engine's playback parameters.
package C;

public final class N_2 {
  /**
   * Holds the speed only; ExoPlayer's playback parameters also hold a pitch.
   */
  public final float a;

  public N_2(float speed) {
    a = speed;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof N_2 && ((N_2) other).a == a;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(a);
  }
}
