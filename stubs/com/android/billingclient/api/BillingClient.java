package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Play Billing client (not the real library and no store): it connects at once;
 * the store's products are CATALOGUE, empty until a test fills it; a purchase flow answers
 * USER_CANCELED (unpaid) unless a test has called setNextPurchasePaid; consume accepts only the
 * tokens that this store issued. Answers come on the main thread, as the real client's do.
 */
public class BillingClient {

    public static final List<ProductDetails> CATALOGUE = new ArrayList<>();

    private static boolean sNextPurchasePaid;
    private static final Set<String> ISSUED_TOKENS = new HashSet<>();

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
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * For tests only: the next purchase flow is paid instead of cancelled.
     */
    public static void setNextPurchasePaid(boolean paid) {
        sNextPurchasePaid = paid;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "connected"));
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (ProductDetails details : CATALOGUE) {
                if (details.getProductId().equals(product.productId)) {
                    found.add(details);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        if (!CATALOGUE.contains(details)) {
            return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "not in the store");
        }
        final boolean paid = sNextPurchasePaid;
        sNextPurchasePaid = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    String token = UUID.randomUUID().toString();
                    ISSUED_TOKENS.add(token);
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(new Purchase(Purchase.PurchaseState.PURCHASED, token));
                    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(
                            new BillingResult(BillingResponseCode.USER_CANCELED, "not paid"), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.purchaseToken;
        final boolean owned = ISSUED_TOKENS.remove(token);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(owned ? new BillingResult(BillingResponseCode.OK, "")
                        : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token"), token);
            }
        });
    }
}
