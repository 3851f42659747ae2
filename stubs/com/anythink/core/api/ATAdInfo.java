package com.anythink.core.api;

/** Stand-in for the TopOn info of a shown ad (not the real SDK). */
public class ATAdInfo {

  private final int networkFirmId;
  private final String networkPlacementId;

  public ATAdInfo(int networkFirmId, String networkPlacementId) {
    this.networkFirmId = networkFirmId;
    this.networkPlacementId = networkPlacementId;
  }

  public int getNetworkFirmId() {
    return networkFirmId;
  }

  public String getNetworkPlacementId() {
    return networkPlacementId;
  }
}
