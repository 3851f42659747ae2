/*
 * Sets up the WD SDK when the app process starts, with debug mode following the build type.
 */
package com.seldetor.subwayescape;

import android.app.Application;

import com.dalvilix.wd.platform.WD;

public class MainApplication extends Application {

  @Override public void onCreate() {
    super.onCreate();
    WD.initApplication(this, BuildConfig.DEBUG);
  }
}
