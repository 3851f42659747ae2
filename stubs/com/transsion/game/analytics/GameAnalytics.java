package com.transsion.game.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game analytics SDK (not the real SDK): tracked events are logged and kept in
 * EVENTS as "key,name,desc" instead of being sent.
 */
public class GameAnalytics {

  public static final List<String> EVENTS = new ArrayList<>();

  public static class Builder {
    public Builder(Context context) {
    }
  }

  public static void init(Builder builder) {
  }

  public static void tracker(String key, String name, String desc) {
    Log.i("GameAnalytics", "tracker " + key + "," + name + "," + desc);
    EVENTS.add(key + "," + name + "," + desc);
  }
}
