/*
 * Checks the SDK singleton's own services under Robolectric: init state and info, event forwarding
 * to the analytics libraries, the permission request round trip, the store jump and the offline
 * toast. Each test reads its results from the shared events list or from Robolectric shadows. Each
 * test also relies on WdTest having started the app, so the application-level init has already
 * run.
 */
package com.dalvilix.wd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dalvilix.wd.grant.PermissionsResultAction;
import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.platform.WD;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.transsion.game.analytics.GameAnalytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SdkTest extends WdTest {

  @Test public void initAndInfo() {
    assertTrue(sdk.hasInitApplication());
    assertFalse(sdk.isDebugMode());
    // A second initApplication with true turns debug mode on, so a repeated call is not ignored.
    WD.initApplication(app, true);
    assertTrue(sdk.isDebugMode());
    assertEquals("googleplay", sdk.getChannel());
    assertEquals("3.38.1.4", sdk.getSdkVersion());

    WD.initActivity(game, true, recorder(WInitListener.class));
    WD.initAdvertise(game, true, recorder(WInitListener.class));
    // Both inits report through onInit, the activity init first and the ad init second.
    assertEquals("onInit[101, SDK初始化成功]", events.get(0));
    assertEquals("onInit[101, topon 广告SDK已初始化]", events.get(1));
    assertTrue(sdk.hasInitActivity());
  }

  @Test public void eventsReachTheirSdks() {
    WD.initActivity(game, true, recorder(WInitListener.class));
    sdk.reportEvent("level", "level_3", "passed");
    // Only the newest GameAnalytics entry is checked, so events sent during setup don't matter;
    // its three arguments arrive joined by commas.
    assertEquals("level,level_3,passed", GameAnalytics.EVENTS.get(GameAnalytics.EVENTS.size() - 1));

    sdk.firebaseEvent("shop", "open shop", "button");
    Bundle event = FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
    // firebaseEvent sends a select_content event whose item id, item name and content type are its
    // three arguments, in that order.
    assertEquals("select_content", event.getString("event"));
    assertEquals("shop", event.getString(FirebaseAnalytics.Param.ITEM_ID));
    assertEquals("open shop", event.getString(FirebaseAnalytics.Param.ITEM_NAME));
    assertEquals("button", event.getString(FirebaseAnalytics.Param.CONTENT_TYPE));

    sdk.umengEvent("start", "1");
    sdk.tdEvent("start", "1");
    // Together the two calls leave exactly two log lines under BASE_TAG.
    assertEquals(2, ShadowLog.getLogsForTag(BaseWdSDKWrapper.BASE_TAG).size());
  }

  /**
   * Records onGranted as granted and onDenied as denied followed by the permission, so last()
   * shows how each round ended.
   */
  private PermissionsResultAction action() {
    return new PermissionsResultAction() {
      @Override public void onGranted() {
        events.add("granted");
      }

      @Override public void onDenied(String permission) {
        events.add("denied " + permission);
      }
    };
  }

  @Test public void permissionsAskOnlyForWhatIsMissing() {
    String[] all = sdk.getPermissionsArrays();
    // With every permission granted, no request is made and onGranted runs at once.
    shadowOf(app).grantPermissions(all);
    sdk.getPermissions(game, action());
    assertNull(shadowOf(game).getLastRequestedPermission());
    assertEquals("granted", last());

    // Only the two denied permissions are requested, in their array order.
    shadowOf(app).denyPermissions(all[2], all[3]);
    String[] missing = {all[2], all[3]};
    sdk.getPermissions(game, action());
    assertArrayEquals(missing, shadowOf(game).getLastRequestedPermission().requestedPermissions);
    // 0 and -1 are PackageManager's granted and denied codes, so all[3] is the one reported
    // through onDenied; the test answers with request code 1001.
    sdk.onRequestPermissionsResult(1001, missing, new int[] {0, -1});
    assertEquals("denied " + all[3], last());

    sdk.getPermissions(game, action());
    sdk.onRequestPermissionsResult(1001, missing, new int[] {0, 0});
    // Three events in all, granted, denied and granted, so each round produced exactly one
    // callback.
    assertEquals(3, events.size());
    assertEquals("granted", last());
  }

  /**
   * The market intent must carry the app's package in its details URI, a fixed store package and
   * FLAG_ACTIVITY_NEW_TASK.
   */
  @Test public void jump2MarketOpensTheStorePage() {
    sdk.jump2Market(game);
    Intent market = shadowOf(app).getNextStartedActivity();
    assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    assertEquals("com.heytap.market", market.getPackage());
    assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that no
    // activity resolves; the test passes only if jump2Market handles that and starts nothing.
    shadowOf(app).checkActivities(true);
    sdk.jump2Market(game);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test public void checkNetworkToastsOnlyWhenOffline() {
    sdk.checkNetwork(game);
    assertNull(ShadowToast.getLatestToast());
    // A null active network counts as offline, which makes checkNetwork show its toast.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    sdk.checkNetwork(game);
    assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
  }
}
