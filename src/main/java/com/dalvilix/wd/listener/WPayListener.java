/*
 * Results of payment setup and of each payment; product data arrives as one string.
 */
package com.dalvilix.wd.listener;

public interface WPayListener {
  void initPaySuc(String productsJson);

  void initPayFailed(String msg);

  void paySuccess(int param, String msg);

  void payFailed(int param, String msg);

  void payCancel(int param, String msg);
}
