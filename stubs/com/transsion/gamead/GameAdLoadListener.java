package com.transsion.gamead;

/** Stand-in for the game ad SDK's load callback (not the real SDK). */
public interface GameAdLoadListener {
  void onAdLoaded();

  void onAdFailedToLoad(int errorCode, String errorMsg);
}
