package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the TopOn splash ad (not the real SDK): a load fails unless ATSDK.init ran; the
 * shown ad is a plain labelled view that is dismissed after DISMISS_MS.
 */
public class ATSplashAd {

  public static final long DISMISS_MS = 3000;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final String placementId;
  private final ATSplashAdListener listener;

  /**
   * fetchAdTimeout and defaultAdSourceConfig are ignored, so onAdLoadTimeout never fires, unlike
   * TopOn, which applies the timeout.
   */
  public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
      String defaultAdSourceConfig) {
    this.placementId = placementId;
    this.listener = listener;
  }

  public void loadAd() {
    handler.post(() -> {
      if (ATSDK.isInitialized()) {
        listener.onAdLoaded(false);
      } else {
        listener.onNoAdError(new AdError("2002", "ATSDK.init has not run"));
      }
    });
  }

  public void show(Activity activity, ViewGroup container) {
    TextView ad = new TextView(activity);
    ad.setText("Splash ad");
    ad.setTextColor(Color.WHITE);
    ad.setBackgroundColor(0xFF6A1B9A);
    ad.setGravity(Gravity.CENTER);
    container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The firm id is always 0 here, not the serving network's id.
    ATAdInfo info = new ATAdInfo(0, placementId);
    listener.onAdShow(info);
    handler.postDelayed(() -> {
      container.removeView(ad);
      listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }, DISMISS_MS);
  }
}
