/*
 * initPay takes the WPayListener for payment results, and pay starts one purchase given a name,
 * description and amount.
 */
package com.dalvilix.wd.core;

import android.app.Activity;

import com.dalvilix.wd.listener.WPayListener;

public interface PayApi {
  void initPay(Activity activity, WPayListener listener);

  void pay(Activity activity, String productName, String productDesc, int amount, int param);
}
