/*
 * Reads values from the app's manifest meta-data, and ends the app's own process.
 */
package com.dalvilix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtils {

  public static final String TAG = "AppUtils";

  /** Reads a meta-data value of the application tag as text, or null when it is absent. */
  public static String getApplicationMetaData(Context context, String key) {
    try {
      Bundle metaData = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      // metaData is null when the application tag has none. A value of any type, such as an
      // Integer, becomes text through String.valueOf.
      Object value = metaData == null ? null : metaData.get(key);
      return value == null ? null : String.valueOf(value);
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.e(TAG, "读取meta-data失败:" + key, e);
      return null;
    }
  }

  public static void exitGameProcess(Activity activity) {
    activity.finish();
    // finish() only asks the activity to close, so killing the own process right after ends the
    // app at once.
    android.os.Process.killProcess(android.os.Process.myPid());
  }
}
