/*
 * A native interstitial slot. showAd covers the content view with the layout, places the ad in
 * native_ad_frame and wires close_image to close it. destroyAd removes the view and closes the ad,
 * and each close starts a new load through AdCallback.
 */
package com.dalvilix.wd.topon;

import android.widget.FrameLayout;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.InterstitialWrapper;
import com.transsion.gamead.AdHelper;

/** A native ad in the pld_topon_native_interstitial1 layout, covering the game. */
public class NativeInterstitialManager extends InterstitialWrapper {

  public AdCallback callback = new AdCallback(this);

  public static class Builder extends AdBuilder<Builder> {
    public NativeInterstitialManager build() {
      return new NativeInterstitialManager(this);
    }
  }

  public NativeInterstitialManager(AdBuilder<?> builder) {
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("native_interstitial")) {
      return false;
    }
    // MATCH_PARENT on both sides makes the layout fill the whole content view. The builder's
    // position is not used for this kind.
    callback.showNative("pld_topon_native_interstitial1", "native_ad_frame", "close_image",
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return true;
  }

  @Override public void destroyAd() {
    callback.closeNative();
  }
}
