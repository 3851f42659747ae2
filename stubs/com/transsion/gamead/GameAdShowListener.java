package com.transsion.gamead;

/** Stand-in for the game ad SDK's show callback (not the real SDK). */
public interface GameAdShowListener {
  void onShow();

  void onAdImpression();

  void onClose();

  void onClick();

  void onShowFailed(int errorCode, String errorReason);
}
