/*
 * Ad events of one slot, each carrying the slot's mParam as AdCallback passes it.
 */
package com.dalvilix.wd.listener;

public interface WBaseListener {
  void onAdReady(int param);

  void onAdShow(int param);

  void onAdClose(int param);

  void onAdClick(int param);

  void onAdReward(int param);

  void onAdFailed(int param, String msg);
}
