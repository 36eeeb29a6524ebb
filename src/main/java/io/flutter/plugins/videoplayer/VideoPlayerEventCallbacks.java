/*
 * Registers itself as the stream handler of one player's event channel. Each callback becomes
 * either a map with an "event" key sent through success, or an error. Until onListen gives it a
 * sink, each event is kept as a pending consumer. On listen, the pending events are replayed in
 * their original order, then dropped.
 */
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Sends a player's events to Dart; those that come before Dart listens wait until it does. */
final class VideoPlayerEventCallbacks implements VideoPlayerCallbacks, EventChannel.StreamHandler {
  /**
   * Filled only while sink is null and emptied in onListen, so an event is never delivered twice.
   */
  private final List<Consumer<EventChannel.EventSink>> pending = new ArrayList<>();
  private EventChannel.EventSink sink;

  VideoPlayerEventCallbacks(EventChannel eventChannel) {
    eventChannel.setStreamHandler(this);
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    // The sink is set before the replay, so any event sent during the replay goes straight to the
    // sink rather than onto the list being iterated.
    sink = events;
    pending.forEach(event -> event.accept(sink));
    pending.clear();
  }

  private void send(Consumer<EventChannel.EventSink> event) {
    // Every event, errors included, goes through this one check, so errors keep their order
    // relative to other events both before and after listening.
    if (sink == null) {
      pending.add(event);
    } else {
      event.accept(sink);
    }
  }

  private void sendEvent(Map<String, Object> event) {
    send(events -> events.success(event));
  }

  @Override
  public void onInitialized(int width, int height, long durationInMs, int rotationCorrection) {
    sendEvent(
        Map.of(
            "event", "initialized",
            "width", width,
            "height", height,
            "duration", durationInMs,
            "rotationCorrection", rotationCorrection));
  }

  @Override
  public void onBufferingStart() {
    sendEvent(Map.of("event", "bufferingStart"));
  }

  @Override
  public void onBufferingUpdate(long bufferedPosition) {
    sendEvent(Map.of("event", "bufferingUpdate", "position", bufferedPosition));
  }

  @Override
  public void onBufferingEnd() {
    sendEvent(Map.of("event", "bufferingEnd"));
  }

  @Override
  public void onCompleted() {
    sendEvent(Map.of("event", "completed"));
  }

  @Override
  public void onFirstFrameAvailable() {
    sendEvent(Map.of("event", "firstFrameAvailable"));
  }

  @Override
  public void onError(String code, String message, Object details) {
    send(events -> events.error(code, message, details));
  }
}
