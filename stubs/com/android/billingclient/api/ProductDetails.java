package com.android.billingclient.api;

/** Stand-in for Play Billing (not the real library): a product of the store, see CATALOGUE. */
public class ProductDetails {
  private final String productId;
  private final String name;
  private final String description;
  private final String formattedPrice;

  public ProductDetails(String productId, String name, String description, String formattedPrice) {
    this.productId = productId;
    this.name = name;
    this.description = description;
    this.formattedPrice = formattedPrice;
  }

  public String getProductId() {
    return productId;
  }

  public String getName() {
    return name;
  }

  /**
   * This is always INAPP here, whereas Play Billing gives the product's own type.
   */
  public String getProductType() {
    return BillingClient.ProductType.INAPP;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return name;
  }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return new OneTimePurchaseOfferDetails();
  }

  public class OneTimePurchaseOfferDetails {
    public String getFormattedPrice() {
      return formattedPrice;
    }
  }
}
