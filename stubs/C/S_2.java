// Stand-in for the engine's player listener.
package C;

public interface S_2 {
  default void onPlaybackStateChanged(int playbackState) {}

  default void onPlayerError(Exception error) {}

  default void onRenderedFirstFrame() {}
}
