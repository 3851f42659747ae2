/*
 * A single call that shows a splash ad in the given activity.
 */
package com.dalvilix.wd.core.ad;

import android.app.Activity;

public interface SplashAdApi {
  void showSplashAd(Activity activity);
}
