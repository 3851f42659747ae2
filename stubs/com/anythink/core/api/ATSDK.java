package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn ad SDK (not the real SDK): it keeps whether init ran and with which app.
 */
public class ATSDK {

  private static boolean sInitialized;

  public static boolean isInitialized() {
    return sInitialized;
  }

  public static void setNetworkLogDebug(boolean debug) {
  }

  public static String getSDKVersionName() {
    return "stand-in";
  }

  public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
  }

  public static void integrationChecking(Context context) {
  }

  public static void init(Context context, String appId, String appKey) {
    Log.i("ATSDK", "init appId=" + appId);
    sInitialized = true;
  }

  public static boolean isCnSDK() {
    return false;
  }
}
