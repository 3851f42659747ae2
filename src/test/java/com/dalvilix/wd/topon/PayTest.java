/*
 * Checks the SDK's Play Billing path against the test BillingClient. initPay connects and queries
 * the products, then reports them as JSON or reports a failure that names the step that failed.
 * pay answers cancel, success or refusal through the recording listener. The catalogue is static
 * and the SDK is a singleton, so each test first empties both the catalogue and the SDK's cached
 * products.
 */
package com.dalvilix.wd.topon;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.dalvilix.wd.WdTest;
import com.dalvilix.wd.listener.WPayListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;

public class PayTest extends WdTest {
  private final WPayListener listener = recorder(WPayListener.class);

  @Before public void emptyStore() {
    BillingClient.CATALOGUE.clear();
    sdk.productDetails = null;
  }

  private void initPay(boolean stocked) {
    if (stocked) {
      BillingClient.CATALOGUE.add(new ProductDetails("coins_100", "100 coins", "A bag of coins", "$0.99"));
      BillingClient.CATALOGUE.add(new ProductDetails("coins_500", "500 coins", "A chest of coins", "$3.99"));
    }
    sdk.initPay(game, listener);
    // The connection and query answers are posted to the main looper, so idle delivers them before
    // the assertions.
    idle();
  }

  @Test public void initPayGivesTheProductsJson() throws JSONException {
    initPay(true);
    // Cuts off the initPaySuc[ prefix and the closing bracket, leaving the JSON array the listener
    // received.
    JSONArray products = new JSONArray(last().substring("initPaySuc[".length(), last().length() - 1));
    assertEquals(2, products.length());
    assertEquals("{\"productId\":\"coins_100\",\"productName\":\"100 coins\",\"productType\":\"inapp\",\"productDescription\":"
        + "\"A bag of coins\",\"productTitle\":\"100 coins\",\"productPrice\":\"$0.99\"}", products.getJSONObject(0).toString());
    assertEquals("coins_500", products.getJSONObject(1).getString("productId"));
  }

  @Test public void initPayFailsWithoutProducts() {
    initPay(false);
    assertTrue(last().startsWith("initPayFailed[queryProductDetailsAsync"));
    // With PRODUCT_IDS empty, initPay fails already at the connection step, even though the
    // catalogue is stocked.
    setMeta("PRODUCT_IDS", "");
    initPay(true);
    assertTrue(last().startsWith("initPayFailed[startConnection"));
  }

  @Test public void payFailsWithoutTheProduct() {
    initPay(false);
    // The last argument comes back as the first value of each pay callback.
    sdk.pay(game, "coins_100", "100 coins", 99, 7);
    assertEquals("payFailed[7, 商品列表为空，无法调起支付]", last());
    initPay(true);
    sdk.pay(game, "coins_900", "900 coins", 599, 8);
    assertEquals("payFailed[8, 没有找到相应的产品id的产品，无法调起支付]", last());
  }

  @Test public void unpaidIsCancelledAndPaidSucceeds() {
    initPay(true);
    // No paid flag is set, so this purchase flow is cancelled.
    sdk.pay(game, "coins_100", "100 coins", 99, 7);
    idle();
    assertEquals("payCancel[7, 用户取消支付]", last());
    // Only the next flow is paid; its token is then consumed, which gives the success message.
    BillingClient.setNextPurchasePaid(true);
    sdk.pay(game, "coins_500", "500 coins", 399, 8);
    idle();
    assertEquals("paySuccess[8, 支付成功并且已消费]", last());
  }
}
