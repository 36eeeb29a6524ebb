// Stand-in for the engine's audio attributes.
package C;

public final class i_2 {
  public i_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatialization) {}
}
