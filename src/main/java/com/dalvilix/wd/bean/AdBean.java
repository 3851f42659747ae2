package com.dalvilix.wd.bean;

import org.json.JSONObject;

/**
 * The switch data of one ad slot: interval and blank time in seconds, the per-day show limit
 * (-1 for none) and whether the slot is free of ads.
 */
public class AdBean {

  private final int interval;
  private final long blankTime;
  private final int showLimit;
  private final boolean free;

  public AdBean(JSONObject json) {
    interval = json.optInt("interval");
    blankTime = json.optLong("blankTime");
    showLimit = json.optInt("showLimit");
    free = json.optBoolean("free");
  }

  public int getInterval() {
    return interval;
  }

  public long getBlankTime() {
    return blankTime;
  }

  public int getShowLimit() {
    return showLimit;
  }

  public boolean isFree() {
    return free;
  }
}
