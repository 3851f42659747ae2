/*
 * Opens an app's details page through a market details link, sent only to the market app named by
 * OPPO_MARKET. If that app is not installed, it logs the error instead of crashing.
 */
package com.dalvilix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppMarketUtils {

  public static final String TAG = "AppMarketUtils";
  public static final String OPPO_MARKET = "com.heytap.market";

  public static void toOppoMarket(Context context, String packageName) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    intent.setPackage(OPPO_MARKET);
    // NEW_TASK lets a context that is not an activity, such as the application, start this
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      LogUtils.e(TAG, "未安装应用市场:" + OPPO_MARKET, e);
    }
  }
}
