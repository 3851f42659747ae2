package com.dalvilix.wd.topon;

import com.dalvilix.wd.wrapper.AdBuilder;

/** An interstitial that shows itself once it is loaded and its switch data has come. */
public class AutoInterstitialManager extends InterstitialManager {

  public static class Builder extends AdBuilder<Builder> {
    public AutoInterstitialManager build() {
      return new AutoInterstitialManager(this);
    }
  }

  public AutoInterstitialManager(AdBuilder<?> builder) {
    super(builder);
    mAutoShow = true;
  }
}
