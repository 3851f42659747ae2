package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (not the real library): the products of one purchase flow. */
public class BillingFlowParams {
  List<ProductDetailsParams> productDetailsParamsList;

  /**
   * newBuilder returns the params object itself, unlike Play Billing, whose newBuilder returns a
   * separate Builder.
   */
  public static BillingFlowParams newBuilder() {
    return new BillingFlowParams();
  }

  public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) {
    productDetailsParamsList = list;
    return this;
  }

  public BillingFlowParams build() {
    return this;
  }

  public static class ProductDetailsParams {
    ProductDetails productDetails;

    public static ProductDetailsParams newBuilder() {
      return new ProductDetailsParams();
    }

    public ProductDetailsParams setProductDetails(ProductDetails productDetails) {
      this.productDetails = productDetails;
      return this;
    }

    public ProductDetailsParams build() {
      return this;
    }
  }
}
