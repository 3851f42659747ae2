package com.transsion.gamead;

/** Stand-in for the game ad SDK's rewarded show callback (not the real SDK). */
public interface GameAdRewardShowListener extends GameAdShowListener {
  void onUserEarnedReward();
}
