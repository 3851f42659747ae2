/*
 * The two choices of PrivacyDialog, one call for each button press.
 */
package com.dalvilix.wd.topon;

public interface PrivacyListener {
  void onAgreeClicked();

  void onRefuseClicked();
}
