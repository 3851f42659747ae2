package com.transsion.core;

import android.content.Context;

/** Stand-in for the game ad SDK's core utilities (not the real SDK): keeps the app context. */
public class CoreUtil {

  private static Context sContext;

  public static void init(Context context) {
    sContext = context.getApplicationContext();
  }
}
