/*
 * A banner slot built from an AdBuilder. The constructor copies the builder's fields through init
 * and works out the layout params once. initAd loads, and showAd shows at those params when
 * checkShow allows. Closing and destroying both end the ad through AdHelper.close.
 */
package com.dalvilix.wd.topon;

import android.widget.FrameLayout;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.BannerWrapper;
import com.transsion.gamead.AdHelper;

/** The AdHelper banner at the "banner_position_N" setting. */
public class BannerManager extends BannerWrapper {

  public AdCallback callback = new AdCallback(this);
  public FrameLayout.LayoutParams layoutParams;

  public static class Builder extends AdBuilder<Builder> {
    public BannerManager build() {
      return new BannerManager(this);
    }
  }

  public BannerManager(AdBuilder<?> builder) {
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
    // getPositionParams runs once, when the slot is built, and every showAd reuses the result.
    layoutParams = getPositionParams();
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("banner")) {
      return false;
    }
    AdHelper.showBanner(mActivity.get(), layoutParams, callback);
    return true;
  }

  @Override public void closeBanner() {
    AdHelper.close(callback);
  }

  @Override public void destroyAd() {
    // Destroying does the same as closing; the wrapper itself stays usable.
    closeBanner();
  }
}
