/*
 * An interstitial slot over AdHelper. It loads on initAd, shows through AdHelper.showInterstitial
 * when checkShow("interstitial") passes, and closes the ad on destroy. Through its AdCallback,
 * each close starts the next load.
 */
package com.dalvilix.wd.topon;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.transsion.gamead.AdHelper;

public class InterstitialManager extends InterstitialWrapper {

  public AdCallback callback = new AdCallback(this);

  public static class Builder extends AdBuilder<Builder> {
    public InterstitialManager build() {
      return new InterstitialManager(this);
    }
  }

  public InterstitialManager(AdBuilder<?> builder) {
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("interstitial")) {
      return false;
    }
    AdHelper.showInterstitial(mActivity.get(), callback);
    return true;
  }

  @Override public void destroyAd() {
    AdHelper.close(callback);
  }
}
