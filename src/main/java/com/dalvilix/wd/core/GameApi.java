/*
 * Game-level calls of a platform wrapper: opening the market, asking for permissions and their
 * list, getSomeData, and showing the privacy dialog.
 */
package com.dalvilix.wd.core;

import android.app.Activity;

import com.dalvilix.wd.grant.PermissionsResultAction;

public interface GameApi {
  void jump2Market(Activity activity);

  void getPermissions(Activity activity, PermissionsResultAction resultAction);

  String[] getPermissionsArrays();

  String getSomeData();

  void showPrivacyDialog(Activity activity, int privacyResult);
}
