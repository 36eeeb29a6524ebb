/*
 * Listens to the engine and turns its playback-state numbers and errors into VideoPlayerCallbacks
 * calls. Buffering start and end are sent only when the buffering flag actually changes.
 * Initialized is sent once, on the first ready state, with width, height and duration read from
 * the player cast to K_2 and a rotation of 0. A state sequence of 2 then 3 therefore gives
 * bufferingStart, then bufferingEnd, then initialized.
 */
package io.flutter.plugins.videoplayer;

import C.S_2;
import J.K_2;
import J.v;

/** Turns ExoPlayer's state changes and errors into {@link VideoPlayerCallbacks} calls. */
final class ExoPlayerEventListener implements S_2 {
  private final v exoPlayer;
  private final VideoPlayerCallbacks events;
  private boolean isBuffering = false;
  private boolean isInitialized = false;

  ExoPlayerEventListener(v exoPlayer, VideoPlayerCallbacks events) {
    this.exoPlayer = exoPlayer;
    this.events = events;
  }

  private void setBuffering(boolean buffering) {
    if (isBuffering == buffering) {
      return;
    }
    isBuffering = buffering;
    if (buffering) {
      events.onBufferingStart();
    } else {
      events.onBufferingEnd();
    }
  }

  @Override
  public void onPlaybackStateChanged(int playbackState) {
    // Any state other than 2 ends buffering, and this step comes first so that bufferingEnd is
    // sent before initialized or completed.
    setBuffering(playbackState == 2 /* STATE_BUFFERING */);
    if (playbackState == 3 /* STATE_READY */ && !isInitialized) {
      isInitialized = true;
      K_2 player = (K_2) exoPlayer;
      events.onInitialized(player.width, player.height, player.duration, 0);
    } else if (playbackState == 4 /* STATE_ENDED */) {
      events.onCompleted();
    }
  }

  @Override
  public void onPlayerError(Exception error) {
    events.onError("VideoError", "Video player had error " + error, null);
  }
}
