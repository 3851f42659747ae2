/*
 * Declares getNativeInterstitialWrapper, the factory that both native interstitial show calls of
 * BaseWdSDKWrapper use for a new slot.
 */
package com.dalvilix.wd.core.ad;

import android.app.Activity;

import com.dalvilix.wd.listener.WBaseListener;
import com.dalvilix.wd.wrapper.InterstitialWrapper;

public interface NativeInterstitialAdApi {
  InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int adCount, int index,
      WBaseListener adListener);
}
