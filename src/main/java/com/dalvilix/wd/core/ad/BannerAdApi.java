/*
 * Declares getBannerWrapper, the factory that BaseWdSDKWrapper.showBanner calls for an index with
 * no slot yet.
 */
package com.dalvilix.wd.core.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.BannerWrapper;

public interface BannerAdApi {
  BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int scaleType, int index,
      WBaseListener adListener);
}
