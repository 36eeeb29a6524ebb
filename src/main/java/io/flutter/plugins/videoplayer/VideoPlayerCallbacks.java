/*
 * Lists the events a player reports, one method each; VideoPlayerEventCallbacks turns each one
 * into a map or an error on the player's event channel.
 */
package io.flutter.plugins.videoplayer;

/** What a {@link VideoPlayer} reports to Dart. */
interface VideoPlayerCallbacks {
  void onInitialized(int width, int height, long durationInMs, int rotationCorrectionInDegrees);

  void onBufferingStart();

  void onBufferingUpdate(long bufferedPosition);

  void onBufferingEnd();

  void onCompleted();

  void onFirstFrameAvailable();

  void onError(String code, String message, Object details);
}
