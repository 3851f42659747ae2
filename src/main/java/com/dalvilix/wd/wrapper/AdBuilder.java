/*
 * Self-typed builder: B is the concrete subclass, so each setter casts this to B and a chain such
 * as new Builder().setAdId(..).setParam(..).build() still reaches the subclass's build. Fields
 * never set stay null or 0, and the manager constructors read them directly.
 */
package com.dalvilix.wd.wrapper;

import android.app.Activity;

/** The fields and chained setters that every ad manager's Builder shares. */
@SuppressWarnings("unchecked")
public class AdBuilder<B extends AdBuilder<B>> {
  public int param;
  public Activity activity;
  public String openId;
  public String adId;
  public int position;

  public B setActivity(Activity activity) {
    this.activity = activity;
    return (B) this;
  }

  public B setOpenId(String openId) {
    this.openId = openId;
    return (B) this;
  }

  public B setAdId(String adId) {
    this.adId = adId;
    return (B) this;
  }

  public B setPosition(int position) {
    this.position = position;
    return (B) this;
  }

  public B setParam(int param) {
    this.param = param;
    return (B) this;
  }
}
