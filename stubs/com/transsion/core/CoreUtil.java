package com.transsion.core;

import android.content.Context;

/** Stand-in for the game ad SDK's core utilities (not the real SDK): nothing to set up here. */
public class CoreUtil {

  public static void init(Context context) {
  }
}
