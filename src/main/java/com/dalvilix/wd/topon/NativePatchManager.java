/*
 * A native patch slot. It loads through AdHelper on initAd. When checkShow("native_patch") passes,
 * showAd places the layout at its own size, with the ad in rl_ad_content and iv_close to close it.
 */
package com.dalvilix.wd.topon;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.PatchWrapper;
import com.transsion.gamead.AdHelper;

/** A native ad in the pld_topon_native_patch1 layout, over the middle of the game. */
public class NativePatchManager extends PatchWrapper {

  public AdCallback callback = new AdCallback(this);

  public static class Builder extends AdBuilder<Builder> {
    public NativePatchManager build() {
      return new NativePatchManager(this);
    }
  }

  public NativePatchManager(AdBuilder<?> builder) {
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("native_patch")) {
      return false;
    }
    // WRAP_CONTENT with Gravity.CENTER keeps the layout at its natural size in the middle of the
    // content view. getPositionParams is not called here.
    callback.showNative("pld_topon_native_patch1", "rl_ad_content", "iv_close",
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    return true;
  }

  @Override public void destroyAd() {
    callback.closeNative();
  }
}
