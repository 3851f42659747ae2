package com.transsion.gamead;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game ad SDK's AdHelper (not the real SDK, no ad network): a load succeeds once
 * AdInitializer.init has run; a shown ad is a plain labelled view in the activity. A tap on a
 * float, banner or native ad is a click; a tap on a full screen ad closes it, a rewarded one
 * rewards first.
 */
public class AdHelper {
  private static final Handler HANDLER = new Handler(Looper.getMainLooper());
  private static final Map<GameAdShowListener, View> SHOWN = new HashMap<>();
  private static final int MATCH = FrameLayout.LayoutParams.MATCH_PARENT;
  private static GameAdShowListener sFloatListener;

  public static void loadFloat(Activity activity, GameAdLoadListener listener) {
    load(activity, listener);
  }

  public static void showFloat(Activity activity, FrameLayout.LayoutParams params, GameAdShowListener listener) {
    sFloatListener = listener;
    show(activity.findViewById(android.R.id.content), params, "Float ad", listener, false, null);
  }

  public static void closeFloat(Activity activity) {
    close(sFloatListener);
  }

  public static void showBanner(Activity activity, FrameLayout.LayoutParams params, GameAdShowListener listener) {
    show(activity.findViewById(android.R.id.content), params, "Banner ad", listener, false, null);
  }

  public static void showInterstitial(Activity activity, GameAdShowListener listener) {
    show(activity.findViewById(android.R.id.content), new FrameLayout.LayoutParams(MATCH, MATCH),
        "Interstitial ad", listener, true, null);
  }

  public static void showRewarded(Activity activity, GameAdRewardShowListener listener) {
    show(activity.findViewById(android.R.id.content), new FrameLayout.LayoutParams(MATCH, MATCH),
        "Rewarded ad", listener, true, listener);
  }

  public static void showNative(Activity activity, ViewGroup container, GameAdShowListener listener) {
    show(container, new FrameLayout.LayoutParams(MATCH, MATCH), "Native ad", listener, false, null);
  }

  /** Removes the ad shown with this listener and tells it onClose. */
  public static void close(GameAdShowListener listener) {
    View ad = SHOWN.remove(listener);
    if (ad != null) {
      ((ViewGroup) ad.getParent()).removeView(ad);
      listener.onClose();
    }
  }

  /** Loads a banner, interstitial, rewarded or native ad. */
  public static void load(Activity activity, GameAdLoadListener listener) {
    HANDLER.post(() -> {
      if (AdInitializer.sInitialized) {
        listener.onAdLoaded();
      } else {
        listener.onAdFailedToLoad(-1, "AdInitializer.init has not run");
      }
    });
  }

  private static void show(ViewGroup parent, ViewGroup.LayoutParams params, String label,
      GameAdShowListener listener, boolean fullScreen, GameAdRewardShowListener reward) {
    TextView ad = new TextView(parent.getContext());
    ad.setText(label);
    ad.setTextColor(Color.WHITE);
    ad.setBackgroundColor(fullScreen ? 0xFF0D47A1 : 0xFF2E7D32);
    ad.setGravity(Gravity.CENTER);
    ad.setPadding(24, 24, 24, 24);
    ad.setOnClickListener(v -> {
      listener.onClick();
      if (fullScreen) {
        if (reward != null) {
          reward.onUserEarnedReward();
        }
        close(listener);
      }
    });
    parent.addView(ad, params);
    SHOWN.put(listener, ad);
    listener.onShow();
    listener.onAdImpression();
  }
}
