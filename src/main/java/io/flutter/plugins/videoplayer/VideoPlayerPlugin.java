/*
 * Registers a method channel and creates one VideoPlayer per create call, keyed by the id of a
 * texture it allocates. Every other call is routed to a player by its textureId argument. create
 * needs onAttachedToEngine for the binding and texture registry, and it passes in the activity
 * from onAttachedToActivity, which becomes null after detaching. Each player gets its own event
 * channel named after its texture id, so Dart can listen once create has answered. Detaching from
 * the engine disposes every player and clears the map.
 */
package io.flutter.plugins.videoplayer;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;
import java.util.HashMap;
import java.util.Map;

/** The plugin that Flutter attaches: it creates the players and passes Dart's calls on to them. */
public final class VideoPlayerPlugin
    implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
  /**
   * Keyed by texture id. It is package-private so that tests can reach the players. Entries leave
   * it only through dispose or onDetachedFromEngine.
   */
  final Map<Long, VideoPlayer> videoPlayers = new HashMap<>();
  private FlutterPluginBinding flutterBinding;
  private MethodChannel channel;
  private Activity activity;

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    flutterBinding = binding;
    channel = new MethodChannel(binding.getBinaryMessenger(), "io.flutter.plugins.videoplayer");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // The handler is removed before the players are disposed, so no call can reach a player while
    // the players are being torn down.
    channel.setMethodCallHandler(null);
    for (VideoPlayer player : videoPlayers.values()) {
      player.dispose();
    }
    videoPlayers.clear();
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    // After this, create passes a null activity to VideoPlayer.create.
    activity = null;
  }

  private long create(MethodCall call) {
    TextureRegistry.SurfaceTextureEntry textureEntry =
        flutterBinding.getTextureRegistry().createSurfaceTexture();
    EventChannel eventChannel =
        new EventChannel(
            flutterBinding.getBinaryMessenger(),
            "io.flutter.plugins.videoplayer/videoEvents" + textureEntry.id());
    String uri = call.argument("uri");
    // If the call has no headers this is null, and it is passed on as null.
    Map<String, String> httpHeaders = call.argument("httpHeaders");
    VideoPlayerOptions options = new VideoPlayerOptions();
    // A missing or null mixWithOthers reads as false.
    options.mixWithOthers = Boolean.TRUE.equals(call.argument("mixWithOthers"));
    VideoPlayer player =
        VideoPlayer.create(
            activity,
            flutterBinding.getApplicationContext(),
            new VideoPlayerEventCallbacks(eventChannel),
            textureEntry,
            new VideoAsset(uri, httpHeaders),
            uri,
            httpHeaders,
            options);
    videoPlayers.put(textureEntry.id(), player);
    return textureEntry.id();
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("create")) {
      result.success(create(call));
      return;
    }
    // The id is read as a Number so that either Integer or Long is accepted. A call without a
    // textureId throws a NullPointerException here.
    long textureId = call.<Number>argument("textureId").longValue();
    VideoPlayer player = videoPlayers.get(textureId);
    if (player == null) {
      // This also answers calls made after dispose, for example "No video player with textureId
      // 0".
      result.error("VideoError", "No video player with textureId " + textureId, null);
      return;
    }
    switch (call.method) {
      case "play" -> player.play();
      case "pause" -> player.pause();
      case "setLooping" -> player.setLooping(call.argument("value"));
      case "setVolume" -> player.setVolume(call.<Number>argument("value").doubleValue());
      case "setPlaybackSpeed" ->
          player.setPlaybackSpeed(call.<Number>argument("value").doubleValue());
      // intValue truncates the position; for example, 5000 stays 5000.
      case "seekTo" -> player.seekTo(call.<Number>argument("value").intValue());
      case "position" -> {
        // The position is answered before the buffering update is sent. The return skips the
        // success(null) at the end, so the result is answered only once.
        result.success(player.getPosition());
        player.sendBufferingUpdate();
        return;
      }
      case "setBrightness" -> player.setBrightness(call.<Number>argument("value").doubleValue());
      case "dispose" -> {
        player.dispose();
        // The player is removed after it is disposed, so any later call on this id gets the error
        // above.
        videoPlayers.remove(textureId);
      }
      default -> {
        // The player lookup runs first, so an unknown method with an unknown textureId gets the
        // error, not notImplemented.
        result.notImplemented();
        return;
      }
    }
    // Every branch that returns nothing answers success(null).
    result.success(null);
  }
}
