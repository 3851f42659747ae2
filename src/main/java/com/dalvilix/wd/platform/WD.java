/*
 * Static entry points for the game, each passing its arguments unchanged to
 * WdSDKWrapper.getInstance(). initApplication takes the Application, while initActivity and
 * initAdvertise take the activity, the full-screen flag and an init listener.
 */
package com.dalvilix.wd.platform;

import android.app.Activity;
import android.app.Application;

import com.dalvilix.wd.listener.WInitListener;
import com.dalvilix.wd.topon.WdSDKWrapper;

public class WD {

  public static void initApplication(Application application, boolean isDebug) {
    WdSDKWrapper.getInstance().initApplication(application, isDebug);
  }

  public static void initActivity(Activity activity, boolean isFullScreen, WInitListener listener) {
    WdSDKWrapper.getInstance().initActivity(activity, isFullScreen, listener);
  }

  public static void initAdvertise(Activity activity, boolean isFullScreen, WInitListener listener) {
    WdSDKWrapper.getInstance().initAdvertise(activity, isFullScreen, listener);
  }
}
