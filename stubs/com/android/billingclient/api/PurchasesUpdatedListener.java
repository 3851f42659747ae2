package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (not the real library). */
public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
