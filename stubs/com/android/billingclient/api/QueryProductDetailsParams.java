package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (not the real library): the products to look up. */
public class QueryProductDetailsParams {
  List<Product> products;

  public static QueryProductDetailsParams newBuilder() {
    return new QueryProductDetailsParams();
  }

  public QueryProductDetailsParams setProductList(List<Product> products) {
    this.products = products;
    return this;
  }

  public QueryProductDetailsParams build() {
    return this;
  }

  public static class Product {
    String productId;

    public static Product newBuilder() {
      return new Product();
    }

    public Product setProductId(String productId) {
      this.productId = productId;
      return this;
    }

    /**
     * The type is dropped here, unlike Play Billing, which keeps it on the product.
     */
    public Product setProductType(String productType) {
      return this;
    }

    public Product build() {
      return this;
    }
  }
}
