package com.dalvilix.wd;

import android.app.Activity;
import android.content.Intent;

import com.dalvilix.utils.AppUtils;

public class BaseSplashAdActivity extends Activity {

  /** Opens the game's own screen, the class named by the MAIN_ACTIVITY setting. */
  public void jump2MainPage() {
    Intent intent = new Intent();
    intent.setClassName(this, AppUtils.getApplicationMetaData(this, "MAIN_ACTIVITY"));
    startActivity(intent);
  }
}
