/*
 * A native banner slot. It loads through AdHelper. When checkShow allows, showAd inflates the
 * layout and puts the ad in rl_ad_container, wiring iv_close to close it. The layout params are
 * built once from the position.
 */
package com.dalvilix.wd.topon;

import android.widget.FrameLayout;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.transsion.gamead.AdHelper;

/** A native ad in the pld_topon_native_banner1 layout at the "banner_position_N" setting. */
public class NativeBannerManager extends BannerWrapper {

  public AdCallback callback = new AdCallback(this);
  public FrameLayout.LayoutParams layoutParams;

  public static class Builder extends AdBuilder<Builder> {
    public NativeBannerManager build() {
      return new NativeBannerManager(this);
    }
  }

  public NativeBannerManager(AdBuilder<?> builder) {
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
    layoutParams = getPositionParams();
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("native_banner")) {
      return false;
    }
    // The params computed in the constructor place this layout the same way as BannerManager
    // places its banner.
    callback.showNative("pld_topon_native_banner1", "rl_ad_container", "iv_close", layoutParams);
    return true;
  }

  @Override public void closeBanner() {
    // Removes the inflated view and closes the ad. A second call does nothing, because closeNative
    // checks mNativeView.
    callback.closeNative();
  }

  @Override public void destroyAd() {
    closeBanner();
  }
}
