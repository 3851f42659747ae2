package com.android.billingclient.api;

/** Stand-in for Play Billing (not the real library): a paid purchase and its token. */
public class Purchase {
  public static class PurchaseState {
    public static final int PURCHASED = 1;
  }

  private final String purchaseToken;

  Purchase(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }
}
