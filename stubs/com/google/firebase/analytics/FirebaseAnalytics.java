package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not the real library, nothing is sent): logged events are
 * written to the log and kept in EVENTS.
 */
public class FirebaseAnalytics {

  public static final List<Bundle> EVENTS = new ArrayList<>();

  private static FirebaseAnalytics sInstance;

  public static class Event {
    public static final String SELECT_CONTENT = "select_content";
  }

  public static class Param {
    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME = "item_name";
    public static final String CONTENT_TYPE = "content_type";
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new FirebaseAnalytics();
    }
    return sInstance;
  }

  public void logEvent(String name, Bundle params) {
    Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    Bundle event = new Bundle(params);
    event.putString("event", name);
    EVENTS.add(event);
  }
}
