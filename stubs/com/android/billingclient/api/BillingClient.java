/*
 * Imitates the Play Billing client for tests; the store state is static and shared by every
 * instance, so tests can fill or reset it between cases.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Stand-in for the Play Billing client (not the real library, no store): it connects at once;
 * the store's products are CATALOGUE, empty until a test fills it; a purchase flow answers
 * USER_CANCELED (unpaid) unless a test has called setNextPurchasePaid; consume accepts only
 * tokens this store issued. Answers come on the main thread.
 */
public class BillingClient {
  public static final List<ProductDetails> CATALOGUE = new ArrayList<>();
  private static final Set<String> ISSUED_TOKENS = new HashSet<>();
  private static boolean sNextPurchasePaid;

  public static class BillingResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int ITEM_NOT_OWNED = 8;
  }

  public static class ProductType {
    public static final String INAPP = "inapp";
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private PurchasesUpdatedListener purchasesUpdatedListener;

  /** For tests only: the next purchase flow is paid instead of cancelled. */
  public static void setNextPurchasePaid(boolean paid) {
    sNextPurchasePaid = paid;
  }

  public static BillingClient newBuilder(Context context) {
    return new BillingClient();
  }

  public BillingClient setListener(PurchasesUpdatedListener listener) {
    purchasesUpdatedListener = listener;
    return this;
  }

  /**
   * Returns this without any effect, while the library's builder method turns on support for
   * pending purchases.
   */
  public BillingClient enablePendingPurchases() {
    return this;
  }

  public BillingClient build() {
    return this;
  }

  public void startConnection(final BillingClientStateListener listener) {
    handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "connected")));
  }

  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
    List<ProductDetails> found = CATALOGUE.stream().filter(details -> params.products.stream()
        .anyMatch(product -> product.productId.equals(details.getProductId()))).collect(Collectors.toList());
    handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
  }

  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (!CATALOGUE.contains(params.productDetailsParamsList.get(0).productDetails)) {
      return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "not in the store");
    }
    boolean paid = sNextPurchasePaid;
    sNextPurchasePaid = false;
    String token = UUID.randomUUID().toString();
    if (paid) {
      ISSUED_TOKENS.add(token);
    }
    handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
        new BillingResult(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED, ""),
        paid ? Collections.singletonList(new Purchase(token)) : null));
    return new BillingResult(BillingResponseCode.OK, "");
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
    boolean owned = ISSUED_TOKENS.remove(params.purchaseToken);
    handler.post(() -> listener.onConsumeResponse(new BillingResult(
        owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.purchaseToken));
  }
}
