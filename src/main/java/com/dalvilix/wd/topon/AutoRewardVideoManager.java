package com.dalvilix.wd.topon;

import com.dalvilix.wd.wrapper.AdBuilder;

/** A reward video that shows itself once it is loaded and its switch data has come. */
public class AutoRewardVideoManager extends RewardVideoManager {

  public static class Builder extends AdBuilder<Builder> {
    public AutoRewardVideoManager build() {
      return new AutoRewardVideoManager(this);
    }
  }

  public AutoRewardVideoManager(AdBuilder<?> builder) {
    super(builder);
    mAutoShow = true;
  }
}
