package com.transsion.core.log;

import android.util.Log;

/** Stand-in for the game ad SDK's logger (not the real SDK). */
public class LogUtils {

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
