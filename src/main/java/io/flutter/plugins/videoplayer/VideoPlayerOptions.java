package io.flutter.plugins.videoplayer;

final class VideoPlayerOptions {
  /** Plays along with other apps' audio, without taking audio focus. */
  boolean mixWithOthers;
}
