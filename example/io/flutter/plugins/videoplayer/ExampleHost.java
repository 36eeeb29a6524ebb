/*
 * Hosts VideoPlayerPlugin under Robolectric in place of the Flutter engine, logging every method
 * call, answer and event. The constructor attaches the plugin with a texture factory and the
 * activity. invoke finds the handler the plugin registered on the messenger and calls it directly.
 * The events each player sends come back through success and error, and are stored as strings in
 * events. A player's event channel is named by the texture id that create answers, so create must
 * come before listen. As a test, playEachUrl reads comma-separated URLs from the urls system
 * property and an optional referer, and runs each player through one fixed sequence of calls.
 */
package io.flutter.plugins.videoplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Flutter's part under Robolectric, logging each call and event; as a test, plays -Durls=. */
@RunWith(RobolectricTestRunner.class)
public final class ExampleHost implements EventChannel.EventSink {
  /**
   * Robolectric builds and sets up a real Activity here; brightness set through the plugin shows
   * up on this activity's window, which is where playEachUrl and the tests read screenBrightness.
   */
  public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  public final BinaryMessenger messenger = new BinaryMessenger();
  public final VideoPlayerPlugin plugin = new VideoPlayerPlugin();
  public final List<String> events = new ArrayList<>();
  /**
   * Holds the id of each texture entry in the order release was called on it, so tests can check
   * that each texture was released exactly once, for example List.of(0L, 1L).
   */
  public final List<Long> releasedTextures = new ArrayList<>();
  /**
   * Ids start at 0 and go up by one for each texture, so the first create answers 0 and the second
   * answers 1; the tests rely on this numbering.
   */
  private long nextTextureId;

  public ExampleHost() {
    // The plugin attaches to the engine first, because that is where it keeps the binding and
    // registers its method channel; the activity binding is a lambda that answers this one
    // activity.
    plugin.onAttachedToEngine(
        new FlutterPluginBinding(activity.getApplicationContext(), messenger, this::newTexture));
    plugin.onAttachedToActivity(() -> activity);
  }

  private TextureRegistry.SurfaceTextureEntry newTexture() {
    long id = nextTextureId++;
    // The id is cast to int to serve as the texture name.
    SurfaceTexture texture = new SurfaceTexture((int) id);
    return new TextureRegistry.SurfaceTextureEntry() {
      public SurfaceTexture surfaceTexture() {
        return texture;
      }

      public long id() {
        return id;
      }

      public void release() {
        // release only records the id and leaves the SurfaceTexture as it is.
        releasedTextures.add(id);
      }
    };
  }

  /**
   * The answer is cast to Long, so a create that answers with an error string would throw
   * ClassCastException here.
   */
  public long create(String uri, Map<String, String> httpHeaders, boolean mixWithOthers) {
    return (Long)
        invoke("create", "uri", uri, "httpHeaders", httpHeaders, "mixWithOthers", mixWithOthers);
  }

  /** Calls {textureId, value}; answers the result, "error ..." or "notImplemented". */
  public Object call(String method, long textureId, Object value) {
    return invoke(method, "textureId", textureId, "value", value);
  }

  /**
   * keysAndValues alternates keys and values, so an odd count throws at i + 1. The plugin answers
   * before onMethodCall returns, and the one-element array lets the anonymous Result store that
   * answer. If nothing answers, the result stays null.
   */
  private Object invoke(String method, Object... keysAndValues) {
    Map<Object, Object> arguments = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      arguments.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    Object[] answer = new Object[1];
    // The channel name must match the one that VideoPlayerPlugin registers its MethodChannel
    // under.
    Object handler = messenger.getMessageHandler("io.flutter.plugins.videoplayer");
    ((MethodChannel.MethodCallHandler) handler)
        .onMethodCall(
            new MethodCall(method, arguments),
            new MethodChannel.Result() {
              public void success(Object result) {
                answer[0] = result;
              }

              public void error(String code, String message, Object details) {
                answer[0] = "error " + code + ": " + message;
              }

              public void notImplemented() {
                answer[0] = "notImplemented";
              }
            });
    Log.i("ExampleHost", method + " " + arguments + " -> " + answer[0]);
    return answer[0];
  }

  /** Listens to a player's events, as Dart does once create has answered. */
  public void listen(long textureId) {
    ((EventChannel.StreamHandler)
            messenger.getMessageHandler("io.flutter.plugins.videoplayer/videoEvents" + textureId))
        .onListen(null, this);
  }

  @Override
  public void success(Object event) {
    // The TreeMap sorts the keys so each event prints the same way every time. For example,
    // {event=bufferingUpdate, position=7000} becomes "bufferingUpdate {position=7000}", and an
    // event with no other fields becomes just its name, such as "bufferingStart".
    Map<String, Object> fields = new TreeMap<>((Map<String, Object>) event);
    Object name = fields.remove("event");
    add(fields.isEmpty() ? "" + name : name + " " + fields);
  }

  @Override
  public void error(String code, String message, Object details) {
    // details are dropped, so errors read as "error VideoError: message".
    add("error " + code + ": " + message);
  }

  private void add(String event) {
    events.add(event);
    Log.i("ExampleHost", "event " + event);
  }

  @Test
  public void playEachUrl() {
    // Sends Log output to stdout so that the run shows the log lines.
    ShadowLog.stream = System.out;
    String referer = System.getProperty("referer");
    // When urls is not set, "".split(",") gives one empty string, so the loop still runs once,
    // with an empty uri.
    for (String url : System.getProperty("urls", "").split(",")) {
      // A Referer header is sent only when the referer property is set; otherwise the headers map
      // is empty.
      long id = create(url, referer == null ? Map.of() : Map.of("Referer", referer), false);
      listen(id);
      // Runs the work already posted to the main looper, so preparation can finish before play.
      shadowOf(getMainLooper()).idle();
      call("play", id, null);
      // Waits 21 seconds, which is longer than the 20-second first-frame timeout that the tests
      // expect, so any timeout error is logged before the later calls.
      shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
      call("setVolume", id, 1.5);
      call("setPlaybackSpeed", id, 2.0);
      call("setLooping", id, true);
      call("seekTo", id, 5000);
      call("position", id, null);
      call("pause", id, null);
      call("setBrightness", id, 0.4);
      System.out.println(
          "screenBrightness " + activity.getWindow().getAttributes().screenBrightness);
      call("dispose", id, null);
    }
  }
}
