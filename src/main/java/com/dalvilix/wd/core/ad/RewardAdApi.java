/*
 * Declares getRewardVideoWrapper, the factory that BaseWdSDKWrapper.showRewardVideo calls when its
 * index has no slot yet.
 */
package com.dalvilix.wd.core.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.RewardVideoWrapper;

public interface RewardAdApi {
  RewardVideoWrapper getRewardVideoWrapper(Activity activity, String adId, String openId, int reward, int index,
      WBaseListener adListener);
}
