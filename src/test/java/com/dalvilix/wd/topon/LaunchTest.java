/*
 * Follows the launch screen down each path: the privacy dialog on first start, the splash ad after
 * Agree, and the move to the game once the ad's dismiss delay passes. It also covers killing the
 * process on Refuse, skipping the ad through PASS_SPLASH, a splash opened from the game, and going
 * straight on when the ad app id is empty. Consent is kept in preferences, so agreed() stores it
 * beforehand to skip the dialog.
 */
package com.dalvilix.wd.topon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anythink.splashad.api.ATSplashAd;
import com.dalvilix.utils.SharedPrefsUtils;
import com.dalvilix.wd.WdTest;
import com.seldetor.subwayescape.GameActivity;
import com.seldetor.subwayescape.resources.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class LaunchTest extends WdTest {

  private SplashAdActivity launch() {
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Starts the app's launcher intent through create, start and resume, then idles so the work
    // posted during start-up runs.
    SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, launcher).setup().get();
    idle();
    return splash;
  }

  private void agreed() {
    // Writes the same preference file and key that the Agree button sets, as the first test
    // confirms.
    SharedPrefsUtils.put(app, "topon_wd_pref_file", "topon_privacy_show", true);
  }

  private static String nextScreen(SplashAdActivity splash) {
    Intent next = shadowOf(splash).getNextStartedActivity();
    // Null when the splash has not started another screen.
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test public void consentThenSplashAdThenGameScreenAndConsentIsRemembered() {
    SplashAdActivity splash = launch();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();
    idle();
    assertTrue((Boolean) SharedPrefsUtils.get(app, "topon_wd_pref_file", "topon_privacy_show", false));
    // Agreeing initializes the SDK and puts one splash ad in the container, without leaving the
    // splash yet.
    assertTrue(sdk.hasInitActivity());
    assertEquals(1, splash.splashAdContainer.getChildCount());
    assertNull(nextScreen(splash));

    // Once the ad's dismiss delay has passed, the splash starts the game screen and finishes.
    idleFor(ATSplashAd.DISMISS_MS);
    assertEquals(GameActivity.class.getName(), nextScreen(splash));
    assertTrue(splash.isFinishing());

    // A second launch shows the ad without any dialog, because the consent stored above is read
    // back.
    ShadowDialog.reset();
    assertEquals(1, launch().splashAdContainer.getChildCount());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test public void refuseEndsTheProcessWithoutInit() {
    SplashAdActivity splash = launch();
    ShadowDialog.getLatestDialog().findViewById(R.id.refuse_button).performClick();
    idleFor(ATSplashAd.DISMISS_MS);
    assertTrue(splash.isFinishing());
    // Refusing kills the process without running any initActivity logging.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    assertTrue(ShadowLog.getLogsForTag(SplashAdActivity.TAG).stream().noneMatch(l -> l.msg.startsWith("initActivity")));
    assertNull(nextScreen(splash));
  }

  @Test public void passSplashSkipsTheAd() {
    agreed();
    setMeta("PASS_SPLASH", "true");
    SplashAdActivity splash = launch();
    // With PASS_SPLASH set, no ad view is added and the game screen follows at once.
    assertEquals(0, splash.splashAdContainer.getChildCount());
    assertEquals(GameActivity.class.getName(), nextScreen(splash));
    sdk.showSplashAd(game);
    // A splash opened from the game with PASS_SPLASH set finishes straight away.
    assertTrue(Robolectric.buildActivity(SplashAdActivity.class, shadowOf(game).getNextStartedActivity()).setup().get().isFinishing());
  }

  @Test public void invokedSplashShowsTheAdAndFinishesBack() {
    sdk.showSplashAd(game);
    Intent invoked = shadowOf(game).getNextStartedActivity();
    SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, invoked).setup().get();
    idle();
    // Opened from the game, the splash shows no dialog, though this test never stored consent.
    // After the ad it finishes back to the game instead of starting a new screen.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(1, splash.splashAdContainer.getChildCount());
    idleFor(ATSplashAd.DISMISS_MS);
    assertTrue(splash.isFinishing());
    assertNull(nextScreen(splash));
  }

  @Test public void missingAppIdGoesStraightToTheGameScreen() {
    agreed();
    // An empty app id makes the ad init fail with its logged state. The SDK stays uninitialized,
    // no ad is added, and the game screen starts at once.
    setMeta("topon_appId", "");
    SplashAdActivity splash = launch();
    assertFalse(sdk.hasInitActivity());
    assertTrue(ShadowLog.getLogsForTag(SplashAdActivity.TAG).stream().anyMatch(l -> l.msg.startsWith("initAdvertise---initState:110")));
    assertEquals(0, splash.splashAdContainer.getChildCount());
    assertEquals(GameActivity.class.getName(), nextScreen(splash));
  }
}
