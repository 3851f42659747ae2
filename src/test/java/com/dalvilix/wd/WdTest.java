/*
 * Base of the SDK tests. Before each test it starts the local switch server once per class and
 * builds the game activity through its full start-up. After each test it clears the singleton
 * SDK's slots. Listener calls made through recorder go into events for the assertions.
 */
package com.dalvilix.wd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalvilix.wd.topon.WdSDKWrapper;
import com.dalvilix.wd.wrapper.AdWrapper;
import com.seldetor.subwayescape.GameActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import switchserver.SwitchServer;

/** The app as Android starts it, the game screen, the switch server and a recording listener. */
@RunWith(RobolectricTestRunner.class)
public abstract class WdTest {
  static HttpServer server;
  protected final List<String> events = new ArrayList<>();
  protected final WdSDKWrapper sdk = WdSDKWrapper.getInstance();
  protected Application app;
  protected GameActivity game;

  @Before public void startApp() throws Exception {
    // The static server is started by the first test and reused by the later ones in the class,
    // then stopped by stopServer; port 18765 is fixed.
    if (server == null) {
      server = SwitchServer.start(18765);
    }
    app = RuntimeEnvironment.getApplication();
    game = Robolectric.buildActivity(GameActivity.class).setup().get();
  }

  @After public void destroySlots() {
    sdk.onDestroy(game);
  }

  @AfterClass public static void stopServer() {
    server.stop(0);
    server = null;
  }

  /** A listener of the given type that records each call as name[args]. */
  protected <T> T recorder(Class<T> type) {
    // The handler returns null for every method, so it only fits listener methods that return void
    // or an object; a primitive return would throw NullPointerException.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      events.add(method.getName() + Arrays.toString(args));
      return null;
    }));
  }

  protected String last() {
    return events.get(events.size() - 1);
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  protected void setMeta(String key, String value) {
    // Edits the installed package's metaData in place, so code that reads meta-data later in the
    // same test sees the new value.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putString(key, value);
  }

  /** Runs the main thread until the slot's switch data has come, for four seconds at most. */
  protected static <W extends AdWrapper> W awaitSwitch(W wrapper) {
    // 400 rounds of 10 ms make the four seconds. The answer comes from a background thread as a
    // post to the main looper, so each round must idle the looper for that post to run. The loop
    // returns even when the data never came, so callers must assert the outcome themselves.
    for (int i = 0; i < 400 && !wrapper.canShow; i++) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      idle();
    }
    return wrapper;
  }
}
