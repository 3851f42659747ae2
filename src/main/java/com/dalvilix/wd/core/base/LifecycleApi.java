/*
 * Activity lifecycle callbacks a wrapper receives, plus game quit and permission results; the
 * permission results carry no activity.
 */
package com.dalvilix.wd.core.base;

import android.app.Activity;

public interface LifecycleApi {
  void onCreate(Activity activity);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onDestroy(Activity activity);

  void onQuitGame(Activity activity);

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
