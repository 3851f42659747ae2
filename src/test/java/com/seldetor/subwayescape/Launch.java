/*
 * Runs one launch end to end and prints progress instead of asserting. It taps Agree in the
 * privacy dialog and waits out the splash ad. It then builds the game activity from the intent the
 * splash started and prints the text of its first content view.
 */
package com.seldetor.subwayescape;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.splashad.api.ATSplashAd;
import com.dalvilix.wd.topon.SplashAdActivity;
import com.seldetor.subwayescape.resources.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test public void launch() {
    // Sends Android log output to the console, so the SDK's log lines appear between the printed
    // steps.
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launcher).setup().get();
    System.out.println("== privacy dialog shown: " + ShadowDialog.getLatestDialog().isShowing() + ", tap Agree");
    ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The first idle runs the work posted after Agree, then the clock moves past the splash ad's
    // dismiss delay so the splash starts the game screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.DISMISS_MS));
    Intent next = shadowOf(splash).getNextStartedActivity();
    ViewGroup game = Robolectric.buildActivity(GameActivity.class, next).setup().get().findViewById(android.R.id.content);
    System.out.println("== game screen open: " + next.getComponent().getClassName() + ", " + ((TextView) game.getChildAt(0)).getText());
  }
}
