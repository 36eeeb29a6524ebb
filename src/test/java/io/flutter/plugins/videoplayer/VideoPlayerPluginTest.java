/*
 * Tests the plugin end to end through ExampleHost. Each test instance starts with two players:
 * player 0 plays PLAIN on the IJK engine and is listened to, and player 1 plays M3M on ExoPlayer
 * and is not, so player 1's events stay queued until a test calls listen(1). The engines are read
 * by reflection from VideoPlayer's private fields, and the tests drive them by calling their
 * listeners or setting their public fields. Texture ids count up from 0, so the third create in a
 * test gets id 2. Time passes only when idle runs the main looper.
 */
package io.flutter.plugins.videoplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import C.S_2;
import J.K_2;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPluginTest {
  private static final String PLAIN = "https://a.example/v/1.mp4";
  private static final String M3M = "https://b.example/m3m/2.mp4";
  /**
   * The initialized event as ExampleHost prints it, with the keys sorted.
   */
  private static final String INIT =
      "initialized {duration=0, height=0, rotationCorrection=0, width=0}";
  private static final String TIMEOUT =
      "error VideoFirstFrameTimeout: "
          + "Video player did not render an initial frame within 20 seconds";
  /**
   * JUnit makes a new instance for each test, so every test gets a fresh host and fresh players
   * with ids 0 and 1.
   */
  private final ExampleHost host = new ExampleHost();
  private final List<String> events = host.events;

  /** Player 0, listened to and prepared. */
  private final IjkMediaPlayer ijk = engine(start(PLAIN), "ijkMediaPlayer");

  /** Player 1, not listened to. */
  private final K_2 exo = engine(host.create(M3M, null, false), "exoPlayer");

  /**
   * Creates a player, listens to it and runs the due main-looper work, so the player's
   * initialization has already been reported when start returns.
   */
  private long start(String uri) {
    long id = host.create(uri, null, false);
    host.listen(id);
    idle(0);
    return id;
  }

  /**
   * idle(0) runs only the tasks that are already due.
   */
  private static void idle(int seconds) {
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /**
   * A wrong field name throws AssertionError; the cast to T is unchecked.
   */
  private <T> T engine(long id, String field) {
    try {
      Field engine = VideoPlayer.class.getDeclaredField(field);
      engine.setAccessible(true);
      return (T) engine.get(host.plugin.videoPlayers.get(id));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void attachAnswersAndDetachDisposesEveryPlayer() {
    // An unknown method on an existing id answers notImplemented.
    assertEquals("notImplemented", host.call("unknown", 0L, null));
    // The binding passed to onDetachedFromEngine is not read, so null works here.
    host.plugin.onDetachedFromEngine(null);
    assertTrue(ijk.released && exo.X);
  }

  @Test
  public void createOnIjkSetsItUpThenPreparesAndLogsNamesOnly() {
    // The Cookie value and the query value must not appear in the log, only their names.
    Map<String, String> headers = Map.of("Referer", "", "Cookie", "secret1");
    IjkMediaPlayer created =
        engine(host.create(PLAIN + "?token=secret2", headers, false), "ijkMediaPlayer");
    // This is the third player, so its id is 2. The two INIT events are player 0's earlier one and
    // this player's.
    host.listen(2);
    idle(0);
    assertEquals(List.of(INIT, INIT), events);
    assertEquals(headers, created.headers);
    assertEquals(0L, (long) created.options.get("4:start-on-prepared"));
    assertTrue(created.surface.isValid());
    String log = ShadowLog.getLogsForTag("VideoPlayer").get(2).msg;
    // The log line shows the path and the query key names, without their values.
    assertTrue(log, log.startsWith("create engine=IJK path=/v/1.mp4 queryKeys=[token]"));
    assertTrue(log.contains("refererSet=false"));
    assertFalse(log.contains("secret"));
  }

  @Test
  public void createOnExoPlayerBuildsItOnTheTextureThenPrepares() {
    Map<String, String> headers = Map.of("Referer", "https://r.example/");
    K_2 created = engine(host.create(M3M, headers, false), "exoPlayer");
    // The duration is set before the listen and idle that follow, so that the initialized event
    // for this player carries 60000.
    created.duration = 60000;
    host.listen(2);
    idle(0);
    // Preparing again goes to state 2 and then 3, which adds only bufferingStart and bufferingEnd,
    // because the listener sends initialized just once.
    created.v();
    idle(0);
    String init = "initialized {duration=60000, height=0, rotationCorrection=0, width=0}";
    assertEquals(
        List.of(INIT, "bufferingStart", "bufferingEnd", init, "bufferingStart", "bufferingEnd"),
        events);
    // y.c holds the audio attributes that f_2.c receives. With mixWithOthers set to true, at the
    // end of this test, none are given.
    assertTrue(created.videoSurface.isValid() && created.y.c != null);
    assertEquals(M3M, created.o.get(0).b.a.a);
    assertEquals(headers, created.q.a);
    assertNull(this.<K_2>engine(host.create(M3M, null, true), "exoPlayer").y.c);
  }

  @Test
  public void createWithEmptyUriOnlyReportsAnError() {
    start("");
    // Player 2's only event is the error, with no initialized before it.
    assertEquals(List.of(INIT, "error VideoError: No data source"), events);
  }

  @Test
  public void playStartsTheEngine() {
    host.call("play", 0L, null);
    host.call("play", 1L, null);
    // Only player 0 is listened to, so this bufferingStart is player 0's; player 1's events stay
    // queued.
    assertEquals(List.of(INIT, "bufferingStart"), events);
    assertTrue(ijk.started && exo.o());
  }

  @Test
  public void firstFrameIsReportedOnceAndEndsStartupBufferingOnce() {
    IjkMediaPlayer cdn = engine(start("https://media-cdn.example/m3m/3.ts"), "ijkMediaPlayer");
    host.call("play", 2L, null);
    host.call("play", 2L, null);
    // The info codes go straight to the engine's listener. The expected list shows that the
    // repeated codes and the second play add no second firstFrameAvailable.
    for (int what : new int[] {701, 3, 3, 701, 702}) {
      cdn.onInfoListener.onInfo(cdn, what, 0);
    }
    host.call("pause", 2L, null);
    host.call("play", 2L, null);
    host.listen(1);
    host.call("play", 1L, null);
    // Delivers onRenderedFirstFrame to player 1's listeners at once.
    exo.l.e(26, S_2::onRenderedFirstFrame);
    // At 21 seconds no timeout error appears, because both played players have reported a first
    // frame.
    idle(21);
    assertEquals(
        List.of(
            INIT,
            INIT,
            "bufferingStart",
            "firstFrameAvailable",
            "bufferingEnd",
            "bufferingStart",
            "bufferingEnd",
            "bufferingStart",
            "bufferingEnd",
            INIT,
            "firstFrameAvailable"),
        events);
  }

  @Test
  public void noFirstFrameIn20sIsAnErrorOnlyForM3mRearmedByPlayCancelledByPauseOrDispose() {
    start("https://media-cdn.example/m3m/3.ts");
    host.create(M3M, null, false);
    host.create(M3M, null, false);
    // Players 0 to 4 are played at 0 s, so their deadlines are 20 s. Replaying player 1 at 10 s
    // moves its deadline to 30 s. Player 3 is paused and player 4 is disposed. At 25 s only player
    // 2's timeout has fired, and by 35 s player 1's has too.
    for (long id = 0; id < 5; id++) {
      host.call("play", id, null);
    }
    idle(10);
    host.call("play", 1L, null);
    host.call("pause", 3L, null);
    host.call("dispose", 4L, null);
    idle(15);
    // Players 1, 3 and 4 replay their queued events only now, so the first six events come from
    // players 0 and 2.
    host.listen(1);
    host.listen(3);
    host.listen(4);
    assertEquals(
        List.of(INIT, INIT, "bufferingStart", "bufferingStart", "bufferingEnd", TIMEOUT),
        events.subList(0, 6));
    assertEquals(1, Collections.frequency(events, TIMEOUT));
    idle(10);
    assertEquals(2, Collections.frequency(events, TIMEOUT));
  }

  @Test
  public void pauseStopsTheEngineAndEndsStartupBuffering() {
    for (String call : new String[] {"play", "pause"}) {
      host.call(call, 0L, null);
      host.call(call, 1L, null);
    }
    assertFalse(ijk.started || exo.o());
    // Player 1 is not listened to, so the bufferingEnd comes from pausing player 0.
    assertEquals(List.of(INIT, "bufferingStart", "bufferingEnd"), events);
  }

  @Test
  public void loopingRestartsIjkAtZeroAndSetsExoPlayerRepeatMode() {
    host.call("setLooping", 0L, true);
    ijk.position = 7000;
    ijk.onCompletionListener.onCompletion(ijk);
    // A looping player restarts at 0 on completion and sends no completed event, so INIT stays the
    // only event.
    assertTrue(ijk.started && ijk.position == 0 && events.size() == 1);
    host.call("setLooping", 1L, true);
    assertEquals(2, exo.C_3);
    host.call("setLooping", 1L, false);
    assertEquals(0, exo.C_3);
  }

  @Test
  public void completionIsReported() {
    ijk.onCompletionListener.onCompletion(ijk);
    host.listen(1);
    exo.l.e(4, listener -> listener.onPlaybackStateChanged(4));
    // listen(1) replays player 1's queued bufferingStart. State 4 then ends buffering and is
    // reported as completed.
    assertEquals(List.of(INIT, "completed", "bufferingStart", "bufferingEnd", "completed"), events);
  }

  @Test
  public void volumeIsClampedAtBothEnds() {
    // The volume is clamped: 1.5 becomes 1 and -0.2 becomes 0, while 0.5 stays 0.5.
    host.call("setVolume", 0L, 1.5);
    assertEquals(1f, ijk.leftVolume, 0);
    host.call("setVolume", 0L, -0.2);
    assertEquals(0f, ijk.rightVolume, 0);
    host.call("setVolume", 1L, 0.5);
    assertEquals(0.5f, exo.S, 0);
  }

  @Test
  public void playbackSpeedIsSetOnExoPlayerOnlyWhenItChanges() {
    host.call("setPlaybackSpeed", 0L, 2.0);
    host.call("setPlaybackSpeed", 1L, 1.5);
    int operations = exo.D;
    // Setting the same speed again must leave exo.D unchanged.
    host.call("setPlaybackSpeed", 1L, 1.5);
    assertTrue(ijk.speed == 2 && exo.a0.o.a == 1.5 && exo.D == operations);
  }

  @Test
  public void seekToIsReadBackByPosition() {
    for (long id = 0; id < 2; id++) {
      // ExoPlayer stores 5000 ms as 5,000,000 in a0.s and j() divides it back by 1000, giving
      // 5000.
      host.call("seekTo", id, 5000);
      assertEquals(5000L, host.call("position", id, null));
    }
  }

  @Test
  public void bufferingUpdatesComeFromIjkPercentAndExoPlayerBufferedPosition() {
    ijk.duration = 120000;
    // 25 percent of 120000 ms gives a position of 30000. 7,000,000 in a0.q reads back as 7000
    // through K_2.d(), which divides by 1000. Index 3 comes after player 1's replayed
    // bufferingStart.
    ijk.onBufferingUpdateListener.onBufferingUpdate(ijk, 25);
    host.listen(1);
    exo.a0.q = 7_000_000;
    host.call("position", 1L, null);
    assertEquals("bufferingUpdate {position=30000}", events.get(1));
    assertEquals("bufferingUpdate {position=7000}", events.get(3));
  }

  @Test
  public void engineErrorsAreReported() {
    ijk.onErrorListener.onError(ijk, 1, -1004);
    host.listen(1);
    exo.l.e(10, listener -> listener.onPlayerError(new Exception("decoder")));
    assertEquals("error VideoError: IJKPlayer error: 1, -1004", events.get(1));
    assertEquals(
        "error VideoError: Video player had error java.lang.Exception: decoder", events.get(3));
  }

  @Test
  public void disposeReleasesEverythingOnceThenIgnoresControlsButNotBrightness() {
    // A reference is kept so the player can still be called after the plugin has removed it.
    VideoPlayer player = host.plugin.videoPlayers.get(0L);
    host.call("dispose", 0L, null);
    host.call("dispose", 1L, null);
    assertTrue(ijk.released && !ijk.surface.isValid() && exo.X);
    assertEquals("error VideoError: No video player with textureId 0", host.call("play", 0L, null));
    // A second dispose and the control calls on a disposed player change nothing: each texture was
    // still released only once, and the position reads 0. Brightness still reaches the window.
    player.dispose();
    player.play();
    player.pause();
    player.setLooping(true);
    player.setVolume(1);
    player.setPlaybackSpeed(2);
    player.seekTo(1000);
    assertEquals(0, player.getPosition());
    assertEquals(List.of(0L, 1L), host.releasedTextures);
    player.setBrightness(0.4);
    assertEquals(0.4f, host.activity.getWindow().getAttributes().screenBrightness, 0);
  }

  @Test
  public void brightnessIsClampedAndSetOnTheWindow() {
    // 1.7 is clamped to 1.
    host.call("setBrightness", 0L, 1.7);
    assertEquals(1f, host.activity.getWindow().getAttributes().screenBrightness, 0);
  }
}
