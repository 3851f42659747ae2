/*
 * Reward-video slot that passes loading, showing and closing to AdHelper with one AdCallback built
 * around this slot. showAd first runs the base checks under the name reward_video, and that name
 * also goes into the per-day count key.
 */
package com.dalvilix.wd.topon;

import com.dalvilix.wd.wrapper.AdBuilder;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;
import com.transsion.gamead.AdHelper;

public class RewardVideoManager extends RewardVideoWrapper {

  public AdCallback callback = new AdCallback(this);

  public static class Builder extends AdBuilder<Builder> {
    public RewardVideoManager build() {
      return new RewardVideoManager(this);
    }
  }

  public RewardVideoManager(AdBuilder<?> builder) {
    // init also starts the switch-data request, so showAd is refused until that answer has
    // arrived.
    init(builder.activity, builder.adId, builder.openId, builder.param, builder.position);
  }

  @Override public void initAd() {
    loadAd();
  }

  @Override public void loadAd() {
    AdHelper.load(mActivity.get(), callback);
  }

  @Override public boolean showAd() {
    if (!checkShow("reward_video")) {
      return false;
    }
    AdHelper.showRewarded(mActivity.get(), callback);
    return true;
  }

  @Override public void destroyAd() {
    AdHelper.close(callback);
  }
}
