/*
 * Gives today's date as yyyy-MM-dd in the default time zone; Locale.US keeps the digits ASCII
 * whatever the device language.
 */
package com.dalvilix.wd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WdUtils {

  public static String getCurrentDay() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }
}
